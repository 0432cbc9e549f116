/*
 * Picks the data binding class for an inflated view from its layout resource id and its root tag,
 * and maps tags back to layout ids. layoutIdLookup turns a layout id into a small index that
 * selects a case in getDataBinder. That case then checks the view's tag against the one string
 * expected for that layout before building the binding. LayoutTagLookup holds the reverse table,
 * from those same tag strings to layout ids, which getLayoutId reads. Both tables and the switch
 * list the same sixteen layouts, so a layout added to one must be added to all three. Unlisted
 * layouts or tags give null or 0 rather than an error.
 */
package com.brarilor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apprilfestival.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityMainBinding;
import app.databinding.ActivityPageDetailBinding;
import app.databinding.CarouselIndicatorBindingImpl;
import app.databinding.ContentListBindingImpl;
import app.databinding.DescriptionBindingImpl;
import app.databinding.FragmentPageBinding;
import app.databinding.HeaderImageBindingImpl;
import app.databinding.InfoBindingImpl;
import app.databinding.ListItemGuideBinding;
import app.databinding.ListItemItemBinding;
import app.databinding.ListItemTagBinding;
import app.databinding.PagerItemPictureBinding;
import app.databinding.PlaceholderBindingImpl;
import app.databinding.TagsBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.VideoItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the index used in the binder switch.
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(16);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
    // reads 0 as an unknown layout; each index here must equal the number of its case in the
    // switch.
    layoutIdLookup.put(R.layout.activity_main, 1);

    layoutIdLookup.put(R.layout.activity_page_detail, 2);

    layoutIdLookup.put(R.layout.fragment_page, 3);

    layoutIdLookup.put(R.layout.item_card_view, 4);

    layoutIdLookup.put(R.layout.list_item_block_carousel, 5);

    layoutIdLookup.put(R.layout.list_item_block_contact, 6);

    layoutIdLookup.put(R.layout.list_item_block_content, 7);

    layoutIdLookup.put(R.layout.list_item_block_header, 8);

    layoutIdLookup.put(R.layout.list_item_block_horizontal_items, 9);

    layoutIdLookup.put(R.layout.list_item_block_picture, 10);

    layoutIdLookup.put(R.layout.list_item_block_tags, 11);

    layoutIdLookup.put(R.layout.list_item_divider, 12);

    layoutIdLookup.put(R.layout.list_item_guide, 13);

    layoutIdLookup.put(R.layout.list_item_item, 14);

    layoutIdLookup.put(R.layout.list_item_tag, 15);

    // Adding a layout means a new index here, a new case in the switch and a new entry in
    // LayoutTagLookup; the initial capacity of 16 matches the current count of entries.
    layoutIdLookup.put(R.layout.pager_item_picture, 16);
  }

  /**
   * Returns one other mapper, from the data binding base adapters library, as the single
   * dependency of this mapper, so that the framework consults it along with this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For a listed layout id the view must carry a tag, and the binding is built only when that tag
   * equals the layout's expected string exactly; an unlisted id gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted id gets the default 0 here, so the switch is skipped and the method falls
    // through to return null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout whose view has no tag throws, unlike an unlisted layout, so a missing tag
      // is never mistaken for an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: the list_item_tag layout id maps to 15, and a view tagged "layout/list_item_tag_0"
      // yields a ListItemTagBinding; the same view tagged "layout/list_item_item_0" instead throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_page_detail_0".equals(tag)) {
            return new ActivityPageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_page_detail is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        // From here through case 12 the binding class name differs from the layout name, for
        // example item_card_view builds VideoItemBindingImpl; this switch is what sets each
        // pairing, so keep it when renaming either side.
        case  4: {
          if("layout/item_card_view_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_view is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/list_item_block_carousel_0".equals(tag)) {
            return new CarouselIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_carousel is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/list_item_block_contact_0".equals(tag)) {
            return new InfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_contact is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/list_item_block_content_0".equals(tag)) {
            return new DescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_content is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/list_item_block_header_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_header is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/list_item_block_horizontal_items_0".equals(tag)) {
            return new ContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_horizontal_items is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/list_item_block_picture_0".equals(tag)) {
            return new HeaderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_picture is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/list_item_block_tags_0".equals(tag)) {
            return new TagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_block_tags is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/list_item_divider_0".equals(tag)) {
            return new PlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_divider is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/list_item_guide_0".equals(tag)) {
            return new ListItemGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_guide is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/list_item_item_0".equals(tag)) {
            return new ListItemItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_item is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/list_item_tag_0".equals(tag)) {
            return new ListItemTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tag is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/pager_item_picture_0".equals(tag)) {
            return new PagerItemPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_picture is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unlisted layout ids, since every one of the sixteen cases either returns a
    // binding or throws.
    return null;
  }

  /**
   * Takes the several root views of one layout. A null or empty array gives null. For a listed
   * layout id the first view must carry a tag or the method throws; with no case after that check,
   * it then returns null whatever the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding here sets a variable by id, so no id has a name.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/fragment_page_0" gives the fragment_page
   * layout id, while a null or unlisted tag gives 0, the same value layoutIdLookup yields for an
   * unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag___app.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the tag table in its own nested class means it is built on the first access to it,
   * from getLayoutId, rather than when the outer class is initialized.
   */
  public static class LayoutTagLookup {

    /**
     * Keys are the same strings the switch in getDataBinder compares against, so renaming a tag
     * means changing it in both places.
     */
    public static final HashMap<String, Integer> layoutIdsByTag___app = new HashMap<String, Integer>(16);

    static {
      layoutIdsByTag___app.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag___app.put("layout/activity_page_detail_0", R.layout.activity_page_detail);
      layoutIdsByTag___app.put("layout/fragment_page_0", R.layout.fragment_page);
      layoutIdsByTag___app.put("layout/item_card_view_0", R.layout.item_card_view);
      layoutIdsByTag___app.put("layout/list_item_block_carousel_0", R.layout.list_item_block_carousel);
      layoutIdsByTag___app.put("layout/list_item_block_contact_0", R.layout.list_item_block_contact);
      layoutIdsByTag___app.put("layout/list_item_block_content_0", R.layout.list_item_block_content);
      layoutIdsByTag___app.put("layout/list_item_block_header_0", R.layout.list_item_block_header);
      layoutIdsByTag___app.put("layout/list_item_block_horizontal_items_0", R.layout.list_item_block_horizontal_items);
      layoutIdsByTag___app.put("layout/list_item_block_picture_0", R.layout.list_item_block_picture);
      layoutIdsByTag___app.put("layout/list_item_block_tags_0", R.layout.list_item_block_tags);
      layoutIdsByTag___app.put("layout/list_item_divider_0", R.layout.list_item_divider);
      layoutIdsByTag___app.put("layout/list_item_guide_0", R.layout.list_item_guide);
      layoutIdsByTag___app.put("layout/list_item_item_0", R.layout.list_item_item);
      layoutIdsByTag___app.put("layout/list_item_tag_0", R.layout.list_item_tag);
      layoutIdsByTag___app.put("layout/pager_item_picture_0", R.layout.pager_item_picture);
    }
  }
}
