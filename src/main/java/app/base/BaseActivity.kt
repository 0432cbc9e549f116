package app.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import e.h_2

abstract class BaseActivity<out B : ViewDataBinding> : h_2() {

    lateinit var binding: @UnsafeVariance B

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = layoutId

        val vdb = DataBindingUtil.setContentView<ViewDataBinding>(this, layout)

        // The cast is unchecked and holds only if layoutId's binding class is B.
        binding = vdb as B
    }

    override fun onDestroy() {
        super.onDestroy()

        // Null entries in d_3 are skipped.
        for (b in binding.d_3) {
            b?.a()
        }
    }
}
