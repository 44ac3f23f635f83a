/*
 * Opens the SQLite database "data" at schema version 2 and creates its search-history, position
 * and push-record tables, each row tagged with a company id and a creation time. HistoryDao,
 * PositionDao and PushDao each build their own helper on it.
 */
package cn.belbevia.comJob.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		// Raising this version number makes the framework call onUpgrade for databases stored with
		// a lower version.
		super(context, "data", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table t_history(id integer primary key,comId integer,keyword nvarchar,cityName nvarchar default '郑州',cityId integer default 5,createDate text default (datetime('now','localtime')));");
		db.execSQL("create table t_position(id integer primary key,comId integer,posName nvarchar,posId integer,createDate text default (datetime('now','localtime')));");
		// Seeds three default history keywords for the user id current when the database is first
		// created. HistoryDao re-inserts the same three whenever fewer than three entries are
		// found.
		db.execSQL("insert into t_history(keyword,comId) values('前台',?);", new Object[] { UserSession.getUserId() });
		db.execSQL("insert into t_history(keyword,comId) values('文员',?);", new Object[] { UserSession.getUserId() });
		db.execSQL("insert into t_history(keyword,comId) values('销售',?);", new Object[] { UserSession.getUserId() });
		db.execSQL("create table t_push(id integer primary key,comId integer,resumeId integer,createDate text default (datetime('now','localtime')));");
	}
	
	/**
	 * Runs only when the stored version is below 2. It adds t_push, the table onCreate builds
	 * last, and touches no other table.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int version, int newVersion) {
		// 升级时新建t_push表
		db.execSQL("create table t_push(id integer primary key,comId integer,resumeId integer,createDate text default (datetime('now','localtime')));");
	}

}
