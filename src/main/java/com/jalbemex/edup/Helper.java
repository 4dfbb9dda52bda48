/*
 * Opens the app's SQLite file at schema version 1; on first open it creates three tables, each
 * keyed by its first column, so insert or replace on that key overwrites rather than duplicates a
 * row.
 */
package com.jalbemex.edup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store: saved devices, account status and settings.
 */
public class Helper extends SQLiteOpenHelper
{
	Helper(Context context)
	{
		super(context,"edup.db",null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table device(mac text primary key,text text,type text,wzd text,state text,online integer)");
		db.execSQL("create table account(key text primary key,status text)");
		db.execSQL("create table setting(name text primary key,value text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
	{
	}
}
