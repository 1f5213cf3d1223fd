/*
 * Wraps one private preferences file for string and int values. putString and putInt each open
 * their own edit and apply it, which writes to disk asynchronously. editor() returns one lazily
 * created Editor for callers that batch several changes and commit them together.
 */
package utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store on shared preferences: an absent string reads as "" and an absent
 * int as 0. editor() hands out one Editor, so separate put and commit calls act on the same edit.
 */
class PreferenceEditor(val context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("concertslights", Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor by lazy { preferences.edit() }

    fun editor(): SharedPreferences.Editor = editor

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
