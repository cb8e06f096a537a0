/*
 * Maps ApplicationData objects to rows of the four-column APPLICATION_DATA table. bindValues
 * writes id, application, permissions and rating into statement slots 1 to 4, and readEntity reads
 * them back from the cursor starting at the offset. LongKeyDao supplies the rest: it calls
 * newEntity and then readEntity for each row, and stores the insert row id through setKey.
 */
package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the APPLICATION_DATA table of {@link ApplicationData} rows.
 */
public class ApplicationDataDao extends LongKeyDao<ApplicationData> {

	public static final String TABLENAME = "APPLICATION_DATA";

	/**
	 * Property ordinals 0 to 3 match the cursor offsets, and plus one the statement slots, that
	 * bindValues and readEntity use.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Application = new Property(1, String.class, "application", false, "APPLICATION");
		public final static Property Permissions = new Property(2, String.class, "permissions", false, "PERMISSIONS");
		public final static Property Rating = new Property(3, Long.class, "rating", false, "RATING");
	}

	public ApplicationDataDao(DaoConfig config) {
		super(config);
	}

	public ApplicationDataDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ApplicationData entity) {
		// Columns.bind skips nulls, so clearing first makes a null field a NULL column instead of
		// the previous entity's value.
		stmt.clearBindings();
		Columns.bind(stmt, 1, entity.getId());
		Columns.bind(stmt, 2, entity.getApplication());
		Columns.bind(stmt, 3, entity.getPermissions());
		Columns.bind(stmt, 4, entity.getRating());
	}

	@Override
	protected void readEntity(Cursor cursor, ApplicationData entity, int offset) {
		entity.setId(Columns.readLong(cursor, offset));
		entity.setApplication(Columns.readString(cursor, offset + 1));
		entity.setPermissions(Columns.readString(cursor, offset + 2));
		entity.setRating(Columns.readLong(cursor, offset + 3));
	}

	@Override
	protected ApplicationData newEntity() {
		return new ApplicationData();
	}

	@Override
	protected void setKey(ApplicationData entity, Long key) {
		entity.setId(key);
	}

	@Override
	protected Long getKey(ApplicationData entity) {
		return entity == null ? null : entity.getId();
	}

}
