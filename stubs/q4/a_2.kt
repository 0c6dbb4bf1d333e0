// Stand-in for the audio monitor's ready callback.
package q4

fun interface a_2 {
    fun a()
}
