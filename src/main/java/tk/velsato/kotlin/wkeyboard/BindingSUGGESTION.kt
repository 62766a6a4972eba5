/*
 * Declares a subclass of SUGGESTION that adds no members of its own.
 */
package tk.velsato.kotlin.wkeyboard

class BindingSUGGESTION : SUGGESTION()
