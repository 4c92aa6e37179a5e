/*
 * Implements SoundEffects by sending vibration to the system vibrator, background music to a
 * MusicPlayer and short effects to a SoundPoolPlayer, both created with this context. Each effect
 * is played from a main-thread coroutine that keeps retrying while the pool starts no stream.
 */
package sound

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.jalnenex.breeze.talsaro.sound.Sound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HapticSoundEffects(private val context: Context) : SoundEffects {
    private var vibrator: Vibrator? = null
    private val musicPlayer = MusicPlayer(context)
    private val soundPlayer = SoundPoolPlayer(context)



    override fun vibrate() {
        // On API 31 and later the default vibrator comes from VibratorManager; older versions use
        // the vibrator service directly.
        var linearVib = vibrator ?: let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }
        //short vibrate
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 50 ms one-shot at default amplitude; below API 26 the deprecated duration overload
            // gives the same length.
            val vibEffect =
                VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
            linearVib?.vibrate(vibEffect)
        } else {
            @Suppress("DEPRECATION")
            linearVib?.vibrate(50)
        }
    }


    /**Play music
     * */
    override fun playMusic() {
        musicPlayer.playMusic()
    }


    /**Stop music
     * */
    override fun stopMusic() {
        musicPlayer.releaseResources()
    }

    override fun playSound(type: Sound, priority: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            var playing: Int
            var retry = 10
            //try to play sound
            soundPlayer.play(type, priority).also {
                playing = it
            }

            //if not playing try to play it for other 10 times
            while (playing == 0 && retry > 0) {
                soundPlayer.play(type, priority).also {
                    playing = it
                }
                delay(100)
                retry--
            }

        }

    }
}
