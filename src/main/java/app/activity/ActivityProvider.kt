package app.activity

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.flow.Flow

/**
 * The activity in front, for the work that needs one (review, share, settings, mail).
 * com.jalnenex.breeze.CurrentActivityTracker implements it once its callbacks are registered on
 * the application.
 */
interface ActivityProvider {
    fun registerCallbacks(application: Application)

    /**
     * Emits each activity as it is resumed, so first() waits until one is.
     */
    fun getActivityFlow(): Flow<Activity>

    fun register(application: Application) = registerCallbacks(application)

    fun activityFlow(): Flow<Activity> = getActivityFlow()

    fun activity(): Flow<Activity> = getActivityFlow()

    val activity: Flow<Activity> get() = getActivityFlow()

    fun activities(): Flow<Activity> = getActivityFlow()
}
