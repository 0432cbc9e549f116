package com.brarilor.app

import com.brarilor.app.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsHomeBlocks() {
        contentServer().use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { "Conference 2027" in texts(activity.window.decorView) }
            println(texts(activity.window.decorView))
            assertTrue("Highlights" in texts(activity.window.decorView))
        }
    }
}
