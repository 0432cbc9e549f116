/*
 * Runs the launcher activity inside the stub content server's scope, so the screen's requests go
 * to localhost. With a ref, the started intent is only recorded by Robolectric and is then built
 * into a second activity that replaces the first. The looper is pumped before the decor view is
 * read and drawn.
 */
package com.brarilor.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.page.detail.PageDetailActivity
import item.ItemType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start, with Robolectric as its host: it boots the manifest's application and launcher
 * activity, with the stub content server on the port of the base-URL setting, prints the texts the
 * screen shows and writes target/screenshot.png. With -Dref=TYPE:ID (ARTICLE:welcome) the launcher
 * activity opens that page's detail screen, which is shown instead. An example, not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        // use stops the server when the block ends, even when a step throws.
        contentServer().use {
            val app = RuntimeEnvironment.getApplication()
            // Fails with a NullPointerException when the manifest declares no launcher activity.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
            // limit = 2 keeps colons inside the id, so ARTICLE:a:b gives id a:b. A value with no
            // colon fails the destructuring, and valueOf throws on an unknown or differently cased
            // type.
            System.getProperty("ref")?.split(":", limit = 2)?.let { (type, id) ->
                PageDetailActivity.start(activity, null, ItemRef(ItemType.valueOf(type), id))
                activity = Robolectric.buildActivity(PageDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            }
            // Let the request finish and the loading view fade out.
            repeat(20) {
                // The sleep gives request threads real time; idleFor advances only the looper
                // clock. Twenty rounds give about 1 s of wall time and 2 s of looper time.
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
            val decor = activity.window.decorView
            println("${activity.javaClass.simpleName} shows: ${texts(decor)}")
            // createBitmap throws when the decor view was never laid out and is 0 wide or high.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist.
            val out = File("target/screenshot.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot ${decor.width}x${decor.height}: ${out.absolutePath}")
        }
    }
}
