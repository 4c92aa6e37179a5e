/*
 * Shows a full-screen splash with a centered preview composable, then sends the user to one of
 * five destinations chosen by the result the view model publishes. The page collects resultFlow as
 * state and maps each value to exactly one navigation callback. NONE maps to no callback, so the
 * splash stays on screen until the view model emits a real destination.
 */
package com.jalnenex.breeze.presentation.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.splash.SplashPageComposables
import ui.theme.ColorPalette

@Composable
internal fun SplashPage(
    viewModel: SplashViewModel,
    goToMainScreen: () -> Unit,
    goToFunnelScreen: () -> Unit,
    goToOnBoarding: () -> Unit,
    goToMainWithPassCode: () -> Unit,
    goToSignIn: () -> Unit,
) {
    // NONE is only the starting value for the first composition, so nothing navigates until the
    // flow itself emits.
    val screenState by viewModel.resultFlow.collectAsState(SplashViewModel.Result.NONE)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ColorPalette.background()
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedVisibility(
                visible = true,
                modifier = Modifier.align(Alignment.Center)
            ) {
                SplashPageComposables.SplashPagePreview()
            }
        }
        // This runs once per distinct result, so recomposition does not call the callback again.
        LaunchedEffect(screenState) {
            // The when is exhaustive over all six Result values, so adding a value to Result makes
            // this fail to compile until it is handled here.
            when (screenState) {
                SplashViewModel.Result.OB -> goToOnBoarding()
                SplashViewModel.Result.MAIN -> goToMainScreen()
                SplashViewModel.Result.FUNNEL -> goToFunnelScreen()
                SplashViewModel.Result.PASSCODE -> goToMainWithPassCode()
                SplashViewModel.Result.SIGN_IN -> goToSignIn()
                // NONE is the starting value, so mapping it to Unit keeps the first run of the
                // effect from navigating.
                SplashViewModel.Result.NONE -> Unit
            }
        }
    }
}
