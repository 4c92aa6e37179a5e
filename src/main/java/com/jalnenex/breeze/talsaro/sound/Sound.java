/*
 * Names nine sounds by a string: five end in ".mp3" and four are bare names, and getRes returns
 * each one exactly as given, so both forms reach its callers.
 */
package com.jalnenex.breeze.talsaro.sound;

public enum Sound {
    COLLECT_FIRST("flowerCollect_1.mp3"),
    PLANT_FIRST("flowerPlant_1.mp3"),

    START_LEVEL("startlevel"),
    TAP("tap"),
    COLLECT("collect"),
    PLANT("plant"),

    CONTINUE("talsaRoContinue.mp3"),
    LIFE_LOST("talsaRoLifeLost.mp3"),
    RESULT("talsaRoResult.mp3");

    private final String res;

    Sound(String res) {
        this.res = res;
    }

    public final String getRes() {
        return res;
    }
}
