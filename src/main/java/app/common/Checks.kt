package app.common

/** The app's null checks and colour/mask helpers under the package some Kotlin files import: the one class checks.Checks. */
typealias Checks = checks.Checks
