package extensions

import checks.Checks

/** "RRGGBB" (sin '#') a color; la misma conversión que Checks.parseColor, en forma de extensión. */
fun String.parseColor(): Int = Checks.parseColor(this)
