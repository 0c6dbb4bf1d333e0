// Stand-in for the library's future: the JDK's CompletableFuture does the work.
package n

typealias l_2 = java.util.concurrent.CompletableFuture<Any?>
