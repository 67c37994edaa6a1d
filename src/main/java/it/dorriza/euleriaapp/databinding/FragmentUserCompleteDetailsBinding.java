/*
 * Defines the typed handle for the fragment_user_complete_details layout: eight final view
 * references fixed at construction, plus one bindable variable holding a
 * UserCompleteDetailsFragment. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The variable's setter
 * is abstract, so the concrete subclass decides how a new value marks bindings dirty; the getter
 * only reads the protected field.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.UserCompleteDetailsFragment;

public abstract class FragmentUserCompleteDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addNewExerciseButton;

  @NonNull
  public final ExtendedFloatingActionButton generateReport;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewSurname;

  @Bindable
  protected UserCompleteDetailsFragment mUserCompleteDetails;

  /**
   * Each view argument is stored once in a final field. _localFieldCount goes to ViewDataBinding
   * unchanged as the number of observable fields it tracks.
   */
  protected FragmentUserCompleteDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton addNewExerciseButton,
      ExtendedFloatingActionButton generateReport, RecyclerView recyclerView,
      RelativeLayout relativeLayout2, TextView textView4, TextView textViewName,
      TextView textViewState, TextView textViewSurname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewExerciseButton = addNewExerciseButton;
    this.generateReport = generateReport;
    this.recyclerView = recyclerView;
    this.relativeLayout2 = relativeLayout2;
    this.textView4 = textView4;
    this.textViewName = textViewName;
    this.textViewState = textViewState;
    this.textViewSurname = textViewSurname;
  }

  public abstract void setUserCompleteDetails(@Nullable UserCompleteDetailsFragment userCompleteDetails);

  @Nullable
  public UserCompleteDetailsFragment getUserCompleteDetails() {
    return mUserCompleteDetails;
  }

  @NonNull
  public static FragmentUserCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach return a root with no parent, so the caller must place it
    // in the hierarchy itself.
    return ViewDataBinding.<FragmentUserCompleteDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_complete_details, null, false, component);
  }

  @NonNull
  public static FragmentUserCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCompleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has effect when root is non-null; root also supplies the layout params for
    // the inflated view.
    return ViewDataBinding.<FragmentUserCompleteDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_complete_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCompleteDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCompleteDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of ViewDataBinding.bind to this type, using the same layout id as
    // the inflate overloads.
    return (FragmentUserCompleteDetailsBinding)bind(component, view, R.layout.fragment_user_complete_details);
  }
}
