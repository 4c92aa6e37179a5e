package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Creates a fresh [ScreenState] from [context] whenever the coroutine resumes
 * and closes it again when the coroutine suspends.
 */
class StateContextElement(val context: Callback) :
    AbstractCoroutineContextElement(StateContextElement),
    ThreadContextElement<ScreenState> {

    companion object Key : CoroutineContext.Key<StateContextElement>

    override fun restoreThreadContext(context: CoroutineContext, oldState: ScreenState) {
        oldState.close()
    }

    /**
     * Each resume invokes the callback again, so every dispatch gets a fresh ScreenState;
     * restoreThreadContext receives this value and closes it.
     */
    override fun updateThreadContext(context: CoroutineContext): ScreenState = this.context()
}
