package app.main.nav

import androidx.navigation.NavHostController
import app.common.escapeQueryChars
import app.common.space
import app.navigation.Route
import app.navigation2.AccountDestination
import app.navigation2.CategoryDestination
import app.navigation2.ContentDestination
import app.navigation2.Destination
import app.navigation2.FlaggedItemDestination
import app.navigation2.NavItem
import app.navigation2.QuoteDestination
import app.navigation2.SourceDestination
import com.jalnenex.breeze.moodcore.entity.Mood

/**
 * Arguments are appended as path segments after each destination's base route, so their order must
 * match the pattern that destination declares.
 */
class AppRouter(
    private val navController: NavHostController
) {

    fun navigateToItemAt(
        id: String,
        index: Int
    ) {
        navController.navigate(
            route = "${ContentDestination.ItemDetail.route}/$id/$index"
        ) {
            // If this destination is already on top, that entry is reused instead of another copy
            // being stacked.
            launchSingleTop = true
        }
    }

    fun navigateToSettings() {
        navController.navigate(NavItem.Settings.route)
    }
    fun navigateToProfile() {
        navController.navigate(NavItem.Profile.route)
    }

    fun navigateToPopup(popup: String) {
        navController.navigate(Route.SyroTro.name) {
            this.launchSingleTop = true
            // Clears the entry whose route equals popup and everything above it; inclusive removes
            // that entry too, so Back from the funnel never returns to it.
            this.popUpTo(popup) {
                inclusive = true
            }

        }
    }

    fun navigateToStart() {
        navController.navigate("${AccountDestination.ProfileDestination.route}") {
            launchSingleTop = true
        }
    }


    fun navigateToMoodDetail(
        source: String,
        mood: Mood
    ) {
        navController.navigate("${ContentDestination.MoodDetail.route}/$source/${mood.id}") {
            launchSingleTop = true
        }
    }

    fun navigateToFlaggedItem(
        id: String,
        isLiked: Boolean
    ) {
        navController.navigate("${FlaggedItemDestination.FlaggedItem.route}/$id/$isLiked") {
            launchSingleTop = true
        }
    }

    fun navigateToQuote(
        text: String,
        author_: String
    ) {
        // An empty author is replaced by a blank so the route keeps its segment
        val name = if (author_.isEmpty()) String.space() else author_
        navController.navigate("${QuoteDestination.Quote.route}/${text}/${name}") {
            launchSingleTop = true
        }
    }


    fun navigateToSourceEntry(
        source: String,
        name: String
    ) {
        // Without launchSingleTop, repeated calls push duplicate entries.
        navController.navigate("${SourceDestination.SourceEntry.route}/${source}/${name}")
    }

    fun navigateToMain() {
        navController.navigate(NavItem.Home.route)
    }

    fun navigateToEncodedSource(
        id: String,
        source: String
    ) {
        // Only the id passes through escapeQueryChars before joining the path.
        navController.navigate("${Destination.EncodedSource.route}/${id.escapeQueryChars()}/${source}") {
            launchSingleTop = true
        }
    }

    fun navigateToSourceList(source: String) {
        navController.navigate("${AccountDestination.AuthDestination.route}/${source}") {
            launchSingleTop = true
        }
    }


    fun navigateToCategory(source: String) {
        navController.navigate("${CategoryDestination.Category.route}/${source}") {
            launchSingleTop = true
        }
    }

}
