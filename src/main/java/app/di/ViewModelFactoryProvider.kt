package app.di

import com.jalnenex.breeze.account.presentation.auth.AuthViewModel

/**
 * Activity entry point (Hilt): hands out the log-in view-model factory.
 * The activity component of the object graph implements it (see com.jalnenex.breeze.DaggerAppComponent).
 */
interface ViewModelFactoryProvider {
    fun loginViewModelFactory(): AuthViewModel.AssistedFactory
}
