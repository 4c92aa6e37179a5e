package app.loading;

import cs.e_2;

/**
 * This interface fixes no unit for timeout.
 */
public interface TimedLoader<R> {
    /**
     * Loads a flow of states for the given request and timeout.
     *
     * @param request The request to load state for.
     * @param timeout The timeout for the request.
     * @return A flow of states for the given request and timeout.
     */
    e_2<LoaderState> load(R request, long timeout);
}
