/*
 * Stand-in for Google's push service base class (see FirebaseMessaging.kt): an Android Service
 * whose two callbacks the app overrides. Nothing calls them but the tests.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
