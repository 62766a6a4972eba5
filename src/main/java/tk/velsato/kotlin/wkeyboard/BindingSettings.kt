/*
 * Holds the keyboard settings as a StateClass and keeps them under the SETTINGS key. Reads check
 * the in-memory spValues map before the stored preferences. Saves write the toString() output to
 * both places.
 */
package tk.velsato.kotlin.wkeyboard

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import tk.velsato.kotlin.wkl.SPref
import tk.velsato.kotlin.wkl.state_lib.StateClass

class BindingSettings(
        var vibrate: Boolean = true,
        var fractionKeys: Boolean = true
) : StateClass() {
    companion object {
        /**
         * A null parse result or any exception while reading or parsing falls back to a new
         * BindingSettings, where vibrate and fractionKeys are both true.
         */
        fun get(sp: SPref): BindingSettings {
            return try {
                Gson().run {
                    val key = SP.SETTINGS.name
                    // cached value first, stored preference otherwise
                    val json = if (sp.spValues.containsKey(key)) {
                        sp.spValues[key] as String
                    } else {
                        sp.sp.getString(key, "") as String
                    }
                    fromJson<BindingSettings>(json)
                }
            } catch (e: Exception) {
                null
            } ?: BindingSettings()
        }
    }

    fun save(sp: SPref) {
        val key = SP.SETTINGS.name
        val json = toString()
        // The cache is updated first, so a following get returns the new value even while apply is
        // still writing to storage in the background.
        sp.spValues[key] = json
        val editor = sp.sp.edit()
        editor.putString(key, json)
        editor.apply()
    }

}
