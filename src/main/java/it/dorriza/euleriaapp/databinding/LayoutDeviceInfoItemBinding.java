/*
 * Binds the layout_device_info_item data-binding layout to seven TextView handles and a bindable
 * ListItemDeviceInfoItem. The inflate overloads create the views, and the bind overloads wrap
 * views already inflated. All of them pass a binding component and this layout's id to
 * ViewDataBinding, using DataBindingUtil's default when no component is given. The item is then
 * given through setDeviceInfoItem, which a subclass implements.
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
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoItem;

public abstract class LayoutDeviceInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceIDLabel;

  @NonNull
  public final TextView deviceIDTextView;

  @NonNull
  public final TextView deviceName;

  /**
   * The field names here come from the layout's view ids, so renaming a view id in the layout also
   * changes the field name callers use.
   */
  @NonNull
  public final TextView serailValue;

  @NonNull
  public final TextView serialLabel;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView versionLabel;

  /**
   * Returned by getDeviceInfoItem. No code in this class assigns it, so it is null until a
   * subclass stores an item.
   */
  @Bindable
  protected ListItemDeviceInfoItem mDeviceInfoItem;

  protected LayoutDeviceInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceIDLabel, TextView deviceIDTextView, TextView deviceName, TextView serailValue,
      TextView serialLabel, TextView textViewValue, TextView versionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIDLabel = deviceIDLabel;
    this.deviceIDTextView = deviceIDTextView;
    this.deviceName = deviceName;
    this.serailValue = serailValue;
    this.serialLabel = serialLabel;
    this.textViewValue = textViewValue;
    this.versionLabel = versionLabel;
  }

  /**
   * Abstract: how the item reaches the seven TextViews is decided by the implementing subclass.
   */
  public abstract void setDeviceInfoItem(@Nullable ListItemDeviceInfoItem deviceInfoItem);

  @Nullable
  public ListItemDeviceInfoItem getDeviceInfoItem() {
    return mDeviceInfoItem;
  }

  @NonNull
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the parent and attach flag pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeviceInfoItemBinding>inflateInternal(inflater, R.layout.layout_device_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root never gets a parent or parent layout parameters.
    return ViewDataBinding.<LayoutDeviceInfoItemBinding>inflateInternal(inflater, R.layout.layout_device_info_item, null, false, component);
  }

  public static LayoutDeviceInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout's id; the cast succeeds only when the returned binding
    // is of this type.
    return (LayoutDeviceInfoItemBinding)bind(component, view, R.layout.layout_device_info_item);
  }
}
