/*
 * Renders a daily tip card: a full-width tinted surface holding a header row (icon plus localized
 * title) above the caller's tip text, with a decorative image pinned to the top end corner. The
 * text's layout callback writes into a remembered size state for that image, so a tip longer than
 * three lines causes a recomposition that enlarges the illustration.
 */
package dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.home.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
fun DailyTip(
    dailyTip: String
) {
    // Fills all available space and centres its children horizontally, though the card inside is
    // already full width.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(color = ColorPalette.getTipBackground()) {
            // Box stacks its children, so the Column declared after the Image draws over it. The
            // Box is as tall as its tallest child, so a larger image can make the card taller.
            Box(Modifier.fillMaxWidth()) {
                // Grows once the tip text wraps onto more than three lines
                var size by remember {
                    // Starts at 157 by 135 and can only change to 177 by 155, which adds 20 to
                    // each side. Nothing sets it back, and remember has no key, so it stays large
                    // while this composable is remembered, even if a shorter dailyTip arrives
                    // later.
                    mutableStateOf(Size(width = 157f, height = 135f))
                }
                // The float width and height are used directly as dp. Padding is applied after
                // size, so it is taken from inside that box and shrinks the drawn image rather
                // than adding space around it.
                Image(
                    painter = painterResource(R.drawable.ic_tip_message),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(width = size.width.dp, height = size.height.dp)
                        .padding(
                            top = SpacingTokens.space24,
                            end = SpacingTokens.space8,
                            bottom = SpacingTokens.space8
                        )
                )
                Column {
                    Row(
                        modifier = Modifier.padding(
                            start = SpacingTokens.horizontalPadding,
                            top = SpacingTokens.space24
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_daily_tip),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.daily_tip),
                            style = MaterialTheme.typography.h5.copy(
                                color = ColorPalette.getBlue()
                            ),
                            modifier = Modifier
                                .padding(start = SpacingTokens.space8)
                        )
                    }
                    // Text with no maximum line count can wrap onto as many lines as the tip
                    // needs.
                    Text(
                        text = dailyTip,
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = ColorPalette.getTitle(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier
                            .padding(
                                start = SpacingTokens.horizontalPadding,
                                end = SpacingTokens.space16,
                                bottom = SpacingTokens.space24,
                            ),
                        onTextLayout = {
                            if (it.lineCount > 3)
                                size = Size(width = 177f, height = 155f)
                        }
                    )
                }
            }
        }
    }
}
