package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.compose_common.R

/**
 * Builds the Avenir font family and the text styles once at class load. getTypographyStyles
 * returns the same object on every call.
 */
object AvenirTypography {
    /**
     * This runs before the init block because it appears first in the text. Unlike the others,
     * it passes no weight where they pass one. It is not one of the fonts in
     * avenirNextFontFamily.
     */
    private val avenirNextRegularFont = Font(R.font.avenir_next_regular)
    private val avenirNextRegularTextFont: Font
    private val avenirNextMediumFont: Font
    private val avenirNextDemiBoldFont: Font
    private val avenirNextBoldFont: Font
    private val avenirNextFontFamily: FontFamily
    private val typographyStyles: Typography

    init {
        // The four font assignments below and both the family and the styles read these weights,
        // so this lookup has to come first.
        val fontWeights = FontWeight.Companion
        avenirNextRegularTextFont = Font(R.font.avenir_next_regular, fontWeights.Normal)
        avenirNextMediumFont = Font(R.font.avenir_next_medium, fontWeights.Medium)
        avenirNextDemiBoldFont = Font(R.font.avenir_next_demi_bold, fontWeights.SemiBold)
        avenirNextBoldFont = Font(R.font.avenir_next_bold, fontWeights.Bold)
        // This must follow the four font assignments above; placed earlier, it would read null
        // fonts. The family holds those four weighted fonts only.
        avenirNextFontFamily = FontFamily(
            listOf(avenirNextRegularTextFont, avenirNextMediumFont, avenirNextDemiBoldFont, avenirNextBoldFont)
        )
        // The thirteen styles bind to mergeTextStyles' parameters by position. Reordering them
        // moves each style onto a different default slot.
        typographyStyles = mergeTextStyles(
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily),
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily),
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily),
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily, lineHeight = 40.sp),
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily),
                TextStyle(fontWeight = fontWeights.ExtraLight, fontFamily = avenirNextFontFamily, lineHeight = 28.sp),
                TextStyle(fontWeight = fontWeights.Black, fontFamily = avenirNextFontFamily, lineHeight = 22.sp),
                TextStyle(fontWeight = fontWeights.ExtraLight, fontFamily = avenirNextFontFamily),
                TextStyle(fontWeight = fontWeights.Light, fontFamily = avenirNextFontFamily, lineHeight = 28.sp),
                TextStyle(fontWeight = fontWeights.Light, fontFamily = avenirNextFontFamily, lineHeight = 18.sp),
                TextStyle(fontSize = 18.sp, fontWeight = fontWeights.Medium, fontFamily = avenirNextFontFamily, letterSpacing = 0.0.sp),
                TextStyle(fontFamily = avenirNextFontFamily),
                TextStyle(letterSpacing = 0.08.sp))
    }

    fun getTypographyStyles(): Typography {
        return typographyStyles
    }

    // The named styles that screens merge into the material ones; SettingsTextStyles,
    // SettingsTypography and BreezeTheme.typography name this object.
    val item = TextStyle(
        color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = avenirNextFontFamily
    )
    val itemText = item
    val button = TextStyle(
        color = ColorPalette.buttonText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = avenirNextFontFamily
    )
    val sectionHeader = TextStyle(
        color = ColorPalette.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = avenirNextFontFamily
    )
    val paragraphMedium = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp, fontFamily = avenirNextFontFamily
    )

    // Each given style is merged into the matching style of a default typography.
    fun mergeTextStyles(
        firstStyle: TextStyle, secondStyle: TextStyle, thirdStyle: TextStyle, fourthStyle: TextStyle,
        fifthStyle: TextStyle, sixthStyle: TextStyle, seventhStyle: TextStyle, eighthStyle: TextStyle,
        ninthStyle: TextStyle, tenthStyle: TextStyle, eleventhStyle: TextStyle, twelfthStyle: TextStyle,
        thirteenthStyle: TextStyle,
    ): Typography {
        // A new defaults object is built on every call, so each call starts from the same
        // untouched defaults.
        val defaults = Typography()
        // Parameters map to the defaults' styles h1-h6, subtitle1-2, body1-2, button, caption and
        // overline in order, and the first constructor slot gets the default family. Adding or
        // swapping a parameter must keep this mapping in step with the constructor's slot order.
        return Typography(
            defaultFontFamily = FontFamily.Default,
            h1 = defaults.h1.merge(firstStyle),
            h2 = defaults.h2.merge(secondStyle),
            h3 = defaults.h3.merge(thirdStyle),
            h4 = defaults.h4.merge(fourthStyle),
            h5 = defaults.h5.merge(fifthStyle),
            h6 = defaults.h6.merge(sixthStyle),
            subtitle1 = defaults.subtitle1.merge(seventhStyle),
            subtitle2 = defaults.subtitle2.merge(eighthStyle),
            body1 = defaults.body1.merge(ninthStyle),
            body2 = defaults.body2.merge(tenthStyle),
            button = defaults.button.merge(eleventhStyle),
            caption = defaults.caption.merge(twelfthStyle),
            overline = defaults.overline.merge(thirteenthStyle),
        )
    }
}
