/*
 * Wraps a Status in sk.i_2 when status.J() is true, else in sk.b_2; a null status throws.
 */
package app.play.services;

import com.google.android.gms.common.api.Status;

public class ResultFactory {

    public static sk.b_2 fromStatus(Status status) {
        if (status.J()) {
            return new sk.i_2(status);
        }
        return new sk.b_2(status);
    }
}
