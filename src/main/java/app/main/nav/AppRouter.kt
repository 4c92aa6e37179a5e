/*
 * Lets screens move between destinations by calling named methods instead of building route
 * strings. Each method appends its arguments to a destination's base route as slash-separated path
 * segments and passes the result to the NavHostController. Most calls set launchSingleTop, so
 * asking again for the destination already on top does not stack a second copy. Arguments go in as
 * given unless the method encodes them.
 */
package app.main.nav

import android.net.Uri
import androidx.navigation.NavHostController
import app.common.escapeQueryChars
import app.common.space
import app.navigation.Route
import app.navigation2.AccountDestination
import app.navigation2.Destination
import app.navigation2.FlashcardDestination
import app.navigation2.GraphRoutes
import app.navigation2.InsightsDestination
import app.navigation2.MoodDestination
import app.navigation2.PurchaseDestination
import app.navigation2.SharingDestination
import com.jalnenex.breeze.moodcore.entity.Mood

class AppRouter(
    private val navController: NavHostController
) {

    fun navigateToItemAt(
        id: String,
        index: Int
    ) {
        // For example, id "abc" and index 3 give the SolriVik route followed by "/abc/3".
        navController.navigate(
            route = "${MoodDestination.SolriVik.route}/$id/$index"
        ) {
            launchSingleTop = true
        }
    }

    fun navigateToSettings() {
        navController.navigate(GraphRoutes.SettingsGraph.route)
    }
    fun navigateToProfile() {
        navController.navigate(AccountDestination.ProfileDestination.route)
    }

    fun navigateToPopup(popup: String) {
        // Removes the back stack up to and including the entry whose route is popup, then opens
        // SyroTro, so Back does not return to popup.
        navController.navigate(Route.SyroTro.name) {
            this.launchSingleTop = true
            this.popUpTo(popup) {
                inclusive = true
            }

        }
    }

    fun navigateToStart() {
        // Same destination as navigateToProfile, but launchSingleTop here keeps a second copy off
        // the stack.
        navController.navigate("${AccountDestination.ProfileDestination.route}") {
            launchSingleTop = true
        }
    }


    fun navigateToMoodDetail(
        source: String,
        mood: Mood
    ) {
        navController.navigate("${MoodDestination.MoodCreate.route}/$source/${mood.id}") {
            launchSingleTop = true
        }
    }

    fun navigateToFlaggedItem(
        id: String,
        isLiked: Boolean
    ) {
        // The Boolean becomes the text "true" or "false" in the path.
        navController.navigate("${InsightsDestination.TestsInfo.route}/$id/$isLiked") {
            launchSingleTop = true
        }
    }

    fun navigateToQuote(
        text: String,
        author_: String
    ) {
        // An empty author is replaced by a blank so the route keeps its segment
        val name = if (author_.isEmpty()) String.space() else author_
        // Uri.encode escapes slashes and spaces, so each value stays a single path segment.
        navController.navigate("${SharingDestination.SharingMotivation.route}/${Uri.encode(text)}/${Uri.encode(name)}") {
            launchSingleTop = true
        }
    }


    fun navigateToSourceEntry(
        source: String,
        name: String
    ) {
        // Without launchSingleTop, repeated calls stack new copies.
        navController.navigate("${PurchaseDestination.PurchaseMain.route}/${source}/${name}")
    }

    fun navigateToMain() {
        // Navigating to a graph route opens that graph's start destination.
        navController.navigate(GraphRoutes.HomeGraph.route)
    }

    fun navigateToEncodedSource(
        id: String,
        source: String
    ) {
        // Only id goes through escapeQueryChars, and source is inserted as given.
        navController.navigate("${Destination.CourseInfo.route}/${id.escapeQueryChars()}/${source}") {
            launchSingleTop = true
        }
    }

    fun navigateToSourceList(source: String) {
        navController.navigate("${AccountDestination.AuthDestination.route}/${source}") {
            launchSingleTop = true
        }
    }


    fun navigateToCategory(source: String) {
        navController.navigate("${FlashcardDestination.FlashcardInfoScreen.route}/${source}") {
            launchSingleTop = true
        }
    }

}
