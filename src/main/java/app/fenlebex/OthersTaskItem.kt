package app.fenlebex

import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.ui.Modifier

import com.jalnenex.breeze.dailytasks.R
import com.jalnenex.breeze.dailytasks.entity.model.TaskType

import d2.b0_2

import e1.d0_2

import j2.s_2

import app.dailytasks.TaskData

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

import k0.h2_2
import k0.u0_2

import m2.g_2
import m2.r_2

import o0.e2_2
import o0.g2_2
import o0.i3_2
import o0.i_2
import o0.l_2
import o0.n_2
import o0.u_2
import o0.y1_2

import r1.f_2

fun OthersTaskItem(
    task: TaskData,
    modifier: Modifier,
    composer: l_2,
    changed: Int,
) {
    var dirty = changed
    val groupComposer: l_2 = composer.u(105696789)
    // Bits 1–3 of changed describe task. When they are all zero, its state is computed here: 4 if
    // T reports a change, otherwise 2.
    if (changed and 14 == 0) {
        dirty = dirty or if (groupComposer.T(task)) 4 else 2
    }
    // Bits 4–6 describe modifier, on the same scheme shifted left by three: 32 if changed,
    // otherwise 16.
    if (changed and 112 == 0) {
        dirty = dirty or if (groupComposer.T(modifier)) 32 else 16
    }
    // Runs the body unless both parameters are unchanged and the group may be skipped
    if (dirty and 91 != 18 || !groupComposer.x()) {
        // Every V call here is matched by the U call at the end of this branch.
        if (n_2.K()) {
            n_2.V(
                105696789, dirty, -1,
                "com.example.breeze.dailytasks.presentation.OthersTaskItem (OthersTaskItem.kt:28)"
            )
        }
        val modifierCompanion: Modifier.Companion = Modifier
        // FLOWER_CHAIN items take 100 here and every other type takes 90. The card height follows
        // the task type, not the modifier.
        val sizedModifier: Modifier = v_2.i(
            modifierCompanion, g_2.o(
                if (task.type == TaskType.FLOWER_CHAIN) 100f else 90f
            )
        )
        val startPadding: Float = g_2.o(60f)
        val boxModifier: Modifier = modifier.then(
            b1.e_2.a(
                androidx.compose.foundation.c_2.c(
                    q_2.m(sizedModifier, startPadding, 0.0f, SpacingTokens.space16, 0.0f, 10, null),
                    d0_2.b.h(),
                    g0.g_2.c(SpacingTokens.space24)
                ), g0.g_2.c(SpacingTokens.space24)
            )
        )
        groupComposer.g(733328855)
        val alignment: z0.b_2.a_2 = z0.b_2.a
        val boxPolicy: r1.d0_2 = h_2.h(alignment.o(), false, groupComposer, 0)
        groupComposer.g(-1323940314)
        val keyHash: Int = i_2.a(groupComposer, 0)
        val locals: u_2 = groupComposer.J()
        val nodeCompanion: androidx.compose.ui.node.c_2.a_2 = androidx.compose.ui.node.c_2.u
        val layoutnodefactory: pr.a_2<androidx.compose.ui.node.c_2> = nodeCompanion.a()
        val func: pr.q_2<g2_2<androidx.compose.ui.node.c_2>, l_2, Int, er.h0_2> = r1.u_2.c(boxModifier)
        if (groupComposer.z() !is o0.e_2) {
            i_2.c()
        }
        groupComposer.w()
        if (groupComposer.p()) {
            groupComposer.I(layoutnodefactory)
        } else {
            groupComposer.L()
        }
        val updater: l_2 = i3_2.a(groupComposer)
        i3_2.c(updater, boxPolicy, nodeCompanion.e())
        i3_2.c(updater, locals, nodeCompanion.g())
        val function22 = nodeCompanion.b()
        // The hash is written only when p() holds or the stored value differs from keyHash. An
        // unchanged hash skips both calls.
        if (updater.p() || updater.h() != keyHash) {
            updater.M(keyHash)
            updater.f(keyHash, function22)
        }
        func.invoke(g2_2.a(g2_2.b(groupComposer)), groupComposer, 0)
        groupComposer.g(2058660585)
        val boxScope: a0.b_2 = androidx.compose.foundation.layout.i_2.a
        val resources: er.v_2<String, String, Int> =
            getOthersTaskResources(task, groupComposer, dirty and 14)
        val str: String = resources.a()
        val text: String = resources.b()
        val painter: h1.c_2 = w1.c_2.d(resources.c(), groupComposer, 0)
        val imageModifier: Modifier = v_2.y(
            v_2.d(boxScope.d(modifierCompanion, alignment.f()), 0.0f, 1, null),
            null, false, 3, null
        )
        // The same 14 is used both in the image modifier and as the column's first padding, so the
        // two stay in step.
        val imageSpacing = 14f
        x.t_2.a(
            painter,
            null, b1.e_2.a(imageModifier, g0.g_2.c(g_2.o(imageSpacing))),
            null, f_2.a.c(), 0.0f, null, groupComposer, 24632, 104
        )
        val arrangement: androidx.compose.foundation.layout.d_2.e_2 =
            androidx.compose.foundation.layout.d_2.a.b()
        val columnModifier: Modifier = q_2.m(
            v_2.h(boxScope.d(modifierCompanion, alignment.h()), 0.0f, 1, null),
            g_2.o(imageSpacing), 0.0f, SpacingTokens.space8, 0.0f, 10, null
        )
        groupComposer.g(-483455358)
        val columnPolicy: r1.d0_2 = j_2.a(arrangement, alignment.k(), groupComposer, 6)
        groupComposer.g(-1323940314)
        val keyHash1: Int = i_2.a(groupComposer, 0)
        val locals1: u_2 = groupComposer.J()
        val layoutnodefactory_1: pr.a_2<androidx.compose.ui.node.c_2> = nodeCompanion.a()
        val func_1: pr.q_2<g2_2<androidx.compose.ui.node.c_2>, l_2, Int, er.h0_2> =
            r1.u_2.c(columnModifier)
        if (groupComposer.z() !is o0.e_2) {
            i_2.c()
        }
        groupComposer.w()
        if (groupComposer.p()) {
            groupComposer.I(layoutnodefactory_1)
        } else {
            groupComposer.L()
        }
        val updater1: l_2 = i3_2.a(groupComposer)
        i3_2.c(updater1, columnPolicy, nodeCompanion.e())
        i3_2.c(updater1, locals1, nodeCompanion.g())
        val function22_1 = nodeCompanion.b()
        // This uses the same hash check as the outer box, but against keyHash1 for the column.
        if (updater1.p() || updater1.h() != keyHash1) {
            updater1.M(keyHash1)
            updater1.f(keyHash1, function22_1)
        }
        func_1.invoke(g2_2.a(g2_2.b(groupComposer)), groupComposer, 0)
        groupComposer.g(2058660585)
        val columnScope: a0.g_2 = a0.g_2.a
        h2_2.b(
            str,
            v_2.h(modifierCompanion, 0.0f, 1, null),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            r_2.f(20),
            s_2.a.b(),
            false, 2, 0, null, y1.h0_2.c(
                u0_2.a.c(groupComposer, u0_2.b).l(), ColorPalette.primaryText,
                r_2.f(18), b0_2.b.f(),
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
                null, 16777208, null
            ), groupComposer, 48, 3126, 54268
        )
        h2_2.b(
            text,
            androidx.compose.foundation.layout.n_2.c(modifierCompanion, 0.0f, g_2.o(-2f), 1, null),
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
            false, 0, 0, null, y1.h0_2.c(
                u0_2.a.c(groupComposer, u0_2.b).l(),
                ColorPalette.secondaryText, r_2.f(14), b0_2.b.f(),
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
                null, 16777208, null
            ), groupComposer, 48, 0, 65532
        )
        // Six Q calls and two R calls close, in reverse order, the six g calls and two w calls
        // opened above. Dropping or reordering one breaks the nesting.
        groupComposer.Q()
        groupComposer.R()
        groupComposer.Q()
        groupComposer.Q()
        groupComposer.Q()
        groupComposer.R()
        groupComposer.Q()
        groupComposer.Q()
        if (n_2.K()) {
            n_2.U()
        }
    } else {
        groupComposer.D()
    }
    // The restart lambda passes the original changed with bit 0 set, not dirty, so the bits are
    // worked out again on the next run.
    val scope: e2_2? = groupComposer.B()
    scope?.a(function2@ { restartComposer: l_2, _: Int ->
        OthersTaskItem(
            task, modifier,
            restartComposer, y1_2.a(changed or 1)
        )
    })
}

fun getOthersTaskResources(
    task: TaskData,
    composer: l_2,
    changed: Int,
): er.v_2<String, String, Int> {
    // This opens the outer group. It is closed by the last Q before the return.
    composer.g(-1243433150)
    if (n_2.K()) {
        n_2.V(
            -1243433150,
            changed,
            -1,
            "com.example.breeze.dailytasks.presentation.getOthersTaskResources (OthersTaskItem.kt:90)",
        )
    }
    // Each branch opens its own group with a distinct key before reading strings. Switching type
    // therefore swaps the whole group instead of reusing another branch's slots.
    val resources: er.v_2<String, String, Int> =
        when (task.type) {
            TaskType.REVIEW_APP -> {
                composer.g(1214082758)
                er.v_2(
                    w1.f_2.a(R.string.daily_task_share_feedback, composer, 0),
                    w1.f_2.a(R.string.daily_task_review, composer, 0),
                    R.drawable.im_task_review,
                )
            }

            TaskType.SHARE_APP -> {
                composer.g(1214082909)
                er.v_2(
                    w1.f_2.a(R.string.daily_task_share_app, composer, 0),
                    w1.f_2.a(R.string.daily_task_support, composer, 0),
                    R.drawable.im_task_share_app,
                )
            }

            TaskType.SHARE_M0TIVATION -> {
                composer.g(1214083066)
                er.v_2(
                    w1.f_2.a(R.string.daily_task_share_motivation, composer, 0),
                    w1.f_2.a(R.string.daily_task_inspire, composer, 0),
                    R.drawable.im_task_share_motivation,
                )
            }

            else -> {
                // Any type not matched above, FLOWER_CHAIN included, gets the flowers-chain title,
                // subtitle and image.
                composer.g(1214083225)
                er.v_2(
                    w1.f_2.a(R.string.daily_task_flowers_chain, composer, 0),
                    w1.f_2.a(R.string.daily_task_relaxing, composer, 0),
                    R.drawable.im_task_game,
                )
            }
        }
    // This closes whichever branch group was opened. It must come before the U call and the outer
    // Q so the nesting unwinds in reverse.
    composer.Q()
    if (n_2.K()) {
        n_2.U()
    }
    composer.Q()
    return resources
}
