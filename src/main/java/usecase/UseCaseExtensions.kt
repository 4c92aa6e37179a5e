/*
 * Starts a use case in a given scope without waiting for it and discards its Result.
 */
package usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun <P, R> UseCase<P, R>.launch(coroutineScope: CoroutineScope, p: P) {
    coroutineScope.launch { invoke(p) }
}
