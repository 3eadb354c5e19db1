/*
 * Stand-in for a push message of Google's push service (see FirebaseMessaging.kt): its sender,
 * its data payload and its optional notification part.
 */
package com.google.firebase.messaging

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)
}
