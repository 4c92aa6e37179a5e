/*
 * Shows the screen that appears after a course is finished: a Scaffold with a close button in the
 * top bar, a "start next course" button in the bottom bar, and CourseFinishContent in the body.
 * The course item and the phrase pair come from the view model's StateFlows through
 * collectAsState, so each new value recomposes the parts that read it. A LaunchedEffect forwards
 * the screen's entry into composition to the view model's reload logic. The close button may first
 * offer account creation and then always navigates back.
 */
package wb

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.courses.R
import components.ActionDefaultIconButton
import courses.finish.ui.CourseFinishContent
import app.course.CourseItem
import kotlinx.coroutines.launch
import ui.theme.ColorPalette

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CourseFinishPage(
    viewModel: CourseFinishViewModel,
    openCourseClick: (String) -> Unit,
    onCreateAccountOffering: () -> Unit,
    onBackPress: () -> Unit
) {
    // This scope is tied to the composition, and it is needed because isNotAuthorized is a suspend
    // function; work launched in it is cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val viewState: CourseItem by viewModel.viewState.collectAsState()
    val phrasePair: Pair<String, String> by viewModel.phraseState.collectAsState()
    // The constant key makes the effect run once each time the page enters composition, not on
    // every recomposition; the view model ignores the first call because its init block has
    // already loaded the course.
    LaunchedEffect(key1 = Unit) {
        viewModel.reloadOnResume()
    }
    Scaffold(
        backgroundColor = ColorPalette.screenBackground(),
        topBar = {
            ActionDefaultIconButton(
                resId = R.drawable.ic_close_dialog,
                onClick = {
                    coroutineScope.launch {
                        // The check runs before navigation, so the account offer callback fires
                        // first when the user is not signed in, and onBackPress runs in both
                        // cases.
                        if (viewModel.isNotAuthorized()) {
                            onCreateAccountOffering()
                        }
                        onBackPress()
                    }
                })
        }, bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(82.dp)
                    .background(color = ColorPalette.bottomBarBackground())
                    .padding(horizontal = 30.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .fillMaxHeight()
                        .padding(top = 30.dp)
                )
                // The button is 60dp tall and pinned to the top of the 82dp bar, which leaves 22dp
                // below it. The click reads the delegated viewState when it happens, so it passes
                // the latest id. Before the load finishes, that is the id carried by
                // CourseItem.empty.
                ActionRoundedButton(
                    modifier = Modifier
                        .height(60.dp)
                        .align(Alignment.TopCenter),
                    text = stringResource(R.string.start_next_course),
                    textStyle = MaterialTheme.typography.h6.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    contentColor = ColorPalette.buttonContent,
                    containerColor = ColorPalette.buttonBackground(), onClick = {
                        openCourseClick(viewState.id)
                    }
                )
            }
        }, content = {
            CourseFinishContent(
                viewState,
                phrasePair,
                openCourseClick
            )
        })
}
