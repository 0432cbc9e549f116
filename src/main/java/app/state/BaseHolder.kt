/*
 * The context is read from getStore on every access rather than stored. resumeWith is left to
 * subclasses, and close does nothing unless overridden.
 */
package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation whose context is [getStore]; [close] releases what it holds.
 */
abstract class BaseHolder(
  @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {

  abstract fun getStore(): CoroutineContext

  override val context: CoroutineContext
    get() = getStore()

  open fun close() {}
}
