// Stand-in for the start-up library's failure.
package failures;

public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
