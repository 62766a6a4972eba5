package tk.velsato.kotlin.wkeyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: Robolectric plays the system. It runs the application from the manifest, binds the
 * keyboard to an editor as the system does, and saves the keyboard, its suggestions list and the
 * settings screen as PNGs under target/. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class Start {
    @Test
    fun start() {
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = EditText(editor).apply {
            setText("Hello there")
            imeOptions = EditorInfo.IME_ACTION_SEND
        }
        editor.setContentView(editText)
        val editorInfo = EditorInfo()
        val connection = editText.onCreateInputConnection(editorInfo)

        val keyboard = Robolectric.buildService(WKeyboard::class.java).create().get()
        (keyboard.onCreateInputMethodInterface() as InputMethod).apply {
            bindInput(InputBinding(connection, null, Process.myUid(), Process.myPid()))
            startInput(connection, editorInfo)
        }
        val inputView = keyboard.onCreateInputView()
        // The system's input-method window: an activity window holds the input view here.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(inputView)
        keyboard.onStartInputView(editorInfo, false)
        shadowOf(Looper.getMainLooper()).idle()
        println("keyboard: " + save(inputView, "keyboard.png"))
        // Commit keeps the text's words as suggestions; the list then shows them.
        inputView.findViewById<View>(R.id.commitB).performClick()
        awaitSuggestionWrites()
        inputView.findViewById<View>(R.id.suggestionsMoreB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("suggestions: " + save(inputView, "suggestions.png"))

        val launcher = editor.packageManager.getLaunchIntentForPackage(editor.packageName)!!
        val settings = Robolectric.buildActivity(MainSettingsActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("settings: " + save(settings.window.decorView, "settings.png"))
        println("mirrored text: " + keyboard.currentInputConnection.getExtractedText(android.view.inputmethod.ExtractedTextRequest(), 0).text)
    }

    private fun save(view: View, name: String): String {
        val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
