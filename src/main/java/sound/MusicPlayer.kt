package sound

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.media.VolumeShaper
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MusicPlayer(val context: Context) {
    private var player: MediaPlayer? = null
    /**
     * True only while releaseResources tears the player down; playMusic waits on it so it doesn't
     * build a player that is about to be released.
     */
    private var playing = false

    private var volumeShaper: VolumeShaper? = null

    /**Volume shaper configuration
     *
     *  fade in - out effect
     * */
    private var fadeConfig: VolumeShaper.Configuration? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Linear ramp from silence to full volume over 2 seconds; REVERSE in stopPlayback runs
            // it back down as the fade-out. Null below API 26, where VolumeShaper doesn't exist.
            VolumeShaper.Configuration.Builder()
                .setDuration(2_000)
                .setCurve(floatArrayOf(0.0f, 1.0f), floatArrayOf(0f, 1f))
                .setInterpolatorType(VolumeShaper.Configuration.INTERPOLATOR_TYPE_LINEAR)
                .build()
        } else {
            null
        }

    private var fadeJob: Job? = null
    private val musicFiles = mutableListOf<AssetFileDescriptor>()


    /** Play music track
     *
     * */
    fun playMusic() {
        CoroutineScope(Dispatchers.Main).launch {
            while (playing)
                delay(100)

            //already playing
            if (player?.isPlaying == true)
                return@launch

            //prepare to play music
            player?.release()
            player = MediaPlayer()

            //load the theme tracks
            if (musicFiles.isEmpty()) {
                context.assets.list("theme")?.forEach {
                    // Descriptors are opened once and kept for later tracks; the list is only
                    // filled while it is empty.
                    musicFiles += context.assets.openFd("theme/$it")
                }
            }

            //no theme in assets?
            if (musicFiles.isEmpty()) {
                return@launch
            }

            //prepare track & event
            playTrack(player)

            //play another track when this one completes
            player?.setOnCompletionListener { mediaPlayer ->
                playTrack(mediaPlayer)
            }
        }
    }

    /**
     *  play a random track
     **/
    private fun playTrack(mediaPlayer: MediaPlayer?) {
        try {
            val descriptor = musicFiles.random()
            mediaPlayer?.apply {
                // The same player is reused from the completion listener, so it must be reset
                // before a new data source is set.
                reset()
                setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                prepare()
                start()
            }

            //configure volume shaper
            fadeConfig?.let {
                volumeShaper = mediaPlayer?.createVolumeShaper(it)
                volumeShaper?.apply(VolumeShaper.Operation.PLAY)
            }

            //fade out the music after a fixed time
            startFadeOutEffect(74500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** Stop track after [position] milliseconds
     * */
    fun startFadeOutEffect(position: Long) {
        fadeJob?.cancel()
        fadeJob = CoroutineScope(Dispatchers.Main).launch {
            delay(position)
            stopPlayback()
        }
    }


    /** Release music sources and player instances
     * */
    fun releaseResources() {
        //cancel fade effect
        fadeJob?.cancel()

        //stop and release the music
        CoroutineScope(Dispatchers.Main).launch {
            playing = true
            stopPlayback()
            delay(1500) // wait for the fade out
            try {
                volumeShaper?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            player?.release()
            player = null
            playing = false
        }
    }

    /**Stop playback
     * */
    fun stopPlayback() {
        try {
            // With a volume shaper the track fades out instead of stopping; without one it stops
            // at once.
            volumeShaper?.apply(VolumeShaper.Operation.REVERSE) ?: player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
