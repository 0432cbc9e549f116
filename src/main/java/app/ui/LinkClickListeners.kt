/*
 * Click listeners that open a link by starting a view intent; the subclasses change only how the
 * URI is built from url.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens [url] in the browser: [intent] becomes an ACTION_VIEW of [uri] started from [view].
 */
open class WebLinkClickListener(val intent: Intent, val url: String, val view: View) : View.OnClickListener {

    open val uri: Uri
        get() = Uri.parse(url)

    /**
     * The clicked view v is ignored. The activity starts from the context of view, and the same
     * intent object is rewritten on each click.
     */
    override fun onClick(v: View) {
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        view.context.startActivity(intent)
    }
}

/**
 * Dials [url] as a phone number.
 */
class PhoneLinkClickListener(intent: Intent, url: String, view: View) : WebLinkClickListener(intent, url, view) {

    override val uri: Uri
        get() = Uri.parse("tel:$url")
}

/**
 * Shows [url], an address, in a maps app.
 */
class MapLinkClickListener(intent: Intent, url: String, view: View) : WebLinkClickListener(intent, url, view) {

    /**
     * For example, 1 Main St becomes geo:0,0?q=1%20Main%20St.
     */
    override val uri: Uri
        get() = Uri.parse("geo:0,0?q=" + Uri.encode(url))
}
