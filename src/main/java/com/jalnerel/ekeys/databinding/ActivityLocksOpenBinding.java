package com.jalnerel.ekeys.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnerel.ekeys.R;

/**
 * Binding for the lock list screen: the list, the drawer and its navigation view. The three fields
 * are never null once created.
 */
public abstract class ActivityLocksOpenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lockstoopen;

  @NonNull
  public final DrawerLayout myDrawerLayout;

  @NonNull
  public final NavigationView myNavView;

  protected ActivityLocksOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lockstoopen, DrawerLayout myDrawerLayout, NavigationView myNavView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockstoopen = lockstoopen;
    this.myDrawerLayout = myDrawerLayout;
    this.myNavView = myNavView;
  }

  /**
   * Uses the default binding component; root is used for layout parameters and only gets the view
   * if attachToRoot is true.
   */
  @NonNull
  public static ActivityLocksOpenBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityLocksOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocksOpenBinding>inflateInternal(inflater, R.layout.activity_locks_open, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocksOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * API legacy reasons but you should just pass in instances which implement
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLocksOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocksOpenBinding>inflateInternal(inflater, R.layout.activity_locks_open, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_locks_open; a view from another layout does not
   * give this binding.
   */
  public static ActivityLocksOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * API legacy reasons but you should just pass in instances which implement
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityLocksOpenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocksOpenBinding)bind(component, view, R.layout.activity_locks_open);
  }
}
