/*
 * Fragment base that inflates layoutId through data binding in onCreateView, keeps the binding and
 * returns its root, then unbinds it in onDestroyView. appComponent is looked up as a system
 * service of the application context.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.n_2
import di.AppComponent

abstract class BaseFragment<out B : ViewDataBinding> : n_2() {

    lateinit var binding: @UnsafeVariance B

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val vdb = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)

        // The cast is unchecked, so B must match the binding generated for layoutId.
        binding = vdb as B

        return vdb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unbind()
    }

    /**
     * Obtain the [AppComponent] from the application context.
     */
    val appComponent: AppComponent
        get() = context?.applicationContext?.getSystemService(AppComponent::class.java.name) as AppComponent
}
