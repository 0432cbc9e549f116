/*
 * Creates a ViewModel by calling its no-argument constructor reflectively, and wraps instantiation
 * and access failures in a RuntimeException that names the class.
 */
package androidx.lifecycle

open class e0_2 : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    try {
      return modelClass.newInstance()
    } catch (e: InstantiationException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
  }

  companion object {
    @JvmField
    var a: e0_2? = null
  }
}
