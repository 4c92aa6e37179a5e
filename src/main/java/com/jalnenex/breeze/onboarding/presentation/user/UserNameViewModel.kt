/*
 * Holds an editable user name. It starts empty, is replaced by the stored name once loading
 * finishes, and changes with setName; saveUserName persists whatever nameState holds at that
 * moment.
 */
package com.jalnenex.breeze.onboarding.presentation.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.empty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.onboarding.usecase.SaveUserNameUseCase
import app.result.getOrDefault
import user.GetUserNameUseCase

class UserNameViewModel(
    private val getUserNameUseCase: GetUserNameUseCase,
    private val saveUserNameUseCase: SaveUserNameUseCase
) : ViewModel() {
    val nameState = MutableStateFlow(String.empty())

    init {
        viewModelScope.launch {
            // A failed load keeps the name empty, and a load that finishes after setName
            // overwrites the typed text.
            nameState.value = getOrDefault(getUserNameUseCase(Unit), String.empty())
        }
    }

    fun setName(name: String) {
        nameState.value = name
    }

    fun saveUserName() {
        viewModelScope.launch {
            saveUserNameUseCase(SaveUserNameUseCase.Params(name = nameState.value))
        }
    }
}
