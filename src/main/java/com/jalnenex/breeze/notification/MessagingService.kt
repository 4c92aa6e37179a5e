/*
 * Receives Firebase Cloud Messaging token refreshes and writes each new token to the app log.
 */
package com.jalnenex.breeze.notification

import com.google.firebase.messaging.FirebaseMessagingService
import logging.Logger

class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("Token is $token")
    }
}
