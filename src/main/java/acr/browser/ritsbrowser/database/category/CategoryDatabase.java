package acr.browser.ritsbrowser.database.category;

import acr.browser.ritsbrowser.category.Category;
import acr.browser.ritsbrowser.category.CategoryItem;

import android.content.ContentValues;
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
				items.add(new CategoryItem(cursor.getInt(0), cursor.getString(1)));
			}
		}
		return items;
	}

	public void saveAll(List<CategoryItem> items) {
		List<ContentValues> rows = new ArrayList<>();
		for (CategoryItem item : items) {
			ContentValues values = new ContentValues();
			values.put("id", item.id);
			values.put("name", item.name);
			rows.add(values);
		}
		replace("category", rows);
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
		List<ContentValues> rows = new ArrayList<>();
		for (Category category : categories) {
			ContentValues values = new ContentValues();
			values.put("id", category.id);
			values.put("title", category.title);
			values.put("points", category.points);
			values.put("type", category.getType());
			rows.add(values);
		}
		replace("earn_option", rows);
	}

	private void replace(String table, List<ContentValues> rows) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(table, null, null);
			for (ContentValues row : rows) {
				db.insert(table, null, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
