/*
 * Activity base that, in onCreate, sets the layoutId layout as content view through data binding
 * and keeps the binding, then unbinds it in onDestroy.
 */
package app.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import e.h_2

abstract class BaseActivity<out B : ViewDataBinding> : h_2() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: @UnsafeVariance B

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = layoutId

        val vdb = DataBindingUtil.setContentView<ViewDataBinding>(this, layout)

        // The cast is unchecked, so B must be the binding class generated for layoutId.
        binding = vdb as B
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.unbind()
    }

    /**
     * Shows [fragment] in the container [containerId], in place of the one shown there.
     */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
