/*
 * Holds the popup's body and a preview as composable lambdas stored in vals, so they can be passed
 * wherever content is expected instead of being called as functions. The body is a full-width
 * column that stacks a cloud image above a centered message from string resources, both centered
 * horizontally.
 */
package journal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import app.theme.Dimens
import com.jalnenex.breeze.mood.R

internal object FirstAddedCardPopupComposables {
    val popupContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_popup_cloud),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.mood_first_card_popup),
                modifier = Modifier.padding(bottom = Dimens.popupTextBottomPadding),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.copy(color = AppColors.popupText)
            )
        }
    }

    /**
     * Renders FirstAddedCardPopup with no arguments, giving a ready lambda for previewing the
     * whole popup.
     */
    val popupPreview: @Composable () -> Unit = {
        FirstAddedCardPopup()
    }
}
