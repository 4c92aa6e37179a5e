package com.jalnenex.breeze.di

/**
 * Activity entry point (Hilt): hands out the view-model factories of the tests and game graphs.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface ViewModelEntryPoint
