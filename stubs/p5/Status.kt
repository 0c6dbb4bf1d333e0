// Stand-in for the work library's status block: the states of the work stored under a unique name.
package p5

class g_2(private val query: x1.b_2, kind: Int, private val db: androidx.work.impl.WorkDatabase_Impl) : () -> Any? {
    override fun invoke() = synchronized(db.a) { db.a[query.a].orEmpty().map { it.b } }
}
