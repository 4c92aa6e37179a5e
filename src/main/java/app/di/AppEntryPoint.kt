package app.di

/**
 * Activity entry point (Hilt): hands out the mood editor and details view-model factories that the main graph's screens ask for.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface AppEntryPoint
