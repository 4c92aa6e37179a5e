/*
 * Builds a daily-tasks card: a looping Lottie animation behind a title and today's date, followed
 * by three task rows taken from the container's firstTask, secondTask and thirdTask. Each row has
 * a status icon at its left, and dashed connector lines join the icons. An invisible clickable Box
 * is laid over each row and passes that row's task to onTaskClick. onTaskClick picks one of the
 * callbacks given to DailyTasksSection based on the task type. TaskItem picks the row composable
 * by type, and completionIcon maps the completed flag to a drawable. All positions come from
 * ConstraintLayout references, so the icons, overlays and connectors follow wherever their task
 * rows are placed.
 */
package dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import com.jalnenex.breeze.home.R
import insights.navigation.TestNavParam
import app.common.noOpAction
import app.dailytasks.DailyTasksContainer
import app.dailytasks.TaskData
import app.fenlebex.FenleBexItem
import app.fenlebex.OthersTaskItem
import app.fenlebex.TestAndCourseTaskItem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.animation.DashedShape as LineShape
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Composition only wires the seven callbacks into click handlers and never calls them, so no
 * navigation or sharing runs until the user taps a row.
 */
@Composable
fun DailyTasksSection(
    dailyTasksData: DailyTasksContainer,
    addMoodClick: () -> Unit,
    onOpenTestClick: (TestNavParam) -> Unit,
    onOpenCourseClick: (String) -> Unit,
    onRateClick: () -> Unit,
    onShareAppClick: () -> Unit,
    onGameClick: () -> Unit,
    onShareMotivationClick: () -> Unit,
) {
    // The delegate reads the remembered composition result, so the raw animation is loaded once
    // and kept across recompositions rather than parsed on every frame.
    val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anim_daily_tasks))

    ConstraintLayout(
        modifier = Modifier
            .background(ColorPalette.background)
            .fillMaxWidth()
    ) {
        // Only elements that other constraints refer to get named references. The date, overlays,
        // connectors, animation and spacer use inline createRef() because nothing links to them.
        val (title, taskOne, taskTwo, taskThree, iconOne, iconTwo, iconThree) = createRefs()

        LottieAnimation(
            composition = lottieComposition,
            modifier = Modifier
                .height(80.dp)
                .wrapContentSize()
                .fillMaxSize()
                .constrainAs(createRef()) {
                    // Only the top is constrained, at a fixed 80dp height. Because it is declared
                    // first, every later child is drawn over it.
                    top.linkTo(parent.top)
                },
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(id = R.string.personal_tasks),
            modifier = Modifier
                .padding(start = SpacingTokens.space16)
                .constrainAs(title) {
                    // The headerSpace margin pushes the title down into the animated header area
                    // instead of placing it at the very top.
                    top.linkTo(parent.top, SpacingTokens.headerSpace)
                },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.text,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        // LocalDateTime.now() is read during composition, so the shown date only changes when this
        // composable recomposes. With the "dd MMMM" pattern, for example, the fifth of March shows
        // as "05 March".
        Text(
            text = LocalDateTime.now().format(dateFormatter),
            modifier = Modifier
                .offset(y = (-4).dp)
                .padding(end = SpacingTokens.space16)
                .constrainAs(createRef()) {
                    // Bottom-aligning to the title puts both texts on one visual line despite
                    // their different font sizes. The -4dp offset then lifts the date slightly
                    // above that shared bottom edge.
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end)
                },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.text,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // Rows are linked only to the parent's end with no start constraint, so each row's own
        // measured width decides how far left it reaches. The status icons sit at a fixed 14dp
        // from the start.
        TaskItem(dailyTasksData.firstTask, Modifier.constrainAs(taskOne) {
            top.linkTo(title.bottom, SpacingTokens.space8)
            end.linkTo(parent.end)
        })
        // A checkmark or ellipse is chosen from the task's completed flag. The null
        // contentDescription leaves the icon unannounced by accessibility services.
        Image(
            painter = painterResource(id = dailyTasksData.firstTask.completed.completionIcon()),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .constrainAs(iconOne) {
                    start.linkTo(parent.start, 14.dp)
                    centerVerticallyTo(taskOne)
                },
            contentScale = ContentScale.Crop
        )
        // Transparent overlay that makes the whole task row clickable
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Passing indication = null removes the ripple, so tapping gives no visual
                    // press feedback. The remembered interaction source keeps one instance per
                    // overlay across recompositions.
                    onTaskClick(
                        addMoodClick = addMoodClick,
                        onOpenTestClick = onOpenTestClick,
                        onOpenCourseClick = onOpenCourseClick,
                        onRateClick = onRateClick,
                        onShareAppClick = onShareAppClick,
                        onGameClick = onGameClick,
                        onShareMotivationClick = onShareMotivationClick,
                        task = dailyTasksData.firstTask
                    )
                }
                .constrainAs(createRef()) {
                    // The overlay is declared after the row and icon, so it is drawn on top and
                    // gets the touch first. Linking all four sides to taskOne makes it cover
                    // exactly the row's bounds.
                    top.linkTo(taskOne.top)
                    bottom.linkTo(taskOne.bottom)
                    start.linkTo(taskOne.start)
                    end.linkTo(taskOne.end)
                    // fillToConstraints makes the overlay take the size of the span between its
                    // linked edges, which matches the row's size.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
        )
        // Connecting line between the first and the second status icon
        Box(
            modifier = Modifier
                .width(2.dp)
                .background(ColorPalette.separator, LineShape(10.dp))
                .constrainAs(createRef()) {
                    // The connector starts at iconOne's bottom and ends at iconTwo's top, even
                    // though iconTwo is declared later. This works because the references were all
                    // created up front.
                    top.linkTo(iconOne.bottom)
                    centerHorizontallyTo(iconOne)
                    bottom.linkTo(iconTwo.top)
                    // Height stretches to fill the gap between the two icons, so the line's length
                    // tracks the spacing of the rows. With no gap, the line collapses to zero
                    // height.
                    height = Dimension.fillToConstraints
                }
        )
        TaskItem(dailyTasksData.secondTask, Modifier.constrainAs(taskTwo) {
            // The 12dp gap between rows also sets the length of the connector between their
            // centred icons.
            top.linkTo(taskOne.bottom, 12.dp)
            end.linkTo(parent.end)
        })
        Image(
            painter = painterResource(id = dailyTasksData.secondTask.completed.completionIcon()),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .constrainAs(iconTwo) {
                    start.linkTo(parent.start, 14.dp)
                    centerVerticallyTo(taskTwo)
                },
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onTaskClick(
                        addMoodClick = addMoodClick,
                        onOpenTestClick = onOpenTestClick,
                        onOpenCourseClick = onOpenCourseClick,
                        onRateClick = onRateClick,
                        onShareAppClick = onShareAppClick,
                        onGameClick = onGameClick,
                        onShareMotivationClick = onShareMotivationClick,
                        task = dailyTasksData.secondTask
                    )
                }
                .constrainAs(createRef()) {
                    // This overlay covers the second row in the same way as the first, matching
                    // its bounds exactly.
                    top.linkTo(taskTwo.top)
                    bottom.linkTo(taskTwo.bottom)
                    start.linkTo(taskTwo.start)
                    end.linkTo(taskTwo.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
        )
        // The third row follows the same pattern, with the same 12dp spacing and end alignment.
        TaskItem(dailyTasksData.thirdTask, Modifier.constrainAs(taskThree) {
            top.linkTo(taskTwo.bottom, 12.dp)
            end.linkTo(parent.end)
        })
        // Connecting line between the second and the third status icon
        Box(
            modifier = Modifier
                .width(2.dp)
                .background(ColorPalette.separator, LineShape(10.dp))
                .constrainAs(createRef()) {
                    // The second connector runs from iconTwo to iconThree. It is declared before
                    // iconThree, and since the connector is drawn first, the icon is drawn over it
                    // where they meet.
                    top.linkTo(iconTwo.bottom)
                    centerHorizontallyTo(iconTwo)
                    bottom.linkTo(iconThree.top)
                    height = Dimension.fillToConstraints
                }
        )
        Image(
            painter = painterResource(id = dailyTasksData.thirdTask.completed.completionIcon()),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .constrainAs(iconThree) {
                    // Like the other icons, this one is centred vertically on its row, so the icon
                    // moves with the row's height.
                    start.linkTo(parent.start, 14.dp)
                    centerVerticallyTo(taskThree)
                },
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onTaskClick(
                        addMoodClick = addMoodClick,
                        onOpenTestClick = onOpenTestClick,
                        onOpenCourseClick = onOpenCourseClick,
                        onRateClick = onRateClick,
                        onShareAppClick = onShareAppClick,
                        onGameClick = onGameClick,
                        onShareMotivationClick = onShareMotivationClick,
                        task = dailyTasksData.thirdTask
                    )
                }
                .constrainAs(createRef()) {
                    // This overlay covers the third row, matching its bounds exactly.
                    top.linkTo(taskThree.top)
                    bottom.linkTo(taskThree.bottom)
                    start.linkTo(taskThree.start)
                    end.linkTo(taskThree.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
        )
        Spacer(
            modifier = Modifier
                .height(SpacingTokens.space16)
                .constrainAs(createRef()) {
                    // ConstraintLayout wraps its content, so this spacer adds footerSpace plus
                    // 16dp of empty height below the last row, which serves as bottom padding for
                    // the card.
                    top.linkTo(taskThree.bottom, SpacingTokens.footerSpace)
                    centerHorizontallyTo(parent)
                }
        )
    }
}

/**
 * Routes a tapped task to exactly one callback based on its type. It is called only from the
 * overlay click handlers, never during composition.
 */
private fun onTaskClick(
    addMoodClick: () -> Unit,
    onOpenTestClick: (TestNavParam) -> Unit,
    onOpenCourseClick: (String) -> Unit,
    onRateClick: () -> Unit,
    onShareAppClick: () -> Unit,
    onGameClick: () -> Unit,
    onShareMotivationClick: () -> Unit,
    task: TaskData
) {
    // Any type not listed here falls through to noOpAction, so such rows can be tapped but do
    // nothing.
    when (task.type) {
        TaskType.MOOD_TRACKING -> addMoodClick()
        TaskType.REVIEW_APP -> onRateClick()
        TaskType.SHARE_APP -> onShareAppClick()
        TaskType.FLOWER_CHAIN -> onGameClick()
        TaskType.SHARE_M0TIVATION -> onShareMotivationClick()
        // Courses are opened using only the task id.
        TaskType.RECOMMENDED_COURSE -> onOpenCourseClick(task.id)
        TaskType.RECOMMENDED_TEST -> {
            // Tests also carry isTestPassed inside TestNavParam, so the destination knows whether
            // the test was already passed.
            onOpenTestClick(TestNavParam(task.id, task.isTestPassed))
        }
        else -> noOpAction()
    }
}

/**
 * Chooses the row visual by type. Mood tracking gets only the completed flag, course and test rows
 * share one layout that receives the full task, and every other type uses OthersTaskItem.
 */
@Composable
private fun TaskItem(task: TaskData, modifier: Modifier) {
    when (task.type) {
        TaskType.MOOD_TRACKING -> FenleBexItem(
            isCompleted = task.completed,
            modifier = modifier
        )

        TaskType.RECOMMENDED_COURSE, TaskType.RECOMMENDED_TEST -> TestAndCourseTaskItem(
            task = task,
            modifier = modifier
        )

        else -> OthersTaskItem(task = task, modifier = modifier)
    }
}

/**
 * true maps to the blue checkmark and false to the blue ellipse.
 */
private fun Boolean.completionIcon() = when (this) {
    true -> R.drawable.ic_checkmark_blue
    else -> R.drawable.ic_ellipse_blue
}

/**
 * Held as a top-level value so it is built once. The fixed English locale keeps month names in
 * English whatever the device's language.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM", Locale.ENGLISH)
