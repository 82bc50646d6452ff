/*
 * SQLite store holding two lists: categories (id, name) and earn options (id, title, points,
 * type). Each list is read back whole in id order and written back whole. The save methods turn
 * items into argument rows and hand them to replace, which empties the table and inserts every
 * row, so a save leaves the table holding exactly the list given.
 */
package acr.browser.ritsbrowser.database.category;

import acr.browser.ritsbrowser.category.Category;
import acr.browser.ritsbrowser.category.CategoryItem;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryDatabase extends SQLiteOpenHelper {

	@Inject
	public CategoryDatabase(Context context) {
		super(context, "categories", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not yet exist, and it creates both tables
		// there.
		db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE earn_option (id INTEGER PRIMARY KEY, title TEXT, points INTEGER, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<CategoryItem> getAll() {
		List<CategoryItem> items = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM category ORDER BY id", null)) {
			while (cursor.moveToNext()) {
				// Column indexes 0 and 1 follow the SELECT list, not the table definition.
				items.add(new CategoryItem(cursor.getInt(0), cursor.getString(1)));
			}
		}
		return items;
	}

	public void saveAll(List<CategoryItem> items) {
		List<Object[]> rows = new ArrayList<>();
		for (CategoryItem item : items) {
			rows.add(new Object[]{item.id, item.name});
		}
		replace("category", "INSERT INTO category (id, name) VALUES (?, ?)", rows);
	}

	public List<Category> getCategories() {
		List<Category> categories = new ArrayList<>();
		try (Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT id, title, points, type FROM earn_option ORDER BY id", null)) {
			while (cursor.moveToNext()) {
				categories.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
			}
		}
		return categories;
	}

	public void saveCategories(List<Category> categories) {
		List<Object[]> rows = new ArrayList<>();
		for (Category category : categories) {
			// The value order must match the placeholders in the INSERT below: id, title, points,
			// type. An empty list empties the table.
			rows.add(new Object[]{category.id, category.title, category.points, category.getType()});
		}
		replace("earn_option", "INSERT INTO earn_option (id, title, points, type) VALUES (?, ?, ?, ?)", rows);
	}

	// Swaps the table's rows for the new ones in one transaction.
	private void replace(String table, String insert, List<Object[]> rows) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// If any insert throws, endTransaction runs without setTransactionSuccessful and rolls
			// the delete back too, so the old rows survive. A duplicate id in the list hits the
			// PRIMARY KEY and ends this way.
			db.delete(table, null, null);
			for (Object[] row : rows) {
				db.execSQL(insert, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
