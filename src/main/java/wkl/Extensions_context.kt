/*
 * Extension functions and properties on Context that shorten common platform lookups: toasts,
 * connectivity, display metrics, resources, the app's SPref, layout inflation and data-binding
 * inflation. Each property repeats its lookup on every read and keeps no state of its own.
 */
package wkl

import android.content.Context
import android.content.res.Resources
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import tk.velsato.kotlin.wkl.SPref

fun Context.toast(msg: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, msg, duration).show()
}

/**
 * True only when an active network exists and reports itself connected; with no active network the
 * result is false.
 */
val Context.isOnline: Boolean
    get() = getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

val Context.dm: DisplayMetrics
    get() = resources.displayMetrics

val Context.res: Resources
    get() = resources

/**
 * Goes through SPref.get on every read, which returns the one shared instance, so every caller
 * sees the same spValues cache.
 */
val Context.sp: SPref
    get() = SPref.get(this)

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * A dimension resource in whole pixels.
 */
fun Context.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

fun Context.drawable(@DrawableRes res: Int): Drawable = ContextCompat.getDrawable(this, res)

/**
 * Inflates layout through DataBindingUtil without attaching it to parent.
 */
fun <T : ViewDataBinding> inflateBinding(inflater: LayoutInflater, @LayoutRes layout: Int, parent: ViewGroup?): T =
        DataBindingUtil.inflate(inflater, layout, parent, false)
