/*
 * Test helpers that tie the stub content server to the app's configured base URL, pump the main
 * looper while requests run on other threads, and collect what the screen shows.
 */
package com.brarilor.app

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.apprilfestival.app.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.content.ContentServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The port of the app's base-URL setting, where the stub content server listens in tests. */
val contentPort: Int
    get() = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port

/**
 * Uri.port is -1 when the base URL has no explicit port, and the socket address then rejects it.
 */
fun contentServer(folder: File = ContentServer.DEFAULT_FOLDER) = ContentServer(folder, contentPort)

/** Runs the main looper until [done] holds, while requests complete on their own threads. */
fun idleUntil(done: () -> Boolean) {
    // nanoTime is monotonic, so changes to the wall clock do not move the 10 s deadline.
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!done()) {
        check(System.nanoTime() < deadline) { "timed out; the main looper ran dry" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        // The short sleep gives worker threads time to post results before the next check.
        Thread.sleep(10)
    }
    // A final idle runs whatever the last step posted after done() became true.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the shown text views under [view]. */
fun texts(view: View): List<String> = when {
    // INVISIBLE and GONE both prune the whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // TextView is checked before ViewGroup, so buttons and other TextView subclasses count. Blank
    // or null text is dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
