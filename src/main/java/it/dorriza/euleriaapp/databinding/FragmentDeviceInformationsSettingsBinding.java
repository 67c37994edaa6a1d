/*
 * Declares the typed access to the device-informations settings layout: one RecyclerView and a
 * bindable DeviceInformationsSettingsFragment whose setter the subclass supplies. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_device_informations_settings. A missing component is filled with
 * DataBindingUtil.getDefaultComponent(). The data binding library picks the concrete binding from
 * that layout id, so callers only handle this abstract type.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.DeviceInformationsSettingsFragment;

public abstract class FragmentDeviceInformationsSettingsBinding extends ViewDataBinding {
  /**
   * Never null, because the layout always holds this view; the subclass passes it in from bindings
   * slot 1.
   */
  @NonNull
  public final RecyclerView deviceInformationsRecycler;

  /**
   * Written only by the subclass setter, so it stays null until setDeviceInformationsSettings
   * runs.
   */
  @Bindable
  protected DeviceInformationsSettingsFragment mDeviceInformationsSettings;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the shown
   * subclass passes 0.
   */
  protected FragmentDeviceInformationsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView deviceInformationsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInformationsRecycler = deviceInformationsRecycler;
  }

  /**
   * The subclass implements this by storing the argument into mDeviceInformationsSettings.
   */
  public abstract void setDeviceInformationsSettings(@Nullable DeviceInformationsSettingsFragment deviceInformationsSettings);

  @Nullable
  public DeviceInformationsSettingsFragment getDeviceInformationsSettings() {
    // Returns null while no fragment has been set.
    return mDeviceInformationsSettings;
  }

  @NonNull
  public static FragmentDeviceInformationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_informations_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceInformationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, and builds the
    // binding for the result. The type argument fixes the returned type.
    return ViewDataBinding.<FragmentDeviceInformationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_informations_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceInformationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_informations_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceInformationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // root view.
    return ViewDataBinding.<FragmentDeviceInformationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_informations_settings, null, false, component);
  }

  public static FragmentDeviceInformationsSettingsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, wraps it with the default component instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDeviceInformationsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed here is this layout's id.
    return (FragmentDeviceInformationsSettingsBinding)bind(component, view, R.layout.fragment_device_informations_settings);
  }
}
