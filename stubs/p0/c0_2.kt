// Stand-in for the library's serial executor: runs tasks one at a time, in order, on another executor.
package p0

import java.util.ArrayDeque
import java.util.concurrent.Executor

class c0_2(private val executor: Executor, kind: Int) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(task: Runnable) {
        tasks.add(Runnable {
            try {
                task.run()
            } finally {
                next()
            }
        })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
