/*
 * Records which resumes were pushed to a company in t_push and answers whether a given pair was
 * already pushed. Each call reopens the database through its own DbHelper, and close releases the
 * latest handle.
 */
package cn.belbevia.comJob.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PushDao {
	
	private DbHelper helper;
	private SQLiteDatabase db;
	
	public PushDao(Context context) {
		helper = new DbHelper(context);
	}	
	
	public void close() {
		if(db != null) {
			db.close();
			db = null;
			helper.close();
		}
	}
	
	/**
	 * 插入推送简历ID
	 * @param comId
	 * @param resumeId
	 */
	public void insertPush(int comId, int resumeId) {
		// Repeated pairs are inserted again; isPushed only needs a count above zero.
		db = helper.getReadableDatabase();
		Object[] params = new Object[] { comId, resumeId };
		db.execSQL("insert into t_push(comId,resumeId) values(?,?)", params);
	}
	
	/**
	 * 判断是否已推送简历，查询失败时视为已推送
	 * @param comId
	 * @param resumeId
	 */
	public boolean isPushed(String comId, String resumeId) {
		// Starts as true, so any exception or empty cursor answers "pushed". Only a successful
		// count of zero returns false.
		boolean isPushed = true;
		
		try {
			db = helper.getReadableDatabase();
			String[] selectionArgs = { comId, resumeId };
			Cursor cursor = db.rawQuery("select count(*) from t_push where comId=? and resumeId=?", selectionArgs);
			if(cursor.moveToFirst() && cursor.getInt(0) <= 0) {
				isPushed = false;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isPushed;
	}
	
}
