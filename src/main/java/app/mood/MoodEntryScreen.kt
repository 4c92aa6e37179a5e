package app.mood

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.common.EMPTY
import app.common.unsetIndex
import app.di.AppEntryPoint
import dagger.hilt.EntryPoints
import mood.edit.MoodCreatePage
import mood.edit.MoodCreateViewModel

/**
 * The mood editor on the main graph's routes mood_create, mood_create/{source}/{mood_id} and
 * mood_edit/{id}/{mood_id}. The entry id (empty for a new entry), the mood level the slider starts
 * at and the source come from the back stack entry's arguments.
 */
@Composable
fun MoodEntryScreen(
    showFirstCardPopup: () -> Unit,
    showCreateAccountBottomSheet: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val arguments = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments
    val factory = EntryPoints.get(LocalContext.current as Activity, AppEntryPoint::class.java)
        .moodCreateFactory()
    val viewModel: MoodCreateViewModel = viewModel(
        factory = MoodCreateViewModel.provideFactory(
            factory,
            arguments?.getString("id") ?: String.EMPTY,
            arguments?.getString("mood_id")?.toIntOrNull() ?: Int.unsetIndex,
            arguments?.getString("source") ?: "dashboard",
        )
    )
    MoodCreatePage(viewModel, showFirstCardPopup, showCreateAccountBottomSheet, onBack, onClose)
}
