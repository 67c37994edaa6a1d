/*
 * Gives typed access to the views of layout fragment_kits_sensors_management and binds a
 * KitsSensorsManagementFragment variable to it. Instances come only from the static inflate or
 * bind methods, which pass the layout id to the data binding library and cast its result to this
 * type. The constructor then stores each view reference once.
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
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.KitsSensorsManagementFragment;

public abstract class FragmentKitsSensorsManagementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView kitManagementRecyclerView;

  @NonNull
  public final TextView noKitsFoundInSettings;

  @NonNull
  public final TextView refreshButtonInSettings;

  @NonNull
  public final TextView textViewReserchingKits;

  @NonNull
  public final TextView titileKitsSensorsManagement;

  @Bindable
  protected KitsSensorsManagementFragment mKitSensorsManagement;

  /**
   * Four of the five views share the TextView type, so only argument order keeps each field on its
   * intended view. Swapping two of them still compiles but wires the wrong widget.
   */
  protected FragmentKitsSensorsManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView kitManagementRecyclerView, TextView noKitsFoundInSettings,
      TextView refreshButtonInSettings, TextView textViewReserchingKits,
      TextView titileKitsSensorsManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kitManagementRecyclerView = kitManagementRecyclerView;
    this.noKitsFoundInSettings = noKitsFoundInSettings;
    this.refreshButtonInSettings = refreshButtonInSettings;
    this.textViewReserchingKits = textViewReserchingKits;
    this.titileKitsSensorsManagement = titileKitsSensorsManagement;
  }

  public abstract void setKitSensorsManagement(
      @Nullable KitsSensorsManagementFragment kitSensorsManagement);

  /**
   * Returns null until setKitSensorsManagement has stored a fragment.
   */
  @Nullable
  public KitsSensorsManagementFragment getKitSensorsManagement() {
    return mKitSensorsManagement;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null. With attachToRoot true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static FragmentKitsSensorsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKitsSensorsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKitsSensorsManagementBinding>inflateInternal(inflater, R.layout.fragment_kits_sensors_management, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root, so the result has no parent and no parent-derived layout
   * parameters.
   */
  @NonNull
  public static FragmentKitsSensorsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKitsSensorsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKitsSensorsManagementBinding>inflateInternal(inflater, R.layout.fragment_kits_sensors_management, null, false, component);
  }

  /**
   * The view must be the root of fragment_kits_sensors_management, because the overload casts the
   * library's result to this type.
   */
  public static FragmentKitsSensorsManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKitsSensorsManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentKitsSensorsManagementBinding)bind(component, view, R.layout.fragment_kits_sensors_management);
  }
}
