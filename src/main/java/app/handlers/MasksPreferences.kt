package app.handlers

import unnamed.PreferenceEditor

// The preference calls under the names MasksFragment uses: getValue = getString, setValue = putString.
internal fun PreferenceEditor.getValue(key: String): String = getString(key)

internal fun PreferenceEditor.setValue(key: String, value: String) = putString(key, value)
