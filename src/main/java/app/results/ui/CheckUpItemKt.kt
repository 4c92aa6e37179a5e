/*
 * Renders one test as a rounded, clickable card in Jetpack Compose. It first works out three
 * values from the test container: whether any results exist, the latest result date, and whether
 * the test is due for retest. Those values alone pick the status text, whether the looping dot
 * animation appears and whether a next check-up pill is added. A ConstraintLayout places a text
 * column at the start and sizes the cover image at the end to that column's height. A fixed gap is
 * emitted after the card so that stacked cards sit apart.
 */
package app.results.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.insights.report.CardCoverPicker
import app.insights.report.TestHistory
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.insights.R
import app.resources.toDate
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale
import app.insight.model.TestWithResultsContainer
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.insights.testspage.TestsPageViewModel

/**
 * Shared by every card. Locale.ENGLISH keeps month abbreviations in English whatever the device
 * language, so a date renders like "05 Mar" followed by the four-digit year.
 */
private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

/**
 * Width of the cover image, also kept free at the end of the test title.
 */
private val animationSize: Dp = 128.dp

/**
 * Check-up card for a single test.
 *
 * Shows the cover image, a status line (last entry date, retake hint or first check-up hint),
 * the test title, minutes/questions pills and, when the last entry is recent, the next
 * check-up date. Clicking the card forwards the test to the view model.
 *
 * @param testWithResults - Test data with results for display and actions
 * @param viewModel - Handles test clicks
 */
@Composable
fun CheckUpItem(testWithResults: TestWithResultsContainer, viewModel: TestsPageViewModel) {
    // The cover is chosen from the test id, so the same test keeps the same image and background
    // colour on every recomposition; both its imgSource and backgroundColor are read below.
    val testGroupCover = CardCoverPicker.instance.forTestId(testWithResults.test.id)
    // A test counts as done as soon as its results list holds at least one entry; an empty list
    // means it was never taken.
    val isDone = testWithResults.results.isNotEmpty()
    // The latest date can be null, so it falls back to today, and tests without results also get
    // today. The value only reaches the screen through the isDueForRetest branches.
    val datePassed = if (isDone) {
        TestHistory.instance.latestTestDate(testWithResults) ?: LocalDate.now()
    } else {
        LocalDate.now()
    }

    // Forced to false when there are no results, so TestHistory is only asked about tests that
    // have at least one result.
    val isDueForRetest: Boolean =
        if (isDone) TestHistory.instance.isDueForRetest(testWithResults) else false

    // Modifier order matters here. Padding comes before clip and background, so the horizontal
    // inset stays outside the rounded colour. Clickable comes after clip, so the touch ripple
    // stays inside the 28dp corners.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.instance.getSpace16())
            .clip(shape = RoundedCornerShape(28.dp))
            .background(testGroupCover.backgroundColor())
            .clickable {
                // Only the test itself is forwarded; the results list stays with this card.
                viewModel.onTestClick(testWithResults.test)
            }
    ) {
        val (titlesColumn) = createRefs()

        // The image's top and bottom are tied to the text column and its height fills those
        // constraints, so the image is exactly as tall as the column. FillHeight then scales it to
        // that height, keeping its aspect ratio within the fixed 128dp width.
        Image(
            painterResource(testGroupCover.imgSource),
            contentDescription = null,
            modifier = Modifier
                .width(animationSize)
                .constrainAs(createRef()) {
                    top.linkTo(titlesColumn.top)
                    bottom.linkTo(titlesColumn.bottom)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
            contentScale = ContentScale.FillHeight
        )

        Column(
            modifier = Modifier
                .constrainAs(titlesColumn) {
                    top.linkTo(parent.top)
                    // Only top and start are constrained, so the column takes its natural size,
                    // and its height in turn sets the card's height through the image constraints
                    // above.
                    start.linkTo(parent.start, 20.dp)
                },
            verticalArrangement = Arrangement.Center
        ) {
            // title
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because isDueForRetest is false for every test without results, this is the same
                // as !isDueForRetest. The dot shows for untested tests and for tested ones that
                // are not due.
                if (!isDone || !isDueForRetest) {
                    // The composition loads asynchronously and is null at first, so the animation
                    // draws nothing until the raw resource is parsed; remembering it keeps the
                    // loaded result across recompositions.
                    val composition by rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(
                            R.raw.dot_anim
                        )
                    )
                    // Integer.MAX_VALUE as the iteration count is the value Lottie treats as
                    // looping forever.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(SpacingTokens.instance.getSpace16()),
                        iterations = Integer.MAX_VALUE,
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(Modifier.width(6.dp))
                }

                // There are three cases. No results gives the check-up hint; results that are due
                // for retest give the last entry date formatted with dateFormat; results that are
                // not due give the retake hint.
                Text(
                    text = if (isDone) {
                        if (isDueForRetest) {
                            stringResource(
                                R.string.test_last_entry,
                                dateFormat.format(
                                    datePassed.toDate()
                                )
                            )
                        } else {
                            stringResource(R.string.test_time_to_retake)
                        }
                    } else {
                        stringResource(R.string.test_checkup_time)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 100.dp),
                    style = MaterialTheme.typography.subtitle1
                        .copy(
                            color = ColorPalette.instance.getSubtitleColor()
                                .copy(alpha = 0.5f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.width(18.dp))

            // test number
            Text(
                modifier = Modifier
                    .padding(vertical = SpacingTokens.instance.getItemSpacing())
                    .padding(end = animationSize),
                style = MaterialTheme.typography.subtitle1.copy(
                    fontSize = 22.sp,
                    lineHeight = 22.sp,
                    color = ColorPalette.instance.getTextColor(),
                    fontWeight = FontWeight.Black,
                ),
                text = testWithResults.test.number,
            )


            // pill line
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One style, corner radius and background colour are shared by both pills so they
                // look identical.
                val pillBodyStyle = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.instance.getTextColor(),
                    fontSize = 10.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                val pillCornerRadius: Dp = 20.dp
                val pillBackgroundColor = ColorPalette.instance.getPillColor()
                val pillTextAlign = TextAlign.End

                // Minutes pill
                Text(
                    // minutes pill
                    text = stringResource(
                        R.string.test_minutes_suffix,
                        testWithResults.test.minutes
                    ),
                    modifier = Modifier
                        .background(
                            color = pillBackgroundColor.copy(alpha = 0.08f),
                            shape = RoundedCornerShape(pillCornerRadius)
                        )
                        .padding(
                            horizontal = SpacingTokens.instance.getItemSpacing(),
                            vertical = SpacingTokens.instance.getPillPadding()
                        ),
                    style = pillBodyStyle,
                    textAlign = pillTextAlign,
                )
                // The gap between the pills reuses the pills' vertical padding token.
                Spacer(modifier = Modifier.width(SpacingTokens.instance.getPillPadding()))

                // Unlike the minutes pill, this one is held to a single line with an ellipsis.
                Text(
                    // questions pill
                    text = stringResource(
                        R.string.test_check_up_questions,
                        testWithResults.test.questionsCount
                    ),
                    modifier = Modifier
                        .background(
                            color = pillBackgroundColor.copy(
                                alpha = 0.08f
                            ), shape = RoundedCornerShape(pillCornerRadius)
                        )
                        .padding(
                            horizontal = SpacingTokens.instance.getItemSpacing(),
                            vertical = SpacingTokens.instance.getPillPadding()
                        ),
                    style = pillBodyStyle,
                    textAlign = pillTextAlign,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Shown only when isDueForRetest is true, so datePassed here is the latest test date,
            // or today if none was found.
            if (isDueForRetest) {
                // plusMonths clamps to the last valid day, so the 31st of a month followed by a
                // 30-day month gives the 30th.
                val nextCheckUp = datePassed.plusMonths(1)
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(
                        R.string.test_next_check_up,
                        dateFormat.format(nextCheckUp.toDate())
                    ),
                    modifier = Modifier
                        .background(
                            color = ColorPalette.instance.getTextColor().copy(
                                alpha = 0.2f
                            ), shape = RoundedCornerShape(20.dp)
                        )
                        .padding(
                            horizontal = SpacingTokens.instance.getItemSpacing(),
                            vertical = SpacingTokens.instance.getPillPadding()
                        ),
                    style = MaterialTheme.typography.body2.copy(
                        color = ColorPalette.instance.getTextColor(),
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.End,
                )
                // Section spacing plus the 12dp spacer below leaves extra room under this pill
                // compared with cards that lack it.
                Spacer(modifier = Modifier.height(SpacingTokens.instance.getSectionSpacing()))

            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
    // Emitted after the ConstraintLayout rather than inside it, so it lands in the caller's layout
    // as a gap below the card.
    Spacer(modifier = Modifier.height(SpacingTokens.instance.getSpace16()))
}
