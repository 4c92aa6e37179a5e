/*
 * Shows one chapter as a vertically scrolling column: a title, an optional picture, the body text
 * and, when the chapter has answers, a single-choice quiz followed by a Next button. The picked
 * answer is held as a remembered index, and that index drives every AnswerItem and decides whether
 * the button appears. A chapter without answers shows no quiz and no button, so onNextClick is
 * never called from it here.
 */
package app.quiz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton as Button
import app.course.ChapterItem
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.courses.R
import java.io.File

@Composable
fun ChapterScreen(data: ChapterItem, onNextClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.paddingMedium),
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
        )
        // An empty image string means there is no picture. Otherwise the string is treated as a
        // local file path and loaded through Coil with crossfade off, drawn at a fixed 180 dp
        // height and scaled to fill that height.
        if (data.image.length > 0) {
            val imageFile = File(data.image)
            Image(
                painter = rememberImagePainter(
                    data = imageFile,
                    builder = { crossfade(false) }
                ),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(180.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        Text(
            text = data.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.paddingMedium),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5.copy(
                color = ColorPalette.textSecondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraLight,
                lineHeight = 32.sp
            )
        )
        Spacer(modifier = Modifier.height(SpacingTokens.paddingSmall))
        if (data.answers.isNotEmpty()) {
            // -1 marks that nothing is picked yet, and remember keeps the choice across
            // recompositions. Each card ignores taps once a choice exists, so the first tap is
            // final. For example, tapping index 2 sets selectedItem to 2, isLastSelected becomes
            // false and every card switches to its revealed colours.
            var selectedItem by remember { mutableStateOf(-1) }
            // Passed to every AnswerItem as isLast, so all cards share one open or locked state.
            val isLastSelected = selectedItem < 0
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.paddingMedium)
            ) {
                // The list index is both the card's identity for isSelected and the value stored
                // on tap, so the order of answers must stay stable while the screen is shown.
                data.answers.forEachIndexed { index, item ->
                    AnswerItem(
                        modifier = Modifier
                            .padding(vertical = SpacingTokens.paddingExtraSmall)
                            .heightIn(min = 56.dp)
                            .fillMaxWidth(),
                        answer = item,
                        isSelected = index == selectedItem,
                        isLast = isLastSelected,
                        onItemClick = {
                            selectedItem = index
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The Next button exists only after a pick and hands control to onNextClick when
            // tapped.
            if (!isLastSelected) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Button(
                        text = stringResource(id = R.string.course_next),
                        disabledContainerColor = ColorPalette.buttonBackgroundDisabled,
                        containerColor = ColorPalette.buttonBackground,
                        contentColor = ColorPalette.buttonContent,
                        enabled = !isLastSelected,
                        modifier = Modifier
                            .padding(
                                horizontal = SpacingTokens.paddingLarge,
                                vertical = SpacingTokens.paddingMedium
                            )
                            .height(60.dp)
                            .fillMaxWidth(),
                        onClick = { onNextClick() }
                    )
                }
            }
        }
    }
}
