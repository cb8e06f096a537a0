/*
 * Maps ExceptionData objects to the eleven-column EXCEPTION_DATA table. A row holds its id, the
 * package name, the time and type of the exception, its class name, message and stack trace, and
 * the class, file, line and method where it was thrown. bindValues writes the eleven fields into
 * statement slots 1 to 11, and readEntity reads them from cursor offsets offset to offset+10 in
 * the same order. LongKeyDao supplies row creation and writes the key back after an insert.
 */
package com.elderix.droidguard.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the EXCEPTION_DATA table of {@link ExceptionData} rows.
 */
public class ExceptionDataDao extends LongKeyDao<ExceptionData> {

	public static final String TABLENAME = "EXCEPTION_DATA";

	/**
	 * Ordinal n of each property is cursor offset n and statement slot n+1; time and type are Long
	 * and stored as INTEGER, while the throw line number is a String stored as TEXT.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
		public final static Property ExceptionTime = new Property(2, Long.class, "exceptionTime", false, "EXCEPTION_TIME");
		public final static Property ExceptionType = new Property(3, Long.class, "exceptionType", false, "EXCEPTION_TYPE");
		public final static Property ExceptionClassName = new Property(4, String.class, "exceptionClassName", false, "EXCEPTION_CLASS_NAME");
		public final static Property ExceptionMessage = new Property(5, String.class, "exceptionMessage", false, "EXCEPTION_MESSAGE");
		public final static Property StackTrace = new Property(6, String.class, "stackTrace", false, "STACK_TRACE");
		public final static Property ThrowClassName = new Property(7, String.class, "throwClassName", false, "THROW_CLASS_NAME");
		public final static Property ThrowFileName = new Property(8, String.class, "throwFileName", false, "THROW_FILE_NAME");
		public final static Property ThrowLineNumber = new Property(9, String.class, "throwLineNumber", false, "THROW_LINE_NUMBER");
		public final static Property ThrowMethodName = new Property(10, String.class, "throwMethodName", false, "THROW_METHOD_NAME");
	}

	public ExceptionDataDao(DaoConfig config) {
		super(config);
	}

	public ExceptionDataDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ExceptionData entity) {
		// Columns.bind leaves nulls unbound, so clearing first turns every null field into a NULL
		// column instead of the last entity's value.
		stmt.clearBindings();
		Columns.bind(stmt, 1, entity.getId());
		Columns.bind(stmt, 2, entity.getPackageName());
		Columns.bind(stmt, 3, entity.getExceptionTime());
		Columns.bind(stmt, 4, entity.getExceptionType());
		Columns.bind(stmt, 5, entity.getExceptionClassName());
		Columns.bind(stmt, 6, entity.getExceptionMessage());
		Columns.bind(stmt, 7, entity.getStackTrace());
		Columns.bind(stmt, 8, entity.getThrowClassName());
		Columns.bind(stmt, 9, entity.getThrowFileName());
		Columns.bind(stmt, 10, entity.getThrowLineNumber());
		Columns.bind(stmt, 11, entity.getThrowMethodName());
	}

	@Override
	protected void readEntity(Cursor cursor, ExceptionData entity, int offset) {
		// Offsets must follow the column order in DaoMaster.TABLES; a shifted offset would read,
		// say, the message into the class name with no error, since both are strings.
		entity.setId(Columns.readLong(cursor, offset));
		entity.setPackageName(Columns.readString(cursor, offset + 1));
		entity.setExceptionTime(Columns.readLong(cursor, offset + 2));
		entity.setExceptionType(Columns.readLong(cursor, offset + 3));
		entity.setExceptionClassName(Columns.readString(cursor, offset + 4));
		entity.setExceptionMessage(Columns.readString(cursor, offset + 5));
		entity.setStackTrace(Columns.readString(cursor, offset + 6));
		entity.setThrowClassName(Columns.readString(cursor, offset + 7));
		entity.setThrowFileName(Columns.readString(cursor, offset + 8));
		entity.setThrowLineNumber(Columns.readString(cursor, offset + 9));
		entity.setThrowMethodName(Columns.readString(cursor, offset + 10));
	}

	@Override
	protected ExceptionData newEntity() {
		return new ExceptionData();
	}

	@Override
	protected void setKey(ExceptionData entity, Long key) {
		entity.setId(key);
	}

	@Override
	protected Long getKey(ExceptionData entity) {
		// A null entity gives a null key instead of throwing.
		return entity == null ? null : entity.getId();
	}

}
