/*
 * Shows the rate-request dialog variant chosen by the view model's rateType state, tracking the
 * impression once and routing ratings and dismissals through the view model and onDismiss. Ratings
 * are reported with the given placement, and any other rate type requests the native rate dialog
 * instead of a composable popup.
 */
package rate.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.jalnenex.breeze.rate.domain.entity.RateDialogStep
import com.jalnenex.breeze.rate.domain.entity.RateType

@Composable
fun RequestRate(
    viewModel: RateViewModel,
    placement: String,
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, so the impression is tracked once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackRateShown()
    }
    // After a rating, onDismiss is called here only when isGooglePlay is true.
    val onRated: (point: Int, isGooglePlay: Boolean) -> Unit =
        { point: Int, isGooglePlay: Boolean ->
            viewModel.onRated(point, placement)
            if (isGooglePlay)
                onDismiss()
        }
    val onStepChanged: (RateDialogStep) -> Unit =
        { screen: RateDialogStep ->
            if (screen == RateDialogStep.START_STEP) {
                viewModel.dismissRateDialog()
            }
            onDismiss()
        }

    when (viewModel.rateType.collectAsState().value) {
        RateType.POPUP -> RatePopup(onRated, onStepChanged)
        RateType.NPC -> NpcRatePopup(onRated, onStepChanged)
        RateType.TWO_OPTIONS -> TwoOptionsRatePopup(onRated, onStepChanged)
        RateType.DEFAULT -> {
            val onStartClick = remember(onStepChanged) {
                return@remember { onStepChanged(RateDialogStep.START_STEP) }
            }
            RatePopupDefault(
                onConfirmClick = onRated,
                onDismiss = onStartClick
            )
        }

        else -> {
            // Requested once while this branch stays in composition.
            LaunchedEffect(Unit) {
                viewModel.showNativeRateDialog(true)
            }
        }
    }
}
