// Stand-in for the work library's start-work Runnable: starts the token's work through the launcher's processor.
package androidx.fragment.app

class d_2(
    private val launcher: app.zaltavio.GeofenceWorkImpl,
    private val token: q1.j_2,
    private val extras: p1.j_2?,
    kind: Int
) : Runnable {
    override fun run() {
        (launcher.primary as q1.d_2).start(token, extras)
    }
}
