package di

import com.jalnenex.breeze.receivers.AlarmReceiver

/**
 * Application entry point (Hilt) that fills AlarmReceiver's fields; Hilt_AlarmReceiver asks the
 * application's component for it.
 */
interface AlarmReceiverEntryPoint {
    fun injectAlarmReceiver(receiver: AlarmReceiver)
}
