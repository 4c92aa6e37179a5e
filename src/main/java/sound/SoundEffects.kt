package sound

import com.jalnenex.breeze.talsaro.sound.Sound

/**
 * The game's sounds, music and vibration (HapticSoundEffects); the view models check the game
 * settings before each call.
 */
interface SoundEffects {
    fun playSound(type: Sound, priority: Int = 1)

    fun playMusic()

    fun stopMusic()

    fun vibrate()
}
