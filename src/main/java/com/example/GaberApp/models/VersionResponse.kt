/*
 * Immutable value holding latestVersion text, an integer versionCode and a downloadUrl, all
 * non-null.
 */
package com.example.GaberApp.models

data class VersionResponse(
    val latestVersion: String,
    val versionCode: Int,
    val downloadUrl: String
)
