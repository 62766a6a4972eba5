package wkl

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import java.io.Serializable
import kotlin.reflect.KClass
import tk.velsato.kotlin.wkl.state_lib.StateActivity

// Creates an activity intent for a given activity reference.
inline fun <A : Serializable, reified T : StateActivity<A>> Context.buildActivityIntent(clazz: KClass<T>, kStateClass: () -> A): Intent {
    val intent = Intent(this, clazz.java)
    // The state is stored under "StateClass"; whoever reads it must use the same key.
    intent.putExtra("StateClass", kStateClass())
    return intent
}

inline fun <A : Serializable, reified T : StateActivity<A>> Fragment.buildActivityIntent(clazz: KClass<T>, kStateClass: () -> A): Intent {
    val intent = Intent(this.context, clazz.java)
    intent.putExtra("StateClass", kStateClass())
    return intent
}

// Launches an activity for the given intent, optionally for requestCode.
fun Intent.startActivity(frame: Fragment, requestCode: Int = -1) = when {
    // A negative code, such as the default of -1, starts without a result; 0 and above expect a
    // result for that code.
    requestCode < 0 -> frame.startActivity(this)
    else -> frame.startActivityForResult(this, requestCode)

}
// Launches an activity for the given intent, optionally for requestCode.
fun Intent.startActivity(activity: Activity, requestCode: Int = -1) = when {
    // A negative code, such as the default of -1, starts without a result; 0 and above expect a
    // result for that code.
    requestCode < 0 -> activity.startActivity(this)
    else -> activity.startActivityForResult(this, requestCode)

}
