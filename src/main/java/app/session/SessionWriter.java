/*
 * Declares receiving a token, an expiry with its Date, two progress counts, and cancellation.
 */
package app.session;

import java.util.Date;

public interface SessionWriter {

    void setToken(String value);

    void setExpiry(String value, Date raw);

    void setProgress(int cookies, int localStorage);

    void cancel();
}
