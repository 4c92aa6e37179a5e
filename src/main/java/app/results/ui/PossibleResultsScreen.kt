/*
 * Shows a full-screen list of ResultItem entries under a header with a title, a short explanation
 * and a Done label. Tapping Done or pressing system back calls onDone. A Surface pads for the
 * status bar, and the inner Column draws the header and a weighted, scrollable list below it. Each
 * item is a ConstraintLayout with a thumbnail loaded from a file path, a title to its right
 * centred on the image, and a description below the image with one markdown image reference
 * stripped out. The caller owns the results list and what dismissal does; the only state held here
 * is the list's scroll position.
 */
package app.results.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberImagePainter

import com.jalnenex.breeze.insights.R

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

import java.io.File

import app.insight.model.ResultItem

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

import app.common.empty

/**
 * The modifier parameter is applied to the inner header-and-list Column, not to the Surface, so
 * callers size or decorate the content area inside the status bar padding.
 */
@Composable
fun PossibleResultsScreen(
    modifier: Modifier = Modifier,
    results: List<ResultItem>,
    onDone: () -> Unit,
) {
    // Routes the system back press to the same onDone callback as the Done label, instead of the
    // default back handling.
    BackHandler(onBack = onDone)

    // Modifier.composed is needed because rememberInsetsPaddingValues is a composable call that
    // reads LocalWindowInsets. With applyTop set, it pads the top by the status bar height so the
    // content starts below the bar.
    Surface(
        modifier = Modifier.composed {
            padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyTop = true,
                ),
            )
        },
        color = ColorPalette.Background,
    ) {
        // Background comes before both paddings, so the header colour with its rounded top corners
        // also fills the padded area. The two padding calls add up to Space16 at the bottom and on
        // both sides.
        Column(
            modifier = modifier
                .background(
                    color = ColorPalette.HeaderBackground,
                    shape = RoundedCornerShape(
                        topStart = SpacingTokens.Space16,
                        topEnd = SpacingTokens.Space16,
                    ),
                )
                .padding(
                    bottom = SpacingTokens.Space16,
                )
                .padding(
                    horizontal = SpacingTokens.Space16,
                ),
        ) {
            // The Box overlays a centred title column and the Done label pinned to the end. The
            // SpaceHeader padding on both sides of the centred column leaves room for that label.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = SpacingTokens.SpaceHeader,
                        )
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        modifier = Modifier.padding(top = SpacingTokens.Space8),
                        text = stringResource(R.string.test_possible_results),
                        style = MaterialTheme.typography
                            .body2
                            .copy(
                                color = ColorPalette.TextPrimary,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                    )
                    // The negative offset only shifts where the subtitle is drawn, pulling it up
                    // by Space8. The Column still measures it at its unshifted position, so the
                    // header height stays the same. Text beyond two lines is cut with an ellipsis.
                    Text(
                        modifier = Modifier.offset(y = -SpacingTokens.Space8),
                        text = stringResource(R.string.test_about_results),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography
                            .body2
                            .copy(
                                color = ColorPalette.TextSecondary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp,
                            ),
                    )
                }
                // Only the bounds of this Text are clickable, so the tap target is exactly the
                // size of the Done label.
                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .clickable(onClick = onDone),
                    text = stringResource(R.string.done),
                    style = MaterialTheme.typography
                        .body2
                        .copy(
                            color = ColorPalette.ActionText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                )
            }
            // Fixed gap between the header and the list panel.
            Spacer(
                modifier = Modifier
                    .height(
                        height = SpacingTokens.Space16,
                    ),
            )
            // weight(1f) gives the list whatever height the outer Column has left, so it scrolls
            // inside that space instead of pushing the header away. Background and padding come
            // after verticalScroll, so they apply to the scrolled content and move with it.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(state = rememberScrollState())
                    .background(
                        color = ColorPalette.ListBackground,
                        shape = RoundedCornerShape(SpacingTokens.Space16),
                    )
                    .padding(
                        horizontal = SpacingTokens.Space16,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The index is used only to decide whether a row gets a divider. An empty list
                // renders no rows.
                results.forEachIndexed { index, result ->
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = SpacingTokens.Space4,
                            ),
                    ) {
                        // The three refs name the constrained children. The description creates
                        // its own ref inline because no other child links to it.
                        val (image, title, divider) = createRefs()
                        // Skipping the first row places dividers only between rows, never above
                        // the top one.
                        if (index != 0) {
                            Box(
                                modifier = Modifier
                                    .height(height = 1.dp)
                                    .fillMaxWidth()
                                    .background(
                                        color = ColorPalette.Divider,
                                    )
                                    .constrainAs(ref = divider) {
                                        // The divider sits at the very top of the row, spanning
                                        // its full width.
                                        top.linkTo(anchor = parent.top)
                                        start.linkTo(anchor = parent.start)
                                    },
                            )
                        }
                        // result.image is treated as a local file path, and crossfade fades the
                        // picture in once it loads. contentDescription is null, so accessibility
                        // services skip the image.
                        Image(
                            painter = rememberImagePainter(
                                data = File(result.image),
                                builder = {
                                    crossfade(true)
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .background(
                                    color = ColorPalette.ImageBackground,
                                    shape = RoundedCornerShape(20.dp),
                                )
                                .width(width = 100.dp)
                                .height(height = 70.dp)
                                .padding(all = 4.dp)
                                .constrainAs(ref = image) {
                                    // The 16dp top margin keeps the image clear of the divider
                                    // line above it.
                                    top.linkTo(
                                        anchor = parent.top,
                                        margin = SpacingTokens.Space16,
                                    )
                                    start.linkTo(anchor = parent.start)
                                },
                            contentScale = ContentScale.FillBounds,
                        )
                        // The start margin of Space8 plus the start padding of Space8 leave a
                        // total gap of twice Space8 between the image and the title.
                        Text(
                            modifier = Modifier
                                .padding(
                                    bottom = 1.dp,
                                )
                                .padding(
                                    start = SpacingTokens.Space8,
                                )
                                .constrainAs(ref = title) {
                                    // Linking both start and end, together with fillToConstraints,
                                    // makes the title exactly as wide as the space between the
                                    // image and the row's end. Without a bounded width the
                                    // three-line ellipsis would have no edge to wrap against.
                                    start.linkTo(
                                        anchor = image.end,
                                        margin = SpacingTokens.Space8,
                                    )
                                    end.linkTo(anchor = parent.end)
                                    // Centres the title on the image's vertical midpoint, whatever
                                    // the number of lines.
                                    centerVerticallyTo(image)
                                    width = Dimension.fillToConstraints
                                },
                            text = result.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = MaterialTheme.typography
                                .body2
                                .copy(
                                    color = ColorPalette.TextPrimary,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Black,
                                    lineHeight = 22.sp,
                                ),
                        )
                        // The description starts Space8 below the image, at the row's left edge.
                        // formatDescription removes every occurrence of that exact image-markdown
                        // string, and any other text is shown unchanged.
                        Text(
                            modifier = Modifier
                                .padding(
                                    bottom = SpacingTokens.Space8,
                                )
                                .constrainAs(ref = createRef()) {
                                    top.linkTo(
                                        anchor = image.bottom,
                                        margin = SpacingTokens.Space8,
                                    )
                                    start.linkTo(anchor = parent.start)
                                },
                            text = result.description
                                .formatDescription(),
                            style = MaterialTheme.typography
                                .body2
                                .copy(
                                    color = ColorPalette.TextPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.ExtraLight,
                                    lineHeight = 21.sp,
                                ),
                        )
                    }
                }
            }
        }
    }
}

// Removes the postscript image markdown from the description.
private fun String.formatDescription(): String =
    replace(
        oldValue = "![postscript](postscript.png)",
        newValue = String.empty,
    )
