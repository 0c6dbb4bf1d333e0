// Stand-in for a library type that the app only constructs.
package androidx.fragment.app

class q
