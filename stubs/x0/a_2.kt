// Stand-in for the SQLite driver library: a connection, the driver interface and a platform SQLite driver.
package x0

import android.database.sqlite.SQLiteDatabase

class a_2(@JvmField val a: SQLiteDatabase)

interface b_2 {
    fun b(fileName: String): a_2
}

class c_2 : b_2 {
    override fun b(fileName: String) =
        a_2(if (fileName == ":memory:") SQLiteDatabase.create(null) else SQLiteDatabase.openOrCreateDatabase(fileName, null))
}
