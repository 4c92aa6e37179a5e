package app.tips.entity

import java.util.Date

/**
 * A row of the tips table (tips_db). The seeding code names the flag and date isShown/shownAt,
 * the daily-tip code reads the text as text and marks a tip shown with copy(isNew, createdAt).
 */
data class DailyTip(
    val id: Int = 0,
    val tip: String,
    @get:JvmName("isWasShown") val isShown: Boolean,
    @get:JvmName("getShowDate") val shownAt: Date,
) {
    val text: String get() = tip

    fun copy(isNew: Boolean, createdAt: Date): DailyTip = copy(isShown = isNew, shownAt = createdAt)
}
