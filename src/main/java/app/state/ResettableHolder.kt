package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ResettableHolder(
  completion: Continuation<Any?>?
) : BaseHolder(completion) {

  @Transient @JvmField var pending: Continuation<Any?>? = null
  @JvmField val store = completion?.context

  /**
   * Throws if the holder was built with a null completion, since store is then null.
   */
  override fun getStore(): CoroutineContext = store!!

  // Hands the pending continuation back to the context's interceptor, then marks it as released.
  override fun close() {
    // A pending continuation that is this holder itself is never handed to the interceptor.
    pending?.let { if (it !== this) store!![ContinuationInterceptor]!!.releaseInterceptedContinuation(it) }
    pending = ReleasedContinuation
  }
}
