/*
 * Gives typed access to the views of one lock row laid out in listview_lockstoopen. Each final
 * field holds one view from that layout and is named after its id in R.id. Every static inflate
 * and bind method ends in ViewDataBinding, which builds the binding for this layout id. The
 * adapter gets one binding per row by binding a view it has already inflated, then sets text and
 * images through these fields.
 */
package com.jalnerel.ekeys.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnerel.ekeys.R;

/**
 * Abstract because the data binding library supplies the concrete class for the layout, and
 * callers reach it only through inflate or bind.
 */
public abstract class ListviewLockstoopenBinding extends ViewDataBinding {
  @NonNull
  public final TextView LocksAddInfo;

  @NonNull
  public final TextView LocksAlias;

  @NonNull
  public final TextView LocksBattery;

  @NonNull
  public final TextView LocksEpiration;

  @NonNull
  public final TextView LocksValInfo;

  @NonNull
  public final ImageView imageLockType;

  @NonNull
  public final ImageView imageTimeSymbol;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout linearLayout7;

  /**
   * Receives views already found in the inflated tree, and because the fields are final they keep
   * pointing to those same views for the binding's whole life.
   */
  protected ListviewLockstoopenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LocksAddInfo, TextView LocksAlias, TextView LocksBattery, TextView LocksEpiration,
      TextView LocksValInfo, ImageView imageLockType, ImageView imageTimeSymbol,
      ImageView imageView8, ConstraintLayout linearLayout7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LocksAddInfo = LocksAddInfo;
    this.LocksAlias = LocksAlias;
    this.LocksBattery = LocksBattery;
    this.LocksEpiration = LocksEpiration;
    this.LocksValInfo = LocksValInfo;
    this.imageLockType = imageLockType;
    this.imageTimeSymbol = imageTimeSymbol;
    this.imageView8 = imageView8;
    this.linearLayout7 = linearLayout7;
  }

  /**
   * Passes the app-wide default binding component, so callers don't have to supply one.
   */
  @NonNull
  public static ListviewLockstoopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * API legacy reasons but you should just pass in instances which implement
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListviewLockstoopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what gets inflated, while root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<ListviewLockstoopenBinding>inflateInternal(inflater, R.layout.listview_lockstoopen, root, attachToRoot, component);
  }

  @NonNull
  public static ListviewLockstoopenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * API legacy reasons but you should just pass in instances which implement
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListviewLockstoopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<ListviewLockstoopenBinding>inflateInternal(inflater, R.layout.listview_lockstoopen, null, false, component);
  }

  public static ListviewLockstoopenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * API legacy reasons but you should just pass in instances which implement
   * DataBindingComponent.
   */
  @Deprecated
  public static ListviewLockstoopenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from listview_lockstoopen.
    return (ListviewLockstoopenBinding)bind(component, view, R.layout.listview_lockstoopen);
  }
}
