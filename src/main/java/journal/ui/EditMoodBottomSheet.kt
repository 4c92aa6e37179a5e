/*
 * Draws a full-screen dialog with an options sheet for a mood pinned to the bottom, offering edit,
 * delete and cancel rows. Tapping the dimmed backdrop, a dialog dismiss request, the cancel row
 * and the delete row all end in onCloseClick. The edit row calls only onEditClick. The composable
 * keeps no state of its own, so whether the sheet stays on screen depends on whether the caller
 * keeps composing it.
 */
package journal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalnenex.breeze.mood.R
import app.animation.SlideAnimation
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Bottom sheet shown in a dialog with options for a mood: edit, delete and cancel.
 * Tapping delete calls [onRemoveClick] and then closes the sheet.
 *
 * @param onEditClick Function to call when the user wants to edit this mood.
 * @param onRemoveClick Function to call when the user wants to remove from the journal.
 * @param onCloseClick Function to call when the bottom sheet should close.
 */
@Composable
fun EditMoodBottomSheet(
    onEditClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Screen height in dp, read from the current configuration. It is paired with requiredHeight
    // below, which ignores incoming constraints, so the backdrop spans the full screen height
    // whatever height the dialog window offers.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp

    // Setting usePlatformDefaultWidth to false lets the dialog content take the full screen width
    // instead of the platform's default dialog width, so the backdrop and the sheet can reach the
    // screen edges.
    Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // dimmed background; tapping it closes the sheet
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.scrim.copy(alpha = 0.1f))
                .requiredHeight(maxHeight)
                .clickable(onClick = onCloseClick)
        ) {
            // Aligning to BottomCenter inside the full-height backdrop places the sheet at the
            // bottom of the screen.
            SlideAnimation(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // Only the top corners are rounded because the sheet's bottom edge meets the
                // bottom of the screen. The horizontal padding insets both option groups from the
                // sheet's sides.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = ColorPalette.sheetBackground,
                            shape = RoundedCornerShape(
                                topStart = SpacingTokens.large,
                                topEnd = SpacingTokens.large
                            )
                        )
                        .padding(horizontal = SpacingTokens.medium),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(SpacingTokens.medium))

                    // drag handle
                    Box(
                        modifier = Modifier
                            .height(SpacingTokens.handleHeight)
                            .width(SpacingTokens.large)
                            .background(
                                color = ColorPalette.dragHandle,
                                shape = RoundedCornerShape(SpacingTokens.handleCornerRadius)
                            )
                    )

                    Spacer(modifier = Modifier.height(SpacingTokens.large))

                    // Base style shared by all three rows. Each row copies it and overrides only
                    // the color, so size and weight stay the same across rows.
                    val textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = ColorPalette.textPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Built once and reused for the edit/delete group and the cancel block, so
                    // both get the same width, rounded clip and fill. Clip comes before
                    // background, so the fill is cut to the rounded shape.
                    val optionsModifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(SpacingTokens.large))
                        .background(ColorPalette.optionsBackground)

                    // edit and delete options
                    Column(modifier = optionsModifier) {
                        // clickable comes before padding, so the vertical padding is part of the
                        // tap target. Closing the sheet after an edit is left to the caller.
                        Text(
                            text = stringResource(R.string.mood_details_edit),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onEditClick)
                                .padding(vertical = SpacingTokens.medium),
                            textAlign = TextAlign.Center,
                            style = textStyle.copy(color = ColorPalette.accent)
                        )

                        // One-dp divider between the edit and delete rows inside the shared
                        // rounded group.
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(ColorPalette.divider)
                        )

                        Text(
                            text = stringResource(R.string.delete),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // onRemoveClick runs before onCloseClick, so the caller's
                                    // removal work starts before it is asked to dismiss the sheet.
                                    onRemoveClick()
                                    onCloseClick()
                                }
                                .padding(vertical = SpacingTokens.medium),
                            textAlign = TextAlign.Center,
                            style = textStyle.copy(color = ColorPalette.textPrimary)
                        )
                    }

                    // Gap that separates the edit/delete group from the cancel block.
                    Spacer(modifier = Modifier.height(SpacingTokens.medium))

                    // cancel option
                    Box(
                        modifier = optionsModifier.then(Modifier.clickable(onClick = onCloseClick))
                    ) {
                        // The click handler sits on the enclosing Box rather than on this Text, so
                        // the whole rounded cancel block responds to taps.
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = SpacingTokens.medium)
                                .align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = textStyle.copy(color = ColorPalette.textSecondary)
                        )
                    }

                    // space below last clickable button
                    Spacer(modifier = Modifier.height(SpacingTokens.medium))
                }
            }
        }
    }
}
