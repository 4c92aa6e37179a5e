/*
 * Declares read and write access to a session id, an active flag and a timestamp.
 */
package app.session;

public interface SessionStore {
    String getSessionId();

    void setActive(boolean active);

    long getTimestamp();

    boolean isActive();

    void setSessionId(String sessionId);

    void setTimestamp(long timestamp);
}
