/*
 * Callback that receives one clicked item of type T.
 */
package wkl

interface ClickCallback<in T> {
    fun onClick(item: T)
}
