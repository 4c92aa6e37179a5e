/*
 * Shared button block for Material dialogs: when run in a MaterialDialogButtons scope, it adds
 * localized OK and Cancel buttons with no click actions passed.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.vanpra.composematerialdialogs.MaterialDialogButtons
import com.jalnenex.breeze.settings.R

object SettingsComposables {
    val dialogContent: @Composable MaterialDialogButtons.() -> Unit = {
        positiveButton(stringResource(R.string.dialog_ok))
        negativeButton(stringResource(R.string.dialog_cancel))
    }
}
