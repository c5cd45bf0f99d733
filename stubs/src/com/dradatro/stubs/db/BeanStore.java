/*
 * Stand-in for the object-store part of the library the app used: that library is not
 * available. Bean rows in SQLite: (class name, id, JSON text via fastjson).
 */
package com.dradatro.stubs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class BeanStore {
	private final SQLiteOpenHelper helper;

	public BeanStore(Context context) {
		helper = new SQLiteOpenHelper(context, "beans.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE beans (cls TEXT NOT NULL, id TEXT NOT NULL, json TEXT, PRIMARY KEY (cls, id))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Every stored bean of the class, in the order saved; the list may be changed. */
	public <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			Cursor c = helper.getReadableDatabase().rawQuery(
					"SELECT json FROM beans WHERE cls = ? ORDER BY rowid", new String[] { clazz.getName() });
			try {
				while (c.moveToNext()) list.add(JSON.parseObject(c.getString(0), clazz));
			} finally {
				c.close();
			}
		} finally {
			helper.close();
		}
		return list;
	}

	public void deleteById(Class<?> clazz, Object id) {
		try {
			helper.getWritableDatabase().delete("beans", "cls = ? AND id = ?",
					new String[] { clazz.getName(), String.valueOf(id) });
		} finally {
			helper.close();
		}
	}

	/** Stores bean under id, replacing a row of the same class and id. */
	public void save(Object bean, String id) {
		ContentValues values = new ContentValues();
		values.put("cls", bean.getClass().getName());
		values.put("id", id);
		values.put("json", JSON.toJSONString(bean));
		try {
			helper.getWritableDatabase().insertWithOnConflict("beans", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			helper.close();
		}
	}
}
