package tk.velsato.kotlin.wkl

/**
 * x.log() logs x as log(x) does, under the caller's file and line.
 */
fun Any?.log() = log(this)
