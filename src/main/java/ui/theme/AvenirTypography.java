package ui.theme;

import com.jalnenex.breeze.compose_common.R;

import d2.b0_2;
import d2.k_2;
import d2.l_2;
import d2.m_2;
import d2.q_2;

import k0.i2_2;

import kotlin.collections.s_2;

import m2.r_2;

import y1.h0_2;

/**
 * Builds the Avenir font family and the text styles once at class load. getTypographyStyles
 * returns the same object on every call.
 */
public final class AvenirTypography {
    /**
     * This runs before the static block because it appears first in the text. Unlike the others,
     * it passes no weight and 14 where they pass a weight and 12. It is not one of the fonts in
     * avenirNextFontFamily.
     */
    private static final k_2 avenirNextRegularFont = q_2.b(R.font.avenir_next_regular, null, 0, 0, 14, null);
    private static final k_2 avenirNextRegularTextFont;
    private static final k_2 avenirNextMediumFont;
    private static final k_2 avenirNextDemiBoldFont;
    private static final k_2 avenirNextBoldFont;
    private static final l_2 avenirNextFontFamily;
    private static final i2_2 typographyStyles;

    static {
        // The four font assignments below and both the family and the styles read these weights,
        // so this lookup has to come first.
        b0_2.a_2 fontWeights = b0_2.b;
        avenirNextRegularTextFont = q_2.b(R.font.avenir_next_regular, fontWeights.e(), 0, 0, 12, null);
        avenirNextMediumFont = q_2.b(R.font.avenir_next_medium, fontWeights.h(), 0, 0, 12, null);
        avenirNextDemiBoldFont = q_2.b(R.font.avenir_next_demi_bold, fontWeights.f(), 0, 0, 12, null);
        avenirNextBoldFont = q_2.b(R.font.avenir_next_bold, fontWeights.a(), 0, 0, 12, null);
        // This must follow the four font assignments above; placed earlier, it would read null
        // fonts. The family holds those four weighted fonts only.
        avenirNextFontFamily = m_2.a(s_2.o(new k_2[]{avenirNextRegularTextFont, avenirNextMediumFont, avenirNextDemiBoldFont, avenirNextBoldFont}));
        // The thirteen styles bind to mergeTextStyles' parameters by position. Reordering them
        // moves each style onto a different default slot.
        typographyStyles = mergeTextStyles(
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777179, null),
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777179, null),
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777179, null),
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, r_2.f(40), null, null, null, null, null, null, 16646107, null),
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777179, null),
                new h0_2(0L, 0L, fontWeights.d(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, r_2.f(28), null, null, null, null, null, null, 16646107, null),
                new h0_2(0L, 0L, fontWeights.a(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, r_2.f(22), null, null, null, null, null, null, 16646107, null),
                new h0_2(0L, 0L, fontWeights.d(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777179, null),
                new h0_2(0L, 0L, fontWeights.e(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, r_2.f(28), null, null, null, null, null, null, 16646107, null),
                new h0_2(0L, 0L, fontWeights.e(), null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, r_2.f(18), null, null, null, null, null, null, 16646107, null),
                new h0_2(0L, r_2.f(18), fontWeights.f(), null, null, avenirNextFontFamily, null, r_2.d(0.0d), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777049, null),
                new h0_2(0L, 0L, null, null, null, avenirNextFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777183, null),
                new h0_2(0L, 0L, null, null, null, null, null, r_2.d(0.08d), null, null, null, 0L, null, null, null, null, null, 0L, null, null, null, null, null, null, 16777087, null));
    }

    public static final i2_2 getTypographyStyles() {
        return typographyStyles;
    }

    // Each given style is merged into the matching style of a default typography.
    public static final i2_2 mergeTextStyles(h0_2 firstStyle, h0_2 secondStyle, h0_2 thirdStyle, h0_2 fourthStyle, h0_2 fifthStyle, h0_2 sixthStyle, h0_2 seventhStyle, h0_2 eighthStyle, h0_2 ninthStyle, h0_2 tenthStyle, h0_2 eleventhStyle, h0_2 twelfthStyle, h0_2 thirteenthStyle) {
        // A new defaults object is built on every call, so each call starts from the same
        // untouched defaults.
        i2_2 defaults = new i2_2(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        // Parameters map to the defaults' getters in the order e, f, g, h, i, j, l, m, a, b, c, d,
        // k, which is not alphabetical, and the first constructor slot gets null. Adding or
        // swapping a parameter must keep this mapping in step with the constructor's slot order.
        return new i2_2(null, defaults.e().I(firstStyle), defaults.f().I(secondStyle), defaults.g().I(thirdStyle), defaults.h().I(fourthStyle), defaults.i().I(fifthStyle), defaults.j().I(sixthStyle), defaults.l().I(seventhStyle), defaults.m().I(eighthStyle), defaults.a().I(ninthStyle), defaults.b().I(tenthStyle), defaults.c().I(eleventhStyle), defaults.d().I(twelfthStyle), defaults.k().I(thirteenthStyle), 1, null);
    }
}
