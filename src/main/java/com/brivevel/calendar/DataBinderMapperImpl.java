/*
 * Maps layout resource ids and view tags to the generated binding classes for six layouts, so data
 * binding can build the right binding object for an inflated view. A layout id is first turned
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the exact expected string before the binding is constructed. InnerLayoutIdLookup serves
 * the reverse path from tag to layout id, InnerBrLookup turns variable ids into names, and
 * collectDependencies adds the base adapters mapper.
 */
package com.brivevel.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivevel.calendar.databinding.ActivityOneiromancyBindingImpl;
import com.brivevel.calendar.databinding.FragmentDreamCategoryBindingImpl;
import com.brivevel.calendar.databinding.FragmentDreamlandBindingImpl;
import com.brivevel.calendar.databinding.ItemAssociatedWordBindingImpl;
import com.brivevel.calendar.databinding.ItemDreamlandBindingImpl;
import com.brivevel.calendar.databinding.ItemTrippleDreamsBindingImpl;
import com.brilavia.android.calendar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYONEIROMANCY = 1;

  private static final int LAYOUT_FRAGMENTDREAMCATEGORY = 2;

  private static final int LAYOUT_FRAGMENTDREAMLAND = 3;

  private static final int LAYOUT_ITEMASSOCIATEDWORD = 4;

  private static final int LAYOUT_ITEMDREAMLAND = 5;

  private static final int LAYOUT_ITEMTRIPPLEDREAMS = 6;

  /**
   * Keys are R.layout ids and values are the local codes 1 to 6. SparseIntArray.get returns 0 for
   * an unknown key, which is why the codes start at 1 and the lookups below test for a value above
   * 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oneiromancy, LAYOUT_ACTIVITYONEIROMANCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dream_category, LAYOUT_FRAGMENTDREAMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dreamland, LAYOUT_FRAGMENTDREAMLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_associated_word, LAYOUT_ITEMASSOCIATEDWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dreamland, LAYOUT_ITEMDREAMLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tripple_dreams, LAYOUT_ITEMTRIPPLEDREAMS);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout this mapper does not bind yields 0, skips the switch and reaches return null, so
    // other mappers can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error and throws, rather than
      // being reported as a miss with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONEIROMANCY: {
          // Only the exact tag string is accepted. A known layout whose root carries any other tag
          // throws IllegalArgumentException instead of returning null, and every case below
          // repeats this pattern.
          if ("layout/activity_oneiromancy_0".equals(tag)) {
            return new ActivityOneiromancyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_oneiromancy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDREAMCATEGORY: {
          if ("layout/fragment_dream_category_0".equals(tag)) {
            return new FragmentDreamCategoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dream_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDREAMLAND: {
          if ("layout/fragment_dreamland_0".equals(tag)) {
            return new FragmentDreamlandBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_dreamland is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSOCIATEDWORD: {
          if ("layout/item_associated_word_0".equals(tag)) {
            return new ItemAssociatedWordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_associated_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDREAMLAND: {
          if ("layout/item_dreamland_0".equals(tag)) {
            return new ItemDreamlandBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dreamland is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPPLEDREAMS: {
          if ("layout/item_tripple_dreams_0".equals(tag)) {
            return new ItemTrippleDreamsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_tripple_dreams is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, which guarantees that views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws. No case
    // here builds a binding from several views, so every path of this overload ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry gives 0, the same result as a null tag, so callers get 0 for anything
    // unmapped.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // An id outside 0 to 5 returns null, since SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets data binding also consult the base adapters mapper for layouts and variable ids not
    // listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to _all, and ids 1 to 5 follow the variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "data");
      sKeys.put(3, "dream");
      sKeys.put(4, "list");
      sKeys.put(5, "sm");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_oneiromancy_0", R.layout.activity_oneiromancy);
      sKeys.put("layout/fragment_dream_category_0", R.layout.fragment_dream_category);
      sKeys.put("layout/fragment_dreamland_0", R.layout.fragment_dreamland);
      sKeys.put("layout/item_associated_word_0", R.layout.item_associated_word);
      sKeys.put("layout/item_dreamland_0", R.layout.item_dreamland);
      sKeys.put("layout/item_tripple_dreams_0", R.layout.item_tripple_dreams);
    }
  }
}
