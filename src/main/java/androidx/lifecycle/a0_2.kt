/*
 * Lazily fetches a ViewModel of class r from the store that s supplies, and creates it with the
 * factory from t when the store holds no matching instance. The first successful read caches the
 * result in u. Later reads return it without calling s or t, and isInitialized reports whether
 * that has happened.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class a0_2<VM : ViewModel>(
  @JvmField val r: KClass<VM>,
  @JvmField val s: () -> ViewModelStore,
  @JvmField val t: () -> ViewModelProvider.Factory
) : Lazy<VM> {
  @JvmField var u: VM? = null

  override val value: VM
    get() {
      var viewModel = u
      if (viewModel == null) {
        val factory = t()
        val store = s()
        val canonicalName = r.java.canonicalName ?: throw IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels")
        // The key depends only on the class, so each ViewModel class holds one slot in the store.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:${canonicalName}"
        val cached = store[key]
        if (r.java.isInstance(cached)) {
          if (factory is ViewModelProvider.OnRequeryFactory) factory.onRequery(cached!!)
          @Suppress("UNCHECKED_CAST")
          viewModel = cached as VM
        } else {
          viewModel = factory.create(r.java,
              MutableCreationExtras().apply { set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key) })

          store.put(key, viewModel)
        }
        u = viewModel
      }
      return viewModel
    }

  override fun isInitialized() = u != null

}
