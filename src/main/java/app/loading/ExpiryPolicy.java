package app.loading;

/**
 * The timeout is passed on each call, so one policy can serve different limits.
 */
public interface ExpiryPolicy {

    /**
     * Returns true if the given state is expired.
     *
     * @param state The state to check.
     * @param timeout The timeout to check against.
     */
    boolean isExpired(LoaderState state, long timeout);
}
