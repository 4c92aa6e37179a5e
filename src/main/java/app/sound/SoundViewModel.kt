package app.sound

import androidx.lifecycle.ViewModel
import app.settings.prefs.SettingsStore
import sound.SoundEffects

/**
 * Each play call does nothing unless the settings check returns true.
 */
open class SoundViewModel(private val soundEffects: SoundEffects,
                     private val preferences: SettingsStore
) : ViewModel(){

    fun playPrimarySound() {
        if(preferences.isAnalyticsEnabled()){
            soundEffects.playMusic()
        }
    }

    fun playSecondarySound() {
        if(preferences.isAnalyticsEnabled()){
            soundEffects.stopMusic()
        }
    }

    /**
     * Set by a page just before it leaves on purpose, so that the pause or stop that follows
     * keeps the music playing.
     */
    private var soundOn = false

    fun getSoundOn() = soundOn

    fun setSoundOn(on: Boolean) {
        soundOn = on
    }
}
