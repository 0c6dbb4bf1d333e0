// Stand-in for the library's main-thread executor: posts to the helper's main-thread Handler.
package d3

import android.os.Handler
import app.runtime.TaskHelper
import java.util.concurrent.Executor

class k_2(private val helper: TaskHelper) : Executor {
    override fun execute(command: Runnable) {
        (helper.state as Handler).post(command)
    }
}
