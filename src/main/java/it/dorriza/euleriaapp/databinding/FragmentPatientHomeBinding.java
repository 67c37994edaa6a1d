/*
 * Declares the typed view fields of the patient-home layout and a bindable PatientHomeFragment
 * variable, and offers static factories that either inflate that layout or bind an existing view
 * to it. Every factory ends in ViewDataBinding.inflateInternal or the inherited bind, using
 * DataBindingUtil's default component when none is passed. A subclass supplies setPatientHome and
 * fills the fields through the protected constructor.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.PatientHomeFragment;

public abstract class FragmentPatientHomeBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the view found for its id.
   */
  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final FrameLayout noActivitiesLAyout;

  @NonNull
  public final ConstraintLayout offlineCostraint;

  @NonNull
  public final TextView patientTextView;

  @NonNull
  public final RecyclerView recyclerViewPatientHome;

  @NonNull
  public final FrameLayout relativeLayoutPatientHome;

  /**
   * Written by the subclass's setPatientHome and read back by getPatientHome; null until a value
   * is set.
   */
  @Bindable
  protected PatientHomeFragment mPatientHome;

  /**
   * _localFieldCount tells the parent how many observable fields to track; the subclass passes 0.
   */
  protected FragmentPatientHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout loaderLayout, FrameLayout noActivitiesLAyout, ConstraintLayout offlineCostraint, TextView patientTextView, RecyclerView recyclerViewPatientHome, FrameLayout relativeLayoutPatientHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.noActivitiesLAyout = noActivitiesLAyout;
    this.offlineCostraint = offlineCostraint;
    this.patientTextView = patientTextView;
    this.recyclerViewPatientHome = recyclerViewPatientHome;
    this.relativeLayoutPatientHome = relativeLayoutPatientHome;
  }

  public abstract void setPatientHome(@Nullable PatientHomeFragment patientHome);

  @Nullable
  public PatientHomeFragment getPatientHome() {
    // Returns the last value stored, or null if none was set.
    return mPatientHome;
  }

  @NonNull
  public static FragmentPatientHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_patient_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_patient_home, adding it to root when attachToRoot is true and otherwise
    // using root only for layout parameters, and returns the binding for the new view.
    return ViewDataBinding.<FragmentPatientHomeBinding>inflateInternal(inflater, R.layout.fragment_patient_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPatientHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_patient_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPatientHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is attached nowhere and LayoutInflater ignores the
    // layout's root layout parameters.
    return ViewDataBinding.<FragmentPatientHomeBinding>inflateInternal(inflater, R.layout.fragment_patient_home, null, false, component);
  }

  public static FragmentPatientHomeBinding bind(@NonNull View view) {
    // Intended for a view already inflated from fragment_patient_home.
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
  public static FragmentPatientHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the binding already attached to the view if there is one,
    // otherwise creates one for fragment_patient_home; the cast narrows it to this type.
    return (FragmentPatientHomeBinding)bind(component, view, R.layout.fragment_patient_home);
  }
}
