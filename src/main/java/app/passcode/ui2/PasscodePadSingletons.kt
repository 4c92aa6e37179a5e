package app.passcode.ui2

import androidx.compose.runtime.Composable

object PasscodePadSingletons {
    // Empty item content used by the passcode pad
    @JvmField
    var passcodePadLambda: @Composable c0.q_2.() -> Unit = {}

    /**
     * The getter reads the field on every access, so reassignments take effect.
     */
    val lambda: @Composable c0.q_2.() -> Unit
        get() = passcodePadLambda
}
