/*
 * Supplies ten fixed Compose spacing sizes as float constants: 2, 4 and 8 dp, then every multiple
 * of 8 up to 64. They are handed out through getters on the single Instance, and each float is the
 * dp amount, so getSpace24() yields 24.0.
 */
package ui.theme.values;

import androidx.compose.ui.unit.DpKt;

/**
 * Holds shared spacing values, each built once at class load from the number in its name. For
 * example, Space16 comes from getDp(16).
 */
public final class SpacingTokens {
    /**
     * Created before the Space fields are assigned. The empty constructor reads none of them, so
     * no getter sees a 0 value once class initialization finishes.
     */
    public static final SpacingTokens Instance = new SpacingTokens();
    private static final float Space2 = DpKt.getDp(2);
    private static final float Space4 = DpKt.getDp(4);
    private static final float Space8 = DpKt.getDp(8);
    private static final float Space16 = DpKt.getDp(16);
    private static final float Space24 = DpKt.getDp(24);
    private static final float Space32 = DpKt.getDp(32);
    private static final float Space40 = DpKt.getDp(40);
    private static final float Space48 = DpKt.getDp(48);
    private static final float Space56 = DpKt.getDp(56);
    private static final float Space64 = DpKt.getDp(64);

    private SpacingTokens() {
    }

    public final float getSpace2() {
        return Space2;
    }

    public final float getSpace4() {
        return Space4;
    }

    public final float getSpace8() {
        return Space8;
    }

    public final float getSpace16() {
        return Space16;
    }

    public final float getSpace24() {
        return Space24;
    }

    public final float getSpace32() {
        return Space32;
    }

    public final float getSpace40() {
        return Space40;
    }

    public final float getSpace48() {
        return Space48;
    }

    public final float getSpace56() {
        return Space56;
    }

    public final float getSpace64() {
        return Space64;
    }
}
