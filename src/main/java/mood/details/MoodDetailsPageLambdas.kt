/*
 * Collects small reusable lambdas for the details screen: constraint blocks with an o2.a_2
 * receiver, layer blocks with a d_2 receiver, modifier extensions taking a composer, and click
 * handlers. Some are plain values built once. The functions capture their arguments and return a
 * new lambda on each call, and those given a state read it only when the returned lambda runs.
 */
package mood.details

import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.d_2

import m2.g_2

import mood.model.UserMood

import o0.d3_2
import o0.e1_2
import o0.l_2

import ui.theme.SpacingTokens

import vj.k_2
import vj.p_2

internal val offsetFromParentConstraints: o2.a_2.() -> Unit = {
    n().b(k().e(), g_2.o(67))
}

internal val pinnedToParentConstraints: o2.a_2.() -> Unit = {
    o2.a_2.m_2.d(l(), k().d(), 0.0f, 2, null)
    o2.a_2.l_2.c(n(), k().e(), 0.0f, 2, null)
}

internal val largeShiftLayer: d_2.() -> Unit = {
    m(-J0(g_2.o(33)))
}

/**
 * Each call returns a new lambda capturing reference, and both calls inside it receive that same
 * reference.
 */
internal fun alignedToConstraints(reference: o2.b_2): o2.a_2.() -> Unit = {
    g(reference)
    e(reference)
}

/**
 * Makes the same first call as smallShiftLayer with the same 16 argument, then two more calls,
 * each with 1.2f.
 */
internal val shiftedScaledLayer: d_2.() -> Unit = {
    m(-J0(g_2.o(16)))
    w(1.2f)
    q(1.2f)
}

/**
 * Like alignedToConstraints, this captures reference per call, but its first call uses
 * reference.e() through o2.a_2.l_2.c.
 */
internal fun attachedToConstraints(reference: o2.b_2): o2.a_2.() -> Unit = {
    o2.a_2.l_2.c(n(), reference.e(), 0.0f, 2, null)
    e(reference)
}

internal val smallShiftLayer: d_2.() -> Unit = {
    m(-J0(g_2.o(16)))
}

internal fun forwardAction(action: () -> Unit): () -> Unit = {
    action()
}

/**
 * The two margins come from SpacingTokens.sideMargin and SpacingTokens.verticalMargin, so changing
 * those tokens moves whatever uses this block.
 */
internal val cornerConstraints: o2.a_2.() -> Unit = {
    val sideAnchorable: o2.a_2.m_2 = i()
    val parentAnchor: o2.c_2.c_3 = k().b()
    val spacing = SpacingTokens
    sideAnchorable.c(parentAnchor, spacing.sideMargin)
    n().b(k().e(), spacing.verticalMargin)
}

// Pads the modifier with the window insets taken from the composition local, applied on one side only.
val topInsetPadding: e_2.(l_2, Int) -> e_2 = { composer, _ ->
    composer.g(-1764408943)
    val padded = androidx.compose.foundation.layout.q_2.h(
        this,
        k_2.a(composer.q(p_2.b()).d(), false, true, false, false, 0.0f, 0.0f, 0.0f, 0.0f, composer, 384, 506)
    )
    composer.Q()
    padded
}

/**
 * Identical to topInsetPadding, including the key passed to composer.g and the closing
 * composer.Q(). The second Int parameter is ignored here, as in the other two.
 */
val secondTopInsetPadding: e_2.(l_2, Int) -> e_2 = { composer, _ ->
    composer.g(-1764408943)
    val padded = androidx.compose.foundation.layout.q_2.h(
        this,
        k_2.a(composer.q(p_2.b()).d(), false, true, false, false, 0.0f, 0.0f, 0.0f, 0.0f, composer, 384, 506)
    )
    composer.Q()
    padded
}

/**
 * A third copy with the same body, so a change to one of these three values is not carried over to
 * the others.
 */
val thirdTopInsetPadding: e_2.(l_2, Int) -> e_2 = { composer, _ ->
    composer.g(-1764408943)
    val padded = androidx.compose.foundation.layout.q_2.h(
        this,
        k_2.a(composer.q(p_2.b()).d(), false, true, false, false, 0.0f, 0.0f, 0.0f, 0.0f, composer, 384, 506)
    )
    composer.Q()
    padded
}

/**
 * progress is read through animatedLayerValueOf inside the block, so the value used is the one
 * current when the block runs, not when fadedLayer was called.
 */
internal fun fadedLayer(progress: d3_2<Float>): d_2.() -> Unit = {
    g(animatedLayerValueOf(progress))
}

/**
 * action is only passed into controller.runThen, and whether and when it runs is decided there.
 */
internal fun runAfterController(controller: MoodDetailsController, action: () -> Unit): () -> Unit = {
    controller.runThen { action() }
}

internal fun offsetLayer(offset: d3_2<Float>): d_2.() -> Unit = {
    m(animatedOffsetOf(offset))
}

// Flips the toggle state; the controller is prepared only when switching on.
internal fun toggleAction(controller: MoodDetailsController, toggled: e1_2<Boolean>): () -> Unit = {
    if (!isToggled(toggled)) {
        // Runs before the flip, while the state still reads false. Example: false leads to
        // prepareToggle and then true, while true goes straight to false with no preparation.
        controller.prepareToggle()
    }
    setToggled(toggled, !isToggled(toggled))
}

/**
 * The state is read on each click, so the id sent is that of the current mood rather than the one
 * at creation. The three functions below have the same body.
 */
internal fun moodSelectedAction(onMoodSelected: (Int) -> Unit, userMood: d3_2<UserMood>): () -> Unit = {
    onMoodSelected(userMoodOf(userMood).mood.id)
}

internal fun secondMoodSelectedAction(onMoodSelected: (Int) -> Unit, userMood: d3_2<UserMood>): () -> Unit = {
    onMoodSelected(userMoodOf(userMood).mood.id)
}

internal fun thirdMoodSelectedAction(onMoodSelected: (Int) -> Unit, userMood: d3_2<UserMood>): () -> Unit = {
    onMoodSelected(userMoodOf(userMood).mood.id)
}

internal fun fourthMoodSelectedAction(onMoodSelected: (Int) -> Unit, userMood: d3_2<UserMood>): () -> Unit = {
    onMoodSelected(userMoodOf(userMood).mood.id)
}
