/*
 * Callback that receives a clicked item together with its view.
 */
package wkl

import android.view.View

interface ClickViewCallback<in T> {
    fun onClick(view: View, item: T)
}
