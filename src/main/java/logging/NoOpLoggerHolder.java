/*
 * Builds one d_2 at class load from NoOpLogger and LogLevel.Error; getLogger returns that same
 * object.
 */
package logging;

import aws.smithy.kotlin.runtime.telemetry.logging.LogLevel;

import m8.d_2;
import m8.f_2;

public final class NoOpLoggerHolder {
    private static final d_2 logger = f_2.a.a().a("NoOpLogger").b(LogLevel.Error);

    public static final d_2 getLogger() {
        return logger;
    }
}
