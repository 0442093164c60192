/*
 * Creates and versions the SQLite database that DataHelper reads and writes: a product table of
 * six required text columns and a keyword table of one column. Raising DATABASEVERSION makes
 * onUpgrade drop both tables and rebuild them through onCreate, so all stored products and
 * keywords are lost on any upgrade.
 */
package com.jaltaren.shopping.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "shoppingdb";
	private static final String TABLENAME = "shoppingtable";
	private static final String TABLENAME_GUESS = "shoppingguesstable";
	private static final int DATABASEVERSION = 2;

	public SqliteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 建表
		String sql = "create table " + TABLENAME +" (num_iid varchar not null,title varchar not null,pic_url varchar not null," +
				"now_price varchar not null,origin_price varchar not null,discount varchar not null)";
		String sql_guess = "create table " + TABLENAME_GUESS +" (guess_cat varchar not null)";
		// The column order here fixes the cursor indexes that DataHelper reads.
		db.execSQL(sql);
		db.execSQL(sql_guess);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 对数据库的表结构进行修改,删除原表
		String sql = "drop table if exists " + TABLENAME;
		String sql_guess = "drop table if exists " + TABLENAME_GUESS;
		db.execSQL(sql);
		db.execSQL(sql_guess);
		onCreate(db);
	}

}
