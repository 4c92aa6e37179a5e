/*
 * An AppError built from one int, with null as its second argument.
 */
package app.error2;

public final class DefaultStyle extends AppError {
    public static final int DEFAULT_VALUE = 0;

    public DefaultStyle(final int anInt) {
        super(anInt, null);
    }
}
