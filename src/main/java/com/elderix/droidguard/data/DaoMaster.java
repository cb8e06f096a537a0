/*
 * Holds a schema of eight tables. The constructor registers each DAO class with the base so that
 * sessions can build one DAO per table, and newSession hands the database and those configs to a
 * DaoSession. DevOpenHelper creates every table in TABLES when the database is new, and drops and
 * recreates them all when SCHEMA_VERSION rises above the stored version. TABLES and each DAO's
 * bind and read code must list the same columns in the same order.
 */
package com.elderix.droidguard.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Knows the eight DAOs of the schema and their tables, and opens sessions on a database.
 */
public class DaoMaster extends AbstractDaoMaster {

	/**
	 * Passed to both the base and SQLiteOpenHelper; raising it makes DevOpenHelper.onUpgrade run
	 * on the next open, which erases every stored row.
	 */
	public static final int SCHEMA_VERSION = 1;

	/**
	 * Each table's name and columns, in the order the DAOs bind them.
	 */
	private static final String[] TABLES = {
			PermissionDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY)",
			CategoryDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY)",
			CardGroupDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY)",
			CardDataDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY)",
			ApplicationDataDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY, 'APPLICATION' TEXT, 'PERMISSIONS' TEXT,"
					+ " 'RATING' INTEGER)",
			NoteDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY, 'APPLICATION' TEXT, 'NOTES' TEXT)",
			DetailDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY)",
			ExceptionDataDao.TABLENAME + " ('_id' INTEGER PRIMARY KEY, 'PACKAGE_NAME' TEXT, 'EXCEPTION_TIME' INTEGER,"
					+ " 'EXCEPTION_TYPE' INTEGER, 'EXCEPTION_CLASS_NAME' TEXT, 'EXCEPTION_MESSAGE' TEXT,"
					+ " 'STACK_TRACE' TEXT, 'THROW_CLASS_NAME' TEXT, 'THROW_FILE_NAME' TEXT,"
					+ " 'THROW_LINE_NUMBER' TEXT, 'THROW_METHOD_NAME' TEXT)" };

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(PermissionDao.class);
		registerDaoClass(CategoryDao.class);
		registerDaoClass(CardGroupDao.class);
		registerDaoClass(CardDataDao.class);
		registerDaoClass(ApplicationDataDao.class);
		registerDaoClass(NoteDao.class);
		registerDaoClass(DetailDao.class);
		registerDaoClass(ExceptionDataDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Uses session scope: within one session, loading the same key again gives back the same
		// object.
		return newSession(IdentityScopeType.Session);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Creates the tables in a new database; on a schema upgrade it drops them, data and all, and
	 * creates them again.
	 */
	public static class DevOpenHelper extends SQLiteOpenHelper {

		public DevOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String table : TABLES) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + table + ";");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			for (String table : TABLES) {
				// Takes the text before the first space as the table name; for example "NOTE
				// ('_id' INTEGER PRIMARY KEY, ..." gives NOTE.
				db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
			}
			onCreate(db);
		}
	}

}
