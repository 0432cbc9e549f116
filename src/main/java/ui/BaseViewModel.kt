/*
 * state has no value until a load sets it; @JvmField exposes it to Java as a plain field.
 */
package ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: [state] is what the screen's LoadingView and error text show.
 */
abstract class BaseViewModel : ViewModel() {

    @JvmField
    val state = MutableLiveData<ViewState>()
}
