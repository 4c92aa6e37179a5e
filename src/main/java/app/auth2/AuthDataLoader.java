/*
 * Declares loading that reports two strings to a callback, using a supplied Gson.
 */
package app.auth2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public interface AuthDataLoader {
    void load(Function2<? super String, ? super String, Unit> resultListener, com.google.gson.Gson gson);
}
