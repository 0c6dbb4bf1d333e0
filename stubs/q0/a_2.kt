// Stand-in for the database library's per-path locks: a thread lock shared per path and an optional file lock.
package q0

import app.zaltavio.GeofenceWorkImpl
import java.util.concurrent.locks.ReentrantLock

class a_2(path: String, useFileLock: Boolean) {
    @JvmField
    val a: ReentrantLock = synchronized(locks) { locks.getOrPut(path) { ReentrantLock() } }

    @JvmField
    val b: GeofenceWorkImpl? = if (useFileLock) GeofenceWorkImpl(path) else null

    private companion object {
        val locks = HashMap<String, ReentrantLock>()
    }
}
