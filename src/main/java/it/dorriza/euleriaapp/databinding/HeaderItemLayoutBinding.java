/*
 * Exposes the header_item_layout data-binding layout as a TextView handle plus a bindable
 * HeaderItem slot. Each inflate and bind overload settles on a binding component, using
 * DataBindingUtil's default when none is given. It then passes the layout id to ViewDataBinding,
 * which builds the concrete binding. Callers then hand in a HeaderItem through setHeader.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.HeaderItem;

public abstract class HeaderItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerItemText;

  @Bindable
  protected HeaderItem mHeader;

  protected HeaderItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerItemText = headerItemText;
  }

  /**
   * Abstract, so pushing the item into the views is left to a subclass. getHeader only reads back
   * mHeader, which this class never assigns and which starts as null.
   */
  public abstract void setHeader(@Nullable HeaderItem header);

  @Nullable
  public HeaderItem getHeader() {
    return mHeader;
  }

  @NonNull
  public static HeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this call behaves like the four-argument overload with
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderItemLayoutBinding>inflateInternal(inflater, R.layout.header_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the three-argument form, this one always inflates without a parent, so the root gets
    // no parent layout parameters and stays unattached.
    return ViewDataBinding.<HeaderItemLayoutBinding>inflateInternal(inflater, R.layout.header_item_layout, null, false, component);
  }

  public static HeaderItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
    // this type.
    return (HeaderItemLayoutBinding)bind(component, view, R.layout.header_item_layout);
  }
}
