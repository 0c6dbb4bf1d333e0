/*
 * Single-method interface, so a lambda can receive the result, which arrives untyped.
 */
package app.background;

/** Receives a background call's result. */
public interface ResultHandler {
    void invoke(Object result);
}
