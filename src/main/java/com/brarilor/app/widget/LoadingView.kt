/*
 * A FrameLayout holding a centred ProgressBar. The Renderer shows the overlay and the spinner
 * together on start, but hides only the spinner on stop.
 */
package com.brarilor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Covers its parent while a screen loads: [loaderView] is the indicator that showState fades in
 * and out, and [renderer] runs it.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val loaderView = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * An inner class, so its methods can set this view's own visibility as well as the spinner's.
     */
    var renderer: Renderer? = Renderer()

    inner class Renderer {

        fun startLoading() {
            visibility = VISIBLE
            loaderView.visibility = VISIBLE
        }

        fun stopLoading() {
            // INVISIBLE keeps the spinner's space in the layout while it is hidden.
            loaderView.visibility = INVISIBLE
        }
    }
}
