/*
 * Base bottom-sheet dialog fragment that keeps a Serializable state under the "StateClass"
 * arguments key. The companion's show builds the subclass reflectively, stores the supplied state
 * in its arguments and shows it tagged with the simple class name. onCreate copies that state into
 * args and throws if it is missing. onSaveInstanceState writes args back into the arguments.
 * Subclasses build the content in create, which onCreateDialog calls with the activity's inflater
 * and a fresh BottomSheetDialog.
 */
package tk.velsato.kotlin.wkl.state_lib

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf
import wkl.inflater

abstract class StateBottomSheetDialogFragment<A : Serializable> : BottomSheetDialogFragment() {

    protected lateinit var args: A
        private set

    val TAG by lazy { this::class.qualifiedName!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are present only when the instance came from newInstance; otherwise creation
        // fails with a usage message.
        if (arguments == null) {
            throw RuntimeException("\nUSAGE StateFragment.newInstance(YourFragment::class){\nYourFragment.SaveState()\n}")
        }
        arguments!!.getSerializable("StateClass").let {
            if (it != null && it::class.isSubclassOf(Serializable::class)) {
                args = it as A
            } else {
                // A null state, for example when the supplier returned null, raises an exception
                // naming this class.
                when (it) {
                    null -> throw RuntimeException("${this::class.simpleName} must implement Serializable")
                    else -> throw RuntimeException("${this::class.simpleName} bad StateClass ... must implement serializable")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state goes into the arguments rather than outState, because a fragment's arguments
        // are restored along with it.
        arguments!!.putSerializable("StateClass", args)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return create(activity!!.inflater, savedInstanceState, BottomSheetDialog(activity!!))
    }

    abstract fun create(inflater: LayoutInflater, savedInstanceState: Bundle?, bottomSheetDialog: BottomSheetDialog): Dialog


    companion object {

        fun <T : StateBottomSheetDialogFragment<A>, A : Serializable> show(
                manager: FragmentManager,
                clazz: KClass<T>,
                kStateClass: () -> A?) {

            newInstance(clazz, kStateClass).let {
                it.show(manager, clazz.simpleName)
            }
        }

        private fun <T : StateBottomSheetDialogFragment<A>, A : Serializable> newInstance(clazz: KClass<T>,
                                                                                          kStateClass: () -> A?): T {
            // createInstance needs T to have a constructor with no required parameters.
            val f = clazz.createInstance()
            val b = Bundle().apply {
                putSerializable("StateClass", kStateClass.invoke())
            }
            f.arguments = b
            return f
        }
    }
}
