/*
 * Draws a dashboard section: a header with the completeness text, then a horizontally scrolling
 * row with one card per achievement. AchievementSection feeds each achievement, with its index, to
 * AchievementCard. Each card works out its completed state in a LaunchedEffect and stacks images
 * in a ConstraintLayout through AchievementImage. Tapping a card passes a TestNavParam, built from
 * the test id and completion, to the caller's callback.
 */
package dashboard

import achievements.Achievement
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.home.R
import containers.AchievementsContainer
import insights.navigation.TestNavParam
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Draws one card. index and lastIndex only decide the outer padding, so the row gets wider margins
 * at both ends.
 */
@Composable
private fun AchievementCard(
    index: Int,
    lastIndex: Int,
    onOpenTestClick: (TestNavParam) -> Unit,
    achievement: Achievement,
    nameTextSize: TextUnit
) {
    // With three items, index 0 gets start Space24 and end 1.dp, index 1 gets 0 and 1.dp, and
    // index 2 gets 0 and Space24. A single item matches both cases and gets Space24 on each side.
    val startPadding = if (index == 0) SpacingTokens.Space24 else 0.dp
    val endPadding = if (index == lastIndex) SpacingTokens.Space24 else 1.dp
    // Starts false, so the card first draws in the default colour with the locked overlay until
    // the effect below sets the real value.
    var isCompleted by remember { mutableStateOf(false) }

    // Keyed on the achievement, so it runs again when a different achievement object lands in this
    // card's slot.
    LaunchedEffect(achievement) {
        isCompleted = achievement.isCompleted()
    }

    // The clip uses the same rounded shape as the card, so the click area and ripple stop at the
    // corners. The click calls achievement.isCompleted() again instead of reading the remembered
    // flag.
    Card(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(
                start = startPadding,
                end = endPadding
            )
            .clip(RoundedCornerShape(SpacingTokens.Space24))
            .clickable { onOpenTestClick(TestNavParam(achievement.test.id, achievement.isCompleted())) },
        shape = RoundedCornerShape(SpacingTokens.Space24),
        backgroundColor = if (isCompleted) ColorPalette.AchievementCompleted else ColorPalette.AchievementDefault,
        elevation = 0.dp
    ) {
        // The fixed height is 50 + 110 + 16 = 176dp: the 50dp name box, the 110dp image and 16dp
        // more.
        ConstraintLayout(
            modifier = Modifier.height(50.dp + 110.dp + 16.dp)
        ) {
            // Drawn first, so any later child with overlapping constraints paints on top of it.
            // The image is loaded from the local file path in achievement.img and fades in with a
            // crossfade.
            AchievementImage(
                painter = rememberImagePainter(
                    data = File(achievement.img),
                    builder = { crossfade(true) }
                )
            )
            // A completed card gets an 18dp done icon inset 6dp from the top and end edges.
            // Otherwise the locked image goes through AchievementImage, which gives it the same
            // constraints and size as the achievement image, so it covers that image exactly.
            if (isCompleted) {
                Image(
                    painter = painterResource(R.drawable.ic_done_enabled),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .constrainAs(createRef()) {
                            end.linkTo(parent.end, 6.dp)
                            top.linkTo(parent.top, 6.dp)
                        }
                )
            } else {
                // locked overlay drawn over the achievement image
                AchievementImage(
                    painter = rememberImagePainter(R.drawable.ic_test_achievement_locked)
                )
            }
            // The name box is pinned horizontally centred, Space8 above the card's bottom, below
            // the 110dp image area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(createRef()) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom, SpacingTokens.Space8)
                    }
                    .width(120.dp)
                    .height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // Each layout pass that overflows the two lines multiplies the scale by 0.9. That
                // changes fontSize, which recomposes and lays out again until the text fits. For a
                // 16sp base: 16 → 14.4 → 12.96sp.
                var textScale by remember { mutableStateOf(1f) }
                Text(
                    text = achievement.test.name,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Visible,
                    maxLines = 2,
                    onTextLayout = {
                        // shrink the name until it fits into the available lines
                        if (it.didOverflowHeight) {
                            textScale *= 0.9f
                        }
                    },
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.Secondary,
                        fontSize = nameTextSize * textScale,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}

/**
 * This is an extension on ConstraintLayoutScope so it can call createRef and constrainAs. Every
 * call makes a fresh reference with identical constraints: 110dp square, centred between the start
 * and end edges with Space8 margins, and Space8 from the top. So repeated calls stack images in
 * the same spot.
 */
@Composable
private fun ConstraintLayoutScope.AchievementImage(
    painter: ImagePainter
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .width(110.dp)
            .height(110.dp)
            .constrainAs(createRef()) {
                start.linkTo(parent.start, SpacingTokens.Space8)
                end.linkTo(parent.end, SpacingTokens.Space8)
                top.linkTo(parent.top, SpacingTokens.Space8)
            },
        contentScale = ContentScale.Fit
    )
}

/**
 * Lays out the top spacer, the header row, the card row and the bottom spacer, all on the
 * Background colour.
 */
@Composable
fun AchievementSection(
    achievementsData: AchievementsContainer,
    onOpenTestClick: (TestNavParam) -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ColorPalette.Background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(SpacingTokens.SectionSpacing))

        // achievement header icons and text
        Row(
            modifier = Modifier.padding(start = SpacingTokens.Space24, top = SpacingTokens.Space24)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_tests),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 6.dp),
                tint = Color.LightGray
            )
            // alignByBaseline on all three texts lines up the 22sp title and the 17sp texts on one
            // baseline, not on their boxes.
            Text(
                text = stringResource(R.string.test_results),
                modifier = Modifier
                    .padding(start = SpacingTokens.Space8)
                    .wrapContentHeight()
                    .alignByBaseline()
                    .weight(1f),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.Primary,
                    fontSize = 22.sp
                )
            )
            // completeness is shown as given, with no formatting.
            Text(
                text = achievementsData.completeness,
                modifier = Modifier.alignByBaseline(),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.Primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraLight
                )
            )
            Text(
                text = stringResource(R.string.completed),
                modifier = Modifier
                    .alignByBaseline()
                    .padding(end = SpacingTokens.Space24),
                style = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.Primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraLight
                )
            )
        }

        // Takes the plain number of a dp dimension resource and reuses it as sp, so the name size
        // follows the user's font scale.
        val nameTextSize = TextUnit(
            dimensionResource(R.dimen.achievement_name_text_size).value,
            TextUnitType.Sp
        )

        // heightIn keeps the row at least 186dp tall. spacedBy puts 9dp between cards, on top of
        // each card's own padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 186.dp)
                .padding(top = SpacingTokens.Space8, bottom = SpacingTokens.Space24),
            horizontalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // Keying by test id keeps each card's remembered state (isCompleted, textScale) with
            // its achievement when the list changes. Ids must be unique, because LazyRow rejects
            // duplicate keys.
            itemsIndexed(
                items = achievementsData.achievements,
                key = { _, item -> item.test.id }
            ) { index, item ->
                AchievementCard(
                    index = index,
                    lastIndex = achievementsData.achievements.lastIndex,
                    onOpenTestClick = onOpenTestClick,
                    achievement = item,
                    nameTextSize = nameTextSize
                )
            }
        }

        // Matches the top spacer so the section has equal spacing above and below.
        Spacer(modifier = Modifier.height(SpacingTokens.SectionSpacing))
    }
}
