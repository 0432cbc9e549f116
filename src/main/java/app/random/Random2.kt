/*
 * Integer source whose companion, Default, forwards every nextInt call to a provider built once by
 * RandomFactory.
 */
package app.random

import app.platform.RandomFactory
import java.io.Serializable

abstract class Random2 {
    abstract fun nextInt(): Int

    companion object Default : Random2(), Serializable {
        private val provider: Random2 = RandomFactory.create()

        override fun nextInt(): Int {
            return provider.nextInt()
        }
    }
}
