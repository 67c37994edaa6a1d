/*
 * Exposes typed references to the fourteen id-bearing views of the device information layout,
 * together with one nullable Device_Information variable. Static inflate overloads create the
 * layout, and bind wraps a hierarchy already inflated from it. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_device_information, and the shorter overloads fill in DataBindingUtil's
 * default component. A concrete subclass supplies the views through the protected constructor and
 * implements setDeviceInformation, whose stored value getDeviceInformation returns.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.Device_Information;
import it.dorriza.euleriaapp.view.CustomButton;

public abstract class FragmentDeviceInformationBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable variable. Only the subclass's setter writes it, so it is null
   * until that setter is called.
   */
  @Bindable
  protected Device_Information mDeviceInformation;

  @NonNull
  public final TextView battery;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryValue;

  /**
   * Typed as the app's own CustomButton rather than a platform widget, so the view at this id must
   * be that class or the subclass's cast fails.
   */
  @NonNull
  public final CustomButton buttonIdentify;

  @NonNull
  public final LinearLayout deviceInfoDetails;

  @NonNull
  public final TextView fwNumber;

  @NonNull
  public final TextView hwNumber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noDevSubtitle;

  @NonNull
  public final TextView noDevTitle;

  @NonNull
  public final ConstraintLayout noDevicePlaceholder;

  @NonNull
  public final TextView stateMessage;

  @NonNull
  public final TextView versioneFw;

  @NonNull
  public final TextView versioneHw;

  /**
   * Views arrive in this parameter order and are stored unchanged in matching final fields.
   * _localFieldCount is forwarded so the superclass can size its observable-field tracking.
   */
  protected FragmentDeviceInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView battery, ImageView batteryImage, TextView batteryValue,
      CustomButton buttonIdentify, LinearLayout deviceInfoDetails, TextView fwNumber,
      TextView hwNumber, ImageView imageView, TextView noDevSubtitle, TextView noDevTitle,
      ConstraintLayout noDevicePlaceholder, TextView stateMessage, TextView versioneFw,
      TextView versioneHw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battery = battery;
    this.batteryImage = batteryImage;
    this.batteryValue = batteryValue;
    this.buttonIdentify = buttonIdentify;
    this.deviceInfoDetails = deviceInfoDetails;
    this.fwNumber = fwNumber;
    this.hwNumber = hwNumber;
    this.imageView = imageView;
    this.noDevSubtitle = noDevSubtitle;
    this.noDevTitle = noDevTitle;
    this.noDevicePlaceholder = noDevicePlaceholder;
    this.stateMessage = stateMessage;
    this.versioneFw = versioneFw;
    this.versioneHw = versioneHw;
  }

  /**
   * Implemented by the subclass, which controls whether setting the value has any visible effect.
   */
  public abstract void setDeviceInformation(@Nullable Device_Information DeviceInformation);

  @Nullable
  public Device_Information getDeviceInformation() {
    return mDeviceInformation;
  }

  /**
   * This is the usual entry point. With attachToRoot true the hierarchy joins root, and with false
   * root only provides layout params.
   */
  @NonNull
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceInformationBinding>inflateInternal(inflater, R.layout.fragment_device_information, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent via the overload below, which passes a null root and false, so the
   * result is detached.
   */
  @NonNull
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceInformationBinding>inflateInternal(inflater, R.layout.fragment_device_information, null, false, component);
  }

  /**
   * Use this to obtain a binding for a view tree that was already inflated from this layout.
   */
  public static FragmentDeviceInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result to this type, using the given component or null.
   */
  @Deprecated
  public static FragmentDeviceInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceInformationBinding)bind(component, view, R.layout.fragment_device_information);
  }
}
