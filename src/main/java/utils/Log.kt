package utils

/** Logs this text through AppUtils.log. */
fun String.log() = AppUtils.log(this)
