/*
 * Opens the details page for the mood whose "id" came in the route. Close taps move one level up.
 * Tapping an item sends the same id and the tapped index to the router.
 */
package app.main.nav

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.EMPTY
import app.di.AppEntryPoint
import dagger.hilt.EntryPoints
import mood.details.MoodDetailsPage
import mood.details.MoodDetailsViewModel

class MoodDetailScreen(
    private val navController: NavController,
    private val router: AppRouter
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val id = entry.arguments?.getString("id") ?: String.EMPTY

        val hiltEntryPoint =
            EntryPoints.get(LocalContext.current as Activity, AppEntryPoint::class.java)
        val vmFactory = MoodDetailsViewModel.provideFactory(
            hiltEntryPoint.moodDetailsFactory(),
            id
        )

        // The id captured above is reused in the click lambda, so the router gets the id of the
        // mood being shown.
        MoodDetailsPage(
            viewModel = viewModel(
                factory = vmFactory
            ),
            onCloseClick = { navController.navigateUp() },
            onSolriVikClick = { index ->
                router.navigateToItemAt(id, index)
            }
        )
    }
}
