package app.utils

/** The app's shared helpers under the package some Kotlin files import: the one class utils.AppUtils. */
typealias AppUtils = utils.AppUtils
