/*
 * Checks how StateActivity and StateFragment obtain and keep their args state. An activity takes
 * args from an intent built by buildActivityIntent, or from initStateClass without one. It keeps a
 * replaced value across recreation and across a relaunch that carries both the original intent and
 * a saved bundle. Fragments get their state from newInstance and attach under a TAG. A second
 * attach under the same tag reattaches the existing fragment rather than adding the new one.
 */
package tk.velsato.kotlin.wkl.state_lib

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wkl.buildActivityIntent

class Counter(var n: Int = 0) : StateClass()

class CounterActivity : StateActivity<Counter>() {
    /**
     * Used when the intent carries no state, which the last check shows as 1.
     */
    override fun initStateClass() = Counter(1)
    /**
     * Assigns args directly, so later checks can show the saved state winning over the intent's.
     */
    fun replace(state: Counter) { args = state }
}

class CounterFragment : StateFragment<Counter>() {
    val state get() = args
}

@RunWith(RobolectricTestRunner::class)
class StateTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun activityTakesItsStateFromTheIntentOrInitAndKeepsIt() {
        // The intent carries the Counter(5) built by the lambda.
        val intent = RuntimeEnvironment.getApplication().buildActivityIntent(CounterActivity::class) { Counter(5) }
        val controller = Robolectric.buildActivity(CounterActivity::class.java, intent).setup()
        assertEquals(5, controller.get().args.n)
        controller.get().replace(Counter(9))
        // recreate saves and restores the instance, so 9 survives instead of the intent's 5.
        controller.recreate()
        assertEquals(9, controller.get().args.n)

        // After the process is gone the system starts the activity again with its first intent
        val saved = Bundle()
        // The saved bundle is paired with a fresh intent carrying 5, as on a relaunch, and the
        // saved 9 takes precedence.
        controller.saveInstanceState(saved)
        val relaunch = RuntimeEnvironment.getApplication().buildActivityIntent(CounterActivity::class) { Counter(5) }
        assertEquals(9, Robolectric.buildActivity(CounterActivity::class.java, relaunch).setup(saved).get().args.n)

        // With no state in the intent, initStateClass supplies 1.
        assertEquals(1, Robolectric.buildActivity(CounterActivity::class.java).setup().get().args.n)
    }

    @Test
    fun fragmentCarriesItsStateAndReattachesUnderOneTag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 42 }
        activity.setContentView(container)
        val manager = activity.fragmentManager
        // The lambda gives Counter(3). attachInto adds the fragment to container 42 under its TAG.
        val first = StateFragment.newInstance(CounterFragment::class) { Counter(3) }
        first.attachInto(manager, 42)
        idle()
        assertEquals(3, first.state.n)
        assertSame(first, manager.findFragmentByTag(first.TAG))

        manager.beginTransaction().detach(first).commit()
        idle()
        assertTrue(first.isDetached)
        val second = StateFragment.newInstance(CounterFragment::class) { Counter(4) }
        // attachInto returns the fragment it was called on. Because the manager already holds
        // first under the same TAG, first is reattached and second is never added.
        assertSame(second, second.attachInto(manager, 42))
        idle()
        assertFalse(first.isDetached)
        assertFalse(second.isAdded)
        assertSame(first, manager.findFragmentByTag(first.TAG))

        try {
            // A null state must fail with the Serializable message. idle stays inside the try so
            // an error raised while the transaction runs is also caught.
            StateFragment.newInstance(CounterFragment::class) { null }.attachInto(manager, 42, "null state")
            idle()
            fail("a null state was taken")
        } catch (e: RuntimeException) {
            assertTrue("${e.message}", e.message!!.contains("must implement Serializable"))
        }
    }
}
