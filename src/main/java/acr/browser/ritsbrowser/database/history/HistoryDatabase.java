/*
 * Keeps one row per visited URL, with its title and last visit time, and lists them newest first.
 * Every method is synchronized on the single instance, so reads and writes from different threads
 * run one at a time.
 */
package acr.browser.ritsbrowser.database.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HistoryDatabase extends SQLiteOpenHelper {

	private static final String TABLE = "history";

	@Inject
	public HistoryDatabase(Context context) {
		super(context, "historyManager", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void visitHistoryItem(String url, String title) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("title", title);
		values.put("time", System.currentTimeMillis());
		// CONFLICT_REPLACE drops any row with the same url and inserts a fresh one. A revisit
		// therefore updates the title and time and also gets a new, larger rowid.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized List<HistoryItem> getAllHistoryItems() {
		List<HistoryItem> items = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url", "title"}, null, null,
				null, null, "time DESC, rowid DESC")) {
			while (cursor.moveToNext()) {
				items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
			}
		}
		return items;
	}

	public synchronized void deleteHistoryItem(String url) {
		getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
	}

	public synchronized boolean deleteHistory() {
		try {
			getWritableDatabase().delete(TABLE, null, null);
			// Returns false only when the delete throws SQLException. Any other exception passes
			// through to the caller.
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
