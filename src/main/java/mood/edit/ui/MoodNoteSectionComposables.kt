/*
 * Holds one stored composable lambda that builds a hint label from the mood_add_note string
 * resource. It takes a base style from u0_2, overrides its color with AppColors.noteHintColor, its
 * size with 16 sp and its weight with FontWeight.Companion.f(), then passes the text and this
 * style to h2_2.b. Like the date-picker lambdas, it can skip when its changed bits allow and
 * records trace events only while tracing runs.
 */
package mood.edit.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jalnenex.breeze.mood.R

import k0.h2_2
import k0.u0_2

import theme.AppColors

object MoodNoteSectionComposables {
    @Suppress("UNCHECKED_CAST")
    val lambda1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1772418810, false) { composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                // For example, changed = 2 masks with 0xb to 2 and can skip, while changed = 3
                // masks to 3 and rebuilds the text.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1772418810, changed, -1, "com.samplecompany.moodapp.mood.presentation.edit.screens.ui.ComposableSingletons\$MoodNoteSectionKt.lambda-1.<anonymous> (MoodNoteSection.kt:52)")
                }
                val text = stringResource(R.string.mood_add_note, composer, 0)
                val baseStyle = u0_2.a.c(composer, u0_2.b).b()
                val color = AppColors.noteHintColor
                val fontWeight = FontWeight.Companion.f()
                // Only the text and the adjusted style carry real values; the other arguments are
                // passed as null, zero or false.
                h2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    baseStyle.copy(color = color, fontSize = 16.sp, fontWeight = fontWeight), composer, 0, 0, 65534)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
