/*
 * Turns GestureDetector callbacks into GestureEvents calls for a single view and drives that
 * view's pressed and ripple state. Down, long-press, double-tap and confirmed single-tap events
 * are forwarded. The other callbacks only clear the pressed state.
 */
package tk.velsato.kotlin.wkeyboard

import android.graphics.drawable.RippleDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Callbacks fire only when both currentView and gestureEvents are set.
 */
class GestureListener : GestureDetector.SimpleOnGestureListener() {
    var currentView: View? = null
    var gestureEvents: GestureEvents? = null

    /**
     * Returns true so that GestureDetector reports the down event as consumed.
     */
    override fun onDown(e: MotionEvent): Boolean {
        gestureEvents?.let { events ->
            currentView?.let {
                events.onGestureDown(it, e)
            }
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        // Clears the press left over from the first tap once a second tap is under way.
        currentView?.isPressed = false

        return super.onDoubleTapEvent(e)
    }

    /**
     * Runs when a touch is held briefly without moving, and only on views whose background is a
     * RippleDrawable. The ripple starts at the touch point, and the view stays pressed for 200 ms
     * before it is cleared.
     */
    override fun onShowPress(e: MotionEvent) {
        currentView?.let {
            it.background?.let { background ->
                if (background is RippleDrawable) {
                    background.setHotspot(e.x, e.y)
                    it.isPressed = true
                    it.postDelayed({
                        it.isPressed = false
                    }, 200)

                }
            }
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // Scrolls and flings clear the pressed state so a dragging finger leaves no highlighted
        // key behind.
        currentView?.isPressed = false
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        currentView?.isPressed = false

        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        gestureEvents?.let { events ->
            currentView?.let {
                events.onGestureLongTap(it, e)
                // Pressed is cleared only after the callback runs, so the handler still sees the
                // view as pressed.
                it.isPressed = false
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        gestureEvents?.let { events ->
            currentView?.let {
                events.onGestureDoubleTap(it, e)
            }
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        currentView?.isPressed = false

        return super.onSingleTapUp(e)
    }

    /**
     * Fires only when no second tap follows, so a double tap produces onGestureDoubleTap and never
     * onGestureTap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        gestureEvents?.let { events ->
            currentView?.let {
                events.onGestureTap(it, e)
            }
        }
        return true
    }

}
