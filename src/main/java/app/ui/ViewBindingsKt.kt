/*
 * Data-binding adapters for layout attributes. They load images with Glide, turn text into
 * tappable web, phone or map links, and fade a loading view in or out by ViewState. They also size
 * a view from a dimension resource and toggle visibility from arbitrary data, which showError
 * reuses.
 */
@file:JvmName("ViewBindingsKt")

package app.ui

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.databinding.BindingAdapter
import com.brarilor.app.widget.ForegroundImageView
import com.brarilor.app.widget.LoadingView
import com.apprilfestival.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ui.ViewState

@BindingAdapter(
    value = [
      "app:image_url",
      "app:image_placeholder"
    ],
    requireAll = false
)
fun ImageView.loadImage(
  url: String?,
  foreground: Drawable?
) {
  // Missing, empty or non-network URLs show the placeholder directly, without starting a Glide
  // request.
  if (url == null || url.isEmpty() || !URLUtil.isNetworkUrl(url)) {
    setImageResource(R.drawable.placeholder)
    return
  }
  val rOpts = RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop()
  Glide.with(this)
      .load(url)
      .apply(rOpts)
      .listener(object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
          dataSource: DataSource, isFirstResource: Boolean): Boolean {
         // The optional foreground is applied only after the image loads, and only on API 23 and
         // up or on a ForegroundImageView. Returning false lets Glide still set the drawable.
         foreground?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || this@loadImage is ForegroundImageView) {
              this@loadImage.setForeground(it)
            }
          }
          return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
          isFirstResource: Boolean): Boolean {
          return false
        }

      })
      .into(this)
}

@BindingAdapter("linkUrl")
fun TextView.linkify(url: String?) {
  if (url.isNullOrBlank()) return
  val intent = Intent()
  // The mask is compared for equality, so a view with combined link flags matches no branch and
  // gets no listener. Only web and phone links get underlined.
  when (autoLinkMask) {
    /*Linkify.WEB_URLS*/ 1 -> {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      if (URLUtil.isNetworkUrl(url)) {
        setOnClickListener(WebLinkClickListener(intent, url, this))
      }
    }
    /*Linkify.PHONE_NUMBERS*/ 4 -> {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener(PhoneLinkClickListener(intent, url, this))
    }
    /*Linkify.MAP_ADDRESSES*/ 8 -> {
      setOnClickListener(MapLinkClickListener(intent, url, this))
    }
  }
}

@BindingAdapter("state")
fun LoadingView.showState(state: ViewState?) {
  when {
    // Loading and Refreshing both fade the loader in. Error is matched by type because it carries
    // a title and message.
    state == ViewState.Loading || state == ViewState.Refreshing -> loaderView.animate()
        .alpha(1f)
        .setDuration(400L)
        .withStartAction { renderer!!.startLoading() }
    // The whole view is set to GONE once the fade-out ends, and the fade-in path does not reset
    // visibility.
    state == ViewState.Success || state is ViewState.Error -> loaderView.animate()
        .alpha(0f)
        .setDuration(400L)
        .withStartAction { renderer!!.stopLoading() }
        .withEndAction { visibility = View.GONE }
    else -> { /*no-op*/
    }
  }
}

@BindingAdapter(value = ["py:scale"], requireAll = false)
fun ViewGroup.setHeightRes(
  @DimenRes scaleRes: Int
) {
  // Zero means no dimension resource was bound, so the current height is kept.
  if (scaleRes == 0) return
  val lp = layoutParams
  lp.height = context.resources.getDimensionPixelSize(scaleRes)
  layoutParams = lp
}

@BindingAdapter("py:visible")
fun View.setVisible(data: Any?) {
  // Blank text and false hide the view, and any other non-null value shows it. For example, "  "
  // gives GONE and 0 gives VISIBLE.
  visibility = if (when (data) {
        is String -> data.isNotBlank()
        is CharSequence -> data.isNotBlank()
        is Boolean -> data
        else -> data != null
      }
  ) View.VISIBLE else View.GONE
}

/**
 * Shows the title and message of an error state, and hides the view for any other state.
 */
@BindingAdapter("error")
fun TextView.showError(state: ViewState?) {
  val error = state as? ViewState.Error
  text = error?.let { "${it.title}\n${it.message}" }
  // Passing the cast result sets the view to GONE for any non-Error state, including null.
  setVisible(error)
}
