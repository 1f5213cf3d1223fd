package com.velrorel.showbyshow.ui

import unnamed.PreferenceEditor

// The preference calls under the names LightsActivity uses: get = getString, put = putString.
internal fun PreferenceEditor.get(key: String): String = getString(key)

internal fun PreferenceEditor.put(key: String, value: String) = putString(key, value)
