// Stand-in for the SQLite helper library's open helper: the way to the writable database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
