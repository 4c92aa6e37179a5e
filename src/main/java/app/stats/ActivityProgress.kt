/*
 * Pairs a mood activity with a Float fraction for the stats views.
 */
package app.stats

import mood.model.MoodActivity

data class ActivityProgress(val activity: MoodActivity, val fraction: Float)
