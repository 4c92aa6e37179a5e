package di

import com.jalnenex.breeze.receivers.BootReceiver

/**
 * Application entry point (Hilt) that fills BootReceiver's fields; Hilt_BootReceiver asks the
 * application's component for it.
 */
interface BootReceiverEntryPoint {
    fun injectBootReceiver(receiver: BootReceiver)
}
