package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Binds and reads nullable column values; a null value is left unbound and reads back as null.
 * Statement indexes start at 1, cursor indexes at 0.
 */
final class Columns {

	private Columns() {
	}

	static void bind(SQLiteStatement stmt, int index, Long value) {
		if (value != null) {
			stmt.bindLong(index, value);
		}
	}

	static void bind(SQLiteStatement stmt, int index, String value) {
		if (value != null) {
			stmt.bindString(index, value);
		}
	}

	static Long readLong(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : cursor.getLong(index);
	}

	static String readString(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : cursor.getString(index);
	}

}
