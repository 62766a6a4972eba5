package tk.velsato.kotlin.wkeyboard

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * One listener serves the whole detector, so each event first copies in the current view and
 * callbacks.
 */
class ButtonGestureDetector private constructor(context: Context, val gentureEvents: GentureEvents, private val gestureListener: GestureListener) : GestureDetector(context, gestureListener) {
    constructor(context: Context, gentureEvents: GentureEvents) : this(context, gentureEvents, GestureListener())

    var currentView: View? = null

    override fun onGenericMotionEvent(ev: MotionEvent?): Boolean {
        // Callbacks report the view set at this moment, even if it changed between touches.
        gestureListener.currentView = currentView
        gestureListener.gentureEvents = gentureEvents

        return super.onGenericMotionEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        gestureListener.currentView = currentView
        gestureListener.gentureEvents = gentureEvents
        return super.onTouchEvent(ev)
    }

}
