package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.n_2
import app.module.AppComponent

abstract class BaseFragment<out B : ViewDataBinding> : n_2() {

    lateinit var binding: @UnsafeVariance B

    abstract val layoutId: Int

    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false; the returned root is attached by the caller, not here.
        val vdb = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)

        // The cast is unchecked and holds only if layoutId's binding class is B.
        binding = vdb as B

        return vdb.root
    }

    override fun H() {
        super.H()

        // Null entries in d_3 are skipped.
        for (b in binding.d_3) {
            b?.a()
        }
    }

    /**
     * Obtain the [AppComponent] from the application context.
     */
    val appComponent: AppComponent
        get() = l()?.applicationContext?.getSystemService(AppComponent::class.java.name) as AppComponent
}
