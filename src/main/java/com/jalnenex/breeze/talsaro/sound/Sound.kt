/*
 * Nine sounds, each tied to a res string, where some values end in .mp3 and others are bare names.
 */
package com.jalnenex.breeze.talsaro.sound

enum class Sound(val res: String) {
    COLLECT_FIRST("flowerCollect_1.mp3"),
    PLANT_FIRST("flowerPlant_1.mp3"),
    START_LEVEL("startlevel"),
    TAP("tap"),
    COLLECT("collect"),
    PLANT("plant"),
    CONTINUE("talsaRoContinue.mp3"),
    LIFE_LOST("talsaRoLifeLost.mp3"),
    RESULT("talsaRoResult.mp3")
}
