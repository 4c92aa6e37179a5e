/*
 * Draws a task card: a white rounded box whose height depends on the task type, with the task's
 * image at the end and a title and subtitle stacked at the start. The card gets its title,
 * subtitle and drawable id from getOthersTaskResources, which picks them by task type. Both
 * functions must run inside composition because stringResource and painterResource read resources
 * from it. The caller's modifier is applied first, and the card's own sizing, padding, background
 * and clipping are chained after it.
 */
package app.fenlebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnenex.breeze.dailytasks.R
import com.jalnenex.breeze.dailytasks.entity.model.TaskType

import app.dailytasks.TaskData

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Card of the review, share-app, share-quote and flowers-chain tasks: title and subtitle at the
 * start, the task's image at the end.
 */
@Composable
fun OthersTaskItem(
    task: TaskData,
    modifier: Modifier,
) {
    // FLOWER_CHAIN cards are 100dp tall, and every other type is 90dp.
    val sizedModifier = Modifier.height(if (task.type == TaskType.FLOWER_CHAIN) 100.dp else 90.dp)
    // Padding comes before background in the chain, so these 60dp at the start stay outside the
    // white rounded area.
    val startPadding = 60.dp
    // Clip follows background with the same 24dp shape, so children such as the image cannot draw
    // past the rounded corners.
    Box(
        modifier = modifier.then(
            sizedModifier
                .padding(start = startPadding, end = SpacingTokens.space16)
                .background(Color.White, RoundedCornerShape(SpacingTokens.space24))
                .clip(RoundedCornerShape(SpacingTokens.space24))
        )
    ) {
        // Destructures the triple in order: title, subtitle, drawable resource id.
        val (str, text, image) = getOthersTaskResources(task)
        val imageSpacing = 14.dp
        // The image fills the card's height, and ContentScale.FillHeight lets its width follow the
        // aspect ratio. It is emitted before the column, so the text draws on top wherever the two
        // overlap.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight().wrapContentWidth()
                .clip(RoundedCornerShape(imageSpacing)),
            contentScale = ContentScale.FillHeight,
        )
        // The column spans the full width, with its text inset 14dp from the start, the same value
        // used for the image's corner radius.
        Column(
            modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth()
                .padding(start = imageSpacing, end = SpacingTokens.space8),
            verticalArrangement = Arrangement.Center,
        ) {
            // The title wraps to at most two lines and is ellipsized beyond that.
            Text(
                text = str,
                modifier = Modifier.fillMaxWidth(),
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = ColorPalette.primaryText, fontSize = 18.sp, fontWeight = FontWeight.Medium
                ),
            )
            // Shifted up 2dp to sit closer to the title. No maxLines is set, so it may wrap.
            Text(
                text = text,
                modifier = Modifier.offset(y = (-2).dp),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = ColorPalette.secondaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium
                ),
            )
        }
    }
}

/**
 * Title, subtitle and image of the task's type.
 */
@Composable
fun getOthersTaskResources(task: TaskData): Triple<String, String, Int> =
    when (task.type) {
        // The three types are matched explicitly. Any other type, FLOWER_CHAIN included, falls to
        // else and gets the flowers-chain strings and the game image.
        TaskType.REVIEW_APP -> Triple(
            stringResource(R.string.daily_task_share_feedback),
            stringResource(R.string.daily_task_review),
            R.drawable.im_task_review,
        )

        TaskType.SHARE_APP -> Triple(
            stringResource(R.string.daily_task_share_app),
            stringResource(R.string.daily_task_support),
            R.drawable.im_task_share_app,
        )

        TaskType.SHARE_M0TIVATION -> Triple(
            stringResource(R.string.daily_task_share_motivation),
            stringResource(R.string.daily_task_inspire),
            R.drawable.im_task_share_motivation,
        )

        else -> Triple(
            stringResource(R.string.daily_task_flowers_chain),
            stringResource(R.string.daily_task_relaxing),
            R.drawable.im_task_game,
        )
    }
