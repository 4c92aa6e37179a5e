/*
 * Shows a sheet with rounded top corners that lists every ErrorReportType entry as a tappable row.
 * ErrorReportList lays out a small top gap, OvalLine, a bold title and a lazy list of rows.
 * ErrorListRow turns one type into an icon, a label and an arrow, using the type's img and text
 * resources. A tap passes that type up through onErrorReportPress, and a back press calls
 * onBackPress.
 */
package quiz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.OvalLine
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insights.utils.ErrorReportType
import app.navigation.BackPressHandler
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun ErrorReportList(
    onErrorReportPress: (type: ErrorReportType) -> Unit,
    onBackPress: () -> Unit,
) {
    // Hands the system back press to the caller through onBackPress.
    BackPressHandler { onBackPress() }

    // Only the top corners are rounded, with radius space24, so the bottom edge stays square.
    Column(
        modifier = Modifier
            .background(
                color = ColorPalette.surface,
                shape = RoundedCornerShape(
                    topStart = SpacingTokens.space24,
                    topEnd = SpacingTokens.space24,
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 10.dp gap rather than a spacing token sits above OvalLine.
        Spacer(modifier = Modifier.height(10.dp))

        OvalLine()

        Spacer(modifier = Modifier.height(SpacingTokens.space16))

        Text(
            text = stringResource(R.string.test_error_report),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        Spacer(modifier = Modifier.height(SpacingTokens.space16))

        LazyColumn {
            // Rows follow the declaration order of ErrorReportType.values(), and each row gets a
            // divider above it.
            itemsIndexed(items = ErrorReportType.values()) { index: Int, type: ErrorReportType ->
                Divider(
                    color = ColorPalette.Divider,
                    thickness = 1.dp,
                )
                ErrorListRow(
                    type = type,
                    onErrorReportPress = onErrorReportPress,
                )

                // A closing divider is added only after the last entry, so three types give four
                // dividers that frame the list top and bottom. If the enum had no entries, no
                // items and no dividers would be drawn.
                if (index == ErrorReportType.values().size - 1) {
                    Divider(
                        color = ColorPalette.Divider,
                        thickness = 1.dp,
                    )
                }
            }
        }

        // Bottom gap below the list.
        Spacer(modifier = Modifier.height(SpacingTokens.space32))
    }
}

/**
 * Draws one entry: an icon, a label that fills the middle and a trailing arrow, all at the fixed
 * rowHeight.
 */
@Composable
private fun ErrorListRow(
    type: ErrorReportType,
    onErrorReportPress: (type: ErrorReportType) -> Unit,
) {
    // The whole full-width row is the tap target. The remembered interaction source stays the same
    // across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingTokens.rowHeight)
            .padding(horizontal = SpacingTokens.space16)
            // Row is clickable without a ripple indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onErrorReportPress(type) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so only the label text describes the row.
        Image(
            painter = painterResource(type.img),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp),
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        // weight(1f) gives the label all the width left after the 44.dp icon, the 8.dp gap and the
        // 14.dp arrow. This pushes the arrow to the end edge.
        Text(
            text = stringResource(type.text),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Image(
            painter = painterResource(R.drawable.ic_forward_arrow_black),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp),
        )
    }
}
