/*
 * Loads the city JSON array once at construction and builds ordered name-to-id maps from it on
 * each call. getMap covers the top-level entries, and getMapById covers the list nested under one
 * entry. Both return null when a lookup in the JSON fails.
 */
package cn.belbevia.comJob.local;

import android.content.Context;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.belbevia.comJob.util.CommonUtils;

public final class NameIdMapper {
	
	private JSONArray data = null;
	
	public NameIdMapper(Context context) {
		InputStream source = CommonUtils.openCityDataStream(context);
		String jsonString = CommonUtils.readStreamToString(source);
		// The parsed array is kept, and every map call builds a fresh map from it.
		data = CommonUtils.toJsonArray(jsonString);
	}
	
	public Map getMap() {
		return toMap(data);
	}
	
	public Map getMapById(String id) {
		return toMapById(id, data);
	}
	
	private static Map toMapById(String id, JSONArray data) {
		Map map = null;
		try {
			// 长度
			int len = data.length();
			for(int i = 0; i < len; i++) {
				// The first entry whose id text equals the argument is used. If none matches, map
				// stays null and null is returned.
				if(data.getJSONObject(i).getString("id").equals(id)) {
					// 获取一级对像的数组元素
					JSONArray array = data.getJSONObject(i).getJSONArray("list");
					// 长度
					int length = array.length();
					// LinkedHashMap keeps the JSON order, and a repeated name keeps its first
					// position but takes the later id. Example: a list
					// [{"name":"A","id":"1"},{"name":"B","id":"2"}] gives {A=1, B=2}.
					map = new LinkedHashMap();
					for(int j = 0; j < length; j++) {
						JSONObject o = array.getJSONObject(j);
						// 添加
						map.put(o.getString("name"), o.getString("id"));
					}
					break;
				}
			}
		}
		catch (Exception e) {
			// A missing key or a bad element discards any partial map and yields null.
			System.out.println(data.toString() +"-"+ id +":fail");
			map = null;
		}
		// 返回结果
		return map;
	}
	
	private static Map toMap(JSONArray data) {
		Map map = null;
		try {
			// 长度
			int len = data.length();
			// An empty array produces an empty map rather than null.
			map = new LinkedHashMap();
			for(int i = 0; i < len; i++) {
				JSONObject o = data.getJSONObject(i);
				// 添加
				map.put(o.getString("name"), o.getString("id"));
			}
		}
		catch (Exception e) {
			System.out.println(data.toString() +":fail");
			map = null;
		}
		// 返回结果
		return map;
	}
	
}
