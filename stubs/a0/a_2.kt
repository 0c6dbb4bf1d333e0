// Stand-in for a library type that the app only constructs.
package a0

class a_2(@JvmField val a: Int)
