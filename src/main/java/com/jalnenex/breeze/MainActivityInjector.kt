package com.jalnenex.breeze

/**
 * Implemented by the activity component; inject fills MainActivity's dependency fields.
 */
interface MainActivityInjector {
    fun inject(activity: MainActivity)
}
