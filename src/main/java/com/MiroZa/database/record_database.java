/*
 * Manages a SQLite file holding one record table: an autoincrement integer id plus three text
 * columns for data, message and name. onCreate builds the table the first time the file is opened.
 * select, insert, editUpdate and delete each open the database on demand through SQLiteOpenHelper,
 * and the writes build their column values through one shared helper.
 */
package com.MiroZa.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class record_database extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "record.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "record";
	private static final String RECORD_ID = "Record_ID";
	private static final String RECORD_DATA = "record_Data";
	private static final String RECORD_MESSAGE = "record_Message";
	private static final String RECORD_NAME = "record_Name";

	public record_database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + RECORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ RECORD_DATA + " TEXT, " + RECORD_MESSAGE + " TEXT, " + RECORD_NAME + " TEXT)");
	}

	/**
	 * Empty at version 1, so raising DATABASE_VERSION would run this and leave the existing table
	 * as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor select() {
		// Returns every row and column with no ordering clause; the caller owns the cursor and
		// must close it.
		return getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
	}

	public long insert(String message, String data, String name) {
		return getWritableDatabase().insert(TABLE_NAME, null, values(message, data, name));
	}

	public boolean editUpdate(String id, String message, String data, String name) {
		// The id is bound as a parameter, and the result is true only when at least one row
		// matched, so an unknown id gives false.
		return getWritableDatabase().update(TABLE_NAME, values(message, data, name), RECORD_ID + "=?", new String[] { id }) > 0;
	}

	public void delete(String id) {
		getWritableDatabase().delete(TABLE_NAME, RECORD_ID + "=?", new String[] { id });
	}

	/**
	 * The argument order is message, data, name, which differs from the column order in the table.
	 */
	private ContentValues values(String message, String data, String name) {
		ContentValues cv = new ContentValues();
		cv.put(RECORD_MESSAGE, message);
		cv.put(RECORD_DATA, data);
		cv.put(RECORD_NAME, name);
		return cv;
	}
}
