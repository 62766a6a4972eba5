/*
 * Wraps one raw SQL statement to run as part of a version step.
 */
package tk.velsato.kotlin.wkl.kdb

open class DbVersionCommand internal constructor(val sqlCommand: String)
