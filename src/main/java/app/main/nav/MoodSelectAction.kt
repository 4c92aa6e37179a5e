/*
 * Passes a chosen mood and its source name unchanged to the router's mood detail navigation.
 */
package app.main.nav

import com.jalnenex.breeze.moodcore.entity.Mood

class MoodSelectAction(private val router: AppRouter) {

    fun onMoodSelected(sourceName: String, mood: Mood) {
        router.navigateToMoodDetail(sourceName, mood)
    }
}
