/*
 * Stores saved entries as rows of title, id and url in a SQLite table that is created the first
 * time the database opens. Every method opens the database through one shared helper, runs a
 * single statement, and closes the helper in a finally block, so no connection stays open between
 * calls. Rows are matched by url: find reports whether one exists, delete removes every matching
 * row, and save inserts without checking, so the same url can be stored twice.
 */
package com.dradatro.app.advancedB21295.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradatro.app.advancedB21295.bean.CollectEntity;

import java.util.ArrayList;
import java.util.List;

/** Saved entries (title, id, url) in SQLite. */
public class CollectDBDao {
	private final SQLiteOpenHelper helper;

	public CollectDBDao(Context context) {
		// At version 1 with an empty onUpgrade, raising the version number would leave the
		// existing table unchanged.
		helper = new SQLiteOpenHelper(context, "collect.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE collect (title TEXT, id TEXT, url TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public List<CollectEntity> findAll() {
		List<CollectEntity> list = new ArrayList<CollectEntity>();
		try {
			// ORDER BY rowid returns entries in insertion order, oldest first.
			Cursor c = helper.getReadableDatabase().rawQuery(
					"SELECT title, id, url FROM collect ORDER BY rowid", null);
			try {
				while (c.moveToNext()) {
					CollectEntity e = new CollectEntity();
					e.setTitle(c.getString(0));
					e.setId(c.getString(1));
					e.setContent_url(c.getString(2));
					list.add(e);
				}
			} finally {
				c.close();
			}
		} finally {
			helper.close();
		}
		return list;
	}

	public boolean find(String url) {
		try {
			Cursor c = helper.getReadableDatabase().rawQuery(
					"SELECT 1 FROM collect WHERE url = ?", new String[] { url });
			try {
				return c.moveToFirst();
			} finally {
				c.close();
			}
		} finally {
			helper.close();
		}
	}

	public void save(String title, String id, String url) {
		try {
			helper.getWritableDatabase().execSQL("INSERT INTO collect (title, id, url) VALUES (?, ?, ?)",
					new Object[] { title, id, url });
		} finally {
			helper.close();
		}
	}

	public void delete(String url) {
		try {
			helper.getWritableDatabase().execSQL("DELETE FROM collect WHERE url = ?", new Object[] { url });
		} finally {
			helper.close();
		}
	}
}
