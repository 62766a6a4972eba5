/*
 * Extends GestureDetector around a GestureListener that it creates itself. Callers set currentView
 * to the view being touched and then feed its events in. Before each event, that view and
 * gestureEvents are copied into the listener.
 */
package tk.velsato.kotlin.wkeyboard

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The private constructor exists so the public one can build the listener, hand it to the
 * superclass and still keep a reference to it.
 */
class ButtonGestureDetector private constructor(context: Context, val gestureEvents: GestureEvents, private val gestureListener: GestureListener) : GestureDetector(context, gestureListener) {
    constructor(context: Context, gestureEvents: GestureEvents) : this(context, gestureEvents, GestureListener())

    var currentView: View? = null

    override fun onGenericMotionEvent(ev: MotionEvent?): Boolean {
        // Copying on every event means the listener always acts on the view set most recently,
        // even when one detector serves several buttons.
        gestureListener.currentView = currentView
        gestureListener.gestureEvents = gestureEvents

        return super.onGenericMotionEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        gestureListener.currentView = currentView
        gestureListener.gestureEvents = gestureEvents
        return super.onTouchEvent(ev)
    }

}
