package app.di

/**
 * Activity entry point (Hilt): hands out the mood editor and details view-model factories that the main graph's screens ask for.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface AppEntryPoint {
    fun moodCreateFactory(): mood.edit.MoodCreateViewModel.AssistFactory

    fun moodDetailsFactory(): mood.details.MoodDetailsViewModel.AssistedFactory
}
