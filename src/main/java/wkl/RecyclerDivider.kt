/*
 * Draws a divider drawable under the visible children of a RecyclerView, inset by the list's own
 * padding plus extra left and right padding. The first topIgnoreCounter and last
 * bottomIgnoreCounter visible children get no divider. get builds one from dimension resource ids
 * through context.dimen and falls back to a stock list divider drawable.
 */
package wkl

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView

import tk.velsato.kotlin.wkl.R

/**
 * Paddings are pixels. The counters count visible children, not adapter positions.
 */
class RecyclerDivider(private val leftPadding: Int,
                      private val rightPadding: Int,
                      private val topIgnoreCounter: Int,
                      private val bottomIgnoreCounter: Int,
                      private val divider: Drawable) : RecyclerView.ItemDecoration() {


    companion object {
        fun get(context: Context,
                leftPaddingRes: Int = R.dimen.d0,
                rightPaddingRes: Int = R.dimen.d0,
                topIgnoreCounter: Int = 0,
                bottomIgnoreCounter: Int = 0,
                divider: Drawable = context.drawable(R.drawable.abc_list_divider_holo_dark)): RecyclerDivider {
            return RecyclerDivider(context.dimen(leftPaddingRes),
                    context.dimen(rightPaddingRes),
                    topIgnoreCounter,
                    bottomIgnoreCounter,
                    divider)
        }
    }
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        val left = parent.paddingLeft + leftPadding
        val right = parent.width - parent.paddingRight - rightPadding

        // With 5 children and both counters 1, i runs 1..3, so children 1, 2 and 3 get dividers;
        // if the counters together reach the child count the range is empty.
        for (i in topIgnoreCounter..parent.childCount - 1 - bottomIgnoreCounter) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // No space is reserved for the divider, and it is drawn after the children, so it
            // overlaps whatever lies below the child's bottom margin.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }

    }
}
