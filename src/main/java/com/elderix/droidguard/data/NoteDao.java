/*
 * Extends the id-only mapping of IdEntityDao with the application and notes columns of the NOTE
 * table; each override lets the parent handle the id first, then handles columns two and three.
 */
package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the NOTE table of {@link Note} rows.
 */
public class NoteDao extends IdEntityDao<Note> {

	public static final String TABLENAME = "NOTE";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Application = new Property(1, String.class, "application", false, "APPLICATION");
		public final static Property Notes = new Property(2, String.class, "notes", false, "NOTES");
	}

	public NoteDao(DaoConfig config) {
		super(config);
	}

	public NoteDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected Note newEntity() {
		return new Note();
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Note entity) {
		// The parent clears all bindings and binds the id to slot 1, so the text columns go to
		// slots 2 and 3, and a null field ends up NULL.
		super.bindValues(stmt, entity);
		Columns.bind(stmt, 2, entity.getApplication());
		Columns.bind(stmt, 3, entity.getNotes());
	}

	@Override
	protected void readEntity(Cursor cursor, Note entity, int offset) {
		// The parent reads the id at offset, so application and notes follow at offset+1 and
		// offset+2.
		super.readEntity(cursor, entity, offset);
		entity.setApplication(Columns.readString(cursor, offset + 1));
		entity.setNotes(Columns.readString(cursor, offset + 2));
	}

}
