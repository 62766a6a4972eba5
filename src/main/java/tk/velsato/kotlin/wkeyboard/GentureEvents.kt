package tk.velsato.kotlin.wkeyboard

import android.view.MotionEvent
import android.view.View

/**
 * Each callback receives the touched view and the event that triggered it.
 */
interface GentureEvents {
    fun onGentureLongTap(view: View, e: MotionEvent)
    fun onGentureDoubleTap(view: View, e: MotionEvent)
    fun onGentureTap(view: View, e: MotionEvent)
    fun onGentureDown(view: View, e: MotionEvent)
}
