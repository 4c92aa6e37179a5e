package com.jalnenex.breeze.di

import insights.presentation.results.TestResultViewModel
import insights.ui.InsightInfoViewModel
import presentation.info.TestInfoViewModel
import quiz.QuizViewModel
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGameViewModel
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultViewModel

/**
 * Activity entry point (Hilt): hands out the view-model factories of the tests and game graphs.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface ViewModelEntryPoint {
    // Tests
    fun quizViewModelFactory(): QuizViewModel.AssistedFactory
    fun insightInfoViewModelFactory(): InsightInfoViewModel.Factory
    fun testInfoViewModelFactory(): TestInfoViewModel.Factory
    fun testResultViewModelFactory(): TestResultViewModel.AssistedFactory

    // Game
    fun gameViewModelFactory(): TalsaRoGameViewModel.AssistedLiftOffViewModelFactory

    fun resultViewModelFactory(): TalsaRoResultViewModel.AssistedFactory
}
