/*
 * Robolectric tests that drive the keyboard through KeyboardHost with real touches, button clicks
 * and hardware key events. They then check the mirror field inputET, the binding's flags and
 * icons, or the editor's own text. Each test builds its own host, but MainApplication.settings is
 * shared, so defaults() restores it after every test. PickerShadow counts picker requests in a
 * static field.
 */
package tk.velsato.kotlin.wkeyboard

import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import view.FractionButton
import view.SimpleButton

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KeyboardTest.PickerShadow::class])
class KeyboardTest {
    /**
     * Without this, a test that turns a setting off would leak that value into the tests run after
     * it.
     */
    @After
    fun defaults() {
        MainApplication.settings.fractionKeys = true
        MainApplication.settings.vibrate = true
    }

    /**
     * Compares the resource id that the commit icon was created from, read through its Robolectric
     * shadow.
     */
    private fun icon(host: KeyboardHost) = shadowOf(host.binding.commitB.drawable).createdFromResId

    @Test
    fun openingMirrorsTheEditorAndShowsTheAlphabet() {
        val host = KeyboardHost("Hello there", EditorInfo.IME_ACTION_SEND)
        host.editText.setSelection(2, 5)
        // The editor's new selection reaches the mirror only after restart starts the input view
        // again, and the pager moves from page 0 back to page 2 at the same time.
        host.binding.pager.setCurrentItem(0, false)
        host.restart()

        assertEquals("Hello there", host.typed)
        assertEquals(2, host.binding.inputET.selectionStart)
        assertEquals(5, host.binding.inputET.selectionEnd)
        assertEquals(2, host.binding.pager.currentItem)
        assertEquals(View.GONE, host.binding.recycler.visibility)
        assertEquals(R.drawable.ic_send, icon(host))

        // An editor that gives no text clears the mirror of the previous one
        val blind = object : InputConnectionWrapper(host.service.currentInputConnection, false) {
            // An editor that returns no extracted text must leave the mirror empty, not still
            // holding Hello there.
            override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? = null
        }
        (host.service.onCreateInputMethodInterface() as InputMethod).startInput(blind, EditorInfo())
        host.restart()
        assertEquals("", host.typed)
    }

    @Test
    fun commitIconFollowsTheImeAction() {
        // IME_ACTION_GO shares the done icon with IME_ACTION_DONE; each action gets a fresh host.
        mapOf(
                EditorInfo.IME_ACTION_NEXT to R.drawable.ic_navigate_next,
                EditorInfo.IME_ACTION_DONE to R.drawable.ic_done,
                EditorInfo.IME_ACTION_SEARCH to R.drawable.ic_search,
                EditorInfo.IME_ACTION_GO to R.drawable.ic_done
        ).forEach { (action, drawable) ->
            assertEquals(drawable, icon(KeyboardHost(imeOptions = action)))
        }
    }

    @Test
    fun fractionKeysTypeTopOnTapAndBottomOnDoubleTapOrLongPress() {
        val host = KeyboardHost()
        val key = host.key<FractionButton> { it.sup == "a" }
        // Traced: the tap types a, the double tap and the long press each type h, then with caps
        // on the tap types A and the double tap types H, giving ahhAH.
        host.tap(key)
        host.doubleTap(key)
        host.longPress(key)
        host.click(R.id.shift)
        host.tap(key)
        host.doubleTap(key)
        assertEquals("ahhAH", host.typed)
    }

    @Test
    fun separatedKeysSettingSwitchesThePageAndTypesWithCaps() {
        val host = KeyboardHost()
        // restart starts the input view again, so the keyboard shows the page for the changed
        // setting.
        MainApplication.settings.fractionKeys = false
        host.restart()
        val key = host.key<SimpleButton> { it.text.toString() == "q" }
        host.tap(key)
        host.click(R.id.shift)
        // The double tap adds only one Q, so on a plain key it types a single character.
        host.doubleTap(key)
        assertEquals("qQ", host.typed)
    }

    @Test
    fun numbersPageTypesDigitsAndSpecialCharacters() {
        val host = KeyboardHost()
        host.binding.pager.setCurrentItem(3, false)
        host.idle()
        host.tap(host.key<FractionButton> { it.sup == "1" })
        // The tap on the 1 key types 1 and the double tap on the ? key types :, giving 1:.
        host.doubleTap(host.key<FractionButton> { it.sup == "?" })
        assertEquals("1:", host.typed)
    }

    @Test
    fun emojiTypesWithASpaceAndBackspaceRemovesItWhole() {
        val host = KeyboardHost("a")
        val emoji = host.service.getString(R.string.emoji_0)
        host.binding.pager.setCurrentItem(1, false)
        host.idle()
        host.tap(host.key<Button> { it.text.toString() == emoji })
        // The emoji is followed by a space; the first backspace removes that space and the second
        // removes the whole emoji, however many chars it spans.
        assertEquals("a$emoji ", host.typed)
        host.click(R.id.backspace)
        host.click(R.id.backspace)
        assertEquals("a", host.typed)
    }

    @Test
    fun editingKeys() {
        val host = KeyboardHost("ab")
        host.click(R.id.space)
        assertEquals("ab ", host.typed)
        host.click(R.id.backspace)
        assertEquals("ab", host.typed)
        // With the first char selected, backspace deletes only the selection, which leaves b with
        // the cursor at 0.
        host.binding.inputET.setSelection(0, 1)
        host.click(R.id.backspace)
        assertEquals("b", host.typed)

        // Hardware keys type at that cursor: space gives " b", then C types a lowercase c after
        // it, giving " cb".
        host.service.onKeyDown(KeyEvent.KEYCODE_SPACE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE))
        host.service.onKeyDown(KeyEvent.KEYCODE_C, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C))
        assertEquals(" cb", host.typed)
        host.service.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals(" b", host.typed)
        host.binding.inputET.setText("")
        host.click(R.id.backspace)
        assertEquals("", host.typed)
        host.service.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("", host.typed)
        // onKeyDown returns false for volume up, leaving the key unhandled, and the text stays
        // empty.
        assertFalse(host.service.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals("", host.typed)
    }

    @Test
    fun shiftTogglesCapsTintAndPagesUntilCommitOrANewField() {
        val host = KeyboardHost()
        // Read from the whole pager rather than only the shown page, so emojiKey can be checked
        // whichever page is showing.
        val emojiKey = host.keys(host.binding.pager).filterIsInstance<Button>()
                .first { it.text.toString() == host.service.getString(R.string.emoji_0) }
        val capsOff = {
            assertFalse(host.binding.capsON)
            assertEquals(host.service.getColor(R.color.white), host.binding.shift.imageTintList!!.defaultColor)
            assertEquals(host.service.getString(R.string.emoji_0), emojiKey.text.toString())
            host.binding.inputET.setText("")
            host.tap(host.key<FractionButton> { it.sup == "a" })
            assertEquals("a", host.typed)
        }
        // Shift turns caps on, tints the icon with the accent colour and swaps the emoji key's
        // text to emoji_14. capsOff then checks that a second shift, a commit and a restart each
        // end caps and bring back lowercase typing.
        host.click(R.id.shift)
        assertTrue(host.binding.capsON)
        assertEquals(host.service.getColor(R.color.accent), host.binding.shift.imageTintList!!.defaultColor)
        assertEquals(host.service.getString(R.string.emoji_14), emojiKey.text.toString())
        host.click(R.id.shift)
        capsOff()
        host.click(R.id.shift)
        host.click(R.id.commitB)
        capsOff()
        host.click(R.id.shift)
        host.restart()
        capsOff()
    }

    @Test
    fun commitReplacesTheEditorTextAndFiresItsAction() {
        val host = KeyboardHost("old text", EditorInfo.IME_ACTION_SEND)
        // The mirror text differs from the editor's and caps is on, so the checks below show
        // commit copying the mirror and then clearing caps and suggestions.
        host.binding.inputET.setText("new words")
        host.click(R.id.shift)
        host.click(R.id.commitB)
        assertEquals("new words", host.editorText)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND), host.editorActions)
        assertFalse(host.binding.capsON)
        assertFalse(host.binding.showSuggestions)
        assertEquals("", host.binding.suggestions.text.toString())

        // The same field again, without input starting anew, with part of the editor's text selected
        host.binding.inputET.setText("other")
        // A partial selection in the editor must not narrow the replacement: the whole editor text
        // still becomes other.
        host.editText.setSelection(1, 3)
        host.click(R.id.commitB)
        assertEquals("other", host.editorText)
    }

    @Test
    fun settingsButtonOpensTheSettingsScreen() {
        val host = KeyboardHost()
        host.click(R.id.settings)
        val intent = shadowOf(host.service.application).nextStartedActivity
        assertEquals(MainSettingsActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun switchButtonAsksForTheInputMethodPicker() {
        // The counter is static, so it is zeroed before counting this test's single request.
        PickerShadow.shown = 0
        KeyboardHost().click(R.id.inputMethodSwap)
        assertEquals(1, PickerShadow.shown)
    }

    @Test
    fun tapsVibrateOncePerTapWhenVibrationIsOn() {
        val host = KeyboardHost()
        val vibrator = shadowOf(host.service.getSystemService(Vibrator::class.java))
        val key = host.key<FractionButton> { it.sup == "a" }
        host.tap(key)
        // After one tap the last pattern is a single 10 ms pulse with no delay; after the double
        // tap it is two 10 ms pulses 5 ms apart, one for each tap.
        assertArrayEquals(longArrayOf(0, 10), vibrator.pattern)
        host.doubleTap(key)
        assertArrayEquals(longArrayOf(0, 10, 5, 10), vibrator.pattern)

        MainApplication.settings.vibrate = false
        val quiet = KeyboardHost()
        val quietVibrator = shadowOf(quiet.service.getSystemService(Vibrator::class.java))
        // The reset comes after the quiet host is built and before its tap, so a null pattern
        // shows that the tap itself did not vibrate.
        org.robolectric.shadows.ShadowVibrator.reset()
        quiet.tap(quiet.key<FractionButton> { it.sup == "a" })
        assertNull(quietVibrator.pattern)
    }

    /** Records the keyboard's requests for the system's input-method picker. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        fun showInputMethodPicker() {
            shown++
        }

        companion object {
            var shown = 0
        }
    }
}
