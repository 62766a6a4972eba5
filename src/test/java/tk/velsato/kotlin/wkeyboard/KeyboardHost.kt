package tk.velsato.kotlin.wkeyboard

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboard2Binding
import tk.velsato.kotlin.wkl.kdb.KdbUtils
import wkl.bg
import java.time.Duration

/**
 * The keyboard as the system runs it (as in Start): bound to a real EditText through its
 * InputConnection, its input view in a window, started for the editor. Keys get real touches.
 */
class KeyboardHost(text: String = "", imeOptions: Int = EditorInfo.IME_ACTION_DONE) {
    val editorActions = ArrayList<Int>()
    val editText: EditText
    val service: WKeyboard
    val binding: WKeyboard2Binding
    private val editorInfo = EditorInfo()

    init {
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        editText = EditText(editor).also {
            it.setSingleLine()
            it.setText(text)
            it.setSelection(text.length)
            it.imeOptions = imeOptions
            it.setOnEditorActionListener { _, action, _ -> editorActions += action; true }
        }
        editor.setContentView(editText)
        val connection = object : InputConnectionWrapper(editText.onCreateInputConnection(editorInfo), false) {
            var deletes = 0

            /** Stops a keyboard that never ends deleting, so that its test fails instead of hanging. */
            override fun deleteSurroundingText(before: Int, after: Int): Boolean {
                check(++deletes < 100) { "deleteSurroundingText called $deletes times" }
                return super.deleteSurroundingText(before, after)
            }
        }
        service = Robolectric.buildService(WKeyboard::class.java).create().get()
        (service.onCreateInputMethodInterface() as InputMethod).apply {
            bindInput(InputBinding(connection, null, Process.myUid(), Process.myPid()))
            startInput(connection, editorInfo)
        }
        val view = service.onCreateInputView()
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        binding = DataBindingUtil.getBinding(view)!!
        restart()
    }

    /** The editor starts input again, as after a settings change. */
    fun restart() {
        service.onStartInputView(editorInfo, false)
        idle()
    }

    val editorText: String
        get() = service.currentInputConnection.getExtractedText(ExtractedTextRequest(), 0).text.toString()

    val typed: String get() = binding.inputET.text.toString()

    /** The page that the pager shows. */
    val page: View
        get() = (0 until binding.pager.childCount).map { binding.pager.getChildAt(it) }
                .first { it.left == binding.pager.scrollX }

    inline fun <reified T : View> key(crossinline match: (T) -> Boolean): T =
            keys(page).filterIsInstance<T>().first { match(it) }

    fun keys(view: View): List<View> = leafViews(view)

    fun tap(key: View) {
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)
        idle(ViewConfiguration.getDoubleTapTimeout() + 50L)
    }

    fun doubleTap(key: View) {
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)
        idle(ViewConfiguration.getDoubleTapTimeout() + 50L)
    }

    fun longPress(key: View) {
        touch(key, MotionEvent.ACTION_DOWN)
        idle(ViewConfiguration.getLongPressTimeout() + 50L)
        touch(key, MotionEvent.ACTION_UP)
        idle(ViewConfiguration.getDoubleTapTimeout() + 50L)
    }

    private var downTime = 0L

    private fun touch(key: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        key.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, 5f, 5f, 0))
        idle(50)
    }

    fun click(id: Int) {
        binding.root.findViewById<View>(id).performClick()
        idle()
    }

    /** Waits for the keyboard's background writes and reads, then runs what they posted. */
    fun settle() {
        awaitSuggestionWrites()
        KdbUtils.pool.submit {}.get()
        idle()
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}

/** The views without children below view, in layout order. */
fun leafViews(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { leafViews(view.getChildAt(it)) } else listOf(view)

/** Waits until the keyboard's pool has run every suggestion write handed to it. */
fun awaitSuggestionWrites() {
    while (bg.poolMulti.activeCount > 0 || bg.poolMulti.queue.isNotEmpty()) Thread.sleep(5)
}
