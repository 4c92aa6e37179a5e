/*
 * Draws a fixed-height game top bar made of three panels layered in one Box: a pause button pinned
 * to the start edge, a centered progress panel, and a lives panel pinned to the end edge. The
 * pause button is the only control that does anything, and it calls showMenu. The progress panel
 * shows collected against level.goals as text and as a filled track. Besides the click interaction
 * sources, the only remembered state is a density factor, which sizes both the track and its fill,
 * and an animated fill width. Both are recomputed from the parameters on each recomposition.
 */
package app.gartevel

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.jalnenex.breeze.talsaro.R
import com.jalnenex.breeze.talsaro.domain.entity.GameTheme
import app.common.empty
import flowers.logic.Level
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

@SuppressLint("ResourceType")
@Composable
fun FlowerChainTopBar(
    modifier: Modifier,
    collected: Int,
    lives: Int,
    level: Level,
    theme: GameTheme,
    showMenu: () -> Unit
) {
    val context = LocalContext.current
    // low-density (ldpi) screens get a smaller bar
    val density = remember { if (context.resources.displayMetrics.densityDpi == 120) 0.8f else 1f }
    // This is the full track width in dp before scaling: 100.dp normally and 80.dp on ldpi
    // screens.
    val percentage = 100
    // The target fill is the track width times the share of goals collected. For example, with 3
    // of 12 collected it is 100dp × 0.25 = 25dp, or 20dp on ldpi. Every time collected or the
    // goals change, the width animates toward the new target over 1000 ms.
    val barWidth = animateDpAsState((percentage.dp * density) * (collected.toFloat()/level.goals),
        animationSpec = tween(1000)
    )
    // The caller's modifier comes first, and then the bar adds its full width, 46dp height and
    // 12dp side padding.
    Box(modifier = modifier.then(Modifier.fillMaxWidth().height(46.dp).padding(horizontal = 12.dp))) {
        //pause button
        Box(
            modifier = Modifier.wrapContentWidth()
                .align(Alignment.CenterStart)
                .background(color = ColorPalette.contentColor.copy(alpha = 0.25f), shape = RoundedCornerShape(SpacingTokens.SP4))
        ) {
            // The click uses a remembered interaction source and a null indication, so the pause
            // icon shows no ripple when tapped.
            Image(
                painter = painterResource(id = R.drawable.ic_pause), contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .height(46.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { showMenu() }
                    )
            )
        }
        //score.bar
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(width = density * 120.dp)
                .fillMaxHeight()
                .align(Alignment.Center)
                .background(color = ColorPalette.contentColor.copy(alpha = 0.25f), shape = RoundedCornerShape(SpacingTokens.SP4))
        ) {
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.wrapContentSize()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_flower_bar), contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(14.dp)
                )
                Text("${String.empty()}$collected  /  ${level.goals}",
                    style = MaterialTheme.typography.headlineSmall.copy(color = ColorPalette.contentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            //score.progress
            Box(modifier = Modifier.width(percentage.dp * density).height(10.dp * density).background(color = theme.color, shape = RoundedCornerShape(SpacingTokens.SP4))) {
                // At zero collected the fill width is set straight to 0dp instead of the animated
                // value. A reset to zero therefore empties the track at once rather than shrinking
                // it over a second.
                Box(modifier = Modifier.width(if (collected == 0) 0.dp else barWidth.value).height(10.dp * density).background(color = Color.White, shape = RoundedCornerShape(SpacingTokens.SP4)))
            }
            Spacer(modifier = Modifier.height(SpacingTokens.SP8))
        }
        //lives
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center,
            modifier = Modifier.wrapContentWidth()
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .background(color = ColorPalette.contentColor.copy(alpha = 0.25f), shape = RoundedCornerShape(SpacingTokens.SP4))
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            listOf(1,2,3).forEach {
                // Icons are numbered 1 to 3, and any icon numbered above lives uses the disabled
                // image. For example, with lives = 1 the first icon is full and the other two are
                // disabled. With lives of 3 or more, all three are full, and with 0 or less, all
                // three are disabled.
                val live = if (it > lives) theme.lifeImgDisabledRes else theme.lifeImgRes
                Image(painter = painterResource(id = live), contentDescription = null, contentScale = ContentScale.Inside,
                    modifier = Modifier.size(20.dp).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                )
                // A spacer follows every icon, including the last one, so the space after the
                // third icon is SP8 plus the trailing 6dp.
                Spacer(modifier = Modifier.width(width = SpacingTokens.SP8))
            }
            Spacer(modifier = Modifier.width(width = 6.dp))
        }
    }
}
