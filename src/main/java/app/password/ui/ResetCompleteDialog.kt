/*
 * Shows a modal confirmation once a reset link has been sent: a picture, a title, a message, a
 * primary button and a tappable text link, laid out top to bottom in a rounded column. The dialog
 * ignores dismiss requests and never hides itself. Its only outputs are the onOk and onBackToLogin
 * callbacks, so the caller must stop composing ResetCompleteDialog to close it. A nested column
 * narrows and pads the two actions apart from the text above.
 */
package app.password.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.account.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun ResetCompleteDialog(
    onOk: () -> Unit,
    onBackToLogin: () -> Unit,
){
    // The empty onDismissRequest means a back press or a tap outside does nothing, so the dialog
    // stays open until the caller removes it in response to one of the two actions.
    Dialog(
        onDismissRequest = {},
    ) {
        // The background is painted with the same space32 rounded shape that the clip uses
        // afterwards, so the dialog colour and any child drawing, such as the image, both stop at
        // the rounded corners.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    color = ColorPalette.dialogBackground,
                    shape = RoundedCornerShape(SpacingTokens.space32)
                )
                .clip(RoundedCornerShape(SpacingTokens.space32)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.dialogTopSpace)
            )
            // The height is fixed at 190.dp and ContentScale.FillHeight scales the picture to fill
            // that height while keeping its aspect ratio; the null contentDescription marks it as
            // decorative for accessibility.
            Image(
                painter = painterResource(
                    R.drawable.ic_account_reset
                ),
                contentScale = ContentScale.FillHeight,
                contentDescription = null,
                modifier = Modifier
                    .height(190.dp)
                    .wrapContentSize()
            )
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space4)
            )

            // fillMaxWidth together with TextAlign.Center centres each wrapped line across the
            // dialog width, minus the small space4 side padding.
            Text(
                text = stringResource(R.string.account_link_sent),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space4)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 20.sp
                )
            )
            // The explicit 20.sp lineHeight on 16.sp text gives the message steady line spacing
            // when it wraps, and the wider space16 padding makes it narrower than the title.
            Text(
                text = stringResource(R.string.account_link_to_email),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body1.copy(
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            )
            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space16)
            )
            // The inner column narrows both actions with space40 side padding and adds space32 at
            // the bottom, so the button and link sit inset from the rounded edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.space40)
                    .padding(
                        bottom = SpacingTokens.space32
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button height comes from the space56 token, and onOk is passed through
                // unchanged; pressing it only notifies the caller.
                ActionRoundedButton(
                    modifier = Modifier
                        .height(SpacingTokens.space56),
                    buttonText = stringResource(R.string.account_check_inbox),
                    containerColor = ColorPalette.buttonBackground,
                    textStyle = MaterialTheme.typography
                        .h6.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        ),
                    onClick = onOk
                )
                Spacer(
                    modifier = Modifier
                        .height(SpacingTokens.space16)
                )

                // The link is plain Text made clickable over its full width, so the tap target
                // covers the whole row, not just the letters; it only calls onBackToLogin.
                Text(
                    text = stringResource(R.string.account_back_to_login),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                onBackToLogin()
                            }
                        ),
                    style = MaterialTheme.typography
                        .body1.copy(
                            color = ColorPalette.textLink,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        ),
                )
            }

        }
    }
}
