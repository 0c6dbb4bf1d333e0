// Stand-in for the library's listener holder: the listener (b) and its key (c).
package l2;

public final class g_2 {
    public Object b;
    public h_2 c;

    public g_2(Object listener, String type) {
        b = listener;
        c = new h_2(listener, type);
    }
}
