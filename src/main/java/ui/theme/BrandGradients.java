package ui.theme;

import k0.j1_2;

public final class BrandGradients {
    /**
     * Built once at class load, so every getBrandGradient call returns this same object.
     */
    private static final j1_2 brandGradient = new j1_2(g0.g_2.c(m2.g_2.o(12)), g0.g_2.c(m2.g_2.o(15)), g0.g_2.c(m2.g_2.o(19)));

    public static final j1_2 getBrandGradient() {
        return brandGradient;
    }
}
