// Stand-in for the SQLite helper library's configuration: a database name and its callback.
package dbconfig;

public final class HelperConfiguration {
    public final String name;
    public final Object callback;

    public HelperConfiguration(String name, Object callback) {
        this.name = name;
        this.callback = callback;
    }
}
