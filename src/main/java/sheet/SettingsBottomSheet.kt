package sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import breeze.settings.ui.RequestFeatureInfoContent
import breeze.settings.ui.RequestFeatureSendContent

/**
 * The settings page's request-a-feature sheet. A signed-in user reads the info and goes on to
 * write the request; sending it calls [onSignInToReceive]. A signed-out user is asked to sign in
 * ([onSignInClick]) or to come back later ([onTestPushClick]).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsBottomSheet(
    sheetState: ModalBottomSheetState,
    isSignedIn: Boolean,
    onSignInClick: () -> Unit,
    onTestPushClick: () -> Unit,
    onSignInToReceive: () -> Unit,
) {
    var writing by remember { mutableStateOf(false) }
    // A sheet that was closed opens again at its info page.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) writing = false
    }
    if (writing) {
        RequestFeatureSendContent(
            onBackPress = { writing = false },
            sendRequest = { onSignInToReceive() }
        )
    } else {
        RequestFeatureInfoContent(
            isRequestMode = isSignedIn,
            onRequestClick = { writing = true },
            onLoginClick = onSignInClick,
            onLaterClick = onTestPushClick
        )
    }
}
