// Stand-ins for the Flutter engine's helpers that the app calls: argument errors and the engine log.
package io.flutter.embedding.engine

import android.util.Log

object a_2 {
    @JvmStatic
    fun o(msg: String): Nothing = throw IllegalArgumentException(msg)

    // Stands where the build removed a call that can't be reached.
    @JvmStatic
    fun d(): Nothing = throw IllegalStateException("unreachable")
}

object FlutterJNI {
    @JvmStatic
    fun a(msg: String) {
        Log.i("FlutterJNI", msg)
    }
}
