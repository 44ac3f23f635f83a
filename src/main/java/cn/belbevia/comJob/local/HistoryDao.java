/*
 * Reads and writes the current user's search history in t_history through its own DbHelper.
 * getHistory returns three entries, inserting default keywords when needed, and addHistory appends
 * one search. close releases whichever database handle was opened last.
 */
package cn.belbevia.comJob.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.belbevia.comJob.model.HistoryModel;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao {
	
	private DbHelper helper;
	private SQLiteDatabase db;
	
	public HistoryDao(Context context) {
		helper = new DbHelper(context);
	}
	
	/**
	 * 获取三条历史纪录
	 */
	public List getHistory() {
		List<HistoryModel> listHistory = null;
		String comId = UserSession.getUserIdText();
		
		db = helper.getReadableDatabase();
		// distinct merges repeated keyword and city combinations, order by id desc puts the newest
		// first, and limit 3 applies after duplicates are merged.
		Cursor cursor = db.rawQuery("select distinct keyword,cityName,cityId from t_history where comId=? order by id desc limit 3", new String[] {comId});
		listHistory = new ArrayList<HistoryModel>();
		while(cursor.moveToNext()) {
			String keyword = cursor.getString(0);
			String cityName = cursor.getString(1);
			int cityId = cursor.getInt(2);
			listHistory.add(new HistoryModel(keyword, cityName, cityId));
		}
		cursor.close();
		
		// Once the three defaults are inserted, at least three distinct rows exist. The recursive
		// call therefore finds three and does not recurse again. Example: one stored search gives
		// a list of 1, the defaults are added, and the second query returns three.
		if(listHistory.size() < 3) {
			db.execSQL("insert into t_history(keyword,comId) values('前台',?);", new Object[] {UserSession.getUserId()});
			db.execSQL("insert into t_history(keyword,comId) values('文员',?);", new Object[] {UserSession.getUserId()});
			db.execSQL("insert into t_history(keyword,comId) values('销售',?);", new Object[] {UserSession.getUserId()});
			listHistory = getHistory();
		}
		
		return listHistory;
	}
	
	/**
	 * 添加历史纪录
	 * @param historyModel
	 */
	public void addHistory(HistoryModel historyModel) {
		// 保存查询记录
		String comId = UserSession.getUserIdText();
		String keyword = historyModel.getKeyWord();
		String cityName = historyModel.getCityName();
		int cityId = historyModel.getCityId();
		
		// Each call replaces the db field, so close() acts on the latest handle only.
		db = helper.getReadableDatabase();
		Object[] params = new Object[] { comId, keyword, cityName, cityId };
		db.execSQL("insert into t_history(comId,keyword,cityName,cityId) values(?,?,?,?)", params);
	}
	
	/**
	 * Does nothing unless a query or insert opened a database; otherwise it closes that database
	 * and the helper together.
	 */
	public void close() {
		if(db != null) {
			db.close();
			db = null;
			helper.close();
		}
	}

}
