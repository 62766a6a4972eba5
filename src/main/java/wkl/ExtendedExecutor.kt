/*
 * Fixed-size pool with an unbounded queue that rethrows task failures after each run, wrapped in
 * RuntimeException.
 */
package wkl

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExtendedExecutor(threads: Int) : ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) {

    override fun afterExecute(r: Runnable, t: Throwable?) {
        var t = t
        super.afterExecute(r, t)
        if (t == null && r is Future<*>) {
            try {
                // Submitted tasks keep their exceptions inside the Future, so get() brings them
                // out.
                r.get()
            } catch (e: Exception) {
                t = e
            }

        }
        if (t != null) {
            throw RuntimeException(t)
        }
    }
}
