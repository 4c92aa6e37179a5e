package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.onboarding.R
import syrotro.TitleFunnel
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

// Title and description string resources of each focus area.
private val focusAreas = listOf(
    Pair(R.string.ob_page_funnel_emotion_management, R.string.ob_page_funnel_emotions_might),
    Pair(
        R.string.ob_page_funnel_physical_wellness,
        R.string.ob_page_funnel_such_insomnia
    ),
    Pair(R.string.ob_page_funnel_self_acceptance, R.string.ob_page_funnel_sometimes),
    Pair(
        R.string.ob_page_funnel_enhancing_relationships,
        R.string.ob_page_funnel_building
    ),
)

@Composable
fun FocusScreen() {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = SpacingTokens.space16).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title comes first, followed by a space16 gap before the first card.
        TitleFunnel(stringResource(R.string.ob_page_funnel_focus_areas))
        Spacer(Modifier.height(SpacingTokens.space16))
        // Cards appear in list order. The first value of each pair is read as the card title and
        // the second as its description.
        focusAreas.forEach { item ->
            // The corner value 12 and cardBackground are chained before cardPadding. Reordering
            // these steps changes where the padding applies relative to the coloured shape.
            Column(
                Modifier.fillMaxWidth().background(ColorPalette.cardBackground, RoundedCornerShape(12))
                    .padding(SpacingTokens.space16),
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painterResource(R.drawable.ic_ob_funnel_focus), null, Modifier.size(SpacingTokens.iconSize),
                        contentScale = ContentScale.FillBounds,
                    )
                    // Only the start padding gets iconSpacing. This gives the only gap between the
                    // icon and the title, which uses 21 and 22, the same values as the end-screen heading.
                    Text(
                        stringResource(item.first), Modifier.padding(start = SpacingTokens.iconSpacing),
                        style = MaterialTheme.typography.h5.copy(
                            color = ColorPalette.textPrimary, fontSize = 21.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp,
                        ),
                    )
                }
                // smallSpacing is used twice: for the gap under the title row and for the
                // description's vertical padding. Changing it moves both.
                val smallSpacing = 6.dp
                Spacer(Modifier.height(smallSpacing))
                // The modifier order matters here. The space16 clip shape and secondaryBackground
                // are applied first, then the 12 and smallSpacing paddings are added on top.
                Text(
                    stringResource(item.second),
                    Modifier.clip(RoundedCornerShape(SpacingTokens.space16)).background(ColorPalette.secondaryBackground)
                        .padding(horizontal = 12.dp, vertical = smallSpacing),
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.ExtraLight,
                    ),
                )
                // This space24 gap lies inside the card, below the description.
                Spacer(Modifier.height(SpacingTokens.space24))
            }
            // This space16 gap is emitted after every card, including the last one, so the
            // trailing 100 gap follows it.
            Spacer(Modifier.height(SpacingTokens.space16))
        }
        Spacer(Modifier.height(100.dp))
    }
}
