/*
 * Every call returns a new RandomSource as the app's Random2.
 */
package app.platform

import app.random.Random2
import app.random.RandomSource

object RandomFactory {

    fun create(): Random2 = RandomSource()
}
