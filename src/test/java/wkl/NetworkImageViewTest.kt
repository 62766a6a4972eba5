/*
 * Runs NetworkImageView against a local HttpServer that counts requests, serving a 32x32 PNG at
 * /img.png and a 404 page elsewhere. After starting a load, drain waits on the view's poolHttp and
 * poolFile executors and idles the main looper, so fetch, decode and display complete. shown reads
 * the second layer of the TransitionDrawable. The request count shows when the cache file is used
 * instead of the network. The default image is checked for empty URLs, failed fetches, offline
 * state and superseded loads.
 */
package wkl

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.support.v4.content.ContextCompat
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import tk.velsato.kotlin.wkl.HashUtils

@RunWith(RobolectricTestRunner::class)
// NATIVE mode's BitmapFactory.decodeFile needs --add-opens java.base/java.io=ALL-UNNAMED on Java 17
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class NetworkImageViewTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Counts requests to the server. JUnit builds a new test instance per test, so each test
     * starts at zero.
     */
    private val hits = AtomicInteger()
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Random opaque pixels keep compression from shrinking the PNG below the 100 bytes checked
     * later. A white pixel at (0,0) lets the test confirm the decoded image.
     */
    private val png = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).run {
        val random = Random(1)
        for (x in 0 until 32) for (y in 0 until 32) setPixel(x, y, random.nextInt() or 0xFF000000.toInt())
        setPixel(0, 0, Color.WHITE)
        ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Before
    fun serve() {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            if (exchange.requestURI.path == "/img.png") {
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.write(png)
            } else {
                // The 404 gets a real page body, so caching it as an image would show in the later
                // hit count.
                val page = "<html><body>Not found</body></html>".repeat(5).toByteArray()
                exchange.sendResponseHeaders(404, page.size.toLong())
                exchange.responseBody.write(page)
            }
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads a private executor field by reflection, so the test can wait on the view's own pools.
     */
    private fun NetworkImageView.pool(name: String) = NetworkImageView::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(this) as ExtendedExecutor

    /** Runs the fetch, the posted decode and the posted result. */
    private fun NetworkImageView.drain() = listOf("poolHttp", "poolFile").forEach { pool(it).submit {}.get(); idle() }

    /**
     * Null when nothing is set. Otherwise the cast requires a TransitionDrawable, and layer 1 is
     * the image being shown.
     */
    private val NetworkImageView.shown: Drawable? get() = (drawable as TransitionDrawable?)?.getDrawable(1)

    @Test
    fun loadsIntoTheFileCacheShowsItAndUsesTheCacheNextTime() {
        assertTrue(png.size > 100)
        val url = "$base/img.png"
        val view = NetworkImageView(ctx)
        // Surrounding spaces are trimmed: the cache file below is named from the hash of the bare
        // URL.
        view.loadImage(" $url ")
        view.drain()
        assertEquals(1, hits.get())
        // The cache file sits in the data dir's img folder, named by the upper-case SHA-1 of the
        // URL, and holds exactly the served bytes.
        val cached = File(ContextCompat.getDataDir(ctx), "img/" + HashUtils.sha1(url))
        assertEquals(png.size.toLong(), cached.length())
        val bitmap = (view.shown as BitmapDrawable).bitmap
        assertEquals(32, bitmap.width)
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0))

        val grey = NetworkImageView(ctx)
        // The same URL is served from the cache file, so hits stays 1.
        grey.loadImage(url, addGrey = true)
        grey.drain()
        assertEquals(1, hits.get())
        // the legacy canvas records the overlay on the bitmap it draws into
        assertTrue(shadowOf((grey.shown as BitmapDrawable).bitmap).description.endsWith("draw color ${0x66000000}"))
        // The first view's bitmap has no overlay, so the grey one was drawn into a separate
        // bitmap.
        assertFalse(shadowOf(bitmap).description.contains("draw color"))

        // more views add no threads of their own
        val threads = Thread.activeCount()
        repeat(10) { NetworkImageView(ctx).apply { loadImage(url); drain() } }
        assertTrue(Thread.activeCount() < threads + 5)
    }

    @Test
    fun showsTheDefaultImageForEmptyUrlOfflineOrAFailedFetch() {
        val view = NetworkImageView(ctx).apply { defaultImg = ColorDrawable(Color.RED) }
        // The empty URL makes no request, the 404 makes one, and the refused port never reaches
        // the server, so hits ends at 1.
        for (url in listOf("", "$base/missing.png", "http://127.0.0.1:1/refused.png")) {
            view.setImageDrawable(null)
            view.loadImage(url)
            view.drain()
            // The URL is the failure message, which names the case that failed.
            assertSame(url, view.defaultImg, view.shown)
        }
        assertEquals(1, hits.get())
        // an error page is not cached as the image
        view.setImageDrawable(null)
        // Asking again for the 404 reaches the server a second time, so nothing was cached for it.
        view.loadImage("$base/missing.png", addGrey = true)
        view.drain()
        assertSame(view.defaultImg, view.shown)
        assertEquals(2, hits.get())

        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        view.setImageDrawable(null)
        view.loadImage("$base/img.png")
        // The default shows at once, before any draining, and hits stays 2, so no request is made.
        assertSame(view.defaultImg, view.shown)
        view.drain()
        assertEquals(2, hits.get())
    }

    @Test
    fun dropsResultsForAUrlNoLongerShown() {
        val url = "$base/img.png"
        val view = NetworkImageView(ctx).apply { defaultImg = ColorDrawable(Color.RED) }
        view.loadImage(url)
        // Stopped before the pools ran, nothing is shown, not even the default, and url resets to
        // empty.
        view.stopLoading()
        view.drain()
        assertNull(view.drawable)
        assertEquals("", view.url)

        // decoded from the cache, but the url changed before the result is shown
        view.loadImage(url)
        // Waits only for poolFile, then loads null before the main looper runs. The posted result
        // for the old URL is dropped, and idle shows the default instead.
        view.pool("poolFile").submit {}.get()
        view.loadImage(null)
        idle()
        assertSame(view.defaultImg, view.shown)
    }
}
