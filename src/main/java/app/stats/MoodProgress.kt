/*
 * Pairs a mood with a Float fraction, as listed in MoodDistributionData.
 */
package app.stats

import com.jalnenex.breeze.moodcore.entity.Mood

data class MoodProgress(val mood: Mood, val fraction: Float)
