/*
 * Exposes the layout_device_info_header data-binding layout as six TextView handles plus a
 * bindable ListItemDeviceInfoHeader. Callers build it through an inflate overload, or through bind
 * for a view already inflated. Every overload reduces to a ViewDataBinding call with this layout's
 * id and a binding component, which defaults to DataBindingUtil's default. Data then arrives
 * through setDeviceInfoHeader, whose work lies in a subclass.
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
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoHeader;

public abstract class LayoutDeviceInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceIDLabelHeader;

  @NonNull
  public final TextView deviceIDTextViewHeader;

  @NonNull
  public final TextView deviceNameHeader;

  @NonNull
  public final TextView deviceStatusHeader;

  @NonNull
  public final TextView textViewValueHeader;

  @NonNull
  public final TextView versionLabelHeader;

  /**
   * Read by getDeviceInfoHeader. It is not written anywhere in this class, so it is null until a
   * subclass setter assigns it.
   */
  @Bindable
  protected ListItemDeviceInfoHeader mDeviceInfoHeader;

  protected LayoutDeviceInfoHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceIDLabelHeader, TextView deviceIDTextViewHeader,
      TextView deviceNameHeader, TextView deviceStatusHeader, TextView textViewValueHeader,
      TextView versionLabelHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIDLabelHeader = deviceIDLabelHeader;
    this.deviceIDTextViewHeader = deviceIDTextViewHeader;
    this.deviceNameHeader = deviceNameHeader;
    this.deviceStatusHeader = deviceStatusHeader;
    this.textViewValueHeader = textViewValueHeader;
    this.versionLabelHeader = versionLabelHeader;
  }

  /**
   * Abstract; filling the six header TextViews from the item is done by whichever subclass
   * implements this.
   */
  public abstract void setDeviceInfoHeader(@Nullable ListItemDeviceInfoHeader deviceInfoHeader);

  @Nullable
  public ListItemDeviceInfoHeader getDeviceInfoHeader() {
    return mDeviceInfoHeader;
  }

  @NonNull
  public static LayoutDeviceInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the four-argument one with DataBindingUtil's default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to root only when attachToRoot is true. When root is null, no parent
    // layout parameters apply.
    return ViewDataBinding.<LayoutDeviceInfoHeaderBinding>inflateInternal(inflater, R.layout.layout_device_info_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeviceInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and false, so the returned root is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<LayoutDeviceInfoHeaderBinding>inflateInternal(inflater, R.layout.layout_device_info_header, null, false, component);
  }

  public static LayoutDeviceInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceInfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the static bind inherited from ViewDataBinding, keyed by this layout's id, then casts
    // to this class.
    return (LayoutDeviceInfoHeaderBinding)bind(component, view, R.layout.layout_device_info_header);
  }
}
