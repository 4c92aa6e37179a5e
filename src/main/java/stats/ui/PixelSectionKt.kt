/*
 * Draws a year-in-pixels grid with a legend of five mood icons, a header row of month names, and
 * 31 day rows of twelve colored dots each. PixelSection passes the header, the data and the
 * period-change callback to StatsItemContainer, and shows an empty-state block when yearData.moods
 * is empty. The available width is divided by 13, so the day-label column and the twelve month
 * columns share it equally. All five legend labels read one alpha state that scales their font
 * size, so an overflowing label shrinks every label together.
 */
package stats.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.stats.R
import com.jalnenex.breeze.stats.domain.entity.Direction
import java.util.Locale
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.stats.YearInPixelData
import app.common.empty

/**
 * Centers its content in a box whose size the caller sets through modifier. This keeps labels and
 * dots lined up in each column whatever their own size.
 */
@Composable
private fun GridCell(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier) {
        Box(modifier = Modifier.align(Alignment.Center)) {
            content()
        }
    }
}

/**
 * Shows a 44dp icon above the mood's label and holds no state itself, because the caller owns
 * alpha. Each overflowing layout reports alpha times 0.95 back: 1.0 becomes 0.95 and then 0.9025,
 * so the font goes from 14sp to 13.3sp to about 12.6sp, recomposing until the text fits.
 */
@Composable
private fun MoodIcon(mood: Mood, iconRes: Int, alpha: Float, onAlphaChange: (Float) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
        // The 60dp minimum width makes short labels take the same space, so long labels are the
        // only ones that overflow and trigger shrinking.
        Text(
            text = stringResource(mood.stringRes),
            modifier = Modifier.padding(top = SpacingTokens.Space16).widthIn(min = 60.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            onTextLayout = {
                // Shrink the label text until it fits on one line
                if (it.hasVisualOverflow) {
                    onAlphaChange(alpha * 0.95f)
                }
            },
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.onSurface,
                fontSize = 14.sp * alpha,
                fontWeight = FontWeight.ExtraLight
            )
        )
    }
}

@Composable
fun PixelSection(yearData: YearInPixelData, onDatePeriodChange: (Direction) -> Unit) {
    StatsItemContainer(PixelSectionSingletons.pixelHeader, yearData, onDatePeriodChange) {
        // Only the outer list is checked, so twelve empty month lists still reach the grid and
        // draw all dots as empty.
        if (yearData.moods.isEmpty()) {
            EmptyStats(R.string.no_entries, Modifier.height(662.dp))
        } else {
            Spacer(Modifier.height(SpacingTokens.Space8))
            BoxWithConstraints(
                Modifier
                    .padding(horizontal = SpacingTokens.Space8)
                    .padding(bottom = SpacingTokens.Space16)
            ) {
                // One label column plus twelve month columns
                val cellSize = maxWidth / 13
                val smallTextStyle = MaterialTheme.typography.caption.copy(
                    color = ColorPalette.onSurfaceVariant,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // Remembered inside this Row, so the shrunken value survives
                        // recomposition. It only ever decreases and never grows back.
                        var alpha by remember { mutableStateOf(1f) }
                        MoodIcon(Mood.UNHAPPY, R.drawable.ic_pixel_unhappy, alpha, { alpha = it })
                        MoodIcon(Mood.SAD, R.drawable.ic_pixel_sad, alpha, { alpha = it })
                        MoodIcon(Mood.NORMAL, R.drawable.ic_pixel_normal, alpha, { alpha = it })
                        MoodIcon(Mood.GOOD, R.drawable.ic_pixel_good, alpha, { alpha = it })
                        MoodIcon(Mood.HAPPY, R.drawable.ic_pixel_happy, alpha, { alpha = it })
                    }
                    Spacer(Modifier.height(SpacingTokens.Space8))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        // Blank corner cell that fills the day-label column, so month names sit
                        // above their dot columns.
                        GridCell(Modifier.size(cellSize)) {
                            Text(text = String.empty(), style = smallTextStyle)
                        }
                        for (month in yearData.months) {
                            GridCell(Modifier.width(cellSize)) {
                                // Uppercased with the device's default locale, so the result can
                                // differ between languages.
                                Text(text = month.uppercase(Locale.getDefault()), style = smallTextStyle)
                            }
                        }
                    }
                    // Always 31 rows whatever the month length. Days a month's list doesn't reach
                    // are drawn with pixelEmpty.
                    for (day in 1 until 32) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                            GridCell(Modifier.width(cellSize)) {
                                Text(text = day.toString(), style = smallTextStyle)
                            }
                            for (month in 0 until 12) {
                                // Indexes months 0 through 11, so yearData.moods must hold at
                                // least twelve lists.
                                val moods = yearData.moods[month]
                                // Day is 1-based and the list is 0-based. For a month with 28
                                // entries, day 28 uses moods[27] and day 29 gets pixelEmpty.
                                val color = if (moods.size >= day) moods[day - 1].moodColor() else ColorPalette.pixelEmpty
                                GridCell(Modifier.width(cellSize).padding(top = 2.dp)) {
                                    // A 50 percent corner radius on a 10dp square draws a full
                                    // circle.
                                    Box(Modifier.size(10.dp).background(color, RoundedCornerShape(50)))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
