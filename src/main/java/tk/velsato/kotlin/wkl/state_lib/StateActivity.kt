package tk.velsato.kotlin.wkl.state_lib

import android.os.Bundle
import android.support.wearable.activity.WearableActivity
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf

abstract class StateActivity<A : Serializable> : WearableActivity() {

    lateinit var args: A
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State comes from the "StateClass" intent extra. If it is missing, resolveErrKStateClass
        // falls back to initStateClass().
        intent.getSerializableExtra("StateClass").let {
            if (it != null && it::class.isSubclassOf(Serializable::class)) {
                args = it as A
            } else {
                resolveErrKStateClass(it)
            }
        }

        setAmbientEnabled()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // State is written into the activity's intent, not outState, so onCreate reads it back
        // through getSerializableExtra.
        intent.putExtra("StateClass", args)
        super.onSaveInstanceState(outState)
    }

    abstract fun initStateClass(): A

    protected open fun resolveErrKStateClass(it: Serializable?) {
        args = initStateClass()
    }
}
