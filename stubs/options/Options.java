// Stand-in for the library's options marker interface.
package options;

public interface Options {
}
