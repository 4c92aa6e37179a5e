package app.onboarding

import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.foundation.t_2
import com.jalnenex.breeze.onboarding.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import k0.h2_2
import k0.u0_2
import m2.r_2
import o0.e1_2
import o0.g2_2
import o0.i3_2
import o0.i_2
import o0.l_2
import o0.n_2
import o0.v2_2
import o0.y1_2
import x1.o_2
import x1.x_2

fun UsersStepScreen(
    composer: l_2,
    changedMask: Int,
) {
    // The same key, -426405232, is also passed to n_2.V below, and the two must stay equal.
    val composition = composer.u(-426405232)
    // Nothing changed: reuse the previous composition
    if (changedMask == 0 && composition.x()) {
        composition.D()
    } else {
        if (n_2.K()) {
            n_2.V(-426405232, changedMask, -1, "com.jalnenex.breeze.onboarding.presentation.funnel.ui.screens.UsersStepScreen (UsersStepScreen.kt:36)")
        }
        val modifierCompanion = androidx.compose.ui.e_2.a_5
        val modifier = v_2.f(modifierCompanion, 0.0f, 1, null)
        // Padding is applied before t_2.f, so the scrolling area sits inside the content padding.
        val columnModifier = t_2.f(q_2.k(modifier, SpacingTokens.contentPadding, 0.0f, 2, null), t_2.c(0, composition, 0, 1), false, null, false, 14, null)
        val alignment = z0.b_2.a.g()
        // Scrollable column holding the whole screen
        composition.g(-483455358)
        val columnMeasurePolicy = j_2.a(androidx.compose.foundation.layout.d_2.a.h(), alignment, composition, 48)
        composition.g(-1323940314)
        val compositeKeyHash = i_2.a(composition, 0)
        val currentCompositionLocalMap = composition.J()
        val companion2 = androidx.compose.ui.node.c_2.u
        val factory = companion2.a()
        val materializerOf = r1.u_2.c(columnModifier)
        if (composition.z() !is o0.e_2) {
            i_2.c()
        }
        composition.w()
        if (composition.p()) {
            composition.I(factory)
        } else {
            composition.L()
        }
        val composer2 = i3_2.a(composition)
        i3_2.c(composer2, columnMeasurePolicy, companion2.e())
        i3_2.c(composer2, currentCompositionLocalMap, companion2.g())
        val setCompositeKeyHash = companion2.b()
        // The hash is written only when p() is true or the stored h() differs from it, so an
        // unchanged hash skips both M and f.
        if (composer2.p() || composer2.h() != compositeKeyHash) {
            composer2.M(compositeKeyHash)
            composer2.f(compositeKeyHash, setCompositeKeyHash)
        }
        materializerOf.invoke(g2_2.a(g2_2.b(composition)), composition, 0)
        composition.g(2058660585)
        syrotro.TitleFunnel(w1.f_2.a(R.string.ob_funnel_you_are, composition, 0), composition, 0)
        a0.b0_2.a(v_2.i(modifierCompanion, SpacingTokens.smallGap), composition, 0)
        val subtitle = w1.f_2.a(R.string.ob_funnel_here_s_what, composition, 0)
        val subtitleAlign = j2.i_2.g(j2.i_2.b.a())
        val subtitleBase = u0_2.a.c(composition, u0_2.b).i()
        // The subtitle uses 16 with line height 18, tighter than the 17/24 pair used for the card
        // and author text.
        val subtitleFontSize = r_2.f(16)
        val subtitleColor = ColorPalette.bodyText()
        val subtitleLineHeight = r_2.f(18)
        val fontWeights = d2.b0_2.b
        h2_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null,
            y1.h0_2.c(subtitleBase, subtitleColor, subtitleFontSize, fontWeights.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                null, null, subtitleLineHeight, null, null, null, null, null, null, 16646136, null), composition, 0, 0, 65022)
        a0.b0_2.a(v_2.i(modifierCompanion, SpacingTokens.contentPadding), composition, 0)
        // The quote card and the stats card both use this radius, so changing it changes both
        // corners.
        val cardCornerRadius = 24f
        val topCardModifier = q_2.i(q_2.m(androidx.compose.foundation.c_2.c(v_2.h(modifierCompanion, 0.0f, 1, null), ColorPalette.quoteCardBackground(), g0.g_2.c(m2.g_2.o(cardCornerRadius))),
            0.0f, SpacingTokens.sectionGap, 0.0f, 0.0f, 13, null), SpacingTokens.contentPadding)
        // Quote card laid out with constraints
        composition.g(-270266961)
        composition.g(-3687241)
        // These three slot blocks run in a fixed order. Each cast below assumes its slot holds
        // either the sentinel l_2.a.a() or the object created in that same block, so reordering
        // them or adding a slot read between them breaks the casts.
        var constraintSet = composition.h()
        if (constraintSet == l_2.a.a()) {
            constraintSet = o2.p_2()
            composition.M(constraintSet)
        }
        composition.Q()
        val ref = constraintSet as o2.p_2
        composition.g(-3687241)
        var channel = composition.h()
        if (channel == l_2.a.a()) {
            channel = o2.f_2()
            composition.M(channel)
        }
        composition.Q()
        val cards = channel as o2.f_2
        composition.g(-3687241)
        var remeasureState = composition.h()
        if (remeasureState == l_2.a.a()) {
            remeasureState = v2_2.j(false, null, 2, null)
            composition.M(remeasureState)
        }
        composition.Q()
        val popupEvent = o2.d_2.f(257, cards, remeasureState as e1_2, ref, composition, 4544)
        val composeUi = popupEvent.component1()
        val subscriber = popupEvent.component2()
        val topCardScreen = o_2.c(topCardModifier, false, { semantics: x_2 ->
            o2.r_2.a(semantics, ref)
        }, 1, null)
        val cardContent = v0.c_2.b(composition, -819890232, true) { cardComposer: l_2, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && cardComposer.x()) {
                cardComposer.D()
            } else {
                // This is taken before e() so the comparison after composing detects any change
                // this pass makes to cards.
                val previousHelpersHashCode = cards.d()
                cards.e()
                val refs = cards.i()
                val quotes = refs.a()
                val quoteText = refs.b()
                val quotesBottom = refs.c()

                val upperIcon = w1.c_2.d(R.drawable.ic_ob_funnel_quotes_upper, cardComposer, 0)
                val contentScales = r1.f_2.a
                val quotesScale = contentScales.d()
                // The lower icon uses the same size, so both quote marks stay equal.
                val quoteIconSize = 34f
                x.t_2.a(upperIcon, null, cards.g(v_2.q(modifierCompanion, m2.g_2.o(quoteIconSize)), quotes, QuoteUpperConstraints), null, quotesScale, 0.0f, null, cardComposer,
                    24632, 104)

                val embarking = w1.f_2.a(R.string.ob_funnel_embarking, cardComposer, 0)
                val embarkingBase = u0_2.a.c(cardComposer, u0_2.b).i()
                val embarkingFontSize = r_2.f(17)
                val embarkingColor = ColorPalette.quoteText()
                val embarkingLineHeight = r_2.f(24)
                val embarkingStyle = y1.h0_2.c(embarkingBase, embarkingColor, embarkingFontSize, fontWeights.f(), null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, null, embarkingLineHeight, null, null, null, null, null, null, 16646136, null)
                val embarkingModifier = q_2.k(v_2.h(modifierCompanion, 0.0f, 1, null), 0.0f, SpacingTokens.smallGap, 1, null)
                cardComposer.g(1157296644)
                // The constraints are rebuilt when T(quotes) returns true or the slot still holds
                // the sentinel; otherwise the stored instance is reused. The icon and author
                // blocks below follow the same rule with their own reference.
                val quotesChanged = cardComposer.T(quotes)
                var embarkingConstraints = cardComposer.h()
                if (quotesChanged || embarkingConstraints == l_2.a.a()) {
                    embarkingConstraints = EmbarkingConstraints(quotes)
                    cardComposer.M(embarkingConstraints)
                }
                cardComposer.Q()
                h2_2.b(embarking, cards.g(embarkingModifier, quoteText, embarkingConstraints as (o2.a_2) -> Unit), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, embarkingStyle, cardComposer, 0, 0, 65532)

                val bottomIcon = w1.c_2.d(R.drawable.ic_ob_funnel_quotes_bottom, cardComposer, 0)
                val quotesBottomScale = contentScales.d()
                val bottomIconModifier = v_2.q(modifierCompanion, m2.g_2.o(quoteIconSize))
                cardComposer.g(1157296644)
                val quoteTextChanged = cardComposer.T(quoteText)
                var bottomConstraints = cardComposer.h()
                if (quoteTextChanged || bottomConstraints == l_2.a.a()) {
                    bottomConstraints = QuoteBottomConstraints(quoteText)
                    cardComposer.M(bottomConstraints)
                }
                cardComposer.Q()
                x.t_2.a(bottomIcon, null, cards.g(bottomIconModifier, quotesBottom, bottomConstraints as (o2.a_2) -> Unit), null, quotesBottomScale, 0.0f, null, cardComposer, 24632, 104)

                val author = w1.f_2.a(R.string.ob_funnel_emily_j_28, cardComposer, 0)
                val authorBase = u0_2.a.c(cardComposer, u0_2.b).i()
                val authorFontSize = r_2.f(17)
                val authorColor = ColorPalette.authorText()
                val authorLineHeight = r_2.f(24)
                val authorStyle = y1.h0_2.c(authorBase, authorColor, authorFontSize, fontWeights.f(), null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, null, authorLineHeight, null, null, null, null, null, null, 16646136, null)
                val authorModifier = q_2.k(v_2.h(modifierCompanion, 0.0f, 1, null), 0.0f, SpacingTokens.smallGap, 1, null)
                val authorRef = cards.h()
                cardComposer.g(1157296644)
                val quotesBottomChanged = cardComposer.T(quotesBottom)
                var authorConstraints = cardComposer.h()
                if (quotesBottomChanged || authorConstraints == l_2.a.a()) {
                    authorConstraints = AuthorConstraints(quotesBottom)
                    cardComposer.M(authorConstraints)
                }
                cardComposer.Q()
                h2_2.b(author, cards.g(authorModifier, authorRef, authorConstraints as (o2.a_2) -> Unit), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, authorStyle, cardComposer, 0, 0, 65532)
                // Helpers changed while composing: ask for a new measure pass
                if (cards.d() != previousHelpersHashCode) {
                    subscriber.invoke()
                }
            }
        }
        r1.u_2.a(topCardScreen, cardContent, composeUi, composition, 48, 0)
        composition.Q()
        // Stats text with the user count in bold
        val statsStyle = y1.h0_2.c(u0_2.a.c(composition, u0_2.b).a(), ColorPalette.bodyText(), r_2.f(17), fontWeights.d(), null, null, null, null, 0L, null,
            null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777208,
            null)
        composition.g(-1670520017)
        val subToughOomphDesc = y1.d_2.a_2(0, 1, null)
        composition.g(-1670519978)
        val introIndex = subToughOomphDesc.m(statsStyle.M())
        // The finally makes j run for the index m returned even if reading the string throws, so
        // each m stays paired with one j.
        try {
            subToughOomphDesc.f(w1.f_2.a(R.string.ob_funnel_emily_is, composition, 0))
        } finally {
            subToughOomphDesc.j(introIndex)
        }
        composition.Q()
        composition.g(-1670519831)
        // This starts from statsStyle and passes fontWeights.a() as the only other non-default
        // argument.
        val boldIndex = subToughOomphDesc.m(y1.h0_2.c(statsStyle, 0L, 0L, fontWeights.a(), null, null, null, null, 0L, null, null, null, 0L, null, null,
            null, null, null, 0L, null, null, null, null, null, null, 16777211, null).M())
        try {
            subToughOomphDesc.f(w1.f_2.a(R.string.ob_funnel_934785_users, composition, 0))
        } finally {
            subToughOomphDesc.j(boldIndex)
        }
        composition.Q()
        val tailIndex = subToughOomphDesc.m(statsStyle.M())
        try {
            subToughOomphDesc.f(w1.f_2.a(R.string.ob_funnel_who_learned, composition, 0))
        } finally {
            subToughOomphDesc.j(tailIndex)
        }
        // Called after all three segments are appended, in the order intro, bold count, tail.
        val subToughOomph = subToughOomphDesc.n()
        composition.Q()
        h2_2.c(subToughOomph,
            q_2.k(q_2.i(androidx.compose.foundation.c_2.c(v_2.h(q_2.m(modifierCompanion, 0.0f, SpacingTokens.contentPadding, 0.0f, 0.0f, 13, null),
                0.0f, 1, null), ColorPalette.statsCardBackground(), g0.g_2.c(m2.g_2.o(cardCornerRadius))), SpacingTokens.contentPadding), 0.0f, SpacingTokens.smallGap, 1, null), 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, u0_2.a.c(composition, u0_2.b).i(), composition, 0, 0, 131068)
        a0.b0_2.a(v_2.i(modifierCompanion, m2.g_2.o(124f)), composition, 6)
        // Closes in reverse order of opening: the group opened before the title, the w() call
        // through R, then the two outer groups. Every g above pairs with exactly one Q.
        composition.Q()
        composition.R()
        composition.Q()
        composition.Q()
        if (n_2.K()) {
            n_2.U()
        }
    }
    // Recompose this screen with the same arguments
    composition.B()?.a { restartComposer: l_2, _: Int ->
        UsersStepScreen(restartComposer, y1_2.a(changedMask or 1))
    }
}
