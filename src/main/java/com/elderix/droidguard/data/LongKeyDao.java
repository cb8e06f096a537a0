package com.elderix.droidguard.data;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * A DAO whose table is keyed by a Long in its first column. Subclasses make new entities, set
 * their key, and bind and read the columns.
 */
abstract class LongKeyDao<T> extends AbstractDao<T, Long> {

	LongKeyDao(DaoConfig config) {
		super(config);
	}

	LongKeyDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	protected abstract T newEntity();

	protected abstract void setKey(T entity, Long key);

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
	protected Long updateKeyAfterInsert(T entity, long rowId) {
		setKey(entity, rowId);
		return rowId;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
