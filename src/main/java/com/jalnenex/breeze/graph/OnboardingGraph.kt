package com.jalnenex.breeze.graph

import com.jalnenex.breeze.DaggerAppComponent

/**
 * The onboarding part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models.
 */
internal fun DaggerAppComponent.onboardingViewModels(): ViewModels = mapOf()
