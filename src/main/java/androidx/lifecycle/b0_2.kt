/*
 * Creates ViewModels for a factory that holds an Application. AndroidViewModel subclasses are
 * built through their one-argument Application constructor, and every other class falls back to
 * the parent's no-argument creation.
 */
package androidx.lifecycle

import android.app.Application
import java.lang.reflect.InvocationTargetException

open class b0_2(
  @JvmField val b: Application
) : e0_2() {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Reflection failures, including exceptions thrown inside the constructor, are wrapped in a
    // RuntimeException that names the class.
    if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
      try {
        return modelClass.getConstructor(Application::class.java).newInstance(b)
      } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      } catch (e: InvocationTargetException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
      }
    }
    return super.create(modelClass)
  }

  companion object {
    @JvmField
    var c: b0_2? = null
  }
}
