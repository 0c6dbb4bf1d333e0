// Stand-ins for the collection library's types that the app only constructs.
package l

class e_2(@JvmField val a: Int)

class g_2 {
    @JvmField var c = LongArray(0)
    @JvmField var d = arrayOfNulls<Any>(0)
}
