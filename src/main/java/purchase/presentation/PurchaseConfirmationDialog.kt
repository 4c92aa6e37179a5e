/*
 * Shows a purchase confirmation dialog with a centered title, a styled message and two equal-width
 * buttons. The dialog cannot be closed by back press or by tapping outside, so the onCancel and
 * onOk lambdas are its only exits, and the caller must stop composing it. The message resource
 * string is turned into markdown spans, and buildMessage then converts those spans into an
 * AnnotatedString. Colors come from OnboardingPurchaseColors, chosen by the system dark theme, and
 * each numeric value is converted through toULong into a Color.
 */
package purchase.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.text.TextStyle
import com.jalnenex.breeze.purchase.R
import purchase.ui.OnboardingPurchaseColors
import ui.theme.ColorPalette
import ui.theme.MarkdownSpan
import ui.theme.MarkdownSpan.BoldSpan
import ui.theme.toMarkdowns

@Composable
fun PurchaseConfirmationDialog(
    onCancel : () -> Unit,
    onOk : () -> Unit){

    // innerPadding is not used as padding: it sets the divider thickness and the separator width,
    // while outerPadding sets the height of the button bar.
    val innerPadding = 2.dp
    val outerPadding = 64.dp
    val colors = OnboardingPurchaseColors(isSystemInDarkTheme())

    // onDismissRequest does nothing, which matches the two false dismiss flags, so the dialog
    // stays open until one of the buttons is handled.
    AlertDialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true),
        onDismissRequest = {},
        buttons = { Column(Modifier.fillMaxWidth().height(outerPadding)){
            Divider(color = ColorPalette.dividerColor, thickness = innerPadding)
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                // The cancel style is the base style, and the confirm button copies it and changes
                // only the color.
                val buttonTextStyle = MaterialTheme.typography.body1.copy(color = Color(colors.dialogCancelBtnColor.toULong()), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                // Both boxes use weight(1f), so they split the width left after the separator
                // equally, and fillMaxHeight makes the whole cell clickable, not just the text.
                Box(modifier = Modifier.fillMaxHeight().clickable { onCancel() }.weight(1f)){
                    Text(stringResource(R.string.purchase_confirmation_dialog_cancel), modifier = Modifier.align(Alignment.Center), style = buttonTextStyle)
                }
                // Vertical separator between the two buttons
                Box(Modifier.height(outerPadding).width(innerPadding).background(ColorPalette.dividerColor))
                Box(modifier = Modifier.fillMaxHeight().clickable { onOk() }.weight(1f)){
                    Text(stringResource(R.string.purchase_confirmation_dialog_confirm), modifier = Modifier.align(Alignment.Center), style = buttonTextStyle.copy(color = Color(colors.dialogBtnColor.toULong())))
                }
            }
        } },
        title = { Text(stringResource(R.string.purchase_confirmation_dialog_title), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.h6.copy(color = Color(colors.dialogTitleColor.toULong()))) },
        text = { Text(buildMessage(stringResource(R.string.purchase_confirmation_dialog_message).toMarkdowns(titleColor = Color(colors.dialogMessageColor.toULong()), linkColor = Color(colors.dialogMessageColor.toULong()), textColor = Color(colors.dialogMessageColor.toULong())), MaterialTheme.typography.body1.copy(
            color = Color(colors.dialogMessageColor.toULong())
        )), textAlign = TextAlign.Center) })
}

/**
 * This public entry point passes straight through to the private builder, keeping the styling
 * rules in one place.
 */
fun buildMessage(markdowns: List<MarkdownSpan>, textStyle: TextStyle): AnnotatedString {
    return buildStyledMessage(markdowns, textStyle)
}

private fun buildStyledMessage(
    markdownSpan: List<MarkdownSpan>,
    textStyle: TextStyle
): AnnotatedString
{
    return buildAnnotatedString {
        // Spans are appended in list order, and an empty list yields an empty AnnotatedString.
        markdownSpan.forEach { span ->
            when (span) {
                is BoldSpan -> {
                    // copy replaces the base color with the span's color in every case and forces
                    // bold weight.
                    val spanStyle = textStyle.copy(color = span.color, fontWeight = FontWeight.Bold)
                    // toSpanStyle drops paragraph attributes such as textAlign, so the alignment
                    // comes from the Text's own textAlign argument.
                    withStyle(spanStyle.toSpanStyle()) {
                        append(span.text)
                    }
                }

                else -> {
                    // merge takes only the values that are specified, so a span with an
                    // unspecified color keeps textStyle's message color, unlike the bold branch.
                    val spanStyle = textStyle.merge(TextStyle(color = span.color))
                    withStyle(spanStyle.toSpanStyle()) {
                        append(span.text)
                    }
                }
            }
        }
    }
}
