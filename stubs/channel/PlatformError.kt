// Stand-in for the plugin channel's error: a code, a message and details.
package channel

class PlatformError(@JvmField val code: String, message: String?, @JvmField val details: Any?) : Throwable(message)
