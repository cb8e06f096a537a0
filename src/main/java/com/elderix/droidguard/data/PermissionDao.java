/*
 * Stores Permission rows, which carry only their id, in the PERMISSION table; IdEntityDao does all
 * reading, binding and key handling, and this class names the table and makes empty Permission
 * objects for rows read back.
 */
package com.elderix.droidguard.data;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the PERMISSION table of {@link Permission} rows.
 */
public class PermissionDao extends IdEntityDao<Permission> {

	public static final String TABLENAME = "PERMISSION";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public PermissionDao(DaoConfig config) {
		super(config);
	}

	public PermissionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Permission newEntity() {
		return new Permission();
	}

}
