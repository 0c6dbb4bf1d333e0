// Stand-in for the coroutine mutex, handing on to kotlinx-coroutines.
package i5

import kotlinx.coroutines.sync.Mutex

class c_2 {
    private val mutex = Mutex()

    suspend fun a() = mutex.lock()

    fun d(owner: Any?) = mutex.unlock(owner)
}
