/*
 * Stores and reads single typed values in one private preferences file opened through the
 * application instance; the runtime type of the default or value picks the typed getter or setter.
 */
package com.dorvonix.litetele.data

import android.content.Context
import android.content.SharedPreferences
import com.dorvonix.litetele.MainApplication

/**
 * The app's own preferences (the SDK keeps its own in DataCenterSharef). A value reads back as
 * the type of the default given.
 */
object Prefs {
    private const val PREFS_NAME = "litetele_prefs"

    /**
     * Fetched again on each access, so the application instance is read at call time, not when the
     * object loads.
     */
    private val preferences: SharedPreferences
        get() = MainApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A null default falls to getString; a default of another type, such as a Double, fails the
     * String cast with ClassCastException.
     */
    @JvmStatic
    fun getValue(key: String, defaultValue: Any?): Any? = when (defaultValue) {
        is Boolean -> preferences.getBoolean(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        else -> preferences.getString(key, defaultValue as String?)
    }

    @JvmStatic
    fun putValue(key: String, value: Any?) {
        val editor = preferences.edit()
        // A null value goes through putString, which removes the key.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String?)
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }
}
