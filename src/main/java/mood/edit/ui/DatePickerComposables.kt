/*
 * Holds three stored composable lambdas that lazy lists can reuse as items, each emitting a Spacer
 * built from v_2.i applied to Modifier and 192.dp. Each lambda checks its changed bits and the
 * composer's skipping flag before doing any work, then brackets the Spacer with trace calls that
 * run only while tracing is on. The three differ only in their key and trace text.
 */
package mood.edit.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fields are initialized once, on first access to the object, so every caller shares the same
 * three lambda instances.
 */
object DatePickerComposables {
    @Suppress("UNCHECKED_CAST")
    val lambda1: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(750290806, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                // For example, changed = 16 masks with 0x51 to 16 and can skip, while changed = 17
                // masks to 17 and falls through to re-emit the Spacer.
                composer.skipToGroupEnd()
            } else {
                // Start and end are guarded by the same check, so they stay paired and nothing is
                // recorded when tracing is off.
                if (isTraceInProgress()) {
                    traceEventStart(750290806, changed, -1, "com.samplecompany.moodapp.mood.presentation.edit.screens.ui.ComposableSingletons\$DatePickerKt.lambda-1.<anonymous> (DatePicker.kt:189)")
                }
                // The LazyItemScope argument is ignored, so the spacer is the same in whichever
                // lazy item hosts it.
                Spacer(v_2.i(Modifier, 192.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Same body as lambda1 under its own key, 240802079, so each lambda keeps a separate group.
     */
    @Suppress("UNCHECKED_CAST")
    val lambda2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(240802079, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(240802079, changed, -1, "com.samplecompany.moodapp.mood.presentation.edit.screens.ui.ComposableSingletons\$DatePickerKt.lambda-2.<anonymous> (DatePicker.kt:216)")
                }
                Spacer(v_2.i(Modifier, 192.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Only the key and trace text differ from the other two.
     */
    @Suppress("UNCHECKED_CAST")
    val lambda3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(2120328702, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2120328702, changed, -1, "com.samplecompany.moodapp.mood.presentation.edit.screens.ui.ComposableSingletons\$DatePickerKt.lambda-3.<anonymous> (DatePicker.kt:243)")
                }
                Spacer(v_2.i(Modifier, 192.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
}
