/*
 * Common ViewModel supertype, used by BindingItem as its VM bound.
 */
package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel<out M> : ViewModel()
