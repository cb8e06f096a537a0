/*
 * Stores Detail rows, which carry only their id, in the DETAIL table; IdEntityDao does all
 * reading, binding and key handling, and this class names the table and makes empty Detail objects
 * for rows read back.
 */
package com.elderix.droidguard.data;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the DETAIL table of {@link Detail} rows.
 */
public class DetailDao extends IdEntityDao<Detail> {

	public static final String TABLENAME = "DETAIL";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public DetailDao(DaoConfig config) {
		super(config);
	}

	public DetailDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Detail newEntity() {
		return new Detail();
	}

}
