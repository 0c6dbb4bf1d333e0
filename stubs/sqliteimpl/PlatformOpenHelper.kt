// Stand-in for the SQLite helper library's open helper over the platform SQLite.
package sqliteimpl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dbcallback.HelperCallback
import sqlite.OpenHelper
import java.io.File

/**
 * allowDataLoss is ignored; when it is set, the library deletes a database that fails to open.
 */
class PlatformOpenHelper(
    context: Context,
    name: String,
    private val callback: HelperCallback,
    useNoBackupDirectory: Boolean,
    allowDataLoss: Boolean
) : SQLiteOpenHelper(context, if (useNoBackupDirectory) File(context.noBackupFilesDir, name).path else name, null, callback.version),
    OpenHelper {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
