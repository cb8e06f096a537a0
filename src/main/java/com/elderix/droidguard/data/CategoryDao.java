/*
 * Stores Category rows, which carry only their id, in the CATEGORY table; IdEntityDao does all
 * reading, binding and key handling, and this class names the table and makes empty Category
 * objects for rows read back.
 */
package com.elderix.droidguard.data;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the CATEGORY table of {@link Category} rows.
 */
public class CategoryDao extends IdEntityDao<Category> {

	public static final String TABLENAME = "CATEGORY";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public CategoryDao(DaoConfig config) {
		super(config);
	}

	public CategoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Category newEntity() {
		return new Category();
	}

}
