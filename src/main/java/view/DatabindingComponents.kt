/*
 * Binds a touch adapter for data binding, so each touch on a bound view goes to a
 * ButtonGestureDetector.
 */
package view

import android.databinding.BindingAdapter
import android.databinding.DataBindingComponent
import android.view.View
import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector
import tk.velsato.kotlin.wkl.DatabindingComponentUtil

class DatabindingComponents : DataBindingComponent {

    override fun getDatabindingComponentUtil(): DatabindingComponentUtil = DatabindingComponentUtil()

    @BindingAdapter("buttonGestureDetector")
    fun setGestureDetector(view: View, callback: ButtonGestureDetector) {
        view.setOnTouchListener { v, event ->
            callback.currentView = v
            callback.onTouchEvent(event)
        }
    }

    override fun getDatabindingComponents(): DatabindingComponents = this

}
