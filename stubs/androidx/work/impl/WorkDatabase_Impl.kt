// Stand-in for the work library's database: unique name -> work specs, in memory.
package androidx.work.impl

class WorkDatabase_Impl {
    /**
     * Work is kept in memory only, unlike the work library's Room database stored on disk.
     */
    @JvmField
    val a = HashMap<String, List<x1.r_2>>()
}
