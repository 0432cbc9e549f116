/*
 * Checks small infrastructure pieces one at a time: the file cache's write, append, move and evict
 * calls, a random source that keeps one generator per thread, a continuation holder that hands its
 * pending continuation to the interceptor when closed, and the lazy view-model helper and
 * application-aware factory. Each test drives one piece directly and reads its state back. Files
 * live under a TemporaryFolder, so nothing outlasts a run.
 */
package com.brarilor.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import app.disk.FileCache
import app.platform.RandomFactory
import app.random.RandomSource
import app.state.ReleasedContinuation
import app.state.ResettableHolder
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.FileNotFoundException
import java.util.Random
import kotlin.concurrent.thread
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class LoosePiecesTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun fileCacheWritesAppendsMovesAndEvicts() {
        val cache = FileCache.DEFAULT
        // The parent folders a and b do not exist yet, so openSink has to create them.
        val file = folder.root.resolve("a/b/data")
        cache.openSink(file).buffer().use { it.writeUtf8("ab") }
        // Appending after the write gives "ab" plus "c", which is 3 bytes.
        cache.openAppendSink(file).buffer().use { it.writeUtf8("c") }
        assertEquals(3, cache.length(file))
        // The target already holds "old", so move must replace an existing file rather than fail.
        val target = folder.newFile("target").apply { writeText("old") }
        cache.move(file, target)
        assertFalse(cache.exists(file))
        assertEquals("abc", cache.openSource(target).buffer().use { it.readUtf8() })
        // Evicting twice shows that evicting a file that is already gone does not throw;
        // afterwards length reports 0 and opening a source throws FileNotFoundException.
        cache.evict(target)
        cache.evict(target)
        assertEquals(0, cache.length(target))
        assertThrows(FileNotFoundException::class.java) { cache.openSource(target) }
    }

    @Test
    fun randomDrawsFromEachThreadsOwnGenerator() {
        val random = RandomFactory.create() as RandomSource
        // The current thread's slot is seeded with Random(42), so the first draw must equal a
        // fresh Random(42)'s first nextInt if draws come from the stored generator.
        random.storage.set(Random(42))
        assertEquals(Random(42).nextInt(), random.nextInt())
        var other: Random? = null
        // A second thread gets a different generator from this thread's.
        thread { other = random.random() }.join()
        assertNotSame(random.random(), other)
        // Within one thread every call returns the same generator.
        assertSame(random.random(), random.random())
    }

    /**
     * resumeWith does nothing, so only the close logic of ResettableHolder is tested.
     */
    private class Holder(completion: Continuation<Any?>) : ResettableHolder(completion) {
        override fun resumeWith(result: Result<Any?>) = Unit
    }

    @Test
    fun closingAHolderReleasesItsPendingContinuationOnce() {
        val released = mutableListOf<Continuation<*>>()
        // The interceptor passes continuations through unchanged and only records the ones it is
        // asked to release.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
            override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
                released += continuation
            }
        }
        // The completion carries the interceptor, which is how the holder's context comes to hold
        // it.
        val holder = Holder(Continuation(interceptor) {})
        val pending = Continuation<Any?>(EmptyCoroutineContext) {}
        holder.pending = pending
        // close releases the pending continuation through the interceptor once and puts the
        // ReleasedContinuation marker in its place.
        holder.close()
        assertEquals(listOf(pending), released)
        assertSame(ReleasedContinuation, holder.pending)
        assertSame(interceptor, holder.context[ContinuationInterceptor])
        // A holder pending on itself is not handed over.
        holder.pending = holder
        // When the pending continuation is the holder itself, close releases nothing, so the count
        // stays at 1.
        holder.close()
        assertEquals(1, released.size)
    }

    class Plain : ViewModel()

    class WithApp(application: Application) : AndroidViewModel(application)

    class Broken(application: Application) : AndroidViewModel(application) {
        init {
            error("broken")
        }
    }

    @Test
    fun lazyViewModelIsCreatedOnceOrTakenFromTheStore() {
        val store = ViewModelStore()
        // a0_2 is given the class, a store supplier and a factory supplier; it reports not
        // initialized until value is first read.
        val lazy = a0_2(Plain::class, { store }, { e0_2() })
        assertFalse(lazy.isInitialized())
        assertSame(lazy.value, lazy.value)
        // A second a0_2 over the same store returns the first instance and counts as initialized
        // before its own first read.
        val cached = a0_2(Plain::class, { store }, { e0_2() })
        assertSame(lazy.value, cached.value)
        assertTrue(cached.isInitialized())
    }

    @Test
    fun androidFactoryPassesTheApplicationAndNamesFailures() {
        val app = RuntimeEnvironment.getApplication()
        // b0_2 is given the application, which the factory hands to AndroidViewModel subclasses.
        val factory = b0_2(app)
        assertSame(app, factory.create(WithApp::class.java).getApplication<Application>())
        assertTrue(factory.create(Plain::class.java) is Plain)
        // Broken throws in its init, and the factory's RuntimeException names the class that
        // failed.
        val failure = assertThrows(RuntimeException::class.java) { factory.create(Broken::class.java) }
        assertTrue(failure.message!!.contains(Broken::class.java.name))
    }
}
