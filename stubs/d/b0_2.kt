// Stand-in for the owner type of the acquire/unblock counter (kind 12).
package d

class b0_2
