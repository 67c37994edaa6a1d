/*
 * Defines the typed handle for fragment_user_details_list: twenty-three final view references and
 * one bindable UserDetailsListFragment variable. The inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The setter is abstract; the
 * concrete subclass turns it into dirty flags and click routing. The getter returns the field as
 * last set, which is null before any set.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.UserDetailsListFragment;

public abstract class FragmentUserDetailsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewEvaluationButton;

  @NonNull
  public final TextView addNewExerciseButton;

  @NonNull
  public final TextView addNewProgramButton;

  @NonNull
  public final ConstraintLayout constraintActivities;

  @NonNull
  public final ConstraintLayout constraintEvaluation;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView edit;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final TextView infoForMoreActivities;

  @NonNull
  public final TextView infoForMoreEvaluations;

  @NonNull
  public final TextView labelNoExercise;

  @NonNull
  public final ConstraintLayout layoutActivities;

  @NonNull
  public final ConstraintLayout layoutEvaluations;

  @NonNull
  public final RecyclerView recyclerEvaluationsDetails;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView textViewActivities;

  @NonNull
  public final TextView textViewActivities2;

  @NonNull
  public final TextView textViewEvaluations;

  @NonNull
  public final TextView userExercisesCloseOptions;

  @NonNull
  public final ExtendedFloatingActionButton userExercisesOptions;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSurname;

  @Bindable
  protected UserDetailsListFragment mUserDetail;

  /**
   * All views are positional, and most share the type TextView or ConstraintLayout. The argument
   * order must therefore match the order in which the subclass passes slots; a swap still compiles
   * but binds the wrong view to a field.
   */
  protected FragmentUserDetailsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addNewEvaluationButton, TextView addNewExerciseButton,
      TextView addNewProgramButton, ConstraintLayout constraintActivities,
      ConstraintLayout constraintEvaluation, ConstraintLayout constraintLayout2, TextView edit,
      Guideline guideline15, TextView infoForMoreActivities, TextView infoForMoreEvaluations,
      TextView labelNoExercise, ConstraintLayout layoutActivities, ConstraintLayout layoutEvaluations,
      RecyclerView recyclerEvaluationsDetails, RecyclerView recyclerView, TextView state,
      TextView textViewActivities, TextView textViewActivities2, TextView textViewEvaluations,
      TextView userExercisesCloseOptions, ExtendedFloatingActionButton userExercisesOptions,
      TextView userName, TextView userSurname) {
    // _localFieldCount is handed to ViewDataBinding unchanged as the number of observable fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewEvaluationButton = addNewEvaluationButton;
    this.addNewExerciseButton = addNewExerciseButton;
    this.addNewProgramButton = addNewProgramButton;
    this.constraintActivities = constraintActivities;
    this.constraintEvaluation = constraintEvaluation;
    this.constraintLayout2 = constraintLayout2;
    this.edit = edit;
    this.guideline15 = guideline15;
    this.infoForMoreActivities = infoForMoreActivities;
    this.infoForMoreEvaluations = infoForMoreEvaluations;
    this.labelNoExercise = labelNoExercise;
    this.layoutActivities = layoutActivities;
    this.layoutEvaluations = layoutEvaluations;
    this.recyclerEvaluationsDetails = recyclerEvaluationsDetails;
    this.recyclerView = recyclerView;
    this.state = state;
    this.textViewActivities = textViewActivities;
    this.textViewActivities2 = textViewActivities2;
    this.textViewEvaluations = textViewEvaluations;
    this.userExercisesCloseOptions = userExercisesCloseOptions;
    this.userExercisesOptions = userExercisesOptions;
    this.userName = userName;
    this.userSurname = userSurname;
  }

  /**
   * Abstract, so the concrete class controls dirty marking and notification; null is accepted.
   */
  public abstract void setUserDetail(@Nullable UserDetailsListFragment userDetail);

  @Nullable
  public UserDetailsListFragment getUserDetail() {
    return mUserDetail;
  }

  @NonNull
  public static FragmentUserDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach return a root with no parent, so the caller must add it.
    return ViewDataBinding.<FragmentUserDetailsListBinding>inflateInternal(inflater, R.layout.fragment_user_details_list, null, false, component);
  }

  @NonNull
  public static FragmentUserDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot matters only when root is non-null; root also provides layout params for the
    // inflated view.
    return ViewDataBinding.<FragmentUserDetailsListBinding>inflateInternal(inflater, R.layout.fragment_user_details_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDetailsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned by ViewDataBinding.bind to this type.
    return (FragmentUserDetailsListBinding)bind(component, view, R.layout.fragment_user_details_list);
  }
}
