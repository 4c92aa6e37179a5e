/*
 * Holds integer identifiers for XML resources as static constants, letting other code name each
 * resource instead of writing its number.
 */
package com.jalnenex.breeze.mood;

public final class R$xml {
    public static final int appsflyer_backup_rules = 0x7f160000;
    public static final int standalone_badge = 0x7f160004;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160005;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160006;
    public static final int standalone_badge_gravity_top_start = 0x7f160007;
    public static final int standalone_badge_offset = 0x7f160008;

    /**
     * The private constructor blocks instantiation, since only the constants are used.
     */
    private R$xml() {}
}
