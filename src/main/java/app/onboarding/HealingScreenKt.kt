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
import syrotro.TitleFunnel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

fun healingScreen(
    composer: l_2,
    changed: Int
) {
    // The key -1157917628 is repeated as the first argument of n_2.V below, so both must change
    // together.
    val composer2 = composer.u(-1157917628)
    // When changed is 0 and x() returns true, only D() runs. Any nonzero changed value always
    // re-emits the whole column.
    if (changed == 0 && composer2.x()) {
        composer2.D()
    } else {
        // V here and U at the end share the same n_2.K() check, so they always pair up.
        if (n_2.K()) {
            n_2.V(
                -1157917628,
                changed,
                -1,
                "com.jalnenex.breeze.onboarding.presentation.funnel.ui.screens.HealingScreen (HealingScreen.kt:30)"
            )
        }
        val modifier: e_2 = androidx.compose.ui.e_2.a_5
        val fillIntrinsic: e_2 = v_2.f(modifier, 0.0f, 1, null)
        val padded: e_2 = q_2.k(
            fillIntrinsic,
            SpacingTokens.space16,
            0.0f,
            2,
            null
        )
        val scrollState = t_2.c(0, composer2, 0, 1)
        val scrollModifier = t_2.f(
            padded,
            scrollState,
            false,
            null,
            false,
            14,
            null
        )
        val columnAlignment = z0.b_2.a.g()
        val arrangement = androidx.compose.foundation.layout.d_2.a
        val verticalArrangement = arrangement.h()
        // Emits the column layout node.
        composer2.g(-483455358)
        val columnMeasure = j_2.a(verticalArrangement, columnAlignment, composer2, 48)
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
        if (columnComposer.p() || columnComposer.h() != columnKeyHash) {
            columnComposer.M(columnKeyHash)
            columnComposer.f(columnKeyHash, columnSetKeyHash)
        }
        columnUpdate.invoke(g2_2.a(g2_2.b(composer2)), composer2, 0)
        composer2.g(2058660585)
        // The order is: title, space16, image, space16, two texts, then a gap of 100.
        TitleFunnel(
            w1.f_2.a(
                R.string.ob_page_funnel_ready_to_start,
                composer2,
                0
            ), composer2,
            0
        )
        b0_2.a(v_2.i(modifier, SpacingTokens.space16), composer2, 0)
        val painter = w1.c_2.d(
            R.drawable.img_ob_funnel_healing,
            composer2,
            0
        )
        val contentAlignment = r1.f_2.a.c()
        // The image gets 184 in the same way as the end-screen image and uses the same
        // r1.f_2.a.c() alignment.
        x.t_2.a(
            painter,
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
            contentAlignment,
            0.0f,
            null,
            composer2,
            25016,
            104
        )
        b0_2.a(v_2.i(modifier, SpacingTokens.space16), composer2, 0)
        // Size 20 with a line height of 22 is set here, one below the 21 used by the other
        // screens' headings.
        h2_2.b(
            w1.f_2.a(R.string.ob_page_funnel_when_you, composer2, 0),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            j2.i_2.g(j2.i_2.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            y1.h0_2.c(
                u0_2.a.c(composer2, u0_2.b).i(),
                ColorPalette.textPrimary,
                r_2.f(20),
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
                r_2.f(22),
                null,
                null,
                null,
                null,
                null,
                null,
                16646136,
                null
            ),
            composer2,
            0,
            0,
            65022
        )
        // space8 fills only the first padding value, and the second stays 0.0f.
        val labelPaddingModifier: e_2 = q_2.k(
            modifier,
            SpacingTokens.space8,
            0.0f,
            2,
            null
        )
        val labelText = w1.f_2.a(
            R.string.ob_page_funnel_fully_dedicated,
            composer2,
            0
        )
        // This text is centred like the one above but uses the smaller 16 and 20 pair and
        // d2.b0_2.b.d() instead of f().
        h2_2.b(
            labelText,
            labelPaddingModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            j2.i_2.g(j2.i_2.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            y1.h0_2.c(
                u0_2.a.c(composer2, u0_2.b).i(),
                ColorPalette.textPrimary,
                r_2.f(16),
                d2.b0_2.b.d(),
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
                r_2.f(20),
                null,
                null,
                null,
                null,
                null,
                null,
                16646136,
                null
            ),
            composer2,
            0,
            0,
            65020
        )
        // This trailing gap of 100 stays inside the scrolling column, after the last text.
        b0_2.a(v_2.i(modifier, m2.g_2.o(100f)), composer2, 6)
        // These four closing calls mirror the column openings in reverse order. Adding an opening
        // needs a matching close here.
        composer2.Q()
        composer2.R()
        composer2.Q()
        composer2.Q()
        if (n_2.K()) {
            n_2.U()
        }
    }
    // Restarts this screen when it is invalidated.
    val healingScope = composer2.B()
    if (healingScope != null) {
        // "changed or 1" sets the lowest bit before y1_2.a, so 4 becomes 5. The lambda's own Int
        // argument is ignored.
        healingScope.a({ inner: l_2, _: Int ->
            healingScreen(
                inner,
                y1_2.a(changed or 1)
            )
        })
    }
}
