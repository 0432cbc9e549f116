/*
 * Routes an item reference to a screen by its type. Articles, objects, videos and any other
 * unlisted type open the detail activity. Products open their redirect URL through ACTION_VIEW.
 * openById builds the reference from a type and id first.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.page.SearchParams
import com.brarilor.app.page.detail.PageDetailActivity
import item.ItemType
import item.ItemType.ARTICLE
import item.ItemType.COLLECTION
import item.ItemType.OBJECT
import item.ItemType.PRODUCT
import item.ItemType.VIDEO

object LinkNavigator {

  fun open(
    activity: Activity,
    iconUrl: String?,
    ref: ItemRef,
    params: SearchParams? = null,
    redirectUrl: String? = null
  ) {
    when (ref.type) {
      ARTICLE, OBJECT, VIDEO -> {
        PageDetailActivity.start(activity, iconUrl, ref)
      }
      PRODUCT -> {
        // A product opens its link; without one there is nothing to open.
        if (redirectUrl == null) return
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(redirectUrl.ensureHttp())
        )
        activity.startActivity(intent)
      }
      COLLECTION -> {
        if (params == null) {
          SearchParams(collection = ref.id)
        }
      }
      else -> {
        PageDetailActivity.start(activity, iconUrl, ref)
      }
    }
  }

  fun openById(
    activity: Activity,
    iconUrl: String?,
    type: ItemType,
    id: String
  ) {
    // Passes no search params or redirect URL, so a product reached this way opens nothing.
    open(activity, iconUrl, ItemRef(type, id))
  }

  fun String?.ensureHttp(): String? = if (URLUtil.isHttpUrl(this)
      || URLUtil.isHttpsUrl(this)
  ) this
  else "http://${this!!}"

}
