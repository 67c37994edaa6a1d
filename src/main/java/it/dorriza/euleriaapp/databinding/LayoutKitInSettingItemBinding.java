/*
 * Declares the data binding type for a kit item in settings, exposing thirteen of its views as
 * public final fields plus one bindable ListItemKit variable. The concrete subclass collects the
 * views from the inflated layout and passes them through the protected constructor, so each field
 * is fixed for the life of the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_kit_in_setting_item, and every bind
 * overload ends in ViewDataBinding.bind with the same layout ID. Where the caller gives no value,
 * these overloads fill in the default component and a null parent.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.ListItemKit;

public abstract class LayoutKitInSettingItemBinding extends ViewDataBinding {
  /**
   * The fields are declared in the same order as the constructor parameters and as the slots 1 to
   * 13 the subclass reads, so adding or moving a view must keep all three in step.
   */
  @NonNull
  public final TextView connectButtonInSettings;

  @NonNull
  public final TextView disconnectButtonInSettings;

  @NonNull
  public final ImageView imageKitInSettings;

  @NonNull
  public final ImageView imageStatusKit;

  @NonNull
  public final TextView itemKitName;

  @NonNull
  public final ImageView sensor1BatteryInSettings;

  @NonNull
  public final ImageView sensor1InSettings;

  @NonNull
  public final ImageView sensor2BatteryInsettings;

  @NonNull
  public final ImageView sensor2InSettings;

  /**
   * The only FrameLayout among the fields; the others are TextView or ImageView, matching the
   * casts the subclass applies to each slot.
   */
  @NonNull
  public final FrameLayout sensorContainerInSettings;

  @NonNull
  public final TextView statusKitSettings;

  @NonNull
  public final TextView useKitButtonInSettings;

  @NonNull
  public final TextView useKitButtonInactiveInSettings;

  /**
   * Backing field for itemKit, written by the subclass setter and returned unchanged by
   * getItemKit; it is null until set.
   */
  @Bindable
  protected ListItemKit mItemKit;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its field observers; the
   * remaining arguments are stored in declaration order with no checks.
   */
  protected LayoutKitInSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView connectButtonInSettings, TextView disconnectButtonInSettings, ImageView imageKitInSettings, ImageView imageStatusKit, TextView itemKitName, ImageView sensor1BatteryInSettings, ImageView sensor1InSettings, ImageView sensor2BatteryInsettings, ImageView sensor2InSettings, FrameLayout sensorContainerInSettings, TextView statusKitSettings, TextView useKitButtonInSettings, TextView useKitButtonInactiveInSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButtonInSettings = connectButtonInSettings;
    this.disconnectButtonInSettings = disconnectButtonInSettings;
    this.imageKitInSettings = imageKitInSettings;
    this.imageStatusKit = imageStatusKit;
    this.itemKitName = itemKitName;
    this.sensor1BatteryInSettings = sensor1BatteryInSettings;
    this.sensor1InSettings = sensor1InSettings;
    this.sensor2BatteryInsettings = sensor2BatteryInsettings;
    this.sensor2InSettings = sensor2InSettings;
    this.sensorContainerInSettings = sensorContainerInSettings;
    this.statusKitSettings = statusKitSettings;
    this.useKitButtonInSettings = useKitButtonInSettings;
    this.useKitButtonInactiveInSettings = useKitButtonInactiveInSettings;
  }

  /**
   * Abstract so that the subclass decides how a new ListItemKit is stored.
   */
  public abstract void setItemKit(@Nullable ListItemKit itemKit);

  @Nullable
  public ListItemKit getItemKit() {
    return mItemKit;
  }

  @NonNull
  public static LayoutKitInSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that never set one get the same result as passing
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_kit_in_setting_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutKitInSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, adding it to root when attachToRoot is true, and creates
    // the binding; the type argument fixes the return type.
    return ViewDataBinding.<LayoutKitInSettingItemBinding>inflateInternal(inflater, R.layout.layout_kit_in_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKitInSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached layout with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_kit_in_setting_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutKitInSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKitInSettingItemBinding>inflateInternal(inflater, R.layout.layout_kit_in_setting_item, null, false, component);
  }

  public static LayoutKitInSettingItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_kit_in_setting_item, since the library
    // resolves the binding from that layout ID.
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
  public static LayoutKitInSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A narrowing cast from the general ViewDataBinding that the library returns.
    return (LayoutKitInSettingItemBinding)bind(component, view, R.layout.layout_kit_in_setting_item);
  }
}
