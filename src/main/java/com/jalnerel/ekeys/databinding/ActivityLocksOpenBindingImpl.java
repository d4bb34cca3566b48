package com.jalnerel.ekeys.databinding;

import android.view.View;

import com.jalnerel.ekeys.R;

/**
 * The binding of layout activity_locks_open: its views, found in the inflated layout.
 */
public class ActivityLocksOpenBindingImpl extends ActivityLocksOpenBinding {
  public ActivityLocksOpenBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.lockstoopen),
        root.findViewById(R.id.my_drawer_layout), root.findViewById(R.id.my_nav_view));
  }
}
