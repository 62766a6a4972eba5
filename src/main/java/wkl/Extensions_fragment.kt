/*
 * Fragment extensions that forward to same-named members on the fragment's Context, so they are
 * meant to be called while the fragment has a context; every use of context!! throws a
 * NullPointerException when it is null.
 */
package wkl

import android.app.Fragment
import android.content.pm.PackageManager
import android.content.res.Resources
import android.support.annotation.StringRes
import android.support.v4.content.PermissionChecker
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.Toast
import tk.velsato.kotlin.wkl.SPref

fun Fragment.toast(msg: String, duration: Int = Toast.LENGTH_LONG){
    context!!.toast(msg, duration)
}

fun Fragment.toast(@StringRes msgRes: Int, duration: Int = Toast.LENGTH_LONG){
    context!!.toast(getString(msgRes), duration)
}


/**
 * Turns the vararg array into a list and hands it to arePermissionsValid, so both entry points
 * share one check.
 */
fun Fragment.isPermissionValid(vararg permissions: String): Boolean = arePermissionsValid(permissions.toList())

/**
 * Returns false at the first permission not granted, so an empty list yields true; for example,
 * with CAMERA granted and LOCATION denied, the loop stops at LOCATION.
 */
fun Fragment.arePermissionsValid(permissions: List<String>): Boolean {
    permissions.forEach {
        if (PermissionChecker.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED) return false
    }
    return true
}


val Fragment.isOnline: Boolean
    get() = context!!.isOnline

val Fragment.dm: DisplayMetrics
    get() = context.dm

val Fragment.res: Resources
    get() = context.res

val Fragment.sp: SPref
    get() = context.sp

val Fragment.inflater: LayoutInflater
    get() = context.inflater
