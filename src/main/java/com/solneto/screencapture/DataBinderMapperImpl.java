/*
 * Turns an inflated layout root into its binding object for four layouts, and hands every other
 * layout to the core module's mapper returned by collectDependencies. The lookup works in two
 * steps. First, the layout resource id is mapped to a small local constant. Then the root view's
 * tag must equal the expected "layout/<name>_0" string before the matching Impl class is built.
 * getLayoutId works in the reverse direction, from such a tag back to the resource id, through a
 * separate table.
 */
package com.solneto.screencapture;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapture.databinding.ActivityLoginBindingImpl;
import com.solneto.screencapture.databinding.ActivityRegisterBindingImpl;
import com.solneto.screencapture.databinding.ActivityStartBindingImpl;
import com.solneto.screencapture.databinding.ScActivityFeedbackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYREGISTER = 2;

  private static final int LAYOUT_ACTIVITYSTART = 3;

  private static final int LAYOUT_SCACTIVITYFEEDBACK = 4;

  /**
   * Sized for the four entries below. SparseIntArray.get returns 0 for an absent key, which is why
   * the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_feedback, LAYOUT_SCACTIVITYFEEDBACK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_start gives 3, so only a root tagged
    // "layout/activity_start_0" yields ActivityStartBindingImpl; a layout not in the table gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYFEEDBACK: {
          if ("layout/sc_activity_feedback_0".equals(tag)) {
            return new ScActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_feedback is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not handle the layout, which leaves it to the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so bindings that span several root views are left to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, the same "absent" value used above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returning the core module's mapper lets that module's layouts resolve through the same
    // lookup chain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.solneto.screencapturecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tag-to-layout table lives in a nested class, so Java builds it only when getLayoutId first
   * uses it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/sc_activity_feedback_0", R.layout.sc_activity_feedback);
    }
  }
}
