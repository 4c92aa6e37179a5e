/*
 * Pairs a list of achievements with a completeness string, and offers a shared empty instance.
 */
package containers

import achievements.Achievement

data class AchievementsContainer(
    val achievements: List<Achievement>,
    val completeness: String
) {
    companion object {
        val empty: AchievementsContainer = AchievementsContainer(listOf(), "")
    }
}
