/*
 * Lets a screen freeze its collapsing app bar. With dragEnabled false, neither touch drags on the
 * bar nor scrolling of the content below it moves the bar.
 */
package com.brarilor.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behavior whose dragging and nested scrolling can be switched off with [dragEnabled].
 */
class DisableableAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    var dragEnabled = true

    init {
        setDragCallback(object : DragCallback() {
            // Read on each drag, so a change to dragEnabled takes effect without rebuilding the
            // behavior.
            override fun canDrag(appBarLayout: AppBarLayout) = dragEnabled
        })
    }

    /**
     * Refusing the nested scroll keeps list scrolling from collapsing or expanding the bar.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ) = dragEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
