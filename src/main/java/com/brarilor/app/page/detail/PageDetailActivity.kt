/*
 * Shows a detail screen for a page or article identified by an ItemRef passed in the launching
 * intent. onCreate reads the extras, sets up the toolbar and app bar, observes the view model's
 * page LiveData, and starts a load only when no page is held yet. Each emitted page sets the
 * action button, lifts a lone picture or carousel block into the header pager, and hands the
 * remaining blocks to a new PageDetailFragment. The stored page then drives the options menu,
 * which is rebuilt after each emission, and the share action sends its url.
 */
package com.brarilor.app.page.detail

import app.ui.page.PageBlockAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.page.Page
import com.brarilor.app.data.model.page.block.CarouselBlock
import com.brarilor.app.data.model.page.block.PictureBlock
import di.AppComponent
import com.brarilor.app.util.DisableableAppBarLayoutBehavior
import com.apprilfestival.app.R
import app.databinding.ActivityPageDetailBinding
import detail.ActionButtonClickListener
import detail.AppBarOffsetListener
import detail.FavoriteCheckListener
import detail.PageDetailFragment
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import j6.m
import item.ItemType
import app.wiring.PageDetailViewModel
import viewmodel.PageMapper
import app.wiring.ReportHandler
import app.wiring.ResultListener
import app.wiring.SuccessCallback

class PageDetailActivity : BaseActivity<ActivityPageDetailBinding>() {

  override val layoutId: Int = R.layout.activity_page_detail
  /**
   * The factory comes from the application context's system service keyed by AppComponent's class
   * name; the cast throws if that lookup returns something else.
   */
  val viewModel: PageDetailViewModel by viewModels {
    (applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent).viewModelFactory()
  }
  private lateinit var itemRef: ItemRef
  /**
   * Stays null until the first emission; menu setup and sharing skip page-dependent work while it
   * is null.
   */
  private var page: Page? = null

  private var shareItem: MenuItem? = null
  private var favoriteItem: MenuItem? = null
  private var favoriteCheckBox: CheckBox? = null
  private var iconDrawable: Drawable? = null

  companion object {
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun start(activity: Activity, title: String?, itemRef: ItemRef) {
      val intent = Intent(activity, PageDetailActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("item_ref", itemRef)
      activity.startActivity(intent)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // Only landscape changes the app bar; other orientations leave its layoutParams as they are.
      binding.appBar.layoutParams.height = 0
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.vm = viewModel
    binding.lifecycleOwner = this
    // Throws if the launching intent has no item_ref.
    itemRef = intent.getParcelableExtra("item_ref")!!

    // Set up the toolbar.
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    title = intent.getStringExtra("title")

    binding.appBar.addOnOffsetChangedListener(
      AppBarOffsetListener(this)
    )
    ViewCompat.setOnApplyWindowInsetsListener(
      binding.appBar,
      ReportHandler(this, 1)
    )
    // Runs for every page value, including the held value re-delivered after recreation, so each
    // run replaces the fragment and the header adapter.
    viewModel.pageLiveData.observe(this, Observer {
      val page = it

      this.page = it
      val actionButton = page.actionButton
      if (actionButton != null) {
        binding.actionButton.text = actionButton.title
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.setOnClickListener(ActionButtonClickListener(this, page))
      } else {
        binding.actionButton.visibility = View.GONE
      }

      // Fixed header area if there is exactly one picture or carousel block.
      val blocks = page.blocks.toMutableList()
      // singleOrNull yields null both when no such block exists and when two or more do, e.g. a
      // picture plus a carousel stay in the list and no header is shown.
      val headerBlock = blocks.singleOrNull { it is PictureBlock || it is CarouselBlock }
      if (headerBlock != null) {
        // Removing the header block keeps it from appearing in both the pager and the list.
        blocks.remove(headerBlock)
      }

      val newPage = page.copy(blocks = blocks)

      // A carousel with null or empty items was removed from the list above yet reaches the last
      // branch, so it appears in neither place.
      val carouselBlockAdapter = if (headerBlock == null) {
        // Collapses without animation and turns off dragging so the empty header cannot be pulled
        // open; the cast requires the layout to use DisableableAppBarLayoutBehavior.
        binding.appBar.setExpanded(false, false)
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as DisableableAppBarLayoutBehavior
        behavior.dragEnabled = false
        // no header
        null
      } else if (headerBlock is CarouselBlock && !headerBlock.items.isNullOrEmpty()) {
        // carousel pager
        PageBlockAdapter(headerBlock.items)
      } else if (headerBlock is PictureBlock) {
        // single picture
        PageBlockAdapter(listOf(headerBlock))
      } else {
        // no header
        null
      }

      carouselBlockAdapter?.let { adapter ->
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // Tabs appear only for more than one pager page, e.g. a three-item carousel shows them and
        // a single picture hides them.
        binding.tabLayout.visibility =
          if (adapter.count > 1) View.VISIBLE else View.GONE
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.list_content,
          PageDetailFragment().apply {
            // The fragment gets the page without its header block.
            this.page = newPage
          }
        )
        .commit()

      // Makes onCreateOptionsMenu run again so item visibility follows the new page.
      invalidateOptionsMenu()
    })

    // Load the page only once; it survives configuration changes in the view model.
    if (viewModel.pageLiveData.value == null) {
      // Articles use getArticle and every other type uses getPage; both results pass through m
      // before load.
      val pageSingle = when (itemRef.type) {
        ItemType.ARTICLE -> m(viewModel.repository.api.getArticle(itemRef.id))
        else -> m(viewModel.repository.api.getPage(itemRef.id))
      }
      viewModel.load(pageSingle)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.menu_detail, menu)
    favoriteItem = menu.findItem(R.id.menu_favorite)
    shareItem = menu.findItem(R.id.menu_share)

    page?.let { page ->
      favoriteItem?.isVisible = page.favoriteId != null
      shareItem?.isVisible = URLUtil.isValidUrl(page.url)

      favoriteCheckBox = favoriteItem?.actionView as? CheckBox
      favoriteCheckBox?.setButtonDrawable(R.drawable.ic_favorite)

      page.favoriteId?.let {
        // The checked state is set before the listener is attached, so this initial assignment
        // does not trigger it.
        favoriteCheckBox?.isChecked = viewModel.favouriteStore.favouriteIds().contains(it)
        favoriteCheckBox?.setOnCheckedChangeListener(FavoriteCheckListener(this, it))
      }
    }

    super.onCreateOptionsMenu(menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Respond to the action bar's Up/Home button
      android.R.id.home -> {
        finish()
        true
      }
      R.id.menu_share -> {
        // Before the page loads nothing is shared, yet the item is still reported as handled.
        page?.let {
          val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, it.url)
          }

          val shareIntent = Intent.createChooser(sendIntent, getString(R.string.detail_menu_share))
          startActivity(shareIntent)
        }
        true
      }
      else -> super.onOptionsItemSelected(item)

    }
  }
}
