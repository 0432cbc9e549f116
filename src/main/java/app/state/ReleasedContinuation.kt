/*
 * Reading the context or resuming throws IllegalStateException through error, so any use after
 * release fails immediately.
 */
package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marks a holder's continuation as released: it has no context and can't be resumed.
 */
object ReleasedContinuation : Continuation<Any?> {

  override val context: CoroutineContext
    get() = error("This continuation is already released")

  override fun resumeWith(result: Result<Any?>) {
    error("This continuation is already released")
  }
}
