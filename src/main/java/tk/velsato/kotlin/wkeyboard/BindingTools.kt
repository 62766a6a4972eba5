/*
 * Makes DatabindingComponents the default component for every data binding created afterwards.
 */
package tk.velsato.kotlin.wkeyboard

import android.databinding.DataBindingUtil
import view.DatabindingComponents

fun enableBindingTools() {
    DataBindingUtil.setDefaultComponent(DatabindingComponents())
}
