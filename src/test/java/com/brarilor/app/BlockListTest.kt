/*
 * Checks how page blocks render once a PageDetailFragment binds them on a plain Robolectric
 * activity: header sizes, HTML links, contact actions, tag chips, horizontal card lists, favourite
 * check boxes and favourites-only filtering. Each test builds its blocks in memory, or parses them
 * with the app's own Moshi, and passes them to show, which adds a new fragment to the activity's
 * content view. The test then walks that fragment's view tree with descendants and all to find
 * texts, check boxes and lists. Clicks are read back as the shadow activity's next started intent,
 * and favourites through a new AppService or the activity-scoped PageDetailViewModel.
 */
package com.brarilor.app

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.databinding.ContentListBinding
import app.databinding.ListItemItemBinding
import app.databinding.TitleBinding
import app.wiring.PageDetailViewModel
import com.apprilfestival.app.R
import com.brarilor.app.data.model.Address
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.item.Article
import com.brarilor.app.data.model.item.VideoItem
import com.brarilor.app.data.model.page.Page
import com.brarilor.app.data.model.page.block.ContactBlock
import com.brarilor.app.data.model.page.block.ContentBlock
import com.brarilor.app.data.model.page.block.HeaderBlock
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import com.brarilor.app.data.model.page.block.TagsBlock
import com.google.android.flexbox.FlexboxLayout
import detail.PageDetailFragment
import di.AppComponent
import di.AppModule
import item.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pageblock.PageBlock
import service.AppService

/**
 * The mdpi qualifier fixes the density at 1, so a text size in pixels equals its sp value when the
 * font scale is 1; this is why the header sizes can be compared as 28f and 20f.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp-mdpi")
class BlockListTest {

    /**
     * One activity serves a whole test, so each call to show adds another fragment to the same
     * content view; helpers therefore read from a fragment's own view, never from the activity's
     * root.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The view model is keyed to the activity's store and built by the factory from the
     * AppComponent system service, so the filtering test can change isFilterable and favourites
     * here and see the effect in the fragment.
     */
    private val viewModel = ViewModelProvider(
        activity, (activity.applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent).viewModelFactory()
    )[PageDetailViewModel::class.java]

    /**
     * The title always starts with "Article", which is what cardTitles filters on; the favourite
     * id is set apart from the id, so a card can be given no favourite at all.
     */
    private fun article(id: String, favourite: String?) = Article(id, ItemType.ARTICLE, "Article $id", null, null, favoriteId = favourite)

    /**
     * Card order is a, b, v. The expected title lists and the check-box visibility list (visible,
     * visible, gone) both follow this order, because only the video has no favourite id.
     */
    private val cards = HorizontalItemListBlock(
        title = "Cards", items = listOf(article("a", "a"), article("b", "b"), VideoItem("v", ItemType.VIDEO, "Video v", null, null, favoriteId = null)),
        searchParams = null
    )

    /** Shows [blocks] the way the app does: in a PageDetailFragment bound into its RecyclerView. */
    private fun show(vararg blocks: PageBlock): PageDetailFragment {
        // The page has a fixed title and url and no favourite id, so only the given blocks decide
        // what is shown.
        val fragment = PageDetailFragment().apply { page = Page("Page", "u", blocks = blocks.toList(), favoriteId = null) }
        // commitNow runs the transaction at once, so requireView works as soon as show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { true }
        return fragment
    }

    /**
     * Depth-first preorder that includes the view itself; tests that compare ordered lists (tags,
     * check boxes by index) depend on this order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

    /**
     * single throws when no TextView or more than one matches, so each lookup also asserts that
     * the text appears exactly once.
     */
    private fun View.textView(text: String) = all<TextView>().single { it.text.toString() == text }

    /**
     * Only visible TextViews count, so cards hidden by filtering drop out; the prefix filter
     * leaves out header and other block texts.
     */
    private fun cardTitles(fragment: PageDetailFragment) =
        fragment.requireView().all<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
            .filter { it.startsWith("Article") || it.startsWith("Video") }

    @Test
    fun eachBlockRendersItsTexts() {
        // One page holds one block of each kind, so all the checks below read a single view tree.
        val root = show(
            HeaderBlock(title = "Big", level = 1), HeaderBlock(title = "Small", level = 3),
            ContentBlock(content = "Read <a href=\"https://conference.example.org/more\">more</a>"),
            ContactBlock(address = Address("Harbour Road 1", null, "1011", "Amsterdam", null), phone = "+31 20 555 0100",
                website = "https://conference.example.org"),
            TagsBlock(tags = listOf("Kotlin", "Android", "Testing")),
            cards,
        ).requireView()

        // Level 1 and level 3 headers map to different sizes, here 28 and 20 at density 1.
        assertEquals(28f, root.textView("Big").textSize)
        assertEquals(20f, root.textView("Small").textSize)
        // The HTML anchor turns into exactly one URLSpan, while the visible text loses its markup
        // and reads "Read more".
        val links = (root.textView("Read more").text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }
        assertEquals("https://conference.example.org/more", links.single().url)

        // The lookup alone is the assertion: the street sits on the first line and postcode and
        // city on the second, and the null address parts leave no trace.
        root.textView("Harbour Road 1\n1011 Amsterdam")
        val phone = root.textView("+31 20 555 0100")
        // The phone number is drawn underlined so that it reads as tappable.
        assertTrue(phone.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        val site = root.textView("https://conference.example.org")
        val map = root.all<Button>().single { it.text.toString() == "Show on map" }
        // nextStartedActivity takes each started intent off the queue, so clicking in this order
        // yields the phone, site and map intents in the same order.
        val opened = listOf(phone, site, map).map { it.performClick(); shadowOf(activity).nextStartedActivity }
        // The map query joins the address parts with a comma and percent-encodes it, so each space
        // becomes %20 and the comma %2C.
        assertEquals(listOf("tel:+31 20 555 0100", "https://conference.example.org", "geo:0,0?q=Harbour%20Road%201%2C1011%20Amsterdam"),
            opened.map { it.data.toString() })
        assertTrue(opened.all { it.action == Intent.ACTION_VIEW })

        // The tags come out as TextViews inside the single FlexboxLayout, in the order given.
        assertEquals(listOf("Kotlin", "Android", "Testing"), root.all<FlexboxLayout>().single().all<TextView>().map { it.text.toString() })
        // This second show adds a new fragment with only the card list, and cardTitles reads just
        // that fragment's view.
        assertEquals(listOf("Article a", "Article b", "Video v"), cardTitles(show(cards)))
    }

    /** The card views of the one horizontal list that [fragment] shows. */
    private fun cardViews(fragment: PageDetailFragment) =
        fragment.requireView().all<RecyclerView>().last().let { list -> (0 until list.childCount).map(list::getChildAt) }

    @Test
    fun cardTapOpensItsDetailAndAProductNothing() {
        // A product uses the Article class but carries the PRODUCT item type, which decides what a
        // tap does.
        val product = Article("p", ItemType.PRODUCT, "Product p", null, null, favoriteId = null)
        // The two card views come back in adapter order, so the first is the article and the
        // second the product.
        val (article, productCard) = cardViews(show(HorizontalItemListBlock(title = "Cards", items = listOf(article("a", "a"), product), searchParams = null)))
        article.performClick()
        // The article card starts the detail screen with its ItemRef under the "item_ref" extra.
        assertEquals(ItemRef(ItemType.ARTICLE, "a"), shadowOf(activity).nextStartedActivity.getParcelableExtra<ItemRef>("item_ref"))
        productCard.performClick()
        // A null next activity means the product tap started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun cardWithADurationLabelShowsItsMarkerAndValue() {
        // The JSON goes through the app's Moshi so that the label decoration is parsed by the same
        // adapters the app uses.
        val page = AppModule(activity).provideMoshi().adapter(Page::class.java).fromJson(
            """{"title":"T","url":"u","blocks":[{"type":"HORIZONTAL_ITEM_LIST","title":"L","searchParams":null,"items":[
              {"id":"l","type":"ARTICLE","title":"Article l","decorations":{"label":{"label":"Length","type":"DURATION","value":"45 min"}}},
              {"id":"n","type":"ARTICLE","title":"Article n"}]}]}"""
        )!!
        // In preorder the page's own RecyclerView comes before the nested card list, so last picks
        // the card list.
        val list = show(*page.blocks.toTypedArray()).requireView().all<RecyclerView>().last()
        // The view holders are reached by adapter position and their bindings cast to
        // ListItemItemBinding to reach each card's label layout.
        val labels = (0 until 2).map { ((list.findViewHolderForAdapterPosition(it) as BindingViewHolder<*>).binding as ListItemItemBinding).checkItem.labelLayout }
        // Only the card whose JSON has a label decoration shows the label layout; the other card
        // hides it as GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE), labels.map { it.visibility })
        // The decorated card's texts hold the value "45 min" but not the label's name, and the
        // plain card shows only its title.
        assertEquals(listOf(listOf("Article l", "45 min"), listOf("Article n")), (0 until 2).map { texts(list.getChildAt(it)) })
    }

    @Test
    fun cardCheckBoxMarksTheItemAsFavourite() {
        // Check boxes come in card order; index 1 is the box on article b.
        val boxes = show(cards).requireView().all<CheckBox>()
        // The video has no favourite id, so no check box shows on its card.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), boxes.map { it.visibility })
        // One click adds b, and a new AppService sees it, so the change is stored outside this
        // view.
        boxes[1].performClick()
        assertEquals(setOf("b"), AppService(activity).favouriteIds())
        // A second click on the same box removes b, leaving the empty set.
        boxes[1].performClick()
        assertEquals(emptySet<String>(), AppService(activity).favouriteIds())
    }

    @Test
    fun filteringKeepsOnlyFavouriteArticles() {
        // isFilterable is set before show, so the fragment already sees it when it is created.
        viewModel.isFilterable = true
        viewModel.addFavourite("a")
        val fragment = show(cards)
        // Filtering starts off, so all three cards show, including the unfavourited b and the
        // video.
        assertEquals(listOf("Article a", "Article b", "Video v"), cardTitles(fragment))

        fragment.pageStyle.setFiltering(true)
        idleUntil { true }
        // Once filtering is on, only a remains: b is not a favourite and the video has no
        // favourite id.
        assertEquals(listOf("Article a"), cardTitles(fragment))
        // The one remaining check box is a's, and it is checked because a is a favourite.
        assertTrue(fragment.requireView().all<CheckBox>().single().isChecked)

        // With no favourites left, switching filtering off and on again makes the list filter anew
        // over an empty favourite set.
        viewModel.removeFavourite("a")
        fragment.pageStyle.setFiltering(false)
        fragment.pageStyle.setFiltering(true)
        idleUntil { true }
        val animator = fragment.requireView().all<ViewAnimator>().single()
        // Child 1 of the animator is the empty view, shown when filtering leaves no cards.
        assertEquals(1, animator.displayedChild)
        assertEquals(R.id.empty, animator.currentView.id)
        val binding = DataBindingUtil.findBinding<ContentListBinding>(animator)!!
        assertEquals(animator.currentView, binding.emptyView)
        // The empty state still shows the block's title.
        assertEquals("Cards", binding.textView.text.toString())
    }

    @Test
    fun headerBindingRunsBeforeItHasATitle() {
        // The header layout is inflated with no title set, the same state a header is in before
        // its data arrives.
        val binding = DataBindingUtil.inflate<TitleBinding>(activity.layoutInflater, R.layout.list_item_block_header, null, false)
        val size = (binding.root as TextView).textSize
        // Running the pending bindings with no title leaves the text size as the layout inflated
        // it.
        binding.executePendingBindings()
        assertEquals(size, (binding.root as TextView).textSize)
    }
}
