/*
 * Declares an enum with a single constant, SETTINGS.
 */
package tk.velsato.kotlin.wkeyboard

enum class SP {
    SETTINGS
}
