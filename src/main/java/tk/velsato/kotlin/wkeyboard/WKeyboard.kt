/*
 * An Android input method that builds text in its own on-screen edit field (inputET) and sends it
 * to the target editor only when the commit key is pressed. Hardware keys, button gestures and
 * click handlers all go through keyPress. keyPress edits the local field at the caret and then
 * refreshes a one-word suggestion preview. Suggestions live in a concurrent map keyed by word. The
 * map is filled from the SUGGESTION table at creation and updated on commit by a background task
 * that counts words and inserts rows in a transaction. onStartInputView resets caps and mirrors
 * the target's text into the local field. Commit empties the target, commits the local text and
 * then sends the editor action.
 */
package tk.velsato.kotlin.wkeyboard

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap
import tk.velsato.kotlin.wkeyboard.databinding.SuggestionItemBinding
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboard2Binding
import tk.velsato.kotlin.wkl.IS_LOGGER_ENABLED
import tk.velsato.kotlin.wkl.kdb.Kdb
import tk.velsato.kotlin.wkl.kdb.KdbProvider
import tk.velsato.kotlin.wkl.kdb.KdbUtils
import tk.velsato.kotlin.wkl.log
import view.FractionButton
import view.SimpleButton
import wkl.ClickViewCallback
import wkl.bg
import wkl.dimen
import wkl.inflateBinding
import wkl.inflater

/**
 * Acts as its own click listener, gesture receiver and suggestion-item callback, so the layout,
 * the ButtonGestureDetector and SuggestionAdapter all send their events back to this service.
 */
class WKeyboard : InputMethodService(), View.OnClickListener, GestureEvents, ClickViewCallback<BindingSUGGESTION> {
    init {
        enableBindingTools()
    }

    /**
     * Created on first use. It gets this service as the callback for item clicks and removals.
     */
    private val suggestionAdapter: SuggestionAdapter by lazy { SuggestionAdapter(this) }
    /**
     * Keyed by the word itself, so a word has at most one entry. It is written from the Runnable
     * submitted in saveNewSuggestions while click handlers read it, hence a concurrent map.
     */
    private val suggestions: MutableMap<String, BindingSUGGESTION> = ConcurrentHashMap()
    /**
     * Matches for the word at the caret, highest counter first. When empty, the "more" panel falls
     * back to every known suggestion.
     */
    private var filteredSuggestions: List<BindingSUGGESTION> = emptyList()
    /**
     * Two-character strings from R.array.emoji_arr. Backspace removes both characters when the two
     * before the caret equal one of them.
     */
    private val emojiMap = HashSet<String>()
    /**
     * Mirrored into the binding and into mAdapter through newCaps. It is reset to false on every
     * onStartInputView and every commit.
     */
    private var capsON: Boolean = false
    /**
     * Stays at IME_ACTION_DONE until onStartInputView stores the editor's real EditorInfo.
     */
    private var attr: EditorInfo = EditorInfo().apply { imeOptions = EditorInfo.IME_ACTION_DONE }
    /**
     * Null when the vibrate setting is off, which makes invokeVibrate do nothing.
     */
    private var vibrator: Vibrator? = null
    /**
     * Latest snapshot of the target editor's text, refreshed on start and during commit.
     */
    private var extractedTextInfo: ExtractedText? = null
    /**
     * Both lateinit fields are assigned in onCreate, and every handler below relies on that having
     * run.
     */
    private lateinit var mAdapter: WKeyboardKeysAdapter
    private lateinit var keyboard: WKeyboard2Binding
    override fun onCreate() {
        super.onCreate()

        // Logs the frame that called into the logging helpers. The highest stack index whose file
        // is Extension.kt or LogLine.kt is taken, and the frame just after it is printed. If
        // neither file is found, both indices are -1, so the result is index 0. Any failure is
        // swallowed.
        if (IS_LOGGER_ENABLED) {
            try {
                val st = Thread.currentThread().stackTrace
                val indexExtension = st.indices.reversed().firstOrNull {
                    st[it].fileName == "Extension.kt"
                } ?: -1

                val indexLogLine = st.indices.reversed().firstOrNull {
                    st[it].fileName == "LogLine.kt"
                } ?: -1
                val element = st[Math.max(indexExtension, indexLogLine) + 1]

                Log.e("(${element.fileName}:${element.lineNumber})", element.methodName)
            } catch (e: Exception) {
            }
        }
        // Rows are keyed by name, so the query's ORDER BY is not kept in the map. Every reader
        // sorts by counter again.
        if (suggestions.isEmpty()) {
            db.queryAsync("SELECT * FROM SUGGESTION ORDER BY COUNTER DESC, LENGTH(NAME) ASC", BindingSUGGESTION::class) {
                suggestions.putAll(it.map { it.name to it })
            }
        }
        val inflater = LayoutInflater.from(this)
        // The key pages start lowercase because capsON is still false here.
        mAdapter = WKeyboardKeysAdapter(inflater,
                capsON, ButtonGestureDetector(this, this),
                MainApplication.settings
        )
        // Inflated without a parent. The same root is later handed out by onCreateInputView.
        keyboard = DataBindingUtil.inflate<WKeyboard2Binding>(inflater, R.layout.w_keyboard_2, null, false).also {
            it.setCallback(this@WKeyboard)
            it.capsON = capsON
            it.executePendingBindings()
            it.inputET.also {
                // Left padding is half the screen width, for example 540 px on a 1080 px display.
                // Together with the scroll to the right in onStartInputView, this keeps the typed
                // text away from the left edge.
                it.setPadding(
                        it.resources.displayMetrics.widthPixels / 2,
                        it.paddingTop,
                        it.paddingRight,
                        it.paddingBottom
                )
            }

            // set Suggestions
            it.recycler.also {
                // Two horizontal rows of suggestions that scroll sideways.
                it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
                it.addItemDecoration(HeaderDecor())
                it.adapter = suggestionAdapter
            }

            // set keyboard pager
            it.pager.also {
                it.adapter = mAdapter
                // Opens on the main key page without a page animation.
                it.setCurrentItem(mAdapter.keyboardMainIndex, false)
            }


        }
        emojiMap.addAll(resources.getStringArray(R.array.emoji_arr))
    }

    /**
     * Returns the one view built in onCreate, so every input session reuses the same layout.
     */
    override fun onCreateInputView(): View = keyboard.root

    /**
     * Hardware key presses edit the local field, not the target editor. Delete acts as backspace
     * through keyPress(null).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> keyPress(null)
            KeyEvent.KEYCODE_SPACE -> keyPress(" ")
            else -> {
                event.also {
                    // System keys and keys without a display label, such as the arrows, go to the
                    // default handling. Other keys insert their lowercased display label.
                    if (it.isSystem || it.displayLabel == 0.toChar()) return super.onKeyDown(keyCode, it)
                    else it.displayLabel.toString().toLowerCase().also(this::keyPress)

                }
            }
        }
        // Returning true consumes the event, so the target editor does not also receive keys
        // handled here.
        return true
    }

    override fun onGestureDown(view: View, e: MotionEvent) {}

    /**
     * A tap gives a single short pulse. A FractionButton inserts its sup text, and a SimpleButton
     * inserts its text in the current case. Any other Button inserts its text followed by a space,
     * so a word button "hello" adds "hello ". Other views only log their class name.
     */
    override fun onGestureTap(view: View, e: MotionEvent) {
        invokeVibrate(false)
        if (view is FractionButton) {
            resolveFractionButton(view, false)
        } else
            if (view is SimpleButton) {
                if (capsON) {
                    keyPress(view.text.toString().toUpperCase())
                } else {
                    keyPress(view.text.toString().toLowerCase())
                }
            } else if (view is Button) {
                keyPress(view.text.toString())
                keyPress(" ")
            } else {
                view::class.simpleName.log()
            }
    }

    /**
     * Same routing as a tap, but with a double pulse, and a FractionButton inserts its sub text
     * instead of sup.
     */
    override fun onGestureDoubleTap(view: View, e: MotionEvent) {
        invokeVibrate(true)
        if (view is FractionButton) {
            resolveFractionButton(view, true)
        } else
            if (view is SimpleButton) {
                if (capsON) {
                    keyPress(view.text.toString().toUpperCase())
                } else {
                    keyPress(view.text.toString().toLowerCase())
                }
            } else if (view is Button) {
                keyPress(view.text.toString())
                keyPress(" ")
            } else {
                view::class.simpleName.log()
            }
    }

    /**
     * A long press behaves exactly like a double tap.
     */
    override fun onGestureLongTap(view: View, e: MotionEvent) {
        onGestureDoubleTap(view, e)
    }


    /**
     * Double tap selects sub and a tap selects sup. Caps uppercases either one before it is
     * inserted.
     */
    private fun resolveFractionButton(button: FractionButton, isDoubleTap: Boolean) {
        if (isDoubleTap)
            keyPress(if (capsON) button.sub.toUpperCase() else button.sub)
        else
            keyPress(if (capsON) button.sup.toUpperCase() else button.sup)
    }


    /**
     * Always requests fullscreen mode, so the local edit field gets the whole editing area.
     */
    override fun onEvaluateFullscreenMode(): Boolean = true


    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInputView(attribute, restarting)
        // Without a connection nothing is reset, and the previous session's state stays on screen.
        if (currentInputConnection == null)
            return
        keyboard.showSuggestions = false
        // Rebinds the key pages, then jumps back to the main page below.
        mAdapter.notifyDataSetChanged()
        // If the editor gives no extracted text, the mirrored text is cleared below.
        currentInputConnection.getExtractedText(ExtractedTextRequest(), 0).also {
            extractedTextInfo = it
            keyboard.pager.setCurrentItem(mAdapter.keyboardMainIndex, false)
        }

        // The setting is read at each start, so a change takes effect with the next input session.
        vibrator = if (MainApplication.settings.vibrate) {
            getSystemService(Vibrator::class.java)
        } else null

        attr = attribute
        capsON = false
        keyboard.capsON = false
        mAdapter.newCaps(false)
        keyboard.inputET.apply {
            // When the editor gives text, the local field copies it and the editor's selection.
            // The selection offsets are used as given, relative to the extracted text.
            extractedTextInfo?.let { setExtractedText(it) }
            hint = attribute.hintText

            if (extractedTextInfo != null) extractedTextInfo?.apply {
                keyboard.inputET.setText(text)
                keyboard.inputET.setSelection(selectionStart, selectionEnd)
            } else {
                keyboard.inputET.text.clear()
                keyboard.inputET.setSelection(0, 0)
            }
        }


        // Posted so the scroll runs after layout and shows the right end of the text.
        keyboard.inputScroller.post {
            keyboard.inputScroller.fullScroll(View.FOCUS_RIGHT)
        }

        initImeActions(attribute.imeOptions)
    }

    /**
     * Picks the commit icon from the action bits. The first match wins in the order NEXT, DONE,
     * SEND, SEARCH. For IME_ACTION_SEND (4), 4 and 5 gives 4, not 5, and 4 and 6 gives 4, not 6,
     * so only the SEND test matches. IME_ACTION_GO (2) matches none of the tests and gets the done
     * icon.
     */
    private fun initImeActions(imeOptions: Int) {
        when {
            imeOptions and EditorInfo.IME_ACTION_NEXT == EditorInfo.IME_ACTION_NEXT -> {
                keyboard.commitB.setImageResource(R.drawable.ic_navigate_next)
            }
            imeOptions and EditorInfo.IME_ACTION_DONE == EditorInfo.IME_ACTION_DONE -> {
                keyboard.commitB.setImageResource(R.drawable.ic_done)
            }
            imeOptions and EditorInfo.IME_ACTION_SEND == EditorInfo.IME_ACTION_SEND -> {
                keyboard.commitB.setImageResource(R.drawable.ic_send)
            }
            imeOptions and EditorInfo.IME_ACTION_SEARCH == EditorInfo.IME_ACTION_SEARCH -> {
                keyboard.commitB.setImageResource(R.drawable.ic_search)
            }
            else -> {
                keyboard.commitB.setImageResource(R.drawable.ic_done)
            }
        }
    }

    /**
     * Handles taps on a suggestion row, both on its content and on its remove control.
     */
    override fun onClick(view: View, item: BindingSUGGESTION) {
        when (view.id) {
            R.id.itemContent -> {
                with(keyboard.inputET) {
                    // If the character before the caret is not a space, the caret is inside a
                    // word. That word is replaced, so "hel" becomes "hello ". Otherwise the name
                    // and a space are inserted at the caret.
                    if (selectionStart != 0 && text.toString()[selectionStart - 1] != ' ') {
                        insertSuggestion(item.name)
                    } else {
                        text.insert(selectionStart, item.name + " ")
                    }
                }
            }
            R.id.itemRemove -> {
                // Removes the word in three places: the visible list, the in-memory map and the
                // table. Single quotes are doubled for the SQL literal, so it's becomes 'it''s'.
                suggestionAdapter.remove(item)
                suggestions.remove(item.name)
                db.delete(SUGGESTION::class, "name='${item.name.replace("'", "''")}'")
            }
        }
    }


    @SuppressLint("RtlHardcoded", "MissingPermission")
    override fun onClick(v: View) {
        invokeVibrate(false)
        when (v.id) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
            R.id.settings -> startActivity(Intent(this, MainSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            R.id.inputMethodSwap -> getSystemService(InputMethodManager::class.java).showInputMethodPicker()
            // Toggles caps. executePendingBindings applies the new state to the layout at once
            // instead of on the next frame.
            R.id.shift -> {
                capsON = !capsON
                keyboard.capsON = capsON
                keyboard.executePendingBindings()
                mAdapter.newCaps(capsON)

            }
            R.id.newRow -> newRow()
            R.id.space -> keyPress(" ")
            R.id.backspace -> keyPress(null)
            R.id.commitB -> {
                // The editor's text is fetched first. Each round collapses any selection, since
                // deleteSurroundingText leaves the selected text, then deletes up to the full text
                // length on both sides of the cursor, which clears the field wherever the cursor
                // is. The text is then fetched again. A null fetch counts as length 0 and ends the
                // loop.
                extractedTextInfo = currentInputConnection.getExtractedText(ExtractedTextRequest(), 0)
                while (extractedTextInfo?.text?.length ?: 0 > 0) {
                    currentInputConnection.setSelection(0, 0)
                    currentInputConnection.deleteSurroundingText(
                            extractedTextInfo?.text?.length ?: 0,
                            extractedTextInfo?.text?.length ?: 0
                    )

                    extractedTextInfo = currentInputConnection.getExtractedText(ExtractedTextRequest(), 0)
                }
                // Only non-empty local text is committed and counted as suggestions.
                keyboard.inputET.text.also {
                    if (it.isNotEmpty()) {
                        // A cursor position of 1 puts the editor cursor right after the committed
                        // text.
                        currentInputConnection.commitText(
                                keyboard.inputET.text.toString(),
                                1
                        )
                        saveNewSuggestions(keyboard.inputET.text.toString())
                    }
                }
                // The editor action is sent even when nothing was committed.
                sendDefaultEditorAction(true)

                // Resets the preview, caps and the suggestion panel for the next text.
                keyboard.suggestions.text = ""
                capsON = false
                keyboard.capsON = false
                mAdapter.newCaps(false)
                keyboard.showSuggestions = false
                filteredSuggestions = emptyList()

            }
            // Clears only the local field. The target editor is untouched until commit.
            R.id.keyboardClear -> keyboard.inputET.text.clear()
            // The preview TextView holds the best match for the current word. Tapping it replaces
            // that word.
            R.id.suggestions -> with(v as TextView) {
                if (text.isNotEmpty()) {
                    insertSuggestion(text.toString())
                }
            }
            // Toggles the suggestion panel. The list is emptied on every press. When the panel
            // opens, the list is refilled with the current matches, or with all suggestions by
            // counter if there are none. When the panel closes, the list stays empty.
            R.id.suggestionsMoreB -> {
                suggestionAdapter.items.clear()
                if (!keyboard.showSuggestions) {
                    if (filteredSuggestions.isEmpty()) {
                        suggestionAdapter.items.addAll(suggestions.values.sortedByDescending {
                            it.counter
                        })
                    } else {
                        suggestionAdapter.items.addAll(filteredSuggestions)
                    }
                }
                suggestionAdapter.notifyDataSetChanged()
                keyboard.showSuggestions = !keyboard.showSuggestions
                keyboard.executePendingBindings()
            }
            else -> {
                v::class.simpleName.log()
            }
        }
    }

    /**
     * On Android O and later, the pattern is a 0 ms delay, then 10 ms on. A double tap adds 5 ms
     * off and another 10 ms on. -1 means no repeat. Older versions get a single 10 ms vibration.
     * Errors are printed, not thrown.
     */
    private fun invokeVibrate(isDoubleTap: Boolean) {
        vibrator?.apply {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.vibrate(
                            if (isDoubleTap) {
                                VibrationEffect.createWaveform(longArrayOf(0, 10, 5, 10), -1)
                            } else {
                                VibrationEffect.createWaveform(longArrayOf(0, 10), -1)
                            }
                    )
                } else {
                    vibrate(10)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the selection, if any, with a newline at its start. In an empty field the caret
     * starts at 0, so it ends at 1 after the newline.
     */
    private fun newRow() {
        with(keyboard.inputET) {
            val start = selectionStart
            val end = selectionEnd
            if (text.isNullOrEmpty()) {
                setText("\n")
                setSelection(start + 1)
            } else {
                if (start != end) {
                    text.delete(start, end)
                }
                text.insert(start, "\n")
            }
        }
    }

    /**
     * A null or empty input means backspace. In an empty field, text is set and the caret is
     * placed after it, and backspace does nothing. Otherwise any selection is deleted first. A
     * backspace with a selection only removes the selection, because the start == end check uses
     * the offsets from before the deletion.
     */
    private fun keyPress(input: String?) {
        with(keyboard.inputET) {
            val start = selectionStart
            val end = selectionEnd
            if (text.isNullOrEmpty()) {
                if (!input.isNullOrEmpty()) {
                    setText(input)
                    setSelection(start + input.length)
                }
            } else {
                if (start != end) {
                    text.delete(start, end)
                }
                if (input.isNullOrEmpty()) {
                    // With the caret at 5 in "ab" followed by a two-character emoji, start-2 = 3.
                    // If those two characters are in emojiMap, both are deleted. Otherwise one
                    // character is deleted.
                    if (start == end && text.length > 0 && start - 1 > -1) {
                        if (start - 2 > -1) {
                            if (text.subSequence(start - 2, start).toString() in emojiMap) {
                                text.delete(start - 2, start)
                            } else {
                                text.delete(start - 1, start)
                            }
                        } else {
                            text.delete(start - 1, start)
                        }
                    }
                } else {
                    text.insert(start, input)
                }

            }
        }
        // Every key press, including backspace, refreshes the preview.
        suggestionPreview()
    }

    /**
     * Replaces the text from the word start up to the caret with the word plus a space. Then the
     * caret moves to the end of the whole text. For example, "foo ba" becomes "foo bar ".
     */
    private fun insertSuggestion(text: String) {
        with(keyboard.inputET) {
            val wordstart = getLastSuggestionIndex(keyboard.inputET.text.toString())
            keyboard.inputET.text.delete(wordstart, selectionStart)
            keyboard.inputET.text.insert(wordstart, "$text ")
            keyboard.inputET.setSelection(keyboard.inputET.text.length)
            keyboard.suggestions.text = ""
        }
    }

    /**
     * The word starts after the last space or newline before the caret, else at 0. Example: for
     * "foo bar" with the caret at 7, the space is at 3, so the result is 4.
     */
    private fun getLastSuggestionIndex(text: String): Int {
        // The string passed in is cut at the field's caret, so it must be at least selectionStart
        // characters long.
        with(keyboard.inputET) {
            return text
                    .substring(0, selectionStart)
                    .lastIndexOfAny(charArrayOf(' ', '\n')) + 1
        }
    }

    /**
     * Runs only when the caret is past offset 1 and the last character of the whole text, not the
     * one before the caret, is a letter or digit.
     */
    private fun suggestionPreview() {
        with(keyboard.inputET) {
            if (selectionStart > 1 && text.toString().last().isLetterOrDigit()) {
                val wordstart = getLastSuggestionIndex(text.toString())
                val currentText = text.substring(wordstart, selectionStart)
                // A one-character word clears the preview but leaves filteredSuggestions as it
                // was.
                if (currentText.length < 2) {
                    keyboard.suggestions.text = ""
                } else {
                    // Matches anywhere in the word, not only at its start, so "ell" finds "hello".
                    // The highest counter is shown.
                    filteredSuggestions = suggestions.values.filter {
                        it.name.contains(currentText)
                    }.sortedByDescending { it.counter }
                    if (filteredSuggestions.isNotEmpty()) {
                        keyboard.suggestions.text = filteredSuggestions[0].name
                    } else {
                        keyboard.suggestions.text = ""
                    }
                }
            } else {
                keyboard.suggestions.text = ""
                filteredSuggestions = emptyList()
            }
        }
    }

    /**
     * Runs on the bg.poolMulti pool. Every character that is not a letter or digit becomes a
     * space, space runs are collapsed, and the text is split. Only words longer than 2 characters
     * are kept, and case matters. Known words have their counter raised on the map's own object.
     * New words start at 1.
     */
    private fun saveNewSuggestions(outputText: String) {
        bg.poolMulti.submit(Runnable {
            val localTmp = HashMap<String, BindingSUGGESTION>()
            outputText.map {
                if (it.isLetterOrDigit())
                    it
                else
                    ' '
            }.joinToString(separator = "").replace("\n", " ").replace("  ", " ").let {
                var s = it
                while (s.contains("  ")) {
                    s = s.replace("  ", " ")
                }
                s
            }.split(" ").forEach {
                it.trim().also {
                    if (it.length > 2) {
                        if (it in suggestions) {
                            suggestions[it]!!.let {
                                it.counter++
                                localTmp[it.name] = it
                            }
                        } else {
                            // New words go only into localTmp, not into suggestions, until the
                            // loop ends. So "you you" creates "you" twice with counter 1, and the
                            // second replaces the first.
                            BindingSUGGESTION().also { suggestion ->
                                suggestion.counter = 1
                                suggestion.name = it
                                localTmp[suggestion.name] = suggestion
                            }
                        }
                    }
                }

            }

            val list = ArrayList<BindingSUGGESTION>()
            list.addAll(localTmp.values)
            // The map is updated before the database write, so the preview sees the new counts
            // right away.
            suggestions.putAll(localTmp.values.map { it.name to it })
            val ids = ArrayList<Long>()
            if (list.isNotEmpty()) {
                // The insert runs inside one transaction while holding the Kdb class lock.
                // Insertable fields are read by reflection.
                synchronized(Kdb::class) {
                    val fields = KdbUtils.getFields(BindingSUGGESTION::class, KdbProvider.FieldsType.INSERT_FIELDS)
                    val writableDatabase = db.kdb.writableDatabase
                    writableDatabase.beginTransaction()
                    list.forEach { item ->
                        val tableName = KdbUtils.getTableName(list[0]::class)
                        val values = ContentValues()
                        fields.forEach { key, property ->
                            val value = property.get(item)
                            if (value == null) {
                                values.putNull(key)
                            } else {
                                // Only String, Int, Long, Short and Double values are supported.
                                // Any other type throws and ends the task.
                                when (value::class) {
                                    String::class -> values.put(key, value as String)
                                    Int::class -> values.put(key, value as Int)
                                    Long::class -> values.put(key, value as Long)
                                    Short::class -> values.put(key, value as Short)
                                    Double::class -> values.put(key, value as Double)
                                    else -> throw RuntimeException()
                                }
                            }
                        }
                        ids.add(writableDatabase.insert(tableName, null, values))
                    }
                    writableDatabase.setTransactionSuccessful()
                    writableDatabase.endTransaction()
                    writableDatabase.close()
                }
            }
        })
    }

    /**
     * setEmpty clears the reused rect, so only adapter positions 0 and 1 get a left inset (dp10
     * and dp30). All other items get none.
     */
    inner class HeaderDecor : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            outRect.setEmpty()
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.left = parent.context.dimen(R.dimen.dp10)
                1 -> outRect.left = parent.context.dimen(R.dimen.dp30)
            }

        }
    }

    /**
     * WKeyboard changes items directly with clear and addAll, then calls notifyDataSetChanged
     * itself.
     */
    class SuggestionAdapter(val context: WKeyboard, val items: ArrayList<BindingSUGGESTION> = ArrayList()) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(context, parent)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: SuggestionAdapter.ViewHolder, position: Int) {
            holder.binding.also {
                it.bItem = items[position]
                // Each bound row uses the service as its callback, which leads to
                // WKeyboard.onClick(view, item).
                it.callback = context
                it.executePendingBindings()
            }
        }

        /**
         * The binding parameter's default inflates a new suggestion_item row for each holder.
         */
        class ViewHolder(context: Context, parent: ViewGroup, val binding: SuggestionItemBinding = inflateBinding(context.inflater, R.layout.suggestion_item, parent)) : RecyclerView.ViewHolder(binding.root)

        /**
         * Finds the first item with the same name. Nothing happens when no item matches.
         * notifyItemRemoved animates just that row.
         */
        fun remove(item: BindingSUGGESTION) {
            with(items.indexOfFirst {
                it.name == item.name
            }) {
                if (this > -1) {
                    items.removeAt(this)
                    notifyItemRemoved(this)
                }
            }
        }
    }


}
