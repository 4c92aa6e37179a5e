/*
 * Maps each mood to the stats chart icon and palette colour used when drawing it.
 */
package stats.ui

import androidx.compose.ui.graphics.Color

import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.stats.R

import ui.theme.ColorPalette

/**
 * Drawable ids keyed by mood; Mood.NONE has no entry, so get(Mood.NONE) returns null.
 */
internal val moodIcons: Map<Mood, Int> = mapOf(
    Mood.HAPPY to R.drawable.ic_stats_chart_happy_mood,
    Mood.GOOD to R.drawable.ic_stats_chart_good_mood,
    Mood.NORMAL to R.drawable.ic_stats_chart_normal_mood,
    Mood.SAD to R.drawable.ic_stats_chart_sad_mood,
    Mood.UNHAPPY to R.drawable.ic_stats_chart_unhappy_mood,
)

/**
 * Unlike moodIcons, NONE gets its own colour here.
 */
internal fun Mood.moodColor(): Color = when (this) {
    Mood.UNHAPPY -> ColorPalette.moodUnhappy
    Mood.SAD -> ColorPalette.moodSad
    Mood.NORMAL -> ColorPalette.moodNormal
    Mood.GOOD -> ColorPalette.moodGood
    Mood.HAPPY -> ColorPalette.moodHappy
    Mood.NONE -> ColorPalette.moodNone
}
