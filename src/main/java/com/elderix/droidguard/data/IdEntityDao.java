package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Reads and writes the id column, the first, of an IdEntity table. Subclasses name the table, make
 * new entities and bind any further columns.
 */
abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, Long> {

	IdEntityDao(DaoConfig config) {
		super(config);
	}

	IdEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	protected abstract T newEntity();

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return Columns.readLong(cursor, offset);
	}

	@Override
	protected T readEntity(Cursor cursor, int offset) {
		T entity = newEntity();
		readEntity(cursor, entity, offset);
		return entity;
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

	@Override
	protected Long updateKeyAfterInsert(T entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(T entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
