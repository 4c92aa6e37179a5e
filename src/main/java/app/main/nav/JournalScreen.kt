/*
 * Shows the mood creation page for the journal path, using values taken from the route. The "id"
 * and "mood_id" arguments are read from the back-stack entry. They go, with the "journal" tag,
 * into the view-model factory built from the Hilt entry point. Back and done taps go to the
 * constructor callbacks.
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
import app.common.unsetIndex
import app.di.AppEntryPoint
import dagger.hilt.EntryPoints
import mood.edit.MoodCreatePage
import mood.edit.MoodCreateViewModel

class JournalScreen(
    private val onNavigateBack: () -> Unit,
    private val onFinish: () -> Unit,
    private val navController: NavController
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val id = entry.arguments?.getString("id") ?: String.EMPTY
        // The unset index is used only when the arguments bundle is null. If the bundle exists but
        // has no "mood_id", Bundle.getInt returns 0.
        val moodId = entry.arguments?.getInt("mood_id") ?: Int.unsetIndex

        val hiltEntryPoint =
            EntryPoints.get(LocalContext.current as Activity, AppEntryPoint::class.java)
        val vmFactory = MoodCreateViewModel.provideFactory(
            hiltEntryPoint.moodCreateFactory(),
            id,
            moodId,
            "journal",
        )

        MoodCreatePage(
            viewModel = viewModel(
                factory = vmFactory
            ),
            showFirstCardPopup = {},
            showCreateAccountPopUp = {},
            onBackClick = onNavigateBack,
            onDoneClick = onFinish
        )
    }
}
