/*
 * Gives typed access to the sixteen views of the layout_device_info_specifics data-binding layout:
 * nine ImageViews and seven TextViews, plus a bindable ListItemDeviceInfoSpecifications. Every
 * inflate overload inflates the layout, and every bind overload wraps a view already inflated.
 * Each hands a binding component, defaulting to DataBindingUtil's default, and this layout's id to
 * ViewDataBinding, which returns the concrete binding. The specifications item is supplied
 * afterwards through setInfoSpecifications.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoSpecifications;

public abstract class LayoutDeviceInfoSpecificsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ceTextView;

  @NonNull
  public final ImageView imageViewAt;

  @NonNull
  public final ImageView imageViewCe;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewMd;

  @NonNull
  public final ImageView imageViewRef;

  @NonNull
  public final ImageView imageViewSn;

  @NonNull
  public final ImageView imageViewUdi;

  @NonNull
  public final ImageView imageViewWare;

  @NonNull
  public final ImageView imageViewWare2;

  @NonNull
  public final TextView mdTextview;

  @NonNull
  public final TextView refTextView;

  @NonNull
  public final TextView snTextView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView udiTextView;

  @NonNull
  public final TextView wareTextView;

  /**
   * Backing value for getInfoSpecifications. This class never writes it, so it holds null until a
   * subclass's setter stores an item.
   */
  @Bindable
  protected ListItemDeviceInfoSpecifications mInfoSpecifications;

  /**
   * Arguments after _localFieldCount are assigned by name to the matching fields, so callers must
   * pass the views in exactly this order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected LayoutDeviceInfoSpecificsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ceTextView, ImageView imageViewAt, ImageView imageViewCe,
      ImageView imageViewInfo, ImageView imageViewMd, ImageView imageViewRef, ImageView imageViewSn,
      ImageView imageViewUdi, ImageView imageViewWare, ImageView imageViewWare2,
      TextView mdTextview, TextView refTextView, TextView snTextView, TextView textView17,
      TextView udiTextView, TextView wareTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceTextView = ceTextView;
    this.imageViewAt = imageViewAt;
    this.imageViewCe = imageViewCe;
    this.imageViewInfo = imageViewInfo;
    this.imageViewMd = imageViewMd;
    this.imageViewRef = imageViewRef;
    this.imageViewSn = imageViewSn;
    this.imageViewUdi = imageViewUdi;
    this.imageViewWare = imageViewWare;
    this.imageViewWare2 = imageViewWare2;
    this.mdTextview = mdTextview;
    this.refTextView = refTextView;
    this.snTextView = snTextView;
    this.textView17 = textView17;
    this.udiTextView = udiTextView;
    this.wareTextView = wareTextView;
  }

  /**
   * Abstract; pushing the specification values into the image and text views depends on the
   * subclass's implementation.
   */
  public abstract void setInfoSpecifications(@Nullable ListItemDeviceInfoSpecifications infoSpecifications);

  @Nullable
  public ListItemDeviceInfoSpecifications getInfoSpecifications() {
    return mInfoSpecifications;
  }

  @NonNull
  public static LayoutDeviceInfoSpecificsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component, so parent and
    // attach flag behave identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoSpecificsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates the binding. The root joins root only when
    // attachToRoot is true, and a null root gives no parent layout parameters.
    return ViewDataBinding.<LayoutDeviceInfoSpecificsBinding>inflateInternal(inflater, R.layout.layout_device_info_specifics, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeviceInfoSpecificsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoSpecificsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false, so the returned root is detached and has no parent layout
    // parameters applied.
    return ViewDataBinding.<LayoutDeviceInfoSpecificsBinding>inflateInternal(inflater, R.layout.layout_device_info_specifics, null, false, component);
  }

  public static LayoutDeviceInfoSpecificsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceInfoSpecificsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view through ViewDataBinding's static bind using this layout's id,
    // then casts the result to this class.
    return (LayoutDeviceInfoSpecificsBinding)bind(component, view, R.layout.layout_device_info_specifics);
  }
}
