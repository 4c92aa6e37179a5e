/*
 * Holds one prebuilt composable lambda that shows the feature-description string in a light 16sp
 * description style, so callers can pass the same instance to any slot that takes composable
 * content.
 */
package breeze.settings.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.settings.R
import ui.theme.ColorPalette

object ComposableSingletons {
  val describeFeatureContent: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.settings_describe_feature),
      style = MaterialTheme.typography.labelLarge.copy(
        color = ColorPalette.descriptionText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Light
      )
    )
  }
}
