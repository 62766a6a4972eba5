/*
 * Base framework Fragment that keeps a Serializable state under the "StateClass" arguments key.
 * newInstance creates the subclass reflectively and stores the supplied state. onCreate requires
 * those arguments and copies the state into args. onSaveInstanceState writes args back into the
 * arguments, so the latest state survives recreation. attachInto places the fragment in a
 * container and reuses any fragment already registered under the tag.
 */
package tk.velsato.kotlin.wkl.state_lib

import android.app.Fragment
import android.app.FragmentManager
import android.os.Bundle
import android.support.annotation.IdRes
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

abstract class StateFragment<A : Serializable> : Fragment() {

    protected lateinit var args: A
        private set

    /**
     * The default tag is the subclass's fully qualified name.
     */
    val TAG by lazy { this::class.qualifiedName!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments == null) {
            throw RuntimeException("\nUSAGE StateFragment.newInstance(YourFragment::class){\nYourFragment.SaveState()\n}")
        }
        arguments!!.getSerializable("StateClass").let {
            if (it != null && it::class.isSubclassOf(Serializable::class)) {
                args = it as A
            } else {
                when (it) {
                    null -> throw RuntimeException("${this::class.simpleName} must implement Serializable")
                    else -> throw RuntimeException("${this::class.simpleName} bad StateClass ... must implement serializable")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

        arguments!!.putSerializable("StateClass", args)

        super.onSaveInstanceState(outState)
    }

    fun attachInto(fragmentManager: FragmentManager, @IdRes resID: Int, tag: String = this.TAG): StateFragment<A> {
        var fragment = fragmentManager.findFragmentByTag(tag)
        // check if the fragment is already initialized
        val transaction = fragmentManager.beginTransaction()
        // When no fragment is found under the tag, this instance replaces the container's content;
        // otherwise the found fragment is re-attached and this instance is not added.
        if (fragment == null) {
            transaction.replace(resID, this, tag)
        } else {
            transaction.attach(fragment)
        }
        transaction.commit()

        return this
    }


    companion object {

        fun <T : StateFragment<A>, A : Serializable> newInstance(clazz: KClass<T>, kStateClass: () -> A?): T {
            val f = clazz.createInstance()
            val b = Bundle().apply {
                putSerializable("StateClass", kStateClass())
            }
            f.arguments = b
            return f
        }
    }
}
