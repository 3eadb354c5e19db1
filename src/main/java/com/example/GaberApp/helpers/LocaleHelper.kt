package com.example.GaberApp.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    private const val PREF_SETTINGS = "settings"
    private const val KEY_LANGUAGE = "language"

    /** The stored language, "in" (the default) or "en". */
    fun getLanguage(context: Context): String =
        context.getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, "in") ?: "in"

    /** Stores the language; screens take it when they are created again. */
    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE)
            .edit().putString(KEY_LANGUAGE, language).apply()
        return updateResources(context, language)
    }

    /** A context whose resources speak the stored language. */
    fun onAttach(context: Context): Context = updateResources(context, getLanguage(context))

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
