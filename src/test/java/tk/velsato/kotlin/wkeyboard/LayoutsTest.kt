/*
 * Inflates every layout whose name starts with w_, plus suggestion_item and
 * main_settings_fragment, through DataBindingUtil, and checks that each one yields the binding
 * class its name spells.
 */
package tk.velsato.kotlin.wkeyboard

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** Each bound layout inflates through DataBindingUtil into the binding class of its name. */
    @Test
    fun everyLayoutInflatesThroughItsBindingClass() {
        enableBindingTools()
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        R.layout::class.java.fields.filter { it.name.startsWith("w_") || it.name == "suggestion_item" || it.name == "main_settings_fragment" }.forEach { field ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            // Snake case becomes Pascal case: suggestion_item gives SuggestionItem, so the
            // expected class is SuggestionItemBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(name.replaceFirst("Wk", "WK").replaceFirst("Ws", "WS") + "Binding", binding.javaClass.simpleName)
        }
    }
}
