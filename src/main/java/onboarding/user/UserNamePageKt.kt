/*
 * Shows the onboarding screen where the user enters a name, backed by UserNameViewModel.
 * UserNamePage collects nameState and passes it to the private UserNameInput, which sends each
 * edit of at most 20 characters back through setName; the new state then flows back in as the
 * field's value. The continue button is enabled only while the name is non-empty. On click it
 * hides the keyboard, saves the name and calls onClose, in that order. While the keyboard is open,
 * the whole screen gets bottom padding so the button stays above it.
 */
package onboarding.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.animation.ActionRoundedButton

import com.jalnenex.breeze.compose_common.utils.Keyboard
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.presentation.user.UserNameViewModel

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

import common.AppColors
import common.Dimens
import app.common.keyboardAsState
import app.common.modifyIf

import styles.onboardingSystemBarsStyle

import systembars.SystemBarsEffect

/**
 * Stateless text field: the shown text is always the caller's name, so an edit is visible only if
 * the caller feeds it back.
 */
@Composable
private fun UserNameInput(
  name: String,
  onNameChanged: (String) -> Unit,
) {
  Box(modifier = Modifier.fillMaxWidth()) {
    // Track focus state
    val isFocused = remember { mutableStateOf(false) }
    // For example, with a 20-character name, typing a 21st character gives newText of length 21,
    // which is rejected. A paste that would push past 20 is dropped whole, not cut short.
    val maxLength = 20
    BasicTextField(
      value = name,
      onValueChange = { newText ->
        // Limit length logic
        if (newText.length <= maxLength) {
          // Rejected edits never reach the caller, so the field keeps showing the previous name.
          onNameChanged(newText)
        }
      },
      modifier =
        Modifier.fillMaxWidth()
          .padding(top = Dimens.spacingLarge)
          .background(color = AppColors.surface, shape = RoundedCornerShape(Dimens.spacingMedium))
          .onFocusChanged { focusState -> isFocused.value = focusState.isFocused },
      textStyle =
        MaterialTheme.typography.bodyLarge.copy(
          color = AppColors.textPrimary,
          fontSize = 16.sp,
          fontWeight = FontWeight.Medium,
        ),
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
      keyboardActions = KeyboardActions.Default,
      singleLine = true,
      cursorBrush = SolidColor(AppColors.accent),
      decorationBox = { innerTextField ->
        Row(
          modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Leading gap before the text, since the decoration box replaces the default padding.
          Spacer(modifier = Modifier.width(Dimens.spacingLarge))
          // weight(1f) gives this box the rest of the row, so the placeholder and the real text
          // share the same slot.
          Box(modifier = Modifier.weight(1f)) {
            // Placeholder shown while the field is empty
            if (name.isEmpty()) {
              // Drawn before innerTextField, so the editable text and cursor sit on top of the
              // placeholder. The check uses the committed name, so the placeholder disappears only
              // after an edit is accepted.
              Text(
                text = stringResource(R.string.ob_page_enter_your_name),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.textPrimary.copy(alpha = 0.5f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
              )
            }
            innerTextField()
          }
        }
      },
    )
    // Letter counter, only while the field has focus
    if (isFocused.value) {
      // Aligned to the outer Box's top end, so it overlaps the top padding above the field rather
      // than the text. It shows name.length, which never exceeds 20 because longer edits are
      // dropped.
      Box(
        modifier =
          Modifier.align(Alignment.TopEnd)
            .background(color = AppColors.surfaceVariant, shape = RoundedCornerShape(Dimens.spacingMedium))
            .padding(vertical = Dimens.spacingExtraSmall)
            .padding(horizontal = Dimens.spacingExtraSmall),
      ) {
        Text(
          text = stringResource(R.string.animated_ob_letters_count, name.length),
          modifier = Modifier.align(Alignment.TopEnd).padding(horizontal = Dimens.spacingSmall),
          style =
            MaterialTheme.typography.bodyMedium.copy(
              color = AppColors.textSecondary,
              fontSize = 14.sp,
              fontWeight = FontWeight.Medium,
            ),
        )
      }
    }
  }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UserNamePage(viewModel: UserNameViewModel, onClose: () -> Unit) {
  SystemBarsEffect(style = onboardingSystemBarsStyle())
  // Bottom padding from the display cutout, used only to shrink the keyboard padding below.
  val insets = rememberInsetsPaddingValues(LocalWindowInsets.current.displayCutout)
  val name by viewModel.nameState.collectAsState()
  val keyboardState by keyboardAsState()
  val keyboardController = LocalSoftwareKeyboardController.current
  // Keyboard height minus the bottom inset
  val keyboardPadding =
    with(LocalDensity.current) { keyboardState.second.toDp() } - insets.calculateBottomPadding()

  // The padding is applied only while the keyboard reports Opened. This lifts every bottom-aligned
  // child, including the button and the lower clouds, above the keyboard.
  Box(
    modifier =
      Modifier.background(AppColors.background)
        .fillMaxSize()
        .modifyIf(keyboardState.first == Keyboard.Opened) { padding(bottom = keyboardPadding) },
  ) {
    // Decorative images with no content description. They come first, so later children draw over
    // them.
    Image(
      painter = painterResource(R.drawable.img_ob_clouds_upper),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth(),
      contentScale = ContentScale.FillWidth,
    )
    Image(
      painter = painterResource(R.drawable.img_ob_clouds_bottom),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
      contentScale = ContentScale.FillWidth,
    )
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .padding(bottom = Dimens.spacingMedium)
          .padding(horizontal = Dimens.spacingMedium)
          .align(Alignment.BottomCenter),
    ) {
      // Hiding the keyboard before onClose stops it from lingering once the page is closed;
      // saveUserName runs before the page is left.
      ActionRoundedButton(
        modifier = Modifier.height(60.dp).fillMaxWidth(),
        containerColor = AppColors.accent,
        disabledContainerColor = AppColors.surface,
        contentColor = AppColors.onAccent,
        enabled = name.isNotEmpty(),
        text = stringResource(R.string.animated_ob_btn_continue),
        onClick = {
          keyboardController?.hide()
          viewModel.saveUserName()
          onClose()
        },
      )
    }
    // Declared after the button box, so in this Box it draws on top of it. The 110dp spacer sets
    // the heading's distance from the top.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingMedium)) {
      Spacer(modifier = Modifier.height(110.dp))
      Text(
        text = stringResource(R.string.ob_page_what_s),
        modifier = Modifier.fillMaxWidth(),
        style =
          MaterialTheme.typography.headlineSmall.copy(
            color = AppColors.textPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
          ),
      )
      Spacer(modifier = Modifier.height(Dimens.spacingLarge))

      // Every accepted edit goes to setName. The page reads nameState again on recomposition,
      // which drives both the field and the button's enabled state.
      UserNameInput(name) { newName -> viewModel.setName(newName) }
    }
  }
}
