/*
 * Keeps one cached composable lambda that draws the bg_image_placeholder drawable with a content
 * scale, passing 1.4f, the same number DetailsTopContent gives its placeholder's aspectRatio. The
 * lambda is built once with key -73239386 and reused, so it is not recreated on each
 * recomposition.
 */
package mood.details

import androidx.compose.foundation.layout.v_2
import androidx.compose.ui.e_2

import com.jalnenex.breeze.mood.R

import o0.l_2
import o0.n_2

import r1.f_2

import app.loading.g_2

import x.t_2

object `ComposableSingletons$MoodDetailsPageKt` {

    @Suppress("UNCHECKED_CAST")
    val placeholderContent: (l_2, Int) -> Unit = v0.c_2.c(
        -73239386,
        false,
        { composer: l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.x()) {
                composer.D()
            } else {
                if (n_2.K()) {
                    n_2.V(
                        -73239386,
                        changed,
                        -1,
                        "com.example.breeze.mood.presentation.details.ComposableSingletons\$MoodDetailsPageKt.lambda-1.<anonymous> (MoodDetailsPage.kt:155)"
                    )
                }
                val painter = tj.a_2.c(
                    R.drawable.bg_image_placeholder,
                    null,
                    null,
                    null,
                    false,
                    0,
                    0,
                    composer,
                    0,
                    126
                )
                val contentScale: f_2 = f_2.a.a()
                t_2.a(
                    painter,
                    null,
                    androidx.compose.foundation.layout.e_2.b(v_2.h(e_2.a_5, 0.0f, 1, null), 1.4f, false, 2, null),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composer,
                    g_2.V or 0x61b0,
                    104
                )
                // Guarded by the same n_2.K() check as the n_2.V call above, so the two calls stay
                // paired.
                if (n_2.K()) {
                    n_2.U()
                }
            }
        }
    ) as (l_2, Int) -> Unit
}
