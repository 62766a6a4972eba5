/*
 * A button that shows a fraction from a two-string array, with the first string raised and the
 * second lowered in a tinted font. The array comes from an XML string-array attribute or a default
 * array, and sup and sub read it back.
 */
package view

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.text.Html
import android.util.AttributeSet
import tk.velsato.kotlin.wkeyboard.R

class FractionButton(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : AppCompatButton(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    var fraction: Array<String> = arrayOf("a", "b")
        set(value) {
            field = value
            // The array needs at least two entries, or indexing throws.
            this.text = Html.fromHtml("<sup>${fraction[0]}</sup>/<sub><font color=\"#B2DFDB\">${fraction[1]}</font></sub>", 0)
        }


    init {
        // With no attributes, the setter never runs, so the text stays unset.
        attrs?.let {
            val t = context.obtainStyledAttributes(it, R.styleable.FractionButton, defStyleAttr, R.style.Widget_FractionButton)
            val defaultResId = t.getResourceId(R.styleable.FractionButton_fraction, R.array.fraction_button_default)
            fraction = resources.getStringArray(defaultResId)
            t.recycle()
        }
    }

    val sup: String get() = fraction[0]
    val sub: String get() = fraction[1]
}
