/*
 * Loads short effect sounds from assets into a SoundPool of at most five game-usage streams and
 * plays them by Sound type. The constructor posts loading to a main-thread coroutine that fills a
 * map from name to pool id. play resolves a type to an id through that map and returns the pool's
 * stream id, or 0 when nothing plays.
 */
package sound

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.SoundPool
import com.jalnenex.breeze.talsaro.sound.Sound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

internal class SoundPoolPlayer(val context: Context) {
    private var streamId: Int = 0
    private var soundPool: SoundPool

    //map of sounds
    private val soundIds = mutableMapOf<String, Int>()

    //rotation indexes for the sound groups
    private var plantIndex = -1
    /**
     * Starting at -1 makes the first call pick index 0; with three files the picks go 0, 1, 2, 0.
     */
    private var collectIndex = -1
    private var startLevelIndex = -1

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(audioAttributes)
            .build()


        //load sounds
        loadSounds()
    }

    /**
     * play the sound according to the emitted event
     * setting the volume, left, right, priority, loop, rate
     */
    fun play(type: Sound, priority: Int): Int {
        //choose the sound id
        val soundId = nextSoundId(type)
        // Ids of 0 (name not in the map) and -1 (asset failed to open) never reach the pool, so
        // the call then returns 0.
        streamId = 0
        //play the sound
        if (soundId > 0) {
            streamId = soundPool.play(
                soundId, 1f, 1f, priority, 0, 1f
            )
        }
        return streamId
    }

    /**
     * Choose sound id.
     **/
    private fun nextSoundId(type: Sound): Int {
        return when (type) {
            Sound.COLLECT -> {
                val sounds = findIdsFor(type)
                collectIndex = if (collectIndex == sounds.lastIndex) {
                    0
                } else collectIndex + 1
                sounds[collectIndex]
            }
            Sound.PLANT -> {
                val sounds = findIdsFor(type)
                plantIndex = if (plantIndex == sounds.lastIndex) {
                    0
                } else plantIndex + 1
                sounds[plantIndex]
            }
            Sound.START_LEVEL -> {
                val sounds = findIdsFor(type)
                // Same wrap-around as the other groups, written as a less-than test.
                startLevelIndex = if (startLevelIndex < sounds.lastIndex) {
                    startLevelIndex + 1
                } else 0
                sounds[startLevelIndex]
            }
            Sound.TAP -> {
                val sounds = findIdsFor(type)
                sounds.random()
            }
            else -> soundIds.getOrDefault(type.res, 0)
        }
    }

    /**
     * Search sound by res name start with
     * */
    private fun findIdsFor(type: Sound): List<Int> {
        // Group files are keyed by bare file name, so a file joins its group only if its name
        // starts with the group's res text, ignoring case. Values keep the map's insertion order,
        // which sets the rotation order.
        return soundIds.filter { (res, _) ->
            res.startsWith(type.res, true)
        }.values.toList()
    }

    /**
     * Load the sound to the pool
     * @param fileName name with extension
     * */
    private fun loadAssetFile(fileName: String): Int {
        val afd: AssetFileDescriptor
        try {
            afd = context.assets.openFd(fileName)
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
        // use closes the descriptor once load returns; the result is the pool's sound id.
        return afd.use { soundPool.load(it, 1) }
    }

    /**
     * load all sound to map and pool
     * @see loadAssetFile
     * */
    private fun loadSounds() {
        CoroutineScope(Dispatchers.Main).launch {
            Sound.values().forEach { sfx ->
                when (sfx) {
                    Sound.COLLECT, Sound.START_LEVEL, Sound.PLANT, Sound.TAP -> {
                        // Group types load every file in the folder named by res; other types load
                        // the single asset named by res. putIfAbsent keeps the first id for a
                        // repeated name.
                        context.assets.list(sfx.res)?.forEach { file ->
                            soundIds.putIfAbsent(file, loadAssetFile("${sfx.res}/$file"))
                        }
                    }
                    else -> soundIds.putIfAbsent(sfx.res, loadAssetFile(sfx.res))
                }
            }
        }
    }
}
