/*
 * Stores the current user's positions in t_position through its own DbHelper. It can read all of
 * them, append a list, or delete all, each scoped by UserSession's id text. close releases
 * whichever handle was opened last.
 */
package cn.belbevia.comJob.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.belbevia.comJob.model.PositionInfo;

import java.util.ArrayList;
import java.util.List;

public final class PositionDao {
	
	private DbHelper helper;
	private SQLiteDatabase db;
	
	public PositionDao(Context context) {
		helper = new DbHelper(context);
	}
	
	/**
	 * 获取所有该职位
	 */
	public List getPositions() {
		List<PositionInfo> listPositionInfo = null;
		String comId = UserSession.getUserIdText();
		// There is no order by, so rows come back in whatever order SQLite returns them.
		String sql = "select posName,posId from t_position where comId=?";
		
		db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] {comId});
		listPositionInfo = new ArrayList<PositionInfo>();
		while(cursor.moveToNext()) {
			PositionInfo positionInfo = new PositionInfo();
			positionInfo.setPosName(cursor.getString(0));
			// posId is read with getString even though the column is declared integer.
			positionInfo.setPosId(cursor.getString(1));
			listPositionInfo.add(positionInfo);
		}
		cursor.close();
		
		return listPositionInfo;
	}
	
	/**
	 * 保存
	 */
	public void savePositions(List listPositionInfo) {
		String comId = UserSession.getUserIdText();
		
		db = helper.getReadableDatabase();
		// Saving only appends, so replacing the stored set needs deletePositions first; otherwise
		// the same positions appear twice. Each insert runs on its own, outside any transaction.
		for(PositionInfo positionInfo : (List<PositionInfo>) listPositionInfo) {
			String posName = positionInfo.getPosName();
			String posId = positionInfo.getPosId();
			db.execSQL("insert into t_position(comId,posName,posId) values(?,?,?);", new Object[] {comId, posName, posId});
		}
	}
	
	/**
	 * 删除全部
	 */
	public void deletePositions() {
		String comId = UserSession.getUserIdText();
		db = helper.getReadableDatabase();
		db.execSQL("delete from t_position where comId=?;", new Object[] {comId});
	}
	
	/**
	 * Does nothing unless one of the methods opened a database; otherwise it closes that database
	 * and the helper.
	 */
	public void close() {
		if(db != null) {
			db.close();
			db = null;
			helper.close();
		}
	}
	
}
