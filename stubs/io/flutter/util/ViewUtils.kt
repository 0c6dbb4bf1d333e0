// Stand-in for the Flutter embedding's view helpers.
package io.flutter.util

import android.view.View

object ViewUtils {
    fun interface ViewVisitor {
        fun run(view: View): Boolean
    }

    @JvmStatic
    fun a(types: Array<Class<*>>, view: View): Boolean = types.any { it.isInstance(view) }
}
