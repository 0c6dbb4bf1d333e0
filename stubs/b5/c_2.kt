// Stand-in for the work library's time limit: stops a token's work once its time is up.
package b5

import android.app.job.JobParameters
import app.runtime.TaskHelper
import app.zaltavio.GeofenceWorkImpl

class c_2(private val helper: TaskHelper, private val kind: Int, private val token: q1.j_2) : Runnable {
    override fun run() {
        if (kind == 5) (helper.handlerSlot as GeofenceWorkImpl).stopWork(token, JobParameters.STOP_REASON_TIMEOUT)
    }
}
