/*
 * Turns passcode screen actions into Boolean results on resultFlow. Each handler launches a
 * coroutine in viewModelScope, calls one injected function, then emits. Creating a passcode always
 * emits true, while entering or confirming emits the check's result, with false as the default.
 * Confirming writes the enabled flag only when the check passes.
 */
package com.jalnenex.breeze.passcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.flags.AppFlagWriter
import app.prefs.flags.KeyedFlagReader
import app.prefs.flags.KeyedFlagWriter
import app.result.getOrDefault
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PassCodeViewModel(
    private val savePassCodeUseCase: KeyedFlagWriter,
    private val checkPassCodeCorrectUseCase: KeyedFlagReader,
    private val setPassCodeEnabledUseCase: AppFlagWriter,
): ViewModel() {

    /**
     * With no replay or buffer, emit suspends until collectors take the value, and a result
     * emitted while nothing collects is dropped.
     */
    val resultFlow = MutableSharedFlow<Boolean>()

    fun onCreatePassCode(pass: String){
        viewModelScope.launch {
            savePassCodeUseCase(pass)
            resultFlow.emit(true)
        }
    }

    fun onEnteredPassCode(pass: String){
        viewModelScope.launch {
            val result = checkPassCodeCorrectUseCase(pass).getOrDefault(false)
            resultFlow.emit(result)
        }
    }

    fun onConfirmPassCode(pass: String, enablePassCode: Boolean){
        viewModelScope.launch {
            val result = checkPassCodeCorrectUseCase(pass).getOrDefault(false)
            if (result) setPassCodeEnabledUseCase(enablePassCode)
            resultFlow.emit(result)
        }
    }

}
