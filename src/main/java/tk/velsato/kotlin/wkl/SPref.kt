package tk.velsato.kotlin.wkl

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's preferences with a cache of the values saved in this process, which readers check
 * first. One instance serves the app, so a save is seen by the next read.
 */
class SPref private constructor(val sp: SharedPreferences) {
    val spValues = HashMap<String, Any?>()

    companion object {
        private var instance: SPref? = null

        @Synchronized
        fun get(context: Context): SPref {
            val sp = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            return instance?.takeIf { it.sp === sp } ?: SPref(sp).also { instance = it }
        }
    }
}
