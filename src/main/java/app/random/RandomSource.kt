/*
 * Gives each thread its own java.util.Random through a ThreadLocal, created on that thread's first
 * use.
 */
package app.random

import java.util.Random

class RandomSource : RandomBase() {

    val storage = RandomStorage()

    override fun random(): Random = storage.get()

    // Keeps one generator per thread.
    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
