/*
 * Shows the photo action sheet of the account pages and runs the system content picker for images.
 * A picked image is copied through the content resolver into a new file made by FileUtils. Only
 * that file's path is passed on to the crop step. The delete row appears only when requested, and
 * the cancel row closes the sheet.
 */
package account.presentation.common

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources.FileUtils
import com.jalnenex.breeze.account.R
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * The photo sheet of the account pages: choose a photo from the device (copied to a file of the app,
 * whose path goes to [openPhotoCrop]), delete the current one (only when [showDeleteButton]), or
 * cancel ([onClose]).
 */
@Composable
fun ChoosePhotoBottomSheet(
    showDeleteButton: Boolean,
    openPhotoCrop: (String) -> Unit,
    deletePhoto: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // GetContent delivers null when the user backs out of the picker, and in that case nothing
    // happens.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        if (picked != null) {
            // The picked content URI is not a file path, so its bytes are copied into an app file
            // first. If no path is produced, nothing is copied and the crop step is not opened.
            val path = FileUtils.createImageUri(context, useFileProvider = false).path ?: return@rememberLauncherForActivityResult
            // Both streams are closed by use, even if copying throws partway through.
            context.contentResolver.openInputStream(picked)?.use { input -> File(path).outputStream().use { input.copyTo(it) } }
            openPhotoCrop(path)
        }
    }
    Column(Modifier.fillMaxWidth().padding(vertical = SpacingTokens.space16)) {
        SheetAction(stringResource(R.string.account_choose_photo), ColorPalette.textPrimary) { pickPhoto.launch("image/*") }
        if (showDeleteButton) {
            Divider(color = ColorPalette.divider)
            SheetAction(stringResource(R.string.account_delete_photo), ColorPalette.error, deletePhoto)
        }
        Divider(color = ColorPalette.divider)
        SheetAction(stringResource(R.string.cancel), ColorPalette.textSecondary, onClose)
        Spacer(Modifier.height(SpacingTokens.space16))
    }
}

/**
 * Each row is full-width clickable text, so the whole strip takes the tap, not just the words.
 */
@Composable
private fun SheetAction(text: String, color: Color, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = SpacingTokens.space16),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1.copy(color = color, fontSize = 19.sp, fontWeight = FontWeight.Medium)
    )
}
