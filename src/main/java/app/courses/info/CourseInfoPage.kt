/*
 * Shows the detail screen for one course, with its data taken from CourseInfoViewModel's state
 * flow. The whole scaffold is tinted with the course's own color. The screen has a back button at
 * the top and a bottom bar that holds a single action button. That button's label depends on
 * whether the course is PASSED. A click sends LOCKED courses to the unlock callback; any other
 * course is recorded in analytics and then opened by id.
 */
package app.courses.info

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import app.common.escapeQueryChars
import courseinfo.CourseInfoContent
import com.jalnenex.breeze.courses.R
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus
import ui.components.BackButton
import ui.theme.ColorPalette
import ui.theme.toColor

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CourseInfoPage(
    viewModel: CourseInfoViewModel,
    onStartClick: (id: String) -> Unit,
    openUnlockScreen: (title: String) -> Unit,
    onBackPress: () -> Unit
) {

    // Every container the view model emits recomposes the screen. Until the first load finishes,
    // the value is CourseInfoContainer.empty(), so the color, status and title come from that
    // empty course.
    val courseState by viewModel.getState().collectAsState()

    // This is recomputed on each recomposition and used twice: as the scaffold background and as
    // the tint passed to CourseInfoContent.
    val color: Color = courseState.course.color.toColor()

    // The Unit key never changes, so this runs once each time the page enters composition. Because
    // of the view model's started flag, the first run reloads nothing.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    Scaffold(
        topBar = {
            BackButton(R.drawable.ic_back_arrow, onBackPress)
        },
        bottomBar = {
            val isPassed =
                courseState.course.status == CourseItemStatus.PASSED
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(ColorPalette.surface())
                    .padding(horizontal = 30.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .fillMaxHeight()
                        .padding(
                            top = 30.dp
                        )
                )
                // Any status other than PASSED shows get_started, LOCKED included.
                ActionRoundedButton(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.TopCenter),
                    containerColor = ColorPalette.primary(),
                    text = stringResource(
                        id = if (isPassed) R.string.retake_course
                        else R.string.get_started
                    ),
                    textStyle = MaterialTheme.typography.h6.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black
                    ),
                    onClick = {
                        val course = courseState.course
                        if (course.status == CourseItemStatus.LOCKED) {
                            // Locked courses are not sent to analytics. Only the title, after
                            // escapeQueryChars, goes to the unlock callback.
                            openUnlockScreen(course.title.escapeQueryChars())
                        } else {
                            // The analytics event is recorded before navigation, with the course
                            // id and the view model's source.
                            viewModel.trackCourse(course)
                            onStartClick(course.id)
                        }
                    },
                )
            }
        },
        backgroundColor = color
    ) {
        // The body gets the same state and color, so the background and the content stay in step.
        CourseInfoContent(courseState, color)
    }
}
