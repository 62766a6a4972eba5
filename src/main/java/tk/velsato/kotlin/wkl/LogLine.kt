package tk.velsato.kotlin.wkl

import android.util.Log

/**
 * Turns the log helpers, and the keyboard's own start-up log, on or off.
 */
var IS_LOGGER_ENABLED = true

/**
 * Logs msg under the file and line of the code that called the helper: the first frame after
 * the outermost helper frame (this file or Extension.kt).
 */
fun log(msg: Any?) {
    if (!IS_LOGGER_ENABLED) return
    val st = Thread.currentThread().stackTrace
    val helper = st.indices.reversed().firstOrNull {
        st[it].fileName == "LogLine.kt" || st[it].fileName == "Extension.kt"
    } ?: -1
    val element = st.getOrNull(helper + 1) ?: return
    Log.d("(${element.fileName}:${element.lineNumber})", "${element.methodName}: $msg")
}
