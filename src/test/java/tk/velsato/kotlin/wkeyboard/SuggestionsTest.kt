/*
 * Drives the keyboard through KeyboardHost to check word suggestions end to end. Committed text
 * stores its words with a usage counter, typed prefixes preview a stored word, and accepting a
 * preview or a list row replaces the partial word. The helpers commit through the input field and
 * commit button, read SUGGESTION rows with a bound parameter, and read names from the list
 * adapter. In the list test, words committed by two earlier hosts are read by a third host.
 */
package tk.velsato.kotlin.wkeyboard

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import view.FractionButton

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    /**
     * Replaces the whole input text, presses commit, then calls settle before the caller reads
     * stored rows.
     */
    private fun KeyboardHost.commit(text: String) {
        binding.inputET.setText(text)
        click(R.id.commitB)
        settle()
    }

    private fun stored(name: String) =
            db.query("SELECT * FROM SUGGESTION WHERE NAME = @name", BindingSUGGESTION::class, mapOf("name" to name))

    /**
     * Names come back in adapter order, so index comparisons on the result follow display order.
     * The cast requires the adapter to be a WKeyboard.SuggestionAdapter.
     */
    private fun KeyboardHost.listed() = (0 until binding.recycler.adapter!!.itemCount).map {
        (binding.recycler.adapter as WKeyboard.SuggestionAdapter).items[it].name
    }

    @Test
    fun committedWordsArePreviewedAndReplaceThePartialWord() {
        val host = KeyboardHost()
        // Punctuation is split off, so 'zebra,' and 'zebrafish!' are stored as plain words. Across
        // both commits 'zebra' occurs twice, giving counter 2, while 'ox' is not stored.
        host.commit("zebra, zebrafish! zebra ox")
        host.commit("zebra")
        assertEquals(2, stored("zebra").single().counter)
        assertEquals(1, stored("zebrafish").single().counter)
        assertTrue(stored("ox").isEmpty())

        host.binding.inputET.setText("")
        // Keys are found by their sup label, and typing 'z' then 'e' gives the prefix 'ze'. Of the
        // two stored words with that prefix, the preview shows 'zebra'.
        host.tap(host.key<FractionButton> { it.sup == "z" })
        host.tap(host.key<FractionButton> { it.sup == "e" })
        assertEquals("zebra", host.binding.suggestions.text.toString())
        // Accepting the preview replaces the typed 'ze' with the whole word plus a trailing space.
        host.click(R.id.suggestions)
        assertEquals("zebra ", host.typed)

        // The first word of a line, with a space on the line before
        host.binding.inputET.setText("ab cd\n")
        // Offset 6 is just after the newline, so the partial word starts at the line start. The
        // replacement must not reach back over the newline into 'cd'.
        host.binding.inputET.setSelection(6)
        host.tap(host.key<FractionButton> { it.sup == "z" })
        host.tap(host.key<FractionButton> { it.sup == "e" })
        host.click(R.id.suggestions)
        assertEquals("ab cd\nzebra ", host.typed)
    }

    @Test
    fun listOpensClosesInsertsAndRemoves() {
        // The first host stores walrus once and walrus2 twice, and the second host raises walrus2
        // to 3.
        KeyboardHost().commit("walrus walrus2 walrus2")
        KeyboardHost().commit("walrus2")
        val host = KeyboardHost()
        host.settle()

        // The first press of the more button shows the list filled with stored suggestions.
        host.click(R.id.suggestionsMoreB)
        assertEquals(View.VISIBLE, host.binding.recycler.visibility)
        val all = host.listed()
        // walrus2, used three times, is listed before walrus, used once.
        assertTrue(all.indexOf("walrus2") < all.indexOf("walrus"))

        // Measuring and laying out the recycler creates its child views, which rows must have
        // before they can be found and clicked.
        host.binding.recycler.measure(0, 0)
        host.binding.recycler.layout(0, 0, 1000, 1000)
        // Finds the child view whose view holder is bound to the item with the given name.
        val holder = { name: String ->
            (0 until host.binding.recycler.childCount).map { host.binding.recycler.getChildAt(it) }
                    .first { host.binding.recycler.getChildViewHolder(it).let { h -> (h as WKeyboard.SuggestionAdapter.ViewHolder).binding.bItem!!.name == name } }
        }
        // Clicking a row's content types its word with a trailing space.
        holder("walrus").findViewById<View>(R.id.itemContent).performClick()
        assertEquals("walrus ", host.typed)
        // The remove control drops the word from both the visible list and the SUGGESTION table.
        holder("walrus").findViewById<View>(R.id.itemRemove).performClick()
        host.settle()
        assertFalse("walrus" in host.listed())
        assertTrue(stored("walrus").isEmpty())

        // A second press hides the list and empties the adapter.
        host.click(R.id.suggestionsMoreB)
        assertEquals(View.GONE, host.binding.recycler.visibility)
        assertEquals(0, host.binding.recycler.adapter!!.itemCount)

        // Reopening fills the list again, and the removed word stays gone.
        host.click(R.id.suggestionsMoreB)
        assertFalse("walrus" in host.listed())
    }
}
