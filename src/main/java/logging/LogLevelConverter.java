/*
 * Maps the five telemetry log levels one-to-one onto SLF4J levels, with Warning becoming WARN;
 * toSlf4jLevel only delegates to the private switch.
 */
package logging;

import aws.smithy.kotlin.runtime.telemetry.logging.LogLevel;

import er.o_2;

import org.slf4j.event.Level;

public final class LogLevelConverter {
    public static final Level toSlf4jLevel(LogLevel logLevel) {
        return mapLevel(logLevel);
    }

    private static final Level mapLevel(LogLevel logLevel) {
        switch (logLevel) {
            case Trace:
                return Level.TRACE;
            case Debug:
                return Level.DEBUG;
            case Info:
                return Level.INFO;
            case Warning:
                return Level.WARN;
            case Error:
                return Level.ERROR;
            // Any other constant throws o_2 rather than falling back to a level.
            default:
                throw new o_2();
        }
    }
}
