package startup

import android.content.Context
import com.google.firebase.FirebaseApp
import timber.log.Timber

/**
 * Process-wide set-up that must run before anything logs or reaches Firebase: plants the log tree
 * that logging.Logger writes through, and starts the default Firebase app from the app's Firebase
 * options resources (what Firebase's own start-up provider does in a merged manifest).
 */
object StartupInitializer {

    fun initialize(context: Context) {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
