package app.sound

import androidx.lifecycle.ViewModel
import app.settings.prefs.SettingsStore
import sound.SoundEffects

/**
 * Each play call does nothing unless the settings check returns true.
 */
class SoundViewModel(private val soundEffects: SoundEffects,
                     private val preferences: SettingsStore
) : ViewModel(){

    fun playPrimarySound() {
        if(preferences.isAnalyticsEnabled()){
            soundEffects.playPrimary()
        }
    }

    fun playSecondarySound() {
        if(preferences.isAnalyticsEnabled()){
            soundEffects.playSecondary()
        }
    }

    var soundOn = false
}
