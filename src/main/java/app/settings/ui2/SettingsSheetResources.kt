/*
 * Bundles string resource ids, font weight, font size and top padding for a settings sheet. The
 * companion holds two fixed instances, and select returns one of them depending on sync state.
 */
package app.settings.ui2

import androidx.annotation.StringRes
import com.jalnenex.breeze.settings.R
import androidx.compose.ui.text.font.FontWeight

data class SettingsSheetResources(
  @field:StringRes @param:StringRes val titleRes: Int,
  val titleFontWeight: FontWeight,
  @field:StringRes @param:StringRes val descriptionRes: Int,
  val descriptionFontSz: Int,
  @field:StringRes @param:StringRes val buttonTitleRes: Int,
  val topPadding: Int
) {

  companion object {
    private val featureRequest = SettingsSheetResources(
      titleRes = R.string.settings_we_want_to_make,
      titleFontWeight = FontWeight.W600,
      descriptionRes = R.string.settings_you_are_welcome,
      descriptionFontSz = 17,
      buttonTitleRes = R.string.settings_request_feature,
      topPadding = 190
    )

    private val joinNow = SettingsSheetResources(
      titleRes = R.string.settings_join_now,
      titleFontWeight = FontWeight.W100,
      descriptionRes = R.string.settings_please_register,
      descriptionFontSz = 18,
      buttonTitleRes = R.string.settings_sign_or_log,
      topPadding = 175
    )

    /**
     * Returns a shared preset rather than a new object. True yields the feature-request preset
     * (weight W600, padding 190), and false yields the join-now preset (padding 175).
     */
    fun select(isSynced: Boolean): SettingsSheetResources {
      return if (isSynced) {
        featureRequest
      } else {
        joinNow
      }
    }
  }
}
