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
        // State comes from the saved instance state, else from the "StateClass" intent extra. If
        // both are missing, resolveErrKStateClass falls back to initStateClass().
        (savedInstanceState?.getSerializable("StateClass") ?: intent.getSerializableExtra("StateClass")).let {
            if (it != null && it::class.isSubclassOf(Serializable::class)) {
                args = it as A
            } else {
                resolveErrKStateClass(it)
            }
        }

        setAmbientEnabled()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // State is written into outState, which outlives the process, and into the activity's
        // intent.
        outState?.putSerializable("StateClass", args)
        intent.putExtra("StateClass", args)
        super.onSaveInstanceState(outState)
    }

    abstract fun initStateClass(): A

    protected open fun resolveErrKStateClass(it: Serializable?) {
        args = initStateClass()
    }
}
