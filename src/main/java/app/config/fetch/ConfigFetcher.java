/*
 * Contract for fetching a config value. fetch runs a suspending block that produces R, together
 * with an Evaluator over R, and suspends until a FetchResult of R is ready. getConfig exposes a
 * retry count and an update action that takes a progress listener.
 */
package app.config.fetch;

import app.transform.Evaluator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ConfigFetcher {
    <R> Object fetch(
            Evaluator<? super R> evaluator,
            Function1<? super Continuation<? super R>, ? extends Object> block,
            Continuation<? super FetchResult<? extends R>> continuation
    );

    FetchConfig getConfig();

    interface FetchConfig {
        Function1<ProgressListener, Unit> getUpdateAction();

        int getRetryCount();

        interface ProgressListener {
            void onProgress(int progress);
        }
    }
}
