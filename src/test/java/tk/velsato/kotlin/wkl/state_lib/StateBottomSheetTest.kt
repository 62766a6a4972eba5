/*
 * Shows a StateBottomSheetDialogFragment subclass through the static show helper. It checks that
 * the dialog the subclass returns from create is the one displayed, filled from the state passed
 * to show. CounterSheet writes its state into a TextView. The test finds that view inside the
 * support library's design_bottom_sheet frame after the main looper has run the fragment
 * transaction.
 */
package tk.velsato.kotlin.wkl.state_lib

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * create receives the prepared BottomSheetDialog and returns it with content set. args holds the
 * state the caller supplied to show.
 */
class CounterSheet : StateBottomSheetDialogFragment<Counter>() {
    override fun create(inflater: LayoutInflater, savedInstanceState: Bundle?, bottomSheetDialog: BottomSheetDialog): Dialog =
            bottomSheetDialog.apply { setContentView(TextView(context).apply { text = "n=${args.n}" }) }
}

/** Needs the support FragmentActivity's lifecycle classes (android.arch.lifecycle:runtime) on the class path. */
@RunWith(RobolectricTestRunner::class)
class StateBottomSheetTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bottomSheetShowsTheCallersDialogWithItsState() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The lambda supplies Counter(7). The fragment is later found under the tag CounterSheet.
        StateBottomSheetDialogFragment.show(activity.supportFragmentManager, CounterSheet::class) { Counter(7) }
        // The fragment transaction and the dialog only take effect once the main looper idles.
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CounterSheet") as CounterSheet
        val dialog = sheet.dialog as BottomSheetDialog
        assertTrue(dialog.isShowing)
        // The content view ends up as the first child of the bottom-sheet frame.
        val sheetView = dialog.findViewById<FrameLayout>(android.support.design.R.id.design_bottom_sheet)!!
        assertEquals("n=7", (sheetView.getChildAt(0) as TextView).text)
    }
}
