package mood.di

/**
 * Activity entry point (Hilt): hands out the mood editor's view-model factory.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface MoodCreateEntryPoint {
    fun moodCreateViewModelFactory(): mood.edit.MoodCreateViewModel.AssistFactory
}
