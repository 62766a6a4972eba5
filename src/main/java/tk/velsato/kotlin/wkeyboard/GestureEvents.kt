/*
 * Four callbacks, one per kind of touch gesture, each receiving the touched view and its
 * MotionEvent.
 */
package tk.velsato.kotlin.wkeyboard

import android.view.MotionEvent
import android.view.View

interface GestureEvents {
    fun onGestureLongTap(view: View, e: MotionEvent)
    fun onGestureDoubleTap(view: View, e: MotionEvent)
    fun onGestureTap(view: View, e: MotionEvent)
    fun onGestureDown(view: View, e: MotionEvent)
}
