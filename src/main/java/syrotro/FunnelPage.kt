package syrotro

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.ActionRoundedButton
import app.common.unsetIndex
import com.jalnenex.breeze.onboarding.domain.entity.FunnelStepState
import funnel.FunnelViewModel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The funnel (route ob_funnel): the top bar, the current step's screen and the step's button,
 * which moves on; back moves one step back. [onComplete] runs after the end step is reached.
 */
@Composable
fun FunnelPage(viewModel: FunnelViewModel, onComplete: () -> Unit) {
    val index by viewModel.pageIndex.collectAsState()
    val data by viewModel.state.collectAsState()
    val step = viewModel.getStepState(index)
    BackHandler(enabled = step != FunnelStepState.WELCOME && step != FunnelStepState.END) {
        viewModel.movePage(step.ordinal, forward = false, onOnboardingComplete = onComplete)
    }
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.obBackground)) {
        FunnelTopBar(step)
        Box(modifier = Modifier.weight(1f)) {
            FunnelScreens(step, data)
        }
        // The end step has no button (its btnRes is unset).
        if (step.btnRes != Int.unsetIndex) {
            ActionRoundedButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.ScreenHorizontal)
                    .padding(bottom = 24.dp),
                text = stringResource(step.btnRes),
                onClick = { viewModel.movePage(step.ordinal, forward = true, onOnboardingComplete = onComplete) },
            )
        }
    }
}
