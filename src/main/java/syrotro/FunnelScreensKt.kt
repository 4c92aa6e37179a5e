/*
 * Chooses the onboarding screen for the current funnel step. Each listed FunnelStepState maps to
 * its own screen. Only RESULT and BREAKDOWN receive the result data container.
 */
package syrotro

import androidx.compose.runtime.Composable
import com.jalnenex.breeze.onboarding.domain.entity.FunnelStepState
import app.funnel.FunnelDataContainer
import app.onboarding.EndScreen
import app.onboarding.FocusScreen
import app.onboarding.HealingScreen
import app.onboarding.PersonalizedScreen
import app.onboarding.ResultDetailsScreen
import app.onboarding.ResultScreen
import app.onboarding.UsersStepScreen
import app.onboarding.WelcomeScreen

@Composable
fun FunnelScreens(step: FunnelStepState, resultData: FunnelDataContainer) {
    when (step) {
        FunnelStepState.WELCOME -> {
            WelcomeScreen()
        }

        FunnelStepState.RESULT -> {
            ResultScreen(resultData)
        }

        // BREAKDOWN reads the same resultData as RESULT but shows it through ResultDetailsScreen.
        FunnelStepState.BREAKDOWN -> {
            ResultDetailsScreen(resultData)
        }

        FunnelStepState.FOCUS -> {
            FocusScreen()
        }

        FunnelStepState.PERSONALIZED -> {
            PersonalizedScreen()
        }

        FunnelStepState.USERS -> {
            UsersStepScreen()
        }

        FunnelStepState.HEALING -> {
            HealingScreen()
        }

        else -> {
            // Any step without its own branch, END included, lands here and shows EndScreen.
            EndScreen()
        }
    }
}
