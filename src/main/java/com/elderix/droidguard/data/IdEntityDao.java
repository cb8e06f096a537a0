package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * Reads and writes the id column, the first, of an IdEntity table. Subclasses name the table, make
 * new entities and bind any further columns.
 */
abstract class IdEntityDao<T extends IdEntity> extends LongKeyDao<T> {

	IdEntityDao(DaoConfig config) {
		super(config);
	}

	IdEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected void setKey(T entity, Long key) {
		entity.setId(key);
	}

	@Override
	protected Long getKey(T entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected void readEntity(Cursor cursor, T entity, int offset) {
		entity.setId(readKey(cursor, offset));
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, T entity) {
		stmt.clearBindings();
		Columns.bind(stmt, 1, entity.getId());
	}

}
