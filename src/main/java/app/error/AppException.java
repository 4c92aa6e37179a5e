/*
 * Checked exception base whose constructors each pass their message and cause straight to
 * Exception.
 */
package app.error;

public class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(final String message) {
        super(message);
    }

    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
