package app.onboarding

import a0.b0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.t_2
import androidx.compose.ui.e_2
import com.jalnenex.breeze.onboarding.R
import k0.h2_2
import k0.u0_2
import m2.r_2
import o0.g2_2
import o0.i3_2
import o0.i_2
import o0.l_2
import o0.n_2
import o0.y1_2
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

fun endScreen(
    composer: l_2,
    changed: Int
) {
    // The key -661291390 passed to u() is repeated as the first argument of n_2.V below, so both
    // must change together.
    val composer2 = composer.u(-661291390)
    // When changed is 0 and x() returns true, only D() runs and nothing below is emitted. Any
    // nonzero changed value always forces the full body.
    if (changed == 0 && composer2.x()) {
        composer2.D()
    } else {
        // V here and U at the end sit behind the same n_2.K() check, so each V is paired with a U.
        if (n_2.K()) {
            n_2.V(
                -661291390,
                changed,
                -1,
                "com.jalnenex.breeze.onboarding.presentation.funnel.ui.screens.EndScreen (EndScreen.kt:29)"
            )
        }
        val modifier: e_2 = androidx.compose.ui.e_2.a_5
        val fillModifier: e_2 = v_2.f(modifier, 0.0f, 1, null)
        val paddingModifier: e_2 = q_2.k(fillModifier, SpacingTokens.space16, 0.0f, 2, null)
        val scrollState = t_2.c(0, composer2, 0, 1)
        val scrollModifier = t_2.f(paddingModifier, scrollState, false, null, false, 14, null)
        val columnAlignment = z0.b_2.a.g()
        val verticalArrangement = androidx.compose.foundation.layout.d_2.a.b()
        // Emits the column layout node.
        composer2.g(-483455358)
        val columnMeasure = j_2.a(verticalArrangement, columnAlignment, composer2, 54)
        composer2.g(-1323940314)
        val columnKeyHash = i_2.a(composer2, 0)
        val columnLocalMap = composer2.J()
        val columnNode = androidx.compose.ui.node.c_2.u
        val columnFactory = columnNode.a()
        val columnUpdate = r1.u_2.c(scrollModifier)
        if (composer2.z() !is o0.e_2<*>) {
            i_2.c()
        }
        composer2.w()
        if (composer2.p()) {
            composer2.I(columnFactory)
        } else {
            composer2.L()
        }
        val columnComposer = i3_2.a(composer2)
        i3_2.c(columnComposer, columnMeasure, columnNode.e())
        i3_2.c(columnComposer, columnLocalMap, columnNode.g())
        val columnSetKeyHash = columnNode.b()
        // The key hash is written only when p() is true or the stored h() differs from
        // columnKeyHash, so an unchanged hash is not rewritten.
        if (columnComposer.p() || columnComposer.h() != columnKeyHash) {
            columnComposer.M(columnKeyHash)
            columnComposer.f(columnKeyHash, columnSetKeyHash)
        }
        columnUpdate.invoke(g2_2.a(g2_2.b(composer2)), composer2, 0)
        composer2.g(2058660585)
        val imagePainter = w1.c_2.d(
            R.drawable.img_ob_funnel_end, composer2, 0
        )
        val imageAlignment = r1.f_2.a.c()
        x.t_2.a(
            imagePainter,
            null,
            v_2.y(
                v_2.i(
                    modifier,
                    m2.g_2.o(184f)
                ),
                null,
                false,
                3,
                null
            ),
            null,
            imageAlignment,
            0.0f,
            null,
            composer2,
            25016,
            104
        )
        // This space24 gap is the only separation between the image and the title text.
        b0_2.a(v_2.i(modifier, SpacingTokens.space24), composer2, 0)
        val yourHealingText = w1.f_2.a(
            R.string.ob_page_funnel_your_healing,
            composer2,
            0
        )
        val textAlign = j2.i_2.g(j2.i_2.b.a())
        val titleStyle = u0_2.a.c(composer2, u0_2.b).i()
        val textSize21Sp = r_2.f(21)
        val onSurfaceColor = ColorPalette.textPrimary
        val lineHeight = r_2.f(22)
        val yourHealingTextStyle = y1.h0_2.c(
            titleStyle,
            onSurfaceColor,
            textSize21Sp,
            d2.b0_2.b.f(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            null,
            lineHeight,
            null,
            null,
            null,
            null,
            null,
            null,
            16646136,
            null
        )
        h2_2.b(
            yourHealingText,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            yourHealingTextStyle,
            composer2,
            0,
            0,
            65022
        )
        // This trailing gap of 100 stays inside the scrolling column, after the last text.
        b0_2.a(v_2.i(modifier, m2.g_2.o(100f)), composer2, 6)
        // These four closing calls mirror the g(-483455358), g(-1323940314), w() and g(2058660585)
        // openings in reverse order. Adding or removing an opening needs a matching change here.
        composer2.Q()
        composer2.R()
        composer2.Q()
        composer2.Q()
        if (n_2.K()) {
            n_2.U()
        }
    }
    // Restarts this screen when it is invalidated.
    val endScope = composer2.B()
    if (endScope != null) {
        // "changed or 1" sets the lowest bit before y1_2.a, so 0 becomes 1 and 6 becomes 7. The
        // lambda's own Int argument is ignored, and only the captured value is used.
        endScope.a({ inner: l_2, _: Int -> endScreen(inner, y1_2.a(changed or 1)) })
    }
}
