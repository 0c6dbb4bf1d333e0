// Stand-in for the plugin channel's call result: a value or a Failure.
package outcome

class Outcome(@JvmField val value: Any?) {
    val isFailure: Boolean get() = value is Failure

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception
}

class Failure(@JvmField val exception: Throwable)
