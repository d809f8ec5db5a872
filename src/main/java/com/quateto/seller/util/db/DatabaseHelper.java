/*
 * Opens a SQLite database named by OSC_DATABASE_NAME at schema version 1. The first time the
 * database is created, it builds the single table cxs_message_seller that MessageDB reads and
 * writes.
 */
package com.quateto.seller.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

	public static final String OSC_DATABASE_NAME = "oschina";
	
	public DatabaseHelper(Context context) {
		// Version 1 is passed here, and onCreate runs only when the database file does not exist
		// yet.
		super(context, OSC_DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		final String message = "create table cxs_message_seller ("
				+ "_id integer primary key autoincrement, message_id long,"
				+ " message_type integer, title varchar(100),"
				+ " content varchar(1000), coverImage varchar(150)," 
				+ " link varchar(100), is_read integer,"
				+ " create_time varchar(19))";

		db.execSQL(message);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
