/*
 * Reads the Callback held by a StateContextElement, or null when absent.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

fun CoroutineContext.stateFrom(): Callback? = get(StateContextElement.Key)?.context
