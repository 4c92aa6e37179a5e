/*
 * Each constant bundles an Android string resource for the title, a string resource for the button
 * label, a drawable resource for the image and a color. The values are fixed in the constructor
 * and read back through plain getters.
 */
package com.jalnenex.breeze.onboarding.presentation.animated;

import com.jalnenex.breeze.onboarding.R;

import androidx.compose.ui.graphics.ColorKt;

import ui.theme.ColorPalette;

public enum AnimationState {
    /**
     * Its image id is 0, which Android never assigns to a resource, so this state carries no
     * image. Its color comes from a literal rather than from ColorPalette.
     */
    FIRST_PAGE(
            R.string.animated_ob_first,
            R.string.animated_ob_btn_get_started,
            0,
            ColorKt.Color(0xFF00FF00L)
    ),
    TEST(
            R.string.animated_ob_test,
            R.string.animated_ob_btn_next,
            R.drawable.img_ob_tests,
            ColorPalette.Companion.getTestColor()
    ),
    MENTAL_HEALTH(
            R.string.animated_ob_mental_health,
            R.string.animated_ob_btn_next,
            R.drawable.img_ob_mental_health,
            ColorPalette.Companion.getMentalHealthColor()
    ),
    FEELINGS(
            R.string.animated_ob_feelings,
            R.string.animated_ob_btn_next,
            R.drawable.img_ob_feelings,
            ColorPalette.Companion.getFeelingsColor()
    ),
    HABITS(
            R.string.animated_ob_habits,
            R.string.animated_ob_btn_next,
            R.drawable.img_ob_habits,
            ColorPalette.Companion.getHabitsColor()
    ),
    /**
     * The only state whose button uses the continue label; FIRST_PAGE has its own label and the
     * others share the next label.
     */
    REMINDER(
            R.string.animated_ob_reminder,
            R.string.animated_ob_btn_continue,
            R.drawable.img_ob_notifications,
            ColorPalette.Companion.getReminderColor()
    );

    private final int titleRes;

    private final int btnRes;

    private final int imgRes;

    /**
     * Holds a Compose Color in its packed long form, as returned by ColorKt.Color and the palette
     * getters, not a raw ARGB int.
     */
    private final long color;

    AnimationState(
            int title,
            int btn,
            int img,
            long color
    ) {
        this.titleRes = title;
        this.btnRes = btn;
        this.imgRes = img;
        this.color = color;
    }

    public final int getBtnRes() {
        return this.btnRes;
    }

    public final long getColor_0d7_KjU() {
        return this.color;
    }

    public final int getImgRes() {
        return this.imgRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
