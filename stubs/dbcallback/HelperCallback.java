// Stand-in for the SQLite helper library's callback: the schema version and its create and upgrade steps.
package dbcallback;

import android.database.sqlite.SQLiteDatabase;

/**
 * The library's Callback adds onConfigure, onOpen, onDowngrade and onCorruption.
 */
public abstract class HelperCallback {
    public final int version;

    protected HelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
