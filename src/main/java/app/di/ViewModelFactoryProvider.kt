package app.di

/**
 * Activity entry point (Hilt): hands out the log-in view-model factory.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface ViewModelFactoryProvider
