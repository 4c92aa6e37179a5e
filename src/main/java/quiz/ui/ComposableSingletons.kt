/*
 * Keeps one composable lambda as an object field, so it is built once when the object is
 * initialised and shared by every caller rather than rebuilt on each composition.
 */
package quiz.ui

import d2.b0_2
import k0.h2_2
import k0.u0_2
import m2.r_2
import o0.l_2
import o0.n_2
import ui.theme.ColorPalette

object ComposableSingletons {
    val sendErrorReportLambda : Function2<l_2, Int, Unit> =
        v0.c_2.c(-174772323, false, { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.x()) {
                composer.D()
            } else {
                // The n_2.V call before the text and the n_2.U call after it are each guarded by
                // n_2.K().
                if (n_2.K()) {
                    n_2.V(-174772323, changed,
                        -1, "com.examplestudio.breeze.insights.presentation.quiz.ui.ComposableSingletons\$SendErrorReportSheetKt.lambda-1.<anonymous> (SendErrorReportSheet.kt:144)")
                }
                // The string is the only visible content; ColorPalette.getMistakeColor() and
                // r_2.f(16) go into the style argument built by y1.h0_2.c.
                h2_2.b("Describe the mistake", null,
                    0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, y1.h0_2.c(u0_2.a.c(composer, u0_2.b).j(),
                        ColorPalette.getMistakeColor(), r_2.f(16),
                        b0_2.b.e(), null, null, null, null, 0L, null,
                        null, null, 0L, null, null, null, null, null, 0L, null, null, null, null,
                        null, null, 16777208, null), composer,
                    6, 0, 65534)
                if (n_2.K()) {
                    n_2.U()
                }
            }
        }
        ) as Function2<l_2, Int, Unit>
}
