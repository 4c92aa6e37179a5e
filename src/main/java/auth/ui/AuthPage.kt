/*
 * Draws the sign-in screen inside a ModalBottomSheetLayout, where the body switches among the
 * start, create-account and log-in sections according to authPageMode, and a social sign-in panel
 * and mode toggle appear under every mode except START. Sign-in results come back through
 * viewModel callbacks and end in showToast, then onAuthSuccess or showFunnel. progressState drives
 * a spinner that blocks touches, and toastState feeds NotificationToast. The sheet and
 * CropImageScreen hand a value along: the sheet's first callback stores it in password and opens
 * CropImageScreen, whose result lands in emailAddress, which CreateAccountSection receives as
 * profileImage.
 */
package auth.ui

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.account.R
import com.jalnenex.breeze.account.domain.entity.AuthPageMode
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.common.empty
import app.common.emptyAction
import app.error2.AppError
import app.error2.DefaultStyle
import kotlinx.coroutines.launch
import account.presentation.common.ChoosePhotoBottomSheet
import account.presentation.common.CropImageScreen
import account.auth.ui.AuthStartSection
import account.auth.ui.CreateAccountSection
import account.auth.ui.LoginSection
import account.auth.ui.SocialButtonsPanel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.animation.NotificationToast

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AuthPage(
  viewModel: AuthViewModel,
  source: String,
  onResetPasswordClick: () -> Unit,
  showToast: (AppError) -> Unit,
  onAuthSuccess: (signUp: Boolean) -> Unit,
  showFunnel: () -> Unit,
  onBack: () -> Unit
) {
  // skipHalfExpanded makes show() go straight to expanded. The sheet starts hidden and is opened
  // only from the CREATE section's image click.
  val modalSheetState = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    skipHalfExpanded = true
  )
  // Nullable because the composition local may provide no controller, hence the safe call where it
  // is used.
  val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current
  val scope = rememberCoroutineScope()

  /// page states
  val authPageMode = rememberSaveable { mutableStateOf(AuthPageMode.START) }
  // While true, CropImageScreen is composed over the sheet layout.
  val showPasswordReset = remember { mutableStateOf(false) }
  // Passed to CreateAccountSection as profileImage and set from CropImageScreen's result.
  // ChoosePhotoBottomSheet gets only whether it is non-empty, and the sheet's second callback and
  // CREATE's onClose clear it.
  val emailAddress = remember { mutableStateOf(String.empty()) }
  // Holds the value from the sheet's first callback until CropImageScreen is composed with it.
  val password = remember { mutableStateOf(String.empty()) }
  val showProgress = viewModel.progressState.collectAsState()
  val loadingState = viewModel.toastState.collectAsState()

  // Read on each recomposition, not collected as state. When true, back presses are consumed with
  // no effect and the start section hides its close button.
  val isUserLoggedIn = viewModel.isLoggedIn()

  BackHandler {
    if (!isUserLoggedIn) {
      viewModel.trackEvent(source, "close")
      onBack()
    }
  }

  ModalBottomSheetLayout(
    modifier = Modifier,
    sheetState = modalSheetState,
    sheetShape = RoundedCornerShape(
      topStart = SpacingTokens.large,
      topEnd = SpacingTokens.large
    ),
    sheetBackgroundColor = ColorPalette.background,
    scrimColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
    sheetContent = {
      ChoosePhotoBottomSheet(
        emailAddress.value.isNotEmpty(),
        {
          // Set before raising the flag so CropImageScreen is first composed with the new value.
          password.value = it
          showPasswordReset.value = true
          scope.launch {
            modalSheetState.hide()
          }
        },
        {
          // hide() suspends until the sheet has closed, so the value is cleared only after the
          // animation ends.
          scope.launch {
            modalSheetState.hide()
            emailAddress.value = String.empty()
          }
        },
        {
          scope.launch {
            modalSheetState.hide()
          }
        }
      )
    }
  ) {
    // Keyed on source, so the open event is tracked once per source value, not on each
    // recomposition.
    LaunchedEffect(source) {
      viewModel.trackOpen(source)
    }
    // Runs on first composition and on every mode change, so going from START to LOG_IN clears
    // viewModel state before the new section works with it.
    LaunchedEffect(authPageMode.value) {
      viewModel.resetState()
    }
    Box(
      modifier = Modifier
        .fillMaxSize()
    ) {
      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState())
          .background(ColorPalette.background)
          .pointerInput(Unit) {
            // A tap on empty page space drops focus from any text field.
            detectTapGestures(onTap = { focusManager.clearFocus() })
          },
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Any other AuthPageMode value draws no section here, though the panel below still shows.
        when (authPageMode.value) {
          AuthPageMode.START -> {
            AuthStartSection(
              modifier = Modifier
                .weight(1f),
              showCloseButton = !isUserLoggedIn,
              onEmailClick = { authPageMode.value = AuthPageMode.CREATE },
              onLogInClick = { authPageMode.value = AuthPageMode.LOG_IN },
              onSocialSignInClick = { type ->
                viewModel.signIn(type) { signUp ->
                  showToast(DefaultStyle(R.string.account_log_in_toast))
                  // Social sign-in from the start section calls trackEvent for neither sign-in nor
                  // sign-up, unlike the create and log-in paths.
                  onAuthSuccess(signUp)
                }
              },
              onClose = {
                viewModel.trackEvent(source, "close")
                onBack()
              })
          }

          AuthPageMode.CREATE -> {
            CreateAccountSection(
              profileImage = emailAddress.value,
              onImageClick = {
                scope.launch {
                  // Focus and keyboard go away before show() so the sheet opens over the page
                  // without the keyboard.
                  focusManager.clearFocus()
                  keyboardController?.hide()
                  modalSheetState.show()
                }
              },
              authViewModel = viewModel,
              onSuccess = {
                showToast(DefaultStyle(R.string.account_created_toast))
                viewModel.trackEvent(source, "sign_up")
                onAuthSuccess(false)
              },
              onClose = {
                emailAddress.value = String.empty()
                authPageMode.value = AuthPageMode.START
              }
            )
          }

          AuthPageMode.LOG_IN -> {
            LoginSection(viewModel,
              onResetPasswordClick,
              onSuccess = { signUp, openFunnel ->
                showToast(DefaultStyle(R.string.account_log_in_toast))
                viewModel.trackEvent(source, "sign_in")
                if (openFunnel) {
                  // openFunnel takes priority, so onAuthSuccess is not called on this path.
                  showFunnel()
                } else {
                  onAuthSuccess(signUp)
                }
              },
              onClose = {
                authPageMode.value = AuthPageMode.START
              })
          }

          else -> {}
        }
        // In practice only CREATE and LOG_IN reach this block, adding social sign-in and a link to
        // the other mode.
        if (authPageMode.value != AuthPageMode.START) {
          Spacer(Modifier.height(SpacingTokens.large))

          SocialButtonsPanel(onClick = {
            viewModel.signIn(it) { signUp ->
              showToast(DefaultStyle(R.string.account_log_in_toast))
              // Same toast-then-callback order as the start section's social sign-in, also without
              // trackEvent.
              onAuthSuccess(signUp)
            }
          })

          Spacer(Modifier.height(SpacingTokens.medium))

          Spacer(Modifier.weight(1f))

          Row(
            Modifier
              .fillMaxWidth()
              // consumes clicks on the row
              .clickable {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
          ) {
            // CREATE shows account_already_have. Every other mode shown here shows
            // account_not_have.
            Text(
              text = if (authPageMode.value == AuthPageMode.CREATE)
                stringResource(id = R.string.account_already_have)
              else stringResource(id = R.string.account_not_have),
              modifier = Modifier.padding(horizontal = SpacingTokens.small),
              style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.textSecondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
              )
            )
            Text(
              text = stringResource(
                id = if (authPageMode.value == AuthPageMode.CREATE)
                  R.string.log_in
                else R.string.account_signup
              ),
              modifier = Modifier
                .offset(x = -SpacingTokens.extraSmall)
                .clickable {
                  // Swaps CREATE and LOG_IN. From any mode other than CREATE it goes to CREATE.
                  if (authPageMode.value == AuthPageMode.CREATE) {
                    authPageMode.value = AuthPageMode.LOG_IN
                  } else authPageMode.value = AuthPageMode.CREATE
                },
              style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.accent,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
              )
            )
          }

          Spacer(Modifier.height(SpacingTokens.extraLarge))
        }
      }

      // Drawn after the Column in the same Box, so it lies on top. The null indication and empty
      // onClick take taps without a ripple.
      if (showProgress.value) {
        // blocks touches on the content below while loading
        Box(
          Modifier
            .fillMaxSize()
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = emptyAction
            )
        ) {
          // Centred in the full-size overlay, whatever the scroll position of the content.
          CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.accent
          )
        }
      }

      // Last child of the Box, so the toast draws above the spinner. The composed lambda is
      // composable, which lets it read LocalWindowInsets and remember the padding that keeps the
      // toast below the status bar.
      NotificationToast(
        Modifier.composed {
          padding(
            rememberInsetsPaddingValues(
              insets = LocalWindowInsets.current.statusBars,
              applyTop = true
            )
          )
        },
        loadingState.value,
      )
    }

    // Composed outside the Box, inside the sheet layout's content, so it overlays the whole page.
    if (showPasswordReset.value) {
      CropImageScreen(
        password.value,
        {
          // The first callback keeps the result and closes the screen. The second closes it and
          // leaves emailAddress as it was.
          emailAddress.value = it
          showPasswordReset.value = false
        },
        {
          showPasswordReset.value = false
        }
      )
      // keep the sheet hidden while the dialog is shown
      scope.launch {
        // Launched again on every recomposition while the flag stays true.
        modalSheetState.hide()
      }
    }
  }
}
