/*
 * Supplies the data binding component through which bound layouts reach this class's android:src
 * adapter. The adapter looks up a drawable resource id through the context and sets the result on
 * the ImageView. Both getters return a new instance on each call.
 */
package tk.velsato.kotlin.wkl

import android.databinding.BindingAdapter
import android.databinding.DataBindingComponent
import android.support.annotation.DrawableRes
import android.widget.ImageView

import view.DatabindingComponents
import wkl.drawable

open class DatabindingComponentUtil : DataBindingComponent {
    override fun getDatabindingComponentUtil(): DatabindingComponentUtil = DatabindingComponentUtil()
    override fun getDatabindingComponents(): DatabindingComponents = DatabindingComponents()

    /**
     * This adapter is an instance method, not a static one, so data binding can only call it
     * through a component that provides an instance.
     */
    @BindingAdapter("android:src") fun src(imageView: ImageView, @DrawableRes drawable: Int)
            = imageView.setImageDrawable(imageView.context.drawable(drawable))
}
