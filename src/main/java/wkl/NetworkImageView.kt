/*
 * Shows an image fetched from a url, keeping the downloaded bytes in an "img" folder under the app
 * data directory, with the file named by HashUtils.sha1 of the trimmed url. loadImage chooses
 * between the cached file, the default image and a download. A download runs on poolHttp, then
 * loadFromFile decodes on poolFile, then setImage shows the result on the main thread via a
 * Handler. The url field is the shared state: loadFromFile and setImage compare it with the url
 * they were started for and drop a stale result, so a view reused for another url never shows the
 * old image.
 */
package wkl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

import tk.velsato.kotlin.wkl.HashUtils
import tk.velsato.kotlin.wkl.log

class NetworkImageView : android.support.v7.widget.AppCompatImageView {

    /**
     * An empty string means no image is wanted; stopLoading and null input set it so.
     */
    var url: String = ""
    /**
     * Shown when the url is empty, when offline without a cached file, or when the download or
     * file read fails, fading in from transparent.
     */
    var defaultImg: Drawable = ColorDrawable(Color.TRANSPARENT)

    internal val client: OkHttpClient = okhttp3.OkHttpClient()

    /**
     * Read on the poolFile thread at decode time, so the value stored by the latest loadImage call
     * decides the overlay.
     */
    var addGrey: Boolean = false

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }

    /**
     * Set by init from both constructors, so it is ready before any load.
     */
    private lateinit var imgDir: File

    companion object {
        // Shared by every view, so views add no threads of their own.
        private val poolHttp = ExtendedExecutor(1)
        private val poolFile = ExtendedExecutor(1)
    }

    private fun init() {
        imgDir = File(ContextCompat.getDataDir(context), "img").also {
            it.mkdirs()
        }
    }

    /**
     * The given addGrey is stored and also becomes the default for later calls.
     */
    fun loadImage(url: String?, addGrey: Boolean = this.addGrey) {
        this.addGrey = addGrey
        if (url == null || url.isEmpty()) {
            this.url = ""
            loadDefaultImage(this.url)
        } else {
            // Trimmed before hashing, so "a " and "a" share one cache file.
            this.url = url.trim()
            val imgFile: File = File(imgDir, HashUtils.sha1(this.url))

            // A file of 100 bytes or less, including the empty placeholder created while a
            // download runs, counts as not cached.
            if (imgFile.exists() && imgFile.length() > 100) {
                log("loadFromFile")
                loadFromFile(this.url, imgFile)
            } else if (!context.isOnline) {
                loadDefaultImage(this.url)
            } else {
                log("loadFromHttp")
                loadFromHttp(this.url, imgFile)
            }
        }
    }

    private fun loadFromHttp(url: String, imgFile: File) {
        // Every outcome ends in a post to the main looper, either loadFromFile on success or
        // loadDefaultImage on any failure.
        poolHttp.submit(Runnable {
            try {
                // Recreated empty, so a concurrent loadImage sees length 0. The download goes to
                // partFile, which replaces imgFile once complete, so a partial download is never
                // decoded.
                if (imgFile.exists()) imgFile.delete()
                imgFile.createNewFile()

                client.newCall(Request.Builder().url(url).build()).execute().run {
                    val partFile = File.createTempFile("part", null, imgDir)
                    try {
                        // An error answer is no image, so it is never cached.
                        if (!isSuccessful) throw RuntimeException("HTTP ${code()}")
                        var inputStream = this.body()!!.byteStream().buffered(2 * 1024)
                        var outputStream = FileOutputStream(partFile).buffered(2 * 1024)
                        var buffer: ByteArray = ByteArray(2 * 1024)
                        var count = 0
                        // apply stores the byte count in count while the loop tests it; read
                        // returns -1 at end of stream, which ends the loop.
                        while (inputStream.read(buffer).apply { count = this } > 0) {
                            outputStream.write(buffer, 0, count)
                        }
                        outputStream.flush()
                        outputStream.close()
                        inputStream.close()
                        // Replaces the empty placeholder, so the length check in loadImage and
                        // loadFromFile passes only from here on.
                        partFile.renameTo(imgFile)
                        log(imgFile.length())
                        this.close()
                        // The decode is not done here; loadFromFile moves it to poolFile and
                        // rechecks the current url first.
                        Handler(Looper.getMainLooper()).post {
                            try {
                                loadFromFile(url, imgFile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            this.close()
                            // Drops the partial and the empty file, so the url is fetched again.
                            partFile.delete()
                            imgFile.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Handler(Looper.getMainLooper()).post {
                            try {
                                loadDefaultImage(url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    try {
                        loadDefaultImage(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
    }

    /**
     * Does nothing once this.url differs from url. If url still matches but the file is missing or
     * 100 bytes or less, the default image is shown instead.
     */
    internal fun loadFromFile(url: String, imgFile: File) {
        poolFile.submit(Runnable {
            try {
                if (imgFile.exists() && imgFile.length() > 100 && this.url == url) {
                    var opt = BitmapFactory.Options()
                    // A mutable bitmap lets the Canvas below draw the grey overlay straight onto
                    // it.
                    opt.inMutable = true
                    // When addGrey is false, a null result from a failed decode reaches setImage,
                    // which then shows defaultImg.
                    var bitmap = BitmapFactory.decodeFile(imgFile.absolutePath, opt)
                    if (addGrey) {
                        // darken the image with a translucent black overlay
                        Canvas(bitmap).drawColor(0x66000000)
                    }
                    Handler(Looper.getMainLooper()).post {
                        try {
                            setImage(url, bitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (this.url == url) {
                    Handler(Looper.getMainLooper()).post {
                        try {
                            loadDefaultImage(url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Runs on the main thread. A bitmap for a url that is no longer current is recycled, not
     * shown. Otherwise the bitmap, or defaultImg for null, fades in from transparent over 200 ms.
     */
    internal fun setImage(url: String, image: Bitmap?) {
        if (this.url != url) {
            try {
                image?.recycle()
            } catch (e: Exception) {
            }
        } else {
            val trans = if (image == null)
                TransitionDrawable(arrayOf(ColorDrawable(Color.TRANSPARENT), defaultImg))
            else
                TransitionDrawable(arrayOf(ColorDrawable(Color.TRANSPARENT), BitmapDrawable(resources, image)))
            this.setImageDrawable(trans)
            trans.startTransition(200)
        }
    }

    fun loadDefaultImage(url: String) {
        setImage(url, null)
    }

    /**
     * Clearing url makes pending loads drop their results, and the view shows nothing rather than
     * defaultImg.
     */
    fun stopLoading() {
        url = ""
        this.setImageDrawable(null)
    }
}
