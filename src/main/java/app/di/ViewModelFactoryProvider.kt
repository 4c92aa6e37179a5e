package app.di

import app.courses.nav.CoursesViewModelFactories
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel

/**
 * Activity entry point (Hilt): hands out the log-in view-model factory and the courses' factories.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface ViewModelFactoryProvider : CoursesViewModelFactories {
    fun loginViewModelFactory(): AuthViewModel.AssistedFactory
}
