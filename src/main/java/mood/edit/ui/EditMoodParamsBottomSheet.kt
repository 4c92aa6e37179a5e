/*
 * Draws a modal action menu for one mood parameter type: a dimmed full-screen backdrop with a
 * sheet pinned to the bottom that offers edit, delete and cancel rows. The caller controls
 * visibility, because each row only invokes a callback and nothing here hides the sheet. Tapping
 * the backdrop, the cancel box or the delete row ends in onCloseClick; delete runs onRemoveClick
 * first. The edit row calls only onEditClick, so the caller decides whether editing also dismisses
 * the sheet. The title row and its spacer appear only for a non-empty title.
 */
package mood.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import components.BottomSheetSurface
import theme.BreezeColors
import theme.BreezeDimens

@Composable
fun EditMoodParamsBottomSheet(
    title: String,
    type: MoodParamType,
    onEditClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Dimmed backdrop; tapping it closes the sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = BreezeColors.black.copy(alpha = 0.60f)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onCloseClick
            )
    ) {
        BottomSheetSurface(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Only the top two corners are rounded, by spacingMedium, so the sheet's bottom edge
            // meets the screen edge squarely; spacingLarge padding insets every row from both
            // sides.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = BreezeColors.veryLightGrey,
                        shape = RoundedCornerShape(
                            topStart = BreezeDimens.spacingMedium,
                            topEnd = BreezeDimens.spacingMedium
                        )
                    )
                    .padding(horizontal = BreezeDimens.spacingLarge),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(BreezeDimens.spacingLarge))

                // A small rounded bar, spacingXSmall tall and spacingMedium wide. It is decorative
                // only, because no drag or gesture handling is attached to it.
                Box(
                    modifier = Modifier
                        .height(BreezeDimens.spacingXSmall)
                        .width(BreezeDimens.spacingMedium)
                        .background(
                            color = BreezeColors.lightGrey,
                            shape = RoundedCornerShape(BreezeDimens.spacingSmall)
                        )
                )

                Spacer(modifier = Modifier.height(BreezeDimens.spacingMedium))

                // An empty title skips both the text and the spacer after it, so the handle sits
                // one spacingMedium above the action group instead of leaving a blank gap.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = BreezeColors.darkGrey,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )

                    Spacer(modifier = Modifier.height(BreezeDimens.spacingMedium))
                }

                // A shared base style; each row copies it and changes only the color, so size and
                // weight stay the same on every row.
                val textStyle = MaterialTheme.typography.body1.copy(
                    color = BreezeColors.midGrey,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )

                // The action group and the cancel box reuse this modifier, so both get the same
                // width, rounded clip and white fill. The clip comes before the background, so the
                // white fill and any ripple stay inside the rounded corners.
                val groupModifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(BreezeDimens.spacingMedium))
                    .background(color = BreezeColors.white)

                Column(
                    modifier = groupModifier
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = onEditClick
                            )
                            .padding(vertical = BreezeDimens.spacingLarge),
                        text = "Edit ${type._name}".trim(),
                        textAlign = TextAlign.Center,
                        style = textStyle.copy(color = BreezeColors.accent)
                    )

                    // A 1 dp full-width line that separates the edit row from the delete row
                    // inside the same white group.
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(color = BreezeColors.dividerGrey)
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = {
                                    onRemoveClick()
                                    onCloseClick()
                                }
                            )
                            .padding(vertical = BreezeDimens.spacingLarge),
                        text = "Delete ${type._name}".trim(),
                        textAlign = TextAlign.Center,
                        style = textStyle.copy(color = BreezeColors.midGrey)
                    )
                }

                Spacer(modifier = Modifier.height(BreezeDimens.spacingLarge))
                // Appending clickable after groupModifier makes the whole rounded box the tap
                // target, and the earlier clip keeps its ripple inside the corners.
                Box(
                    modifier = groupModifier.then(
                        Modifier.clickable(
                            onClick = onCloseClick
                        )
                    )
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = BreezeDimens.spacingLarge)
                            .align(Alignment.Center),
                        text = stringResource(R.string.cancel),
                        textAlign = TextAlign.Center,
                        style = textStyle.copy(color = BreezeColors.darkGrey)
                    )
                }

                // This spacer is spacingXLarge, larger than the other gaps, and adds extra space
                // below the cancel box at the bottom of the sheet.
                Spacer(modifier = Modifier.height(BreezeDimens.spacingXLarge))
            }
        }
    }
}
