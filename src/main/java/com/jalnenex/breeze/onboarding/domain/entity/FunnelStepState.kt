/*
 * Lists the onboarding funnel steps in order, pairing each with the string resource for its button
 * label.
 */
package com.jalnenex.breeze.onboarding.domain.entity

import com.jalnenex.breeze.onboarding.R
import app.common.unsetIndex

enum class FunnelStepState(val btnRes: Int) {
    WELCOME(R.string.ob_page_funnel_welcome),
    RESULT(R.string.ob_page_funnel_learn),
    BREAKDOWN(R.string.ob_page_funnel_learn),
    FOCUS(R.string.ob_page_funnel_plan),
    PERSONALIZED(R.string.ob_page_funnel_got_it),
    USERS(R.string.animated_ob_btn_next),
    HEALING(R.string.ob_page_funnel_healing),
    /**
     * END has no label, so unsetIndex() marks its resource as unset.
     */
    END(Int.unsetIndex())
}
