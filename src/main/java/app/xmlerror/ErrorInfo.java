/*
 * Read-only view of a service error: message, code and request-id strings.
 */
package app.xmlerror;

public interface ErrorInfo {
    String getMessage();
    String getCode();
    String getRequestId();
}
