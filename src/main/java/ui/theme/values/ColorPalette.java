/*
 * Holds a fixed table of Compose colors as private static long constants, each built once when the
 * class initializes, and hands them out through getter methods on the single Instance object.
 * Every entry except the transparent one passes a packed ARGB number to ColorKt.Color(Long). In
 * that number the top byte is alpha and the low three bytes are red, green and blue, so the hex
 * digits in a field name can be checked against its argument. The getters only read the stored
 * constant, so values never change after class initialization and no call order matters.
 */
package ui.theme.values;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {
    /**
     * Static initializers run top to bottom, so this object is created before any color field
     * below is assigned. That works only because the constructor reads none of those fields; a
     * constructor that read colorFFFFFF here would see 0. Callers outside the class reach the
     * getters only after initialization has finished, so they get the assigned values.
     */
    public static final ColorPalette Instance = new ColorPalette();
    /**
     * This is the only entry built from an Int, not a Long. It is also the only one named by a word
     * rather than hex digits, so the naming rule below does not apply to it.
     */
    private static final long colorTransparent = ColorKt.Color(0);
    /**
     * Opaque entries need the Long overload of Color, because with alpha 0xFF the packed value is
     * at least 4278190080, above Integer.MAX_VALUE (2147483647). Here 4294967295 is 0xFFFFFFFF:
     * alpha 0xFF with red, green and blue all 0xFF, matching the FFFFFF in the name.
     */
    private static final long colorFFFFFF = ColorKt.Color(4294967295L);
    private static final long colorFBFBFB = ColorKt.Color(4294704123L);
    private static final long colorF6F7FE = ColorKt.Color(4294375422L);
    private static final long colorFAFAFE = ColorKt.Color(4294638334L);
    /**
     * 4278190080 is 0xFF000000, that is 255 × 16777216: full alpha with zero red, green and blue.
     * A name's six digits match its argument when that argument equals 4278190080 plus those
     * digits read as one hex number.
     */
    private static final long color000000 = ColorKt.Color(4278190080L);
    /**
     * Worked example of that rule: 0x2D2D3C is 45 × 65536 + 45 × 256 + 60 = 2960700, and
     * 4278190080 + 2960700 = 4281150780, the argument passed here.
     */
    private static final long color2D2D3C = ColorKt.Color(4281150780L);
    private static final long colorF1F3F4 = ColorKt.Color(4294046708L);
    private static final long colorC7C7DF = ColorKt.Color(4291282911L);
    private static final long colorC5C7E1 = ColorKt.Color(4291151841L);
    private static final long colorF8F8FF = ColorKt.Color(4294506751L);
    private static final long colorBDBEC7 = ColorKt.Color(4290625223L);
    private static final long colorEEEDED = ColorKt.Color(4293848557L);
    /**
     * For grays the three bytes match, so the RGB part is the byte times 65793 (65536 + 256 + 1).
     * Here 0xD9 = 217 gives 14277081, and 4278190080 + 14277081 = 4292467161.
     */
    private static final long colorD9D9D9 = ColorKt.Color(4292467161L);
    private static final long colorDBDBDB = ColorKt.Color(4292598747L);
    private static final long colorE5E5E5 = ColorKt.Color(4293256677L);
    private static final long colorF2F2F2 = ColorKt.Color(4294111986L);
    private static final long colorFAFAFA = ColorKt.Color(4294638330L);
    private static final long color79747E = ColorKt.Color(4286149758L);
    private static final long color6A6A6A = ColorKt.Color(4285164138L);
    private static final long colorEAEAEA = ColorKt.Color(4293585642L);
    private static final long colorF9F9F9 = ColorKt.Color(4294572537L);
    private static final long colorFFF8EE = ColorKt.Color(4294965486L);
    private static final long colorF7F7FF = ColorKt.Color(4294440959L);
    private static final long colorF1F1F1 = ColorKt.Color(4294046193L);
    private static final long colorF1F1FD = ColorKt.Color(4294046205L);
    private static final long colorFFEB46 = ColorKt.Color(4294961990L);
    /**
     * Blue byte zero: 0xFFC000 = 16711680 + 49152 = 16760832, so the argument is 4278190080 +
     * 16760832 = 4294950912.
     */
    private static final long colorFFC000 = ColorKt.Color(4294950912L);
    private static final long colorFFDE03 = ColorKt.Color(4294958595L);
    private static final long colorDAA283 = ColorKt.Color(4292518531L);
    private static final long colorFFC92E = ColorKt.Color(4294953262L);
    private static final long colorFFAA19 = ColorKt.Color(4294945305L);
    private static final long colorF9A91E = ColorKt.Color(4294551838L);
    private static final long colorFFF3DE = ColorKt.Color(4294964190L);
    private static final long color242316 = ColorKt.Color(4280558358L);
    private static final long colorFF6E1C = ColorKt.Color(4294929948L);
    private static final long colorFFA756 = ColorKt.Color(4294944598L);
    private static final long colorFD7963 = ColorKt.Color(4294801763L);
    private static final long colorFF7070 = ColorKt.Color(4294930544L);
    private static final long colorBA2121 = ColorKt.Color(4290388257L);
    private static final long colorFF6E6E = ColorKt.Color(4294930030L);
    private static final long colorFFD669 = ColorKt.Color(4294956649L);
    private static final long colorB27033 = ColorKt.Color(4289884211L);
    private static final long colorF0A160 = ColorKt.Color(4293960032L);
    private static final long colorFF8430 = ColorKt.Color(4294935600L);
    private static final long colorFFA216 = ColorKt.Color(4294943254L);
    private static final long colorFFC89A = ColorKt.Color(4294953114L);
    private static final long colorFFAE52 = ColorKt.Color(4294946386L);
    private static final long colorFFAA26 = ColorKt.Color(4294945318L);
    private static final long colorE98F45 = ColorKt.Color(4293496645L);
    private static final long colorFFECBC = ColorKt.Color(4294962364L);
    private static final long colorFFC81E = ColorKt.Color(4294952990L);
    private static final long colorFFE44D = ColorKt.Color(4294960205L);
    private static final long colorEBE300 = ColorKt.Color(4293649152L);
    private static final long colorCAEA00 = ColorKt.Color(4291488256L);
    private static final long colorA2C7F6 = ColorKt.Color(4288858102L);
    private static final long colorE7F8FE = ColorKt.Color(4293392638L);
    private static final long color569CF2 = ColorKt.Color(4283866354L);
    private static final long color48C6F3 = ColorKt.Color(4282959603L);
    private static final long color5B71E1 = ColorKt.Color(4284183009L);
    private static final long color6670F7 = ColorKt.Color(4284903671L);
    private static final long color5294D5 = ColorKt.Color(4283602133L);
    private static final long color3B6994 = ColorKt.Color(4282083732L);
    private static final long color7289FF = ColorKt.Color(4285696511L);
    private static final long colorB1D6FF = ColorKt.Color(4289844991L);
    private static final long colorE4F5FF = ColorKt.Color(4293195263L);
    private static final long colorE5F1FF = ColorKt.Color(4293259775L);
    private static final long colorDDEDFE = ColorKt.Color(4292734462L);
    /**
     * Built from 4293259775, the same argument as colorE5F1FF, so both fields hold equal values.
     * They are still separate constants, and editing one argument leaves the other field
     * unchanged.
     */
    private static final long colorE5F1FFAlt = ColorKt.Color(4293259775L);
    private static final long color4C4F7C = ColorKt.Color(4283191164L);
    private static final long color8490F3 = ColorKt.Color(4286877939L);
    private static final long color9397FF = ColorKt.Color(4287862783L);
    private static final long colorA7A5FD = ColorKt.Color(4289177085L);
    private static final long colorF0F3FF = ColorKt.Color(4293981183L);
    private static final long colorEDEFFC = ColorKt.Color(4293783548L);
    private static final long colorD5D7F5 = ColorKt.Color(4292204533L);
    private static final long color794DC0 = ColorKt.Color(4286139840L);
    private static final long colorB762D4 = ColorKt.Color(4290208468L);
    private static final long colorBD83FF = ColorKt.Color(4290610175L);
    private static final long color9A65D5 = ColorKt.Color(4288308693L);
    private static final long color2C1147 = ColorKt.Color(4281078087L);
    private static final long color8345D2 = ColorKt.Color(4286793170L);
    /**
     * 0x6200EE is 98 × 65536 + 238 = 6422766, and adding 4278190080 gives the 4284612846 passed
     * here. The zero green byte contributes nothing to the sum.
     */
    private static final long color6200EE = ColorKt.Color(4284612846L);
    private static final long colorCEDBE7 = ColorKt.Color(4291746791L);
    private static final long colorAFE7FF = ColorKt.Color(4289718271L);
    private static final long color91A4FC = ColorKt.Color(4287735036L);
    private static final long color2842FF = ColorKt.Color(4280828671L);
    private static final long colorE4E7FF = ColorKt.Color(4293191679L);
    private static final long colorECEFFF = ColorKt.Color(4293718015L);
    private static final long colorF6F6FF = ColorKt.Color(4294375167L);
    /**
     * Leading zero digits stay in the name so it keeps six digits: 0x0336FF = 196608 + 13824 + 255
     * = 210687, and 4278190080 + 210687 = 4278400767.
     */
    private static final long color0336FF = ColorKt.Color(4278400767L);
    private static final long color0035C9 = ColorKt.Color(4278203849L);
    private static final long color586ED8 = ColorKt.Color(4283985624L);
    private static final long color6277DA = ColorKt.Color(4284643290L);
    private static final long color457ED2 = ColorKt.Color(4282744530L);
    private static final long color6BACDE = ColorKt.Color(4285246686L);
    private static final long color81BAFF = ColorKt.Color(4286692095L);
    private static final long color18235B = ColorKt.Color(4279771995L);
    private static final long color788ADF = ColorKt.Color(4286089951L);
    private static final long color3B42FF = ColorKt.Color(4282073855L);
    private static final long colorA7CBEC = ColorKt.Color(4289186796L);
    private static final long color8793F3 = ColorKt.Color(4287075315L);
    private static final long color3B7DBB = ColorKt.Color(4282088891L);
    private static final long color0D6CE1 = ColorKt.Color(4279069921L);
    private static final long color282B56 = ColorKt.Color(4280822614L);
    /**
     * 0x02023A = 131072 + 512 + 58 = 131642, making 4278321722. With red and green this low, the
     * argument sits just above the 4278190080 base.
     */
    private static final long color02023A = ColorKt.Color(4278321722L);
    private static final long color070040 = ColorKt.Color(4278648896L);
    private static final long color424663 = ColorKt.Color(4282533475L);
    private static final long color707498 = ColorKt.Color(4285559960L);
    /**
     * Same argument, 4282533475, as color424663 (0x424663 = 4343395, plus 4278190080), so the two
     * fields are equal but independent.
     */
    private static final long color424663Alt = ColorKt.Color(4282533475L);
    private static final long colorA1A1A7 = ColorKt.Color(4288782759L);
    private static final long color585858 = ColorKt.Color(4283979864L);
    private static final long color7E7E7E = ColorKt.Color(4286479998L);
    private static final long color3C3F67 = ColorKt.Color(4282138471L);
    private static final long colorF5F5F5 = ColorKt.Color(4294309365L);
    private static final long colorA7AAC4 = ColorKt.Color(4289178308L);
    private static final long colorB7BADF = ColorKt.Color(4290231007L);
    private static final long colorFAFAFF = ColorKt.Color(4294638335L);
    private static final long color9E9E9E = ColorKt.Color(4288585374L);
    private static final long colorE3E3E3 = ColorKt.Color(4293125091L);
    private static final long color959595 = ColorKt.Color(4287993237L);
    private static final long colorE8EBFB = ColorKt.Color(4293454843L);
    private static final long colorFFF9FE = ColorKt.Color(4294965758L);
    private static final long colorFFF0FE = ColorKt.Color(4294963454L);
    /**
     * Equal to color282B56: both pass 4280822614, which is 4278190080 + 0x282B56 (2632534).
     */
    private static final long color282B56Alt = ColorKt.Color(4280822614L);
    private static final long color6F7497 = ColorKt.Color(4285494423L);
    /**
     * Equal to colorF9F9F9: both pass 4294572537, which is 4278190080 + 0xF9F9F9 (16382457).
     * Changing either argument splits the pair, so callers of the two getters would no longer get
     * the same color.
     */
    private static final long colorF9F9F9Alt = ColorKt.Color(4294572537L);
    private static final long colorD2D8E4 = ColorKt.Color(4292008164L);
    private static final long colorD9DAE7 = ColorKt.Color(4292467431L);
    private static final long color9DA5E3 = ColorKt.Color(4288521699L);
    private static final long colorDEE3F7 = ColorKt.Color(4292797431L);
    private static final long colorD0D5F7 = ColorKt.Color(4291876343L);
    private static final long color383C5A = ColorKt.Color(4281875546L);
    private static final long color1C1D24 = ColorKt.Color(4280032548L);
    private static final long color69B9FE = ColorKt.Color(4285118974L);
    private static final long color6CB1F2 = ColorKt.Color(4285313522L);
    private static final long colorF1F2FB = ColorKt.Color(4294046459L);
    private static final long colorE4E6F5 = ColorKt.Color(4293191413L);
    private static final long colorF85FB0 = ColorKt.Color(4294467504L);
    private static final long colorFCECFF = ColorKt.Color(4294765823L);
    private static final long colorFF7597 = ColorKt.Color(4294931863L);
    private static final long colorE068BE = ColorKt.Color(4292896958L);
    /**
     * Red at 0xFF and a near-zero green byte: 0xFF0266 = 16711680 + 512 + 102 = 16712294, giving
     * 4294902374 once the 4278190080 alpha base is added.
     */
    private static final long colorFF0266 = ColorKt.Color(4294902374L);
    private static final long colorD8004D = ColorKt.Color(4292345933L);
    private static final long colorFDF3FC = ColorKt.Color(4294833148L);
    private static final long colorDB3F25 = ColorKt.Color(4292558629L);
    private static final long colorFFDDDD = ColorKt.Color(4294958557L);
    private static final long color5B1849 = ColorKt.Color(4284160073L);
    private static final long colorEEEFFD = ColorKt.Color(4293849085L);
    private static final long color24191C = ColorKt.Color(4280555804L);
    private static final long colorF95CAE = ColorKt.Color(4294532270L);
    private static final long colorFF8686 = ColorKt.Color(4294936198L);
    private static final long colorFF5F78 = ColorKt.Color(4294926200L);
    private static final long colorFF51B9 = ColorKt.Color(4294922681L);
    private static final long colorFF7E82 = ColorKt.Color(4294934146L);
    private static final long colorFDA5F4 = ColorKt.Color(4294813172L);
    private static final long colorF863B2 = ColorKt.Color(4294468530L);
    private static final long colorFF1039 = ColorKt.Color(4294905913L);
    private static final long colorB56ED8 = ColorKt.Color(4290080472L);
    private static final long color85D041 = ColorKt.Color(4286959681L);
    private static final long color34C759 = ColorKt.Color(4281648985L);
    private static final long color21C478 = ColorKt.Color(4280403064L);
    private static final long color81D683 = ColorKt.Color(4286699139L);
    /**
     * Small leading byte: 0x13473E = 19 × 65536 + 71 × 256 + 62 = 1263422, so the argument is
     * 4278190080 + 1263422 = 4279453502.
     */
    private static final long color13473E = ColorKt.Color(4279453502L);
    private static final long color45D28F = ColorKt.Color(4282765967L);
    private static final long colorE7FEE7 = ColorKt.Color(4293394151L);
    private static final long color7CD34B = ColorKt.Color(4286370635L);
    private static final long color5BB86D = ColorKt.Color(4284201069L);
    private static final long color7ADC2E = ColorKt.Color(4286241838L);
    /**
     * Last entry in initialization order. Nothing reads these fields during initialization, so
     * their order among themselves does not affect any value.
     */
    private static final long color9AD836 = ColorKt.Color(4288337974L);

    /**
     * Private so that Instance stays the only object. It sets no state, because all data lives in
     * static fields, and that is also what lets Instance be created before those fields are
     * assigned.
     */
    private ColorPalette() {
    }

    /**
     * The Int overload reads 0 as ARGB with alpha 0, so this color is fully transparent. It
     * differs from getColor000000 only in the alpha byte, which is 0xFF there.
     */
    public final long getColorTransparent() {
        return colorTransparent;
    }

    /**
     * Like every getter in the class, it reads a static field and computes nothing, so repeated
     * calls return the same long. Callers go through Instance, but the value does not depend on
     * the object used.
     */
    public final long getColorFFFFFF() {
        return colorFFFFFF;
    }

    public final long getColorFBFBFB() {
        return colorFBFBFB;
    }

    public final long getColorF6F7FE() {
        return colorF6F7FE;
    }

    public final long getColorFAFAFE() {
        return colorFAFAFE;
    }

    /**
     * Opaque black, the 4278190080 base itself. Compare getColorTransparent, which shares the zero
     * RGB bytes but has alpha 0.
     */
    public final long getColor000000() {
        return color000000;
    }

    public final long getColor2D2D3C() {
        return color2D2D3C;
    }

    public final long getColorF1F3F4() {
        return colorF1F3F4;
    }

    public final long getColorC5C7E1() {
        return colorC5C7E1;
    }

    public final long getColorF8F8FF() {
        return colorF8F8FF;
    }

    public final long getColorBDBEC7() {
        return colorBDBEC7;
    }

    public final long getColorEEEDED() {
        return colorEEEDED;
    }

    public final long getColorD9D9D9() {
        return colorD9D9D9;
    }

    public final long getColorDBDBDB() {
        return colorDBDBDB;
    }

    public final long getColorE5E5E5() {
        return colorE5E5E5;
    }

    /**
     * Gray case of the 65793 rule: 0xF2 = 242 gives 15921906, and 4278190080 + 15921906 =
     * 4294111986, the field's argument.
     */
    public final long getColorF2F2F2() {
        return colorF2F2F2;
    }

    public final long getColorFAFAFA() {
        return colorFAFAFA;
    }

    public final long getColor79747E() {
        return color79747E;
    }

    public final long getColor6A6A6A() {
        return color6A6A6A;
    }

    public final long getColorEAEAEA() {
        return colorEAEAEA;
    }

    public final long getColorF9F9F9() {
        return colorF9F9F9;
    }

    public final long getColorFFF8EE() {
        return colorFFF8EE;
    }

    public final long getColorF7F7FF() {
        return colorF7F7FF;
    }

    public final long getColorF1F1F1() {
        return colorF1F1F1;
    }

    public final long getColorF1F1FD() {
        return colorF1F1FD;
    }

    public final long getColorDAA283() {
        return colorDAA283;
    }

    public final long getColorFFC92E() {
        return colorFFC92E;
    }

    public final long getColorFFAA19() {
        return colorFFAA19;
    }

    public final long getColorF9A91E() {
        return colorF9A91E;
    }

    public final long getColorFFF3DE() {
        return colorFFF3DE;
    }

    public final long getColorFF6E1C() {
        return colorFF6E1C;
    }

    public final long getColorFFA756() {
        return colorFFA756;
    }

    public final long getColorFD7963() {
        return colorFD7963;
    }

    public final long getColorFF7070() {
        return colorFF7070;
    }

    public final long getColorBA2121() {
        return colorBA2121;
    }

    public final long getColorFF6E6E() {
        return colorFF6E6E;
    }

    public final long getColorFFD669() {
        return colorFFD669;
    }

    public final long getColorB27033() {
        return colorB27033;
    }

    public final long getColorF0A160() {
        return colorF0A160;
    }

    public final long getColorFFA216() {
        return colorFFA216;
    }

    public final long getColorFFC89A() {
        return colorFFC89A;
    }

    public final long getColorFFAA26() {
        return colorFFAA26;
    }

    public final long getColorE98F45() {
        return colorE98F45;
    }

    public final long getColorFFECBC() {
        return colorFFECBC;
    }

    public final long getColorE7F8FE() {
        return colorE7F8FE;
    }

    public final long getColor48C6F3() {
        return color48C6F3;
    }

    public final long getColor5B71E1() {
        return color5B71E1;
    }

    public final long getColor6670F7() {
        return color6670F7;
    }

    public final long getColor5294D5() {
        return color5294D5;
    }

    public final long getColor3B6994() {
        return color3B6994;
    }

    public final long getColor7289FF() {
        return color7289FF;
    }

    public final long getColorB1D6FF() {
        return colorB1D6FF;
    }

    public final long getColorE4F5FF() {
        return colorE4F5FF;
    }

    public final long getColorE5F1FF() {
        return colorE5F1FF;
    }

    public final long getColorDDEDFE() {
        return colorDDEDFE;
    }

    /**
     * Returns a value equal to getColorE5F1FF, since both backing fields are built from
     * 4293259775.
     */
    public final long getColorE5F1FFAlt() {
        return colorE5F1FFAlt;
    }

    public final long getColor4C4F7C() {
        return color4C4F7C;
    }

    public final long getColor8490F3() {
        return color8490F3;
    }

    public final long getColor9397FF() {
        return color9397FF;
    }

    public final long getColorF0F3FF() {
        return colorF0F3FF;
    }

    public final long getColorEDEFFC() {
        return colorEDEFFC;
    }

    public final long getColorB762D4() {
        return colorB762D4;
    }

    public final long getColorBD83FF() {
        return colorBD83FF;
    }

    public final long getColor9A65D5() {
        return color9A65D5;
    }

    public final long getColor2C1147() {
        return color2C1147;
    }

    public final long getColor8345D2() {
        return color8345D2;
    }

    public final long getColor6200EE() {
        return color6200EE;
    }

    public final long getColorCEDBE7() {
        return colorCEDBE7;
    }

    public final long getColorAFE7FF() {
        return colorAFE7FF;
    }

    public final long getColor91A4FC() {
        return color91A4FC;
    }

    public final long getColorE4E7FF() {
        return colorE4E7FF;
    }

    public final long getColorECEFFF() {
        return colorECEFFF;
    }

    public final long getColorF6F6FF() {
        return colorF6F6FF;
    }

    public final long getColor586ED8() {
        return color586ED8;
    }

    public final long getColor6277DA() {
        return color6277DA;
    }

    public final long getColor457ED2() {
        return color457ED2;
    }

    public final long getColor6BACDE() {
        return color6BACDE;
    }

    public final long getColor81BAFF() {
        return color81BAFF;
    }

    public final long getColor18235B() {
        return color18235B;
    }

    public final long getColor3B42FF() {
        return color3B42FF;
    }

    public final long getColorA7CBEC() {
        return colorA7CBEC;
    }

    public final long getColor8793F3() {
        return color8793F3;
    }

    public final long getColor3B7DBB() {
        return color3B7DBB;
    }

    public final long getColor0D6CE1() {
        return color0D6CE1;
    }

    public final long getColor282B56() {
        return color282B56;
    }

    public final long getColor070040() {
        return color070040;
    }

    public final long getColor424663() {
        return color424663;
    }

    public final long getColor707498() {
        return color707498;
    }

    /**
     * Returns a value equal to getColor424663; the two fields share the argument 4282533475.
     */
    public final long getColor424663Alt() {
        return color424663Alt;
    }

    public final long getColorA1A1A7() {
        return colorA1A1A7;
    }

    public final long getColor585858() {
        return color585858;
    }

    public final long getColor7E7E7E() {
        return color7E7E7E;
    }

    public final long getColor3C3F67() {
        return color3C3F67;
    }

    /**
     * Gray again: 0xF5 = 245 times 65793 is 16119285, and adding 4278190080 gives the 4294309365
     * behind this value.
     */
    public final long getColorF5F5F5() {
        return colorF5F5F5;
    }

    public final long getColorA7AAC4() {
        return colorA7AAC4;
    }

    public final long getColor9E9E9E() {
        return color9E9E9E;
    }

    public final long getColorE3E3E3() {
        return colorE3E3E3;
    }

    public final long getColor959595() {
        return color959595;
    }

    public final long getColorE8EBFB() {
        return colorE8EBFB;
    }

    public final long getColorFFF0FE() {
        return colorFFF0FE;
    }

    /**
     * Returns a value equal to getColor282B56, from the shared argument 4280822614.
     */
    public final long getColor282B56Alt() {
        return color282B56Alt;
    }

    public final long getColor6F7497() {
        return color6F7497;
    }

    /**
     * Returns a value equal to getColorF9F9F9, from the shared argument 4294572537.
     */
    public final long getColorF9F9F9Alt() {
        return colorF9F9F9Alt;
    }

    public final long getColorD2D8E4() {
        return colorD2D8E4;
    }

    public final long getColorD9DAE7() {
        return colorD9DAE7;
    }

    public final long getColor9DA5E3() {
        return color9DA5E3;
    }

    public final long getColorDEE3F7() {
        return colorDEE3F7;
    }

    public final long getColorD0D5F7() {
        return colorD0D5F7;
    }

    public final long getColor69B9FE() {
        return color69B9FE;
    }

    public final long getColor6CB1F2() {
        return color6CB1F2;
    }

    public final long getColorE4E6F5() {
        return colorE4E6F5;
    }

    public final long getColorF85FB0() {
        return colorF85FB0;
    }

    public final long getColorFCECFF() {
        return colorFCECFF;
    }

    public final long getColorE068BE() {
        return colorE068BE;
    }

    public final long getColorFF0266() {
        return colorFF0266;
    }

    public final long getColorD8004D() {
        return colorD8004D;
    }

    public final long getColorFDF3FC() {
        return colorFDF3FC;
    }

    public final long getColorDB3F25() {
        return colorDB3F25;
    }

    public final long getColorFFDDDD() {
        return colorFFDDDD;
    }

    public final long getColor5B1849() {
        return color5B1849;
    }

    public final long getColorEEEFFD() {
        return colorEEEFFD;
    }

    public final long getColorF95CAE() {
        return colorF95CAE;
    }

    public final long getColorFF8686() {
        return colorFF8686;
    }

    public final long getColorFF51B9() {
        return colorFF51B9;
    }

    public final long getColorFDA5F4() {
        return colorFDA5F4;
    }

    public final long getColorF863B2() {
        return colorF863B2;
    }

    public final long getColorB56ED8() {
        return colorB56ED8;
    }

    public final long getColor85D041() {
        return color85D041;
    }

    /**
     * Backed by 4281648985: 0x34C759 = 3407872 + 50944 + 89 = 3458905, plus the 4278190080 alpha
     * base.
     */
    public final long getColor34C759() {
        return color34C759;
    }

    public final long getColor81D683() {
        return color81D683;
    }

    public final long getColor13473E() {
        return color13473E;
    }

    public final long getColor45D28F() {
        return color45D28F;
    }

    public final long getColorE7FEE7() {
        return colorE7FEE7;
    }

    public final long getColor7CD34B() {
        return color7CD34B;
    }

    public final long getColor5BB86D() {
        return color5BB86D;
    }

    public final long getColor7ADC2E() {
        return color7ADC2E;
    }

    /**
     * Last of the getters. Its field comes from 4288337974, which is 4278190080 + 0x9AD836
     * (10147894): alpha 0xFF, red 0x9A, green 0xD8, blue 0x36.
     */
    public final long getColor9AD836() {
        return color9AD836;
    }
}
