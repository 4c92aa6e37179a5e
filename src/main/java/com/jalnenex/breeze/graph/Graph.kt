package com.jalnenex.breeze.graph

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view models that one part of the app adds to the object graph, by class; each is built from
 * the saved state of its owner (a back-stack entry or the activity).
 */
internal typealias ViewModels = Map<Class<*>, (SavedStateHandle) -> ViewModel>
