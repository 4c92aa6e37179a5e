/*
 * Renders a course's detail screen from a CourseInfoContainer as one vertically scrolling column.
 * At the top is a header image loaded from a local file path. Below it a sheet with rounded top
 * corners shows the course time, name and code, then a heading row, then a numbered list of the
 * container's questions over decorative images, then the description. The only state the
 * composable keeps is the remembered scroll position; everything else is read from courseData on
 * each recomposition. A final full-width box is added only when the container differs from
 * CourseInfoContainer.EMPTY.
 */
package courseinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.courses.R
import app.course.CourseInfoContainer
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@Composable
internal fun CourseInfoContent(courseData: CourseInfoContainer, backgroundColor: Color) {
    // The whole screen scrolls as one unit, so the header image scrolls away with the content
    // rather than staying pinned. rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Coil loads the image from File(course.imagePath), and crossfade(false) makes it appear
        // without a fade. The height is fixed at 260dp and ContentScale.Fit keeps the whole
        // picture visible, so any unused width or height shows backgroundColor behind it.
        Image(
            painter = rememberImagePainter(
                data = File(courseData.course.imagePath),
                builder = { crossfade(false) }
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .height(260.dp),
            contentScale = ContentScale.Fit,
        )
        // Only the top two corners are rounded (20dp). The ColorPalette.background fill therefore
        // reads as a sheet laid over the header area.
        Column(
            modifier = Modifier
                .background(
                    color = ColorPalette.background,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                )
                .fillMaxWidth()
        ) {
            // The course_time string resource is formatted with course.time as its argument, so
            // the resource decides the wording around the value.
            Text(
                text = stringResource(
                    R.string.course_time,
                    courseData.course.time
                ),
                modifier = Modifier.padding(
                    start = SpacingTokens.space16,
                    top = 12.dp
                ),
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = ColorPalette.onSurface2,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            )

            // offset moves the drawn text up 3dp without changing the space it takes in the
            // layout. The gap below the time line shrinks visually while the following items stay
            // where they are measured.
            Text(
                text = courseData.course.name,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .offset(y = (-3).dp),
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = ColorPalette.onBackground,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                )
            )

            // It is lifted 4dp in the same layout-neutral way as the name. Ellipsis only takes
            // effect when the text runs out of room in its constraints.
            Text(
                text = courseData.course.code,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .offset(y = (-4).dp),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = ColorPalette.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraLight,
                    lineHeight = 21.sp
                )
            )

            Spacer(
                modifier = Modifier
                    .height(SpacingTokens.space16)
            )

            // A 24dp icon, a 6dp gap and the here_you_find heading sit on one line, centred
            // vertically. The bottom padding of SpacingTokens.h8 separates the row from the
            // question area.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = SpacingTokens.space16, bottom = SpacingTokens.h8)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_course_answers),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.here_you_find),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = ColorPalette.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 28.sp,
                    )
                )
            }

            // The Box stacks its children. The two background images declared first are drawn
            // beneath the question Column that follows, so the questions appear on top of them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.sectionSpacing)

            ) {
                val questions = courseData.questions
                // The decorative images are skipped for an empty list, so a course without
                // questions leaves only the Box's top padding and the Column's bottom padding.
                if (questions.isNotEmpty()) {
                    // It is pinned to the bottom-right corner at 120dp tall. FillHeight scales it
                    // to that height and lets its width follow the aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.question_bg_right),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.height(120.dp).align(Alignment.BottomEnd)
                    )
                    // It is pinned to the bottom-left corner and is shorter (80dp) than the
                    // right-hand image.
                    Image(
                        painter = painterResource(R.drawable.question_bg_left),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.height(80.dp).align(Alignment.BottomStart)
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(bottom = SpacingTokens.space16)

                ) {
                    // Numbering is one-based: index 0 shows "1" and index 4 shows "5". A spacer
                    // follows every row, including the last, so the list ends with
                    // SpacingTokens.h8 of extra space before the Column's bottom padding.
                    questions.forEachIndexed { i: Int, question: String ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = SpacingTokens.space16)
                        ) {

                            // The number is overlaid on a 48dp oval image. Alignment.Center places
                            // the digits in the middle of the oval, which sets the Box's size.
                            Box {
                                Image(
                                    painter = painterResource(R.drawable.ic_blue_ovals),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(48.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                Text(
                                    text = "${i + 1}",
                                    modifier = Modifier.align(Alignment.Center),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = ColorPalette.onPrimary,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.Black,
                                    )
                                )
                            }

                            // The two padding calls add up, giving 12dp on the start side and
                            // SpacingTokens.space16 on the end side. Long questions wrap inside
                            // that width.
                            Text(
                                text = question,
                                modifier = Modifier
                                    .padding(end = SpacingTokens.space16)
                                    .padding(start = 12.dp),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = ColorPalette.onBackground,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 20.sp,
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(SpacingTokens.h8))
                    }
                }
            }

            // The description has its own onPrimary background. Its 120dp bottom padding leaves
            // blank space after the text at the end of the scroll.
            Text(
                text = courseData.course.description,
                modifier = Modifier
                    .background(ColorPalette.onPrimary)
                    .padding(horizontal = SpacingTokens.space16)
                    .padding(top = SpacingTokens.space16, bottom = 120.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = ColorPalette.secondaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraLight,
                    lineHeight = 20.sp
                )
            )
        }

        // The check uses equality with the EMPTY instance, so whether the box appears depends on
        // how CourseInfoContainer defines equals. weight(1f) asks the Column to give the box the
        // remaining height.
        if (courseData != CourseInfoContainer.EMPTY) {
            Box(
                modifier = Modifier
                    .background(Color.Magenta)
                    .fillMaxWidth()
                    .weight(1f),
            )
        }
    }
}
