/*
 * Serializable base whose toString renders the object as Gson JSON.
 */
package tk.velsato.kotlin.wkl.state_lib

import com.google.gson.Gson
import java.io.Serializable

open class StateClass : Serializable{
    override fun toString(): String = Gson().toJson(this)
}
