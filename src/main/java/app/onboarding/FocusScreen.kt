package app.onboarding

import a0.b0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.t_2
import androidx.compose.ui.e_2
import com.jalnenex.breeze.onboarding.R
import kotlin.Pair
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
import kotlin.collections.listOf

// Title and description string resources of each focus area.
private val focusAreas = listOf(
    Pair(R.string.ob_page_funnel_emotion_management, R.string.ob_page_funnel_emotions_might),
    Pair(
        R.string.ob_page_funnel_physical_wellness,
        R.string.ob_page_funnel_such_insomnia
    ),
    Pair(R.string.ob_page_funnel_self_acceptance, R.string.ob_page_funnel_sometimes),
    Pair(
        R.string.ob_page_funnel_enhancing_relationships,
        R.string.ob_page_funnel_building
    ),
)

fun focusScreen(
    composer: l_2,
    changed: Int
) {
    // The key -1531790008 is repeated as the first argument of n_2.V below, so both must change
    // together.
    val composer2 = composer.u(-1531790008)
    // When changed is 0 and x() returns true, only D() runs. A nonzero changed value always
    // re-emits the title and every card.
    if (changed == 0 && composer2.x()) {
        composer2.D()
    } else {
        // V here and U at the end share the same n_2.K() check, so they always pair up.
        if (n_2.K()) {
            n_2.V(
                -1531790008,
                changed,
                -1,
                "com.jalnenex.breeze.onboarding.presentation.funnel.ui.screens.FocusScreen (FocusScreen.kt:40)"
            )
        }
        val modifier: e_2 = androidx.compose.ui.e_2.a_5
        val fillModifier: e_2 = v_2.f(modifier, 0.0f, 1, null)
        val padded: e_2 = q_2.k(
            fillModifier,
            SpacingTokens.space16,
            0.0f,
            2,
            null
        )
        val scrollState = t_2.c(0, composer2, 0, 1)
        val scrollableModifier = t_2.f(
            padded,
            scrollState,
            false,
            null,
            false,
            14,
            null
        )
        val horizontalAlignment = z0.b_2.a.g()
        val arrangement = androidx.compose.foundation.layout.d_2.a
        val verticalArrangement = arrangement.h()
        // Emits the outer column layout node.
        composer2.g(-483455358)
        val columnMeasure = j_2.a(verticalArrangement, horizontalAlignment, composer2, 48)
        composer2.g(-1323940314)
        val columnKeyHash = i_2.a(composer2, 0)
        val columnLocalMap = composer2.J()
        val columnNode = androidx.compose.ui.node.c_2.u
        val columnFactory = columnNode.a()
        val columnUpdate = r1.u_2.c(scrollableModifier)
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
        // The title comes first, followed by a space16 gap before the first card.
        TitleFunnel(
            w1.f_2.a(
                R.string.ob_page_funnel_focus_areas,
                composer2,
                0
            ), composer2,
            0
        )
        b0_2.a(v_2.i(modifier, SpacingTokens.space16), composer2, 0)
        // This opening wraps the whole loop and is closed by the Q() right after it. That lets the
        // number of cards follow focusAreas. With an empty list no card is emitted, and only the
        // title, its gap and the trailing 100 gap remain.
        composer2.g(-2059469462)
        // Cards appear in list order. The first value of each pair is read as the card title and
        // the second as its description.
        val areaIterator = focusAreas.iterator()
        while (areaIterator.hasNext()) {
            val item = areaIterator.next()
            val baseModifier: e_2 =
                androidx.compose.ui.e_2.a_5
            val fillWidthModifier: e_2 = v_2.h(baseModifier, 0.0f, 1, null)
            val colors = ColorPalette
            val containerColor = colors.cardBackground
            // The corner value 12 and cardBackground are chained before cardPadding. Reordering
            // these steps changes where the padding applies relative to the coloured shape.
            val cornerShape = g0.g_2.a(12)
            val backgroundModifier: e_2 =
                androidx.compose.foundation.c_2.c(fillWidthModifier, containerColor, cornerShape)
            val cardPadding = SpacingTokens.space16
            val cardContentModifier: e_2 = q_2.i(backgroundModifier, cardPadding)
            // Emits the card column layout node.
            composer2.g(-483455358)
            val cardArrangement = arrangement.h()
            val alignment = z0.b_2.a
            val cardMeasure = j_2.a(cardArrangement, alignment.k(), composer2, 0)
            composer2.g(-1323940314)
            val cardKeyHash = i_2.a(composer2, 0)
            val cardLocalMap = composer2.J()
            val node = androidx.compose.ui.node.c_2.u
            val cardFactory = node.a()
            val cardUpdate = r1.u_2.c(cardContentModifier)
            if (composer2.z() !is o0.e_2<*>) {
                i_2.c()
            }
            composer2.w()
            if (composer2.p()) {
                composer2.I(cardFactory)
            } else {
                composer2.L()
            }
            val cardComposer = i3_2.a(composer2)
            i3_2.c(cardComposer, cardMeasure, node.e())
            i3_2.c(cardComposer, cardLocalMap, node.g())
            val cardSetKeyHash = node.b()
            if (cardComposer.p() || cardComposer.h() != cardKeyHash) {
                cardComposer.M(cardKeyHash)
                cardComposer.f(cardKeyHash, cardSetKeyHash)
            }
            cardUpdate.invoke(g2_2.a(g2_2.b(composer2)), composer2, 0)
            composer2.g(2058660585)
            // The row starts from baseModifier, not cardContentModifier, because the card padding
            // is already applied on the enclosing card node. Reusing cardContentModifier would
            // apply it twice.
            val titleRowModifier: e_2 = v_2.h(baseModifier, 0.0f, 1, null)
            val titleRowAlignment = alignment.i()
            // Emits the icon and title row layout node.
            composer2.g(693286680)
            val titleRowMeasure = androidx.compose.foundation.layout.t_2.a(
                arrangement.g(),
                titleRowAlignment,
                composer2,
                48
            )
            // This opening, with w() and g(2058660585), is closed by the four calls after the
            // title text, before the description is emitted.
            composer2.g(-1323940314)
            val titleRowKeyHash = i_2.a(composer2, 0)
            val titleRowLocalMap = composer2.J()
            val titleRowFactory = node.a()
            val titleRowUpdate = r1.u_2.c(titleRowModifier)
            if (composer2.z() !is o0.e_2<*>) {
                i_2.c()
            }
            composer2.w()
            if (composer2.p()) {
                composer2.I(titleRowFactory)
            } else {
                composer2.L()
            }
            val titleRowComposer = i3_2.a(composer2)
            i3_2.c(titleRowComposer, titleRowMeasure, node.e())
            i3_2.c(titleRowComposer, titleRowLocalMap, node.g())
            val titleRowSetKeyHash = node.b()
            if (titleRowComposer.p() || titleRowComposer.h() != titleRowKeyHash) {
                titleRowComposer.M(titleRowKeyHash)
                titleRowComposer.f(titleRowKeyHash, titleRowSetKeyHash)
            }
            titleRowUpdate.invoke(g2_2.a(g2_2.b(composer2)), composer2, 0)
            composer2.g(2058660585)
            val iconPainter = w1.c_2.d(
                R.drawable.ic_ob_funnel_focus,
                composer2,
                0
            )
            val iconAlignment = r1.f_2.a.b()
            x.t_2.a(
                iconPainter,
                null,
                v_2.m(baseModifier, SpacingTokens.iconSize),
                null,
                iconAlignment,
                0.0f,
                null,
                composer2,
                24632,
                104
            )
            val areaTitle = w1.f_2.a(item.first, composer2, 0)
            // Only the first padding slot gets iconSpacing and the other three stay 0.0f. This
            // gives the only gap between the icon and the title.
            val titlePadModifier: e_2 = q_2.m(
                baseModifier,
                SpacingTokens.iconSpacing,
                0.0f,
                0.0f,
                0.0f,
                14,
                null
            )
            // The title uses 21 and 22, the same values as the end-screen heading.
            val bodyMediumStyle = u0_2.a.c(composer2, u0_2.b).i()
            h2_2.b(
                areaTitle,
                titlePadModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                y1.h0_2.c(
                    bodyMediumStyle,
                    colors.textPrimary,
                    r_2.f(21),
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
                65532
            )
            // These calls close the title row in reverse order of its openings. The description
            // that follows is therefore a sibling of the row inside the card, not part of it.
            composer2.Q()
            composer2.R()
            composer2.Q()
            composer2.Q()
            // smallSpacing is used twice: for the gap under the title row and for the
            // description's second padding value. Changing it moves both.
            val smallSpacing = 6f
            b0_2.a(v_2.i(baseModifier, m2.g_2.o(smallSpacing)), composer2, 6)
            // The modifier order matters here. The g0.g_2.c(space16) shape and secondaryBackground
            // are applied first, then the 12 and smallSpacing paddings are added on top.
            h2_2.b(
                w1.f_2.a(item.second, composer2, 0),
                q_2.k(
                    q_2.k(
                        androidx.compose.foundation.c_2.d(
                            b1.e_2.a(
                                baseModifier,
                                g0.g_2.c(SpacingTokens.space16)
                            ),
                            colors.secondaryBackground,
                            null,
                            2,
                            null
                        ),
                        m2.g_2.o(12f),
                        0.0f,
                        2,
                        null
                    ),
                    0.0f,
                    m2.g_2.o(smallSpacing),
                    1,
                    null
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                y1.h0_2.c(
                    u0_2.a.c(composer2, u0_2.b).i(),
                    colors.textPrimary,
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
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16777208,
                    null
                ),
                composer2,
                0,
                0,
                65532
            )
            // This space24 gap comes before the card's closing calls, so it lies inside the card
            // below the description.
            b0_2.a(
                v_2.i(baseModifier, SpacingTokens.space24),
                composer2,
                0
            )
            // These calls close the card in reverse order of its openings: g(2058660585), w(),
            // g(-1323940314), g(-483455358).
            composer2.Q()
            composer2.R()
            composer2.Q()
            composer2.Q()
            // This space16 gap is emitted after every card, including the last one, so the
            // trailing 100 gap follows it.
            b0_2.a(
                v_2.i(baseModifier, SpacingTokens.space16),
                composer2,
                0
            )
        }
        composer2.Q()
        b0_2.a(
            v_2.i(androidx.compose.ui.e_2.a_5, m2.g_2.o(100f)),
            composer2,
            6
        )
        // These calls close the outer column, which was opened before the title.
        composer2.Q()
        composer2.R()
        composer2.Q()
        composer2.Q()
        if (n_2.K()) {
            n_2.U()
        }
    }
    // Restarts this screen when it is invalidated.
    val focusScope = composer2.B()
    if (focusScope != null) {
        // "changed or 1" sets the lowest bit before y1_2.a, so 0 becomes 1. The lambda's own Int
        // argument is ignored.
        focusScope.a({ inner: l_2, _: Int ->
            focusScreen(
                inner,
                y1_2.a(changed or 1)
            )
        })
    }
}
