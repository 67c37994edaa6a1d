/*
 * Binds the layout_device_info_decorator data-binding layout to two TextView handles and one
 * bindable ListItemDeviceInfoDecorator. Each inflate and bind overload passes a binding component,
 * DataBindingUtil's default unless one is given, along with this layout's id, to ViewDataBinding.
 * ViewDataBinding creates the concrete binding. The decorator item is supplied through
 * setDecoratorDevice.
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
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoDecorator;

public abstract class LayoutDeviceInfoDecoratorBinding extends ViewDataBinding {
  @NonNull
  public final TextView decoratorInKitDecorator;

  @NonNull
  public final TextView textViewOtherSensors;

  /**
   * Backing field for getDecoratorDevice. This class never assigns it, so it stays null until a
   * subclass's setter stores a value.
   */
  @Bindable
  protected ListItemDeviceInfoDecorator mDecoratorDevice;

  protected LayoutDeviceInfoDecoratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView decoratorInKitDecorator, TextView textViewOtherSensors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decoratorInKitDecorator = decoratorInKitDecorator;
    this.textViewOtherSensors = textViewOtherSensors;
  }

  /**
   * Abstract: copying the item into decoratorInKitDecorator or textViewOtherSensors depends on the
   * subclass implementing this.
   */
  public abstract void setDecoratorDevice(@Nullable ListItemDeviceInfoDecorator decoratorDevice);

  @Nullable
  public ListItemDeviceInfoDecorator getDecoratorDevice() {
    return mDecoratorDevice;
  }

  @NonNull
  public static LayoutDeviceInfoDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise matches the four-argument overload, including
    // whether the root is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and builds the binding in one step, attaching the root
    // to the parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutDeviceInfoDecoratorBinding>inflateInternal(inflater, R.layout.layout_device_info_decorator, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeviceInfoDecoratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDeviceInfoDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attachment, so parent layout parameters are not
    // applied to the root.
    return ViewDataBinding.<LayoutDeviceInfoDecoratorBinding>inflateInternal(inflater, R.layout.layout_device_info_decorator, null, false, component);
  }

  public static LayoutDeviceInfoDecoratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeviceInfoDecoratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view by its layout id and casts the result to this type.
    return (LayoutDeviceInfoDecoratorBinding)bind(component, view, R.layout.layout_device_info_decorator);
  }
}
