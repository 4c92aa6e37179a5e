package quiz.ui

import a0.b0_2
import a0.z_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.ui.e_2
import app.insight.model.AnswerItem
import e1.d0_2
import k0.h2_2
import k0.u0_2
import m2.r_2
import o0.d3_2
import o0.g2_2
import o0.i3_2
import o0.l_2
import o0.n_2
import o0.y1_2
import t.a0_2
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import z.m_2

fun answerItemSingle(
    modifier: e_2?,
    answer: AnswerItem,
    isSelected: Boolean,
    isCorrect: Boolean,
    onItemClick: () -> Unit,
    composer: l_2,
    changed: Int,
    defaults: Int,
) {
    val composer3 = composer.u(443812490)
    // Bit 0 of the defaults mask means no modifier was passed
    val modifier3: e_2? = if ((defaults and 1) != 0) e_2.a_5 else modifier
    if (n_2.K()) {
        n_2.V(443812490, changed, -1, "com.examplestudio.breeze.insights.presentation.quiz.ui.AnswerItemSingle (AnswerItemSingle.kt:33)")
    }
    val backgroundColor: d3_2<d0_2> = a0_2.a(if (isSelected) ColorPalette.getSelectedBackground() else ColorPalette.getUnselectedBackground(), null, null, null, composer3, 0, 14)
    // The 18 dp shape is applied before the background, so the background is drawn inside that
    // shape.
    val backgroundModifier = androidx.compose.foundation.c_2.d(b1.e_2.a(modifier3, g0.g_2.c(m2.g_2.o(18))), backgroundColor.value.A(), null, 2, null)
    composer3.g(-492369756)
    var interactionSourceValue = composer3.h()
    val composerCompanion = l_2.a
    // The interaction source is created only when the slot holds the companion's a() marker; later
    // passes reuse the stored instance.
    if (interactionSourceValue == composerCompanion.a()) {
        interactionSourceValue = z.l_2.a()
        composer3.M(interactionSourceValue)
    }
    composer3.Q()
    val interactionSource = interactionSourceValue as m_2
    composer3.g(1157296644)
    val clickChanged = composer3.T(onItemClick)
    var clickHandler = composer3.h()
    // The handler is rebuilt only when T reports a new onItemClick or the slot is empty, so the
    // clickable modifier otherwise keeps the same lambda.
    if (clickChanged || clickHandler == composerCompanion.a()) {
        clickHandler = { onItemClick() }
        composer3.M(clickHandler)
    }
    composer3.Q()
    val clickableModifier = androidx.compose.foundation.e_2.c(backgroundModifier, interactionSource, null, false, null, null, clickHandler as () -> Unit, 28, null)

    // Outer box node
    composer3.g(733328855)
    val alignments = z0.b_2.a
    val boxMeasurePolicy = androidx.compose.foundation.layout.h_2.h(alignments.o(), false, composer3, 0)
    composer3.g(-1323940314)
    val boxCompositeKeyHash = o0.i_2.a(composer3, 0)
    val boxLocalMap = composer3.J()
    val nodeCompanion = androidx.compose.ui.node.c_2.u
    val boxFactory = nodeCompanion.a()
    val boxContent = r1.u_2.c(clickableModifier)
    if (composer3.z() !is o0.e_2) {
        o0.i_2.c()
    }
    composer3.w()
    // When p() is true a node is created from the factory; otherwise L() is called instead of
    // creating one.
    if (composer3.p()) {
        composer3.I(boxFactory)
    } else {
        composer3.L()
    }
    val boxUpdater = i3_2.a(composer3)
    i3_2.c(boxUpdater, boxMeasurePolicy, nodeCompanion.e())
    i3_2.c(boxUpdater, boxLocalMap, nodeCompanion.g())
    val boxSetKeyHash = nodeCompanion.b()
    // The key hash is written only for a node just inserted or when the stored hash differs, so an
    // unchanged node skips the write.
    if (boxUpdater.p() || boxUpdater.h() != boxCompositeKeyHash) {
        boxUpdater.M(boxCompositeKeyHash)
        boxUpdater.f(boxCompositeKeyHash, boxSetKeyHash)
    }
    boxContent.invoke(g2_2.a(g2_2.b(composer3)), composer3, 0)
    composer3.g(2058660585)
    val boxScope = androidx.compose.foundation.layout.i_2.a
    val verticalAlignment = alignments.i()
    val horizontalArrangement = androidx.compose.foundation.layout.d_2.a.e()
    val modifierCompanion = e_2.a_5
    val fillModifier = v_2.f(boxScope.d(modifierCompanion, alignments.e()), 0.0f, 1, null)
    val rowModifier = androidx.compose.foundation.layout.q_2.k(fillModifier, SpacingTokens.getSpace16(), 0.0f, 2, null)

    // Inner row node
    composer3.g(693286680)
    val rowMeasurePolicy = androidx.compose.foundation.layout.t_2.a(horizontalArrangement, verticalAlignment, composer3, 54)
    composer3.g(-1323940314)
    val rowCompositeKeyHash = o0.i_2.a(composer3, 0)
    val rowLocalMap = composer3.J()
    val rowFactory = nodeCompanion.a()
    val rowContent = r1.u_2.c(rowModifier)
    if (composer3.z() !is o0.e_2) {
        o0.i_2.c()
    }
    composer3.w()
    if (composer3.p()) {
        composer3.I(rowFactory)
    } else {
        composer3.L()
    }
    val rowUpdater = i3_2.a(composer3)
    i3_2.c(rowUpdater, rowMeasurePolicy, nodeCompanion.e())
    i3_2.c(rowUpdater, rowLocalMap, nodeCompanion.g())
    val rowSetKeyHash = nodeCompanion.b()
    if (rowUpdater.p() || rowUpdater.h() != rowCompositeKeyHash) {
        rowUpdater.M(rowCompositeKeyHash)
        rowUpdater.f(rowCompositeKeyHash, rowSetKeyHash)
    }
    rowContent.invoke(g2_2.a(g2_2.b(composer3)), composer3, 0)
    composer3.g(2058660585)
    val rowScope = a0.a0_2.a
    val indicatorModifier = v_2.m(modifierCompanion, m2.g_2.o(24))
    composer3.g(511388516)
    // Both flags are captured by the drawing lambda, so a change in either must rebuild it or the
    // old state would be drawn.
    val indicatorChanged = composer3.T(isSelected) or composer3.T(isCorrect)
    var drawIndicator = composer3.h()
    if (indicatorChanged || drawIndicator == composerCompanion.a()) {
        // Filled double circle when selected, outlined ring otherwise
        drawIndicator = { drawScope: g1.e_2 ->
            val mask: Int
            val style: g1.f_2
            val color: Long
            val radius: Float
            if (isSelected) {
                val outerColor = ColorPalette.getUnselectedBackground()
                val outerRadius = drawScope.J0(m2.g_2.o(14))
                val fill = g1.i_2.a
                // The masks 108 and 110 differ only in bit 1, and only the outlined branch passes
                // radius 0.0f.
                mask = 108
                style = fill
                // The 14 dp outer circle is drawn first; the 10 dp circle drawn after it lands on
                // top, and the reverse order would hide it.
                g1.e_2.f0(drawScope, outerColor, outerRadius, 0L, 0.0f, style, null, 0, 108, null)
                color = ColorPalette.getSelectedBorder()
                radius = drawScope.J0(m2.g_2.o(10))
            } else {
                val stroke: g1.j_2
                if (isCorrect) {
                    color = ColorPalette.getCorrectBorder()
                    // Both outlines use a 4 dp stroke; only the colour tells correct from wrong.
                    stroke = g1.j_2(drawScope.J0(m2.g_2.o(4)), 0.0f, 0, 0, null, 30, null)
                } else {
                    color = ColorPalette.getWrongBorder()
                    stroke = g1.j_2(drawScope.J0(m2.g_2.o(4)), 0.0f, 0, 0, null, 30, null)
                }
                radius = 0.0f
                style = stroke
                mask = 110
            }
            g1.e_2.f0(drawScope, color, radius, 0L, 0.0f, style, null, 0, mask, null)
        }
        composer3.M(drawIndicator)
    }
    composer3.Q()
    androidx.compose.foundation.layout.h_2.a(androidx.compose.ui.draw.b_2.b(indicatorModifier, drawIndicator as (g1.e_2) -> Unit), composer3, 0)
    b0_2.a(v_2.q(modifierCompanion, SpacingTokens.getSpace16()), composer3, 0)
    val text = answer.getAnswer()
    val baseStyle = u0_2.a.c(composer3, u0_2.b).b()
    // A correct answer gets the selected text colour even when it is not selected.
    val textColor = if (isSelected || isCorrect) ColorPalette.getSelectedText() else ColorPalette.getUnselectedText()
    val fontWeight = d2.b0_2.b.f()
    val textStyle = y1.h0_2.c(baseStyle, textColor, r_2.f(15), fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
        null, null, null, 0L, null, null, null, null, null, null, 16777208, null)
    val textModifier = androidx.compose.foundation.layout.q_2.k(z_2.d(rowScope, modifierCompanion, 1.0f, false, 2, null),
        0.0f, SpacingTokens.getSpace8(), 1, null)
    h2_2.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer3, 0, 0, 65532)
    // Each Q closes one g group and each R closes one node begun by w, innermost first: the row
    // groups and node, then the box groups and node.
    composer3.Q()
    composer3.R()
    composer3.Q()
    composer3.Q()
    composer3.Q()
    composer3.R()
    composer3.Q()
    composer3.Q()
    if (n_2.K()) {
        n_2.U()
    }
    // When B() returns a scope, it re-runs this function with the same arguments and with bit 0
    // set in changed.
    val scopeUpdater = composer3.B()
    if (scopeUpdater != null) {
        scopeUpdater.a { nextComposer: l_2, _: Int ->
            answerItemSingle(modifier3, answer, isSelected, isCorrect, onItemClick, nextComposer, y1_2.a(changed or 1), defaults)
        }
    }
}
