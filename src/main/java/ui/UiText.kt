/*
 * Sealed with one case, so Plain's toString is how callers get the text.
 */
package ui

/**
 * Text for the user.
 */
sealed class UiText {
    data class Plain(@JvmField val text: String) : UiText() {
        override fun toString() = text
    }
}
