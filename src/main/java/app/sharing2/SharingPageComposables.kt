/*
 * Holds two composable lambdas, each wrapped by composableLambdaInstance under its own integer key
 * and created once with the object. When invoked with a Composer and a changed bitmask, each one
 * either skips its group or, while tracing runs, brackets its body with trace start and end
 * events.
 */
package app.sharing2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object SharingPageComposables {
    val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1129571597,
        false,
    ) { composer: Composer, changed: Int ->
        // Skip the group when nothing changed and the composer allows skipping.
        if ((changed and 0xB) == 2 && composer.skipping) {
            // Reached when changed and 0xB equals 2 and the composer can skip. For example,
            // changed 2 gives 2 and skips, while changed 3 gives 3 and runs the body.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1129571597,
                    changed,
                    -1,
                    "com.jalnenex.breeze.sharing.presentation.ComposableSingletons${'$'}SharingPageKt.lambda-1.<anonymous> (SharingPage.kt:39)",
                )
            }
            // Checked again, so the end event is written only while tracing is still in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1412900156,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1412900156,
                    changed,
                    -1,
                    "com.jalnenex.breeze.sharing.presentation.ComposableSingletons${'$'}SharingPageKt.lambda-2.<anonymous> (SharingPage.kt:100)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
