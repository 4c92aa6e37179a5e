package app.insights.testspage

/**
 * Activity entry point (Hilt): hands out the tests page's view-model factory.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface TestsPageEntryPoint {
    val factory: TestsPageViewModel.AssistedFactory
}
