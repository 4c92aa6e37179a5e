/*
 * Pairs a mood feeling with a Float fraction, in the same shape as ActivityProgress.
 */
package app.stats

import mood.model.MoodFeeling

data class FeelingsProgress(val feeling: MoodFeeling, val fraction: Float)
