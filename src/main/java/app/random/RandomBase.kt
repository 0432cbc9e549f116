/*
 * nextInt asks random() afresh on each call, so subclasses choose which generator is used.
 */
package app.random

import java.util.Random

/**
 * A [Random2] drawing from the generator that [random] gives.
 */
abstract class RandomBase : Random2() {

    abstract fun random(): Random

    override fun nextInt(): Int = random().nextInt()
}
