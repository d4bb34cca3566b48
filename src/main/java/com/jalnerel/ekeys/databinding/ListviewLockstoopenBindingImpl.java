package com.jalnerel.ekeys.databinding;

import android.view.View;

import com.jalnerel.ekeys.R;

/**
 * The binding of layout listview_lockstoopen (one row of the lock list): its views, found in the row.
 */
public class ListviewLockstoopenBindingImpl extends ListviewLockstoopenBinding {
  public ListviewLockstoopenBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.Locks_AddInfo),
        root.findViewById(R.id.Locks_Alias), root.findViewById(R.id.Locks_Battery),
        root.findViewById(R.id.Locks_Epiration), root.findViewById(R.id.Locks_ValInfo),
        root.findViewById(R.id.image_LockType), root.findViewById(R.id.image_TimeSymbol),
        root.findViewById(R.id.imageView8), root.findViewById(R.id.linearLayout7));
  }
}
