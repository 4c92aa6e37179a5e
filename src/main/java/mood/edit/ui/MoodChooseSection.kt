/*
 * Builds the mood picker card: a title, then a rounded panel holding a looping Lottie animation,
 * the current mood's name, a seek bar, and the unhappy and happy captions at either side. The
 * `mood` argument drives the animation, while `userMoodState.mood` drives the name. Seek bar
 * changes are reported through `onMoodValueChange`. The panel is a ConstraintLayout, and the mood
 * name is the anchor the seek bar and both captions are placed against.
 */
package mood.edit.ui

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.Mood
import mood.model.UserMood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * `mood` and `userMoodState.mood` are read separately, so the animation and the label can show
 * different moods if callers pass them out of step.
 */
@Composable
fun MoodChooseSection(
    mood: Mood,
    initialMoodLevel: Float,
    userMoodState: UserMood,
    onMoodValueChange: (Float) -> Unit,
) {
    // The title is emitted before and outside the ConstraintLayout, so the caller's layout decides
    // where it sits relative to the panel.
    CreateMoodTitle(stringResource(id = R.string.mood_title))
    // `remember` has no keys, so the SeekBarState is built once with the first `initialMoodLevel`
    // and the first callback; later values of either argument are not picked up.
    val seekBarState = remember {
        mutableStateOf(
            SeekBarState(initialMoodLevel) {
                // Passes on each value the SeekBarState reports to the caller.
                onMoodValueChange(it)
            }
        )
    }
    // `RoundedCornerShape(18)` rounds the corners by 18 percent of the panel's shorter side, and
    // only the bottom gets padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.sectionBackground,
                shape = RoundedCornerShape(18),
            )
            .padding(
                bottom = SpacingTokens.edgePadding,
            ),
    ) {
        // The mood label is the only reference made up front, because the seek bar box and both
        // captions link to it; the other elements get throwaway references from `createRef()`.
        val (moodLabel) = createRefs()
        // The offset shifts the drawn animation up by `edgePadding` without moving its layout
        // slot, so the 74dp label margin below does not change when the offset changes.
        AndroidView(
            factory = { context ->
                LottieAnimationView(context)
            }, modifier = Modifier
                .width(100.dp)
                .height(107.dp)
                .offset(
                    y = -SpacingTokens.edgePadding,
                )
                .constrainAs(
                    ref = createRef(),
                    constrainBlock = {
                        top
                            .linkTo(
                                anchor = parent.top,
                            )
                        centerHorizontallyTo(parent)
                    },
                ),
            update = { lottieView ->
                if (mood == Mood.NONE) {
                    // For `Mood.NONE` the view is left untouched, so on first show it has no
                    // animation, and after an earlier mood it keeps playing that mood's animation.
                    return@AndroidView
                }
                lottieView.setAnimation(mood.animationRes)
                lottieView.scaleType = ImageView.ScaleType.CENTER_CROP
                lottieView.repeatCount = Int.MAX_VALUE
                lottieView.playAnimation()
            },
        )
        // The label stays in the layout even when its text is empty, so its reference is still
        // there for the seek bar and captions to anchor to.
        Text(
            text = if (userMoodState.mood == Mood.NONE) {
                ""
            } else {
                // Only reached for a mood other than `NONE`, which is when `stringRes` is read.
                stringResource(id = userMoodState.mood.stringRes)
            },
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(
                    ref = moodLabel,
                    constrainBlock = {
                        top
                            .linkTo(
                                anchor = parent.top,
                                margin = 74.dp,
                            )
                        centerHorizontallyTo(parent)
                    },
                ),
            style = MaterialTheme.typography
                .body2
                .copy(
                    color = ColorPalette.moodLabelText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                ),
        )
        // The box hangs from the bottom of the mood label, with 30dp of padding on each side of
        // the seek bar.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 30.dp,
                )
                .constrainAs(
                    ref = createRef(),
                    constrainBlock = {
                        top
                            .linkTo(
                                anchor = moodLabel.bottom,
                            )
                        centerHorizontallyTo(parent)
                    },
                ),
        ) {
            // The MutableState is never reassigned here, so the same SeekBarState instance is
            // passed on every recomposition.
            SeekBar(
                state = seekBarState.value,
                10f,
            )
        }
        // The caption's bottom sits `itemSpacing` above the mood label's bottom, at `sideMargin`
        // from the start edge, which puts it level with the label and above the seek bar.
        Text(
            text = stringResource(id = R.string.mood_unhappy),
            modifier = Modifier
                .constrainAs(
                    ref = createRef(),
                    constrainBlock = {
                        bottom
                            .linkTo(
                                anchor = moodLabel.bottom,
                                margin = SpacingTokens.itemSpacing,
                            )
                        start
                            .linkTo(
                                anchor = parent.start,
                                margin = SpacingTokens.sideMargin,
                            )
                    },
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography
                .overline
                .copy(
                    color = ColorPalette.secondaryText,
                    fontSize = 12.sp,
                ),
        )
        // Mirrors the unhappy caption, but is pinned to the end edge.
        Text(
            text = stringResource(id = R.string.mood_happy),
            modifier = Modifier
                .constrainAs(
                    ref = createRef(),
                    constrainBlock = {
                        bottom
                            .linkTo(
                                anchor = moodLabel.bottom,
                                margin = SpacingTokens.itemSpacing,
                            )
                        end
                            .linkTo(
                                anchor = parent.end,
                                margin = SpacingTokens.sideMargin,
                            )
                    },
                ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography
                .overline
                .copy(
                    color = ColorPalette.secondaryText,
                    fontSize = 12.sp,
                ),
        )
    }
}
