/*
 * Draws one card for a daily task from a TaskData: a title, a type label, one or two pill-shaped
 * badges and an image loaded from a local file path. Every layout choice compares task.taskType
 * with TaskType.RECOMMENDED_TEST, and any other type, not only courses, takes the course layout.
 * Tests get an extra date badge and an inset image with its own rounded corners. Other types get
 * an image that runs flush to the card's right edge. The function keeps no state of its own and
 * leaves image loading and crossfading to Coil's painter.
 */
package app.fenlebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.jalnenex.breeze.dailytasks.R
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import java.io.File
import app.dailytasks.TaskData
import theme.AppColors
import ui.theme.SpacingTokens

/**
 * The caller's modifier comes first on the outer Box, so any size or position it sets wraps the
 * 60dp start inset added below.
 */
@Composable
fun TestAndCourseTaskItem(task: TaskData, modifier: Modifier) {
    // Every card starts 60dp in from the left of the bounds the caller gives.
    Box(modifier = modifier.then(Modifier.padding(start = 60.dp))) {
        // Padding comes before background and clip, so the white rounded fill stops
        // SpacingTokens.cardEndSpacing short of the right edge. Moving the padding after them
        // would paint the card into that gap. The clip also rounds any child drawn at the card's
        // corners, such as the flush image of the non-test branch. With heightIn(min = 124.dp) the
        // card can grow for a two-line title but never gets shorter than the 124dp image.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.then(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 124.dp)
                    .padding(end = SpacingTokens.cardEndSpacing)
                    .background(Color.White, shape = RoundedCornerShape(SpacingTokens.cardSpacing))
                    .clip(RoundedCornerShape(SpacingTokens.cardSpacing))
            ),
        ) {
            // Fixed 14dp margin between the card's left edge and the text column.
            Spacer(modifier = Modifier.width(14.dp))
            // Weight 1f gives the column all the width left after the 14dp spacer and the 134dp
            // image. Long titles therefore wrap or ellipsize instead of pushing the image out.
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .weight(weight = 1f),
            ) {
                // At most two lines, cut with an ellipsis, and the end padding keeps the text
                // clear of the image.
                Text(
                    modifier = Modifier.padding(end = SpacingTokens.cardSpacing),
                    text = task.title,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = AppColors.titleText, fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The offset moves only where the label is drawn, not the space it takes. The
                // label sits 4dp closer to the title while the badge row keeps its position.
                Text(
                    text =
                        when (task.taskType) {
                            // Any type other than RECOMMENDED_TEST shows the course label.
                            TaskType.RECOMMENDED_TEST -> stringResource(R.string.daily_task_test)
                            else -> stringResource(R.string.daily_task_course)
                        },
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = AppColors.titleText,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                    ),
                    modifier = Modifier
                        .padding(top = SpacingTokens.space4, bottom = 2.dp)
                        .offset(y = (-4).dp),
                )
                // Holds the duration badge and, for tests only, a date badge 6dp after it.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(bottom = SpacingTokens.space8),
                ) {
                    // Tests show the duration with a minutes suffix, courses show it as is
                    Text(
                        text = when (task.taskType) {
                            // The duration badge may wrap onto any number of lines because
                            // maxLines is Int.MAX_VALUE, while the date badge is held to one line
                            // with an ellipsis.
                            TaskType.RECOMMENDED_TEST -> {
                                // The duration goes in as a format argument, and the string
                                // resource supplies the surrounding text.
                                stringResource(R.string.test_minutes_suffix, task.durationMinutes)
                            }

                            else -> {
                                // Used as the badge text unchanged.
                                task.durationMinutes
                            }
                        },
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = AppColors.defaultWhite,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                        ),
                        modifier = Modifier
                            .background(
                                AppColors.tabBar,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = SpacingTokens.space8, vertical = SpacingTokens.space4),
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Clip,
                        textAlign = TextAlign.End,
                    )

                    // Course cards end the row after the duration badge.
                    if (task.taskType == TaskType.RECOMMENDED_TEST) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = task.date,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = AppColors.defaultWhite,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 14.sp,
                            ),
                            modifier = Modifier
                                .background(
                                    AppColors.tabBar,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = SpacingTokens.space8, vertical = SpacingTokens.space4),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }

            // Both branches load task.imagePath as a local File through the image loader from
            // LocalImageLoader, with crossfade. They pass no content description, so accessibility
            // services skip the image. In the test branch the 134 by 124dp box has 14dp padding on
            // every side, which leaves a 106 by 96dp area. The clip comes after the padding, so it
            // rounds that inner area with 14dp corners.
            if (task.taskType == TaskType.RECOMMENDED_TEST){
                Image(
                    painter = rememberImagePainter(
                        request = ImageRequest.Builder(LocalContext.current)
                            .data(File(task.imagePath))
                            .crossfade(true)
                            .build(),
                        imageLoader = LocalImageLoader.current,
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .height(124.dp)
                        .width(134.dp)
                        .padding(14.dp)
                        .clip(RoundedCornerShape(14.dp)),
                )
            }else{
                // Non-test images fill the whole 134 by 124dp box with no padding and no clip of
                // their own. Their right-hand corners are rounded only by the card's clip.
                Image(
                    painter = rememberImagePainter(
                        request = ImageRequest.Builder(LocalContext.current)
                            .data(File(task.imagePath))
                            .crossfade(true)
                            .build(),
                        imageLoader = LocalImageLoader.current,
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .wrapContentWidth()
                        .width(134.dp)
                        .height(124.dp),
                )
            }
        }
    }
}
