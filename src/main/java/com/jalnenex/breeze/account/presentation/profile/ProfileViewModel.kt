/*
 * Holds the profile screen's state (editable name, saved name, image path, auth type, a progress
 * flag) in state flows seeded from user preferences, and runs account actions through use cases on
 * the view model scope. After each loader use case the matching flow is reread from preferences,
 * so the screen shows whatever the loader left there. Name edits stay in the name flow until
 * saveName copies them to the saved name, preferences and the remote update. Delete, logout,
 * rename and image changes each report to analytics.
 */
package com.jalnenex.breeze.account.presentation.profile

import account.*
import app.account2.AccountIconPicker
import analytics.AnalyticsHelper
import android.app.Application
import android.net.Uri
import com.jalnenex.auth_base.domain.AuthType
import com.jalnenex.breeze.account.R
import app.common.empty
import app.error2.DefaultStyle
import preferences.UserPreferences
import account.presentation.common.AccountViewModel
import app.resources.FileUtils
import app.result.getOrDefault
import account.usecase.CheckEmailLoginUseCase
import account.usecase.DeleteAccountUseCase
import account.usecase.DeleteAmplifyProfileImageUseCase
import account.usecase.LoadUserImageUseCase
import account.usecase.LoadUserProfileUseCase
import account.usecase.LogoutUseCase
import account.usecase.UpdateUserNameOnAmplifyUseCase
import account.usecase.UploadAmplifyProfileImageUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val analyticsHelper: AnalyticsHelper,
    private val logoutUseCase: LogoutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val userPreferences: UserPreferences,
    private val loadUserImageUseCase: LoadUserImageUseCase,
    private val loadUserProfileUseCase: LoadUserProfileUseCase,
    private val uploadAmplifyProfileImageUseCase: UploadAmplifyProfileImageUseCase,
    private val deleteAmplifyProfileImageUseCase: DeleteAmplifyProfileImageUseCase,
    private val checkWebUserUseCase: CheckEmailLoginUseCase,
    private val updateUserNameOnAmplifyUseCase: UpdateUserNameOnAmplifyUseCase,
    profileImageProvider: AccountIconPicker,
    context: Application
) : AccountViewModel(context, profileImageProvider) {

    private val name = MutableStateFlow(String.empty())
    /**
     * Keeps the last saved name, which saveName passes to analytics as the old value before
     * overwriting it.
     */
    private val savedName = MutableStateFlow(String.empty())
    private val profileImage = MutableStateFlow(String.empty())
    private val authType = MutableStateFlow(String.empty())
    private val nameEvent = MutableStateFlow(String.empty())
    private val progressVisible = MutableStateFlow(false)

    /**
     * Seeds every flow synchronously so the screen has values at once, and an empty name or image
     * left here makes onViewCreated fetch it.
     */
    init {
        name.value = userPreferences.getUserName()
        getEmail().value = userPreferences.getUserEmail()
        profileImage.value = userPreferences.getUserImage()
        savedName.value = name.value
        authType.value = userPreferences.getAuthType()
    }

    /**
     * Returns without any work when checkConnectivity is false; a failed or errored delete becomes
     * false through getOrDefault, shows the unknown error toast and never calls complete.
     */
    fun deleteAccount(complete: () -> Unit) {
        hideProgress2()
        if (!checkConnectivity()) {
            return
        }
        viewModelScope.launch {
            showProgress()
            val result = deleteAccountUseCase(Unit).getOrDefault(false)
            hideProgress()
            if (result) {
                analyticsHelper.onAccountDeleted()
                complete.invoke()
            } else {
                showToast(DefaultStyle(R.string.unknown_error))
            }
        }
    }

    /**
     * Only a true result clears the local file, the stored path and the flow, and a failure leaves
     * all three as they were.
     */
    suspend fun deleteProfileImage() {
        if (deleteAmplifyProfileImageUseCase(Unit).getOrDefault(false)) {
            FileUtils.deleteUri(Uri.parse(userPreferences.getUserImage()))
            userPreferences.setUserImage(String.empty())
            profileImage.value = String.empty()
            analyticsHelper.onProfileImageDeleted()
        }
    }

    // The names the profile page reads.
    val toastMessage get() = toast

    /**
     * Follows the base class loading state, which is separate from progressVisible.
     */
    val showOverlay get() = isLoading()

    fun loadUserProfile() = onViewCreated()

    fun getName(): MutableStateFlow<String> = name

    fun getNameEvent(): MutableStateFlow<String> = nameEvent

    fun getSavedName(): MutableStateFlow<String> = savedName

    fun getProfileImage(): MutableStateFlow<String> = profileImage

    fun getProgressVisible(): MutableStateFlow<Boolean> = progressVisible

    fun hideProgress2() {
        progressVisible.value = false
    }

    /**
     * Compares the stored text with the enum name, so an empty auth type is neither Facebook nor
     * Google.
     */
    fun isFacebookUser(): Boolean {
        return authType.value == AuthType.FACEBOOK.name
    }

    fun isSocialUser(): Boolean {
        return isFacebookUser() || authType.value == AuthType.GOOGLE.name
    }

    /**
     * The web-user flag defaults to false on failure, email and id are read before logoutUseCase
     * runs, and complete is called whatever logoutUseCase returns.
     */
    fun logout(complete: () -> Unit) {
        viewModelScope.launch {
            val isWebUser = checkWebUserUseCase(Unit).getOrDefault(false)
            analyticsHelper.onLogout(userPreferences.getUserEmail(), isWebUser, userPreferences.getUserId())
            logoutUseCase(Unit)
            complete.invoke()
        }
    }

    /**
     * Fetches only what is missing: a name of "Ana" from init skips the profile use case. The
     * upload then runs whenever a stored image exists and is not flagged as from the web,
     * including one just loaded.
     */
    fun onViewCreated() {
        viewModelScope.launch {
            if (name.value.isEmpty()) {
                loadUserProfileUseCase(Unit)
                name.value = userPreferences.getUserName()
                savedName.value = name.value
            }
            if (profileImage.value.isEmpty()) {
                loadUserImageUseCase(Unit)
                profileImage.value = userPreferences.getUserImage()
            }
            // Check if the user image is loaded from website, if not start upload task
            if (!userPreferences.isUserImageFromWeb() && userPreferences.getUserImage().isNotEmpty()) {
                uploadAmplifyProfileImageUseCase(Unit)
            }
        }
    }

    /**
     * Resets the name event to an empty string.
     */
    fun emitNameEvent() {
        nameEvent.value = String.empty()
    }

    fun saveName() {
        viewModelScope.launch {
            analyticsHelper.onNameChanged(savedName.value, name.value)
            savedName.value = name.value
            userPreferences.setUserName(name.value)
            updateUserNameOnAmplifyUseCase(name.value)
        }
        // Runs outside the coroutine, so the toast appears before the save finishes and whatever
        // the remote update returns.
        showToast(DefaultStyle(R.string.account_name_changed))
    }

    fun saveProfileImg(img: String) {
        viewModelScope.launch {
            // Deletes the previous image file before the new path replaces it in preferences,
            // since afterwards the old path is no longer known.
            FileUtils.deleteFile(userPreferences.getUserImage())
            // Store image name locally
            userPreferences.setUserImage(img)
            profileImage.value = img
            // Upload image to amplify
            uploadAmplifyProfileImageUseCase(Unit)
            analyticsHelper.onProfileImageSaved()
        }
    }

    /**
     * Changes only the editable name, and savedName keeps its value until saveName.
     */
    fun setName(name: String) {
        this.name.value = name
    }

    /**
     * Sets only progressVisible; the overlay follows the base class loading state instead.
     */
    fun showProgress2() {
        progressVisible.value = true
    }
}
