/*
 * Stores whitelisted domains in a single-column SQLite table. Callers create the helper, call
 * setWritable to open a connection, read or change the data, and then close it. getDomains,
 * addDomain and clearAll all use the connection that setWritable opened.
 */
package acr.browser.ritsbrowser.adblock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class WhitelistDatabase extends SQLiteOpenHelper {

    /**
     * Null until setWritable runs, so every query method depends on that call coming first.
     */
    private SQLiteDatabase database;

    public WhitelistDatabase(Context context) {
        super(context, "whitelist", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key makes each domain unique.
        db.execSQL("CREATE TABLE whitelist (domain TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setWritable(boolean writable) {
        // Passing false opens a readable connection, which is enough for getDomains.
        database = writable ? getWritableDatabase() : getReadableDatabase();
    }

    public List<String> getDomains() {
        List<String> domains = new ArrayList<>();
        // Sorting by rowid, which grows with each new insert, returns domains in the order they
        // were added. The cursor is closed even if reading fails.
        try (Cursor cursor = database.query("whitelist", new String[]{"domain"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                domains.add(cursor.getString(0));
            }
        }
        return domains;
    }

    public void addDomain(String domain) {
        ContentValues values = new ContentValues();
        values.put("domain", domain);
        // CONFLICT_IGNORE keeps the existing row when the domain is already present and does not
        // throw.
        database.insertWithOnConflict("whitelist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void clearAll() {
        database.delete("whitelist", null, null);
    }
}
