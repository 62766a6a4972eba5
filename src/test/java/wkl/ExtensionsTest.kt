/*
 * Covers helpers from the wkl package: RecyclerDivider drawing, the default property delegate, bi,
 * bg and fg, and startActivity with and without a request code. It also covers fragment toasts and
 * permission checks, and how ExtendedExecutor reports failed tasks. Views and fragments sit on a
 * Robolectric Activity. Main-thread work is observed by idling the main looper, and uncaught
 * errors by swapping the default uncaught exception handler.
 */
package wkl

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import java.math.BigInteger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tk.velsato.kotlin.wkl.R

/**
 * Two delegated properties: a with a fixed value, and b with a lambda that counts how often it
 * runs.
 */
class Holder {
    var calls = 0
    var a by default(3)
    /**
     * The lambda increments calls and yields the new count.
     */
    var b by default { ++calls }
}

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * commitNow attaches the fragment at once, so it has an activity when this returns.
     */
    private fun Activity.fragment() = Fragment().also {
        fragmentManager.beginTransaction().add(it, "f").commitNow()
    }

    @Test
    fun dividerIsDrawnUnderEachVisibleChildButTheIgnoredOnes() {
        val activity = activity()
        // Padding of 4 and 6 in a 200-wide list sets the divider's horizontal range. Each 10-high
        // item has a bottom margin of 2, giving a 12-pixel step.
        val rv = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            setPadding(4, 0, 6, 0)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(activity).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10).apply { bottomMargin = 2 }
                }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 5
            }
        }
        val drawn = ArrayList<Rect>()
        // Reports a height of 3 and records its bounds instead of painting, so the test can read
        // where each divider went.
        val divider = object : ColorDrawable(Color.RED) {
            override fun getIntrinsicHeight() = 3
            override fun draw(canvas: Canvas) { drawn += Rect(bounds) }
        }
        val dp10 = activity.resources.getDimensionPixelSize(R.dimen.dp10)
        rv.addItemDecoration(RecyclerDivider.get(activity, R.dimen.dp10, R.dimen.d0, 1, 1, divider))
        activity.setContentView(rv, ViewGroup.LayoutParams(200, 300))
        idle()
        // Drops anything recorded during layout, so only the explicit draw below is counted.
        drawn.clear()
        rv.draw(Canvas())
        assertEquals(5, rv.childCount)
        // Child 1 spans 12 to 22, with its margin reaching 24, so its divider runs from 24 to 27.
        // Left is padding 4 plus dp10, and right is 200 minus padding 6. Children 0 and 4 get no
        // divider with these arguments.
        assertEquals(listOf(1, 2, 3).map { Rect(4 + dp10, it * 12 + 12, 194, it * 12 + 15) }, drawn)
    }

    @Test
    fun biDefaultBgAndFg() {
        assertEquals(BigInteger.valueOf(5), 3 bi 5)
        assertEquals(BigInteger.valueOf(5), 3L bi 5L)

        val holder = Holder()
        // calls is already 1 before b is read, so the lambda ran while Holder was built. Reading
        // and assigning b do not run it again.
        assertEquals(1, holder.calls)
        assertEquals(3, holder.a)
        assertEquals(1, holder.b)
        holder.b = 7
        holder.a = 4
        assertEquals("4 7 1", "${holder.a} ${holder.b} ${holder.calls}")

        // The latch lets the test wait up to five seconds for the block and then compare the
        // thread it ran on with the test thread.
        val done = CountDownLatch(1)
        var thread: Thread? = null
        bg { thread = Thread.currentThread(); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertNotSame(Thread.currentThread(), thread)

        var ran = false
        // A throwing block is queued ahead of the one that sets ran. ran is checked before and
        // after idling the main looper.
        fg { throw RuntimeException("printed, not raised") }
        fg { ran = true }
        assertFalse(ran)
        idle()
        assertTrue(ran)
    }

    @Test
    fun startActivityWithAndWithoutARequestCode() {
        val activity = activity()
        val intent = Intent(Intent.ACTION_VIEW)
        val fragment = activity.fragment()
        // Reads the latest started activity with its request code. The calls without a code expect
        // -1.
        val started = { shadowOf(activity).nextStartedActivityForResult.let { "${it.intent.action} ${it.requestCode}" } }
        intent.startActivity(activity)
        assertEquals("${Intent.ACTION_VIEW} -1", started())
        intent.startActivity(activity, 0)
        assertEquals("${Intent.ACTION_VIEW} 0", started())
        intent.startActivity(fragment)
        assertEquals("${Intent.ACTION_VIEW} -1", started())
        intent.startActivity(fragment, 3)
        assertEquals("${Intent.ACTION_VIEW} 3", started())
    }

    @Test
    fun fragmentToastsAndPermissions() {
        val activity = activity()
        val fragment = activity.fragment()
        fragment.toast("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        fragment.toast(R.string.app_name)
        assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast())

        // Only CAMERA is granted, so a check that also names RECORD_AUDIO is false, while an empty
        // list counts as valid.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(fragment.isPermissionValid(Manifest.permission.CAMERA))
        assertFalse(fragment.isPermissionValid(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        assertTrue(fragment.arePermissionsValid(emptyList()))
        try {
            // This fragment was never attached, and the test expects its toast to throw
            // NullPointerException.
            Fragment().toast("detached")
            fail("a detached fragment toasted")
        } catch (e: NullPointerException) {
        }
    }

    @Test
    fun aFailedTaskRaisesItsError() {
        val errors = LinkedBlockingQueue<Throwable>()
        val old = Thread.getDefaultUncaughtExceptionHandler()
        // Errors thrown on pool threads reach this handler, which queues them for the test thread
        // to read.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            // Takes one reported error within five seconds and walks its cause chain. It must be
            // wrapped at least once and end in the IllegalStateException with the given message.
            fun raised(message: String) = generateSequence(errors.poll(5, TimeUnit.SECONDS)) { it.cause }.toList()
                    .let { it.size > 1 && it.last() is IllegalStateException && it.last().message == message }
            val pool = ExtendedExecutor(1)
            // Both submit and execute are checked, because a plain Future returned by submit keeps
            // a task's exception instead of throwing it.
            pool.submit { throw IllegalStateException("submitted") }
            assertTrue(raised("submitted"))
            pool.execute { throw IllegalStateException("executed") }
            assertTrue(raised("executed"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old)
        }
    }
}
