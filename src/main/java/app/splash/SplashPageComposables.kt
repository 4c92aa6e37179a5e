package app.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource

object SplashPageComposables {
    /**
     * A single shared instance keeps this composable lambda's identity stable across
     * recompositions.
     */
    val lambda1: Function3<AnimatedVisibilityScope, Composer, Int, Unit> = composableLambdaInstance(
        -120240944,
        false,
    ) { animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // The trace key matches the composableLambdaInstance key, so trace events map back to
            // this lambda.
            traceEventStart(
                -120240944,
                changed,
                -1,
                "com.jalnenex.breeze.presentation.splash.ComposableSingletons${'$'}SplashPageKt.lambda-1.<anonymous> (SplashPage.kt:38)",
            )
        }
        // With no content description, this image is treated as decorative by accessibility
        // services.
        Image(painterResource(2131231210, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
