/*
 * Loading, Refreshing and Success are singletons compared by identity; Error carries a title and a
 * message.
 */
package ui

/**
 * Load state of a screen.
 */
sealed class ViewState {
    object Loading : ViewState()
    object Refreshing : ViewState()
    object Success : ViewState()
    class Error(@JvmField val title: UiText, @JvmField val message: UiText) : ViewState()
}
