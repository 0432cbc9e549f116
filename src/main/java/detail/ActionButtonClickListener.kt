/*
 * Turns a page's action button into navigation. URLs and routes leave the app through ACTION_VIEW
 * intents. Article, object and collection actions open inside the app through LinkNavigator, with
 * the button data as the id.
 */
package detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.LinkNavigator
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.page.ActionButton.Action
import com.brarilor.app.data.model.page.Page
import item.ItemType

/**
 * Performs the action of [page]'s action button with its data.
 */
class ActionButtonClickListener(private val activity: Activity, private val page: Page) : View.OnClickListener {

    override fun onClick(view: View) {
        // A page without an action button ignores the click.
        val button = page.actionButton ?: return
        val data = button.data
        when (button.action) {
            Action.OpenURL -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
            Action.StartRoute -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(data)))
            )
            Action.ShowArticle -> LinkNavigator.open(activity, null, ItemRef(ItemType.ARTICLE, data))
            Action.ShowObject -> LinkNavigator.open(activity, null, ItemRef(ItemType.OBJECT, data))
            Action.ShowCollection -> LinkNavigator.open(activity, null, ItemRef(ItemType.COLLECTION, data))
            null -> Unit
        }
    }
}
