/*
 * Stand-in for Google's push service (Firebase Cloud Messaging), which needs Google's servers
 * and the app maker's project keys that can't be had here. Only the members that the app calls.
 * The token is made on the phone (a random one per process); no message ever arrives from a
 * server: tests hand a RemoteMessage to the service themselves.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val currentToken: String = UUID.randomUUID().toString().replace("-", "")

    /** The device's push token, as a completed task. */
    val token: Task<String>
        get() = Tasks.forResult(currentToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
