// Stand-in for a library type that the app only constructs.
package e5

class d_2
