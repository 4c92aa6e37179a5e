/*
 * Renders a vertically scrolling details screen for one TestInfo: a card with the test's title,
 * minute and question chips, name and a collapsible subtitle, then a card listing the test's
 * benefits. The only state is the local expanded flag, which the clickable toggle row flips and
 * which decides whether the subtitle is composed, which label is shown and which arrow icon is
 * drawn. Inside a Box the header image is declared after the text card, so it is drawn over the
 * card's top part, and the card reserves blank space for it. All file images are loaded by Coil
 * from local file paths through rememberImagePainter.
 */
package presentation.info.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.insights.R
import java.io.File
import app.insight.model.TestInfo
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Shared horizontal inset used for both cards, the text inside them and each benefit row, so their
 * edges line up.
 */
private val contentPadding = 20.dp

/**
 * One benefit row with a 60dp image on the left and its text on the right, vertically centred. The
 * image is loaded from a local file path through Coil with crossfade on, and it is scaled by
 * ContentScale.FillWidth to the 60dp width.
 */
@Composable
private fun BenefitItem(img: String, benefit: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = contentPadding)
            .padding(vertical = SpacingTokens.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier.size(60.dp),
            painter = rememberImagePainter(
                data = File(img),
                builder = { crossfade(true) }
            ),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )

        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = benefit,
            style = MaterialTheme.typography.titleLarge.copy(
                color = ColorPalette.textPrimary,
                fontSize = 18.sp
            ),
            textAlign = TextAlign.Start,
        )
    }

}

@Composable
fun TestInfoContent(
    testInfoState: TestInfo,
) {
    // Plain remember keeps the flag across recompositions but not across a recreated composition,
    // such as after a configuration change. It starts false, so the subtitle begins hidden.
    var expanded by remember { mutableStateOf( false ) }
    // Everything sits in a single verticalScroll Column, so every benefit row is composed at once
    // rather than lazily.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ColorPalette.surface
            )
            .verticalScroll( rememberScrollState() )
    ) {
        Spacer(
            modifier = Modifier.height( SpacingTokens.space8 )
        )

        // Box stacks its children in order, so the image declared last paints on top of the card
        // Column declared first.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 50dp top padding is applied before the background, so the card's rounded
            // background starts 50dp below the top of the Box while the image starts at the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding( horizontal = contentPadding )
                    .padding( top = 50.dp )
                    .background(
                        color = ColorPalette.cardBackground,
                        shape = RoundedCornerShape( 16.dp )
                    )
            ) {
                // Reserves room under the overlapping image. The card begins at 50dp and this
                // spacer brings its content to 50 + 230 = 280dp, which is 10dp below the bottom of
                // the 270dp image.
                Spacer(
                    modifier = Modifier.height( 230.dp )
                )

                Text(
                    modifier = Modifier.padding( horizontal = contentPadding ),
                    text = testInfoState.test.title,
                    style = MaterialTheme.typography.headlineSmall
                        .copy(
                            color = ColorPalette.textPrimary,
                            lineHeight = 26.sp,
                            fontWeight = FontWeight.SemiBold
                        ),
                    textAlign = TextAlign.Start,
                )

                Row(
                    modifier = Modifier
                        .padding( start = contentPadding, top = SpacingTokens.space8 ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Rounded chip showing the duration. Its text comes from a formatted string
                    // resource that takes test.minutes as its argument.
                    Text(
                        modifier = Modifier
                            .background(
                                color = ColorPalette.accent,
                                shape = RoundedCornerShape( 20.dp )
                            )
                            .padding( horizontal = 6.dp, vertical = 4.dp ),
                        text = stringResource( R.string.test_minutes_suffix, testInfoState.test.minutes ),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            color = ColorPalette.onAccent
                        ),
                        textAlign = TextAlign.End,
                    )

                    Spacer(
                        modifier = Modifier.width( 6.dp )
                    )

                    // Second chip, built with a string template, so for example questions = 12
                    // shows "12 questions".
                    Text(
                        modifier = Modifier
                            .background(
                                color = ColorPalette.accent,
                                shape = RoundedCornerShape( 20.dp )
                            )
                            .padding( horizontal = 6.dp, vertical = 4.dp ),
                        text = "${testInfoState.test.questions} questions",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            color = ColorPalette.onAccent
                        ),
                        textAlign = TextAlign.End,
                    )
                }

                // The name is always shown. The subtitle below it only appears when expanded is
                // set.
                Text(
                    modifier = Modifier
                        .padding( horizontal = contentPadding )
                        .padding( top = SpacingTokens.space8 ),
                    text = testInfoState.test.name,
                    style = MaterialTheme.typography.labelSmall
                        .copy(
                            color = ColorPalette.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.sp
                        ),
                    textAlign = TextAlign.Start,
                )

                // When the flag is false the subtitle is left out of the composition entirely
                // rather than hidden, so it takes no space.
                if ( expanded ) {
                    Text(
                        modifier = Modifier
                            .padding( horizontal = contentPadding )
                            .padding( top = SpacingTokens.space8 ),
                        text = testInfoState.test.subtitle,
                        style = MaterialTheme.typography.labelSmall
                            .copy(
                                color = ColorPalette.textPrimary,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 24.sp
                            ),
                        textAlign = TextAlign.Start,
                    )
                }

                // Both paddings come before clickable, so only the inner text and arrow area
                // responds to taps. Passing indication = null with its own remembered interaction
                // source removes the ripple. Each tap inverts expanded, which recomposes the
                // subtitle, the label and the icon.
                Row(
                    modifier = Modifier.padding( start = contentPadding ).padding( bottom = 12.dp ).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { expanded = !expanded }),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The label comes from one of two string resources picked by the current
                    // expanded value.
                    Text(
                        modifier = Modifier.padding( vertical = 4.dp ),
                        text = if ( expanded ) stringResource( R.string.test_show_short ) else stringResource( R.string.test_show_full ),
                        style = MaterialTheme.typography.labelSmall
                            .copy(
                                color = ColorPalette.iconTint,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        textAlign = TextAlign.Start,
                    )

                    Spacer(
                        modifier = Modifier.width( 6.dp )
                    )

                    // size(12dp) followed by padding(top = 3dp) leaves a 12 × 9dp area, which
                    // pushes the arrow slightly down to line up with the text. The up arrow is
                    // used when expanded and the down arrow when collapsed.
                    Image(
                        modifier = Modifier.size( 12.dp ).padding( top = 3.dp ),
                        painter = painterResource(if ( expanded ) R.drawable.ic_test_up_arrow else R.drawable.ic_test_down_arrow),
                        contentDescription = "",
                    )
                }
            }

            // The header image uses the narrower space4 inset, so it spans wider than the card
            // beneath it. Because clip comes before border and background, both follow the 16dp
            // rounded shape. The imageBackground colour shows through wherever the cropped bitmap
            // has not been drawn yet. Crossfade is off here, unlike in the benefit rows.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding( horizontal = SpacingTokens.space4 )
                    .height( 270.dp )
                    .clip( RoundedCornerShape( 16.dp ) )
                    .border(
                        width = 2.dp,
                        color = ColorPalette.accent,
                        shape = RoundedCornerShape( 16.dp )
                    )
                    .background( color = ColorPalette.imageBackground ),
                painter = rememberImagePainter(
                    data = File( testInfoState.test.imagePath ),
                    builder = { crossfade( false ) }
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }

        // Second card. heightIn(min = 200dp) keeps it at least that tall even when the benefits
        // list is short or empty.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding( horizontal = contentPadding )
                .padding( top = SpacingTokens.space16 )
                .heightIn( min = 200.dp )
                .background(
                    color = ColorPalette.cardBackground,
                    shape = RoundedCornerShape( SpacingTokens.space16 )
                )
        ) {
            Text(
                text = stringResource(R.string.test_what_you_get),
                style = MaterialTheme.typography.headlineSmall
                    .copy(
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                    ),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding( horizontal = contentPadding )
                    .padding( top = SpacingTokens.space16, bottom = SpacingTokens.space24 )
            )

            // One BenefitItem is emitted per entry, in list order. An empty list leaves only the
            // heading and the bottom spacer inside the card.
            testInfoState.test.benefits.forEach { benefitItem ->
                BenefitItem( img = benefitItem.img, benefit = benefitItem.benefit)
            }

            Spacer(
                modifier = Modifier.height( SpacingTokens.space16 )
            )

        }

        // Together with the next spacer, this adds space16 + 82dp of empty space at the end of the
        // scrollable content.
        Spacer(
            modifier = Modifier.height( SpacingTokens.space16 )
        )

        Spacer(
            modifier = Modifier.height( 82.dp )
        )
    }
}
