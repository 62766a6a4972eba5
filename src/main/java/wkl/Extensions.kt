/*
 * Small helpers that turn numbers into BigInteger, make delegates that only hold an initial value,
 * run code on an ExtendedExecutor and post code to the main thread.
 */
package wkl

import android.os.Handler
import android.os.Looper
import java.math.BigInteger
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty

infix fun Int.bi(value: Int): BigInteger = BigInteger.valueOf(value.toLong())
infix fun Long.bi(value: Long): BigInteger = BigInteger.valueOf(value)


inline fun <T> default(defaultVal: T): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(defaultVal) {}
/**
 * The lambda is called once, when the delegate is created.
 */
inline fun <T> default(crossinline defaultVal: () -> T): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(defaultVal()) {}

// Runs function on a background thread
inline fun bg(pool: ExtendedExecutor = bg.poolMulti, crossinline function: () -> Unit) {
    pool.submit(Runnable { function() })
}

// Runs function on the UI thread
inline fun fg(crossinline function: () -> Unit) {
    Handler(Looper.getMainLooper()).post(object : Runnable {
        override fun run() {
            // Exceptions are caught and printed, not rethrown to the looper.
            try {
                function()
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    })
}
