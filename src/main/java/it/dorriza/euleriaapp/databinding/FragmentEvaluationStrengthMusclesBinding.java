/*
 * Exposes the views of the fragment_evaluation_strength_muscles layout as final fields and carries
 * one bindable variable, a reference to an EvaluationStrengthMusclesFragment. The static inflate
 * and bind methods create or attach the binding through the library. The concrete subclass
 * provides the views and implements the setter. The getter returns whatever that setter last
 * stored, or null before the first call.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesFragment;

public abstract class FragmentEvaluationStrengthMusclesBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and keeps that view for the life of the
   * binding.
   */
  @NonNull
  public final ConstraintLayout containerEvaluationMusclesRecycler;

  @NonNull
  public final RecyclerView evaluationMusclesRecycler;

  @NonNull
  public final TextView evaluationMusclesTitleTextView;

  @NonNull
  public final TextView nextPageButton;

  @NonNull
  public final TextView nextPageButtonInactive;

  @NonNull
  public final TextView status2Page1Muscles;

  @NonNull
  public final TextView staus1Page1Muscles;

  @NonNull
  public final TextView staus1Page1Muscles2;

  /**
   * Backing field for the strenghtMuscles variable. It is protected so the subclass setter can
   * write it, and it stays null until set.
   */
  @Bindable
  protected EvaluationStrengthMusclesFragment mStrenghtMuscles;

  /**
   * The view arguments come in alphabetical order of field name. The subclass must match this
   * order, because arguments of the same type swapped would compile but fill the wrong fields.
   */
  protected FragmentEvaluationStrengthMusclesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerEvaluationMusclesRecycler,
      RecyclerView evaluationMusclesRecycler, TextView evaluationMusclesTitleTextView,
      TextView nextPageButton, TextView nextPageButtonInactive, TextView status2Page1Muscles,
      TextView staus1Page1Muscles, TextView staus1Page1Muscles2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerEvaluationMusclesRecycler = containerEvaluationMusclesRecycler;
    this.evaluationMusclesRecycler = evaluationMusclesRecycler;
    this.evaluationMusclesTitleTextView = evaluationMusclesTitleTextView;
    this.nextPageButton = nextPageButton;
    this.nextPageButtonInactive = nextPageButtonInactive;
    this.status2Page1Muscles = status2Page1Muscles;
    this.staus1Page1Muscles = staus1Page1Muscles;
    this.staus1Page1Muscles2 = staus1Page1Muscles2;
  }

  /**
   * The subclass implements the assignment, and setVariable sends the matching variable id here.
   */
  public abstract void setStrenghtMuscles(@Nullable EvaluationStrengthMusclesFragment strenghtMuscles);

  @Nullable
  public EvaluationStrengthMusclesFragment getStrenghtMuscles() {
    return mStrenghtMuscles;
  }

  @NonNull
  public static FragmentEvaluationStrengthMusclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated view is added
    // to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMusclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluationStrengthMusclesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluationStrengthMusclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMusclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is the only difference from the four-argument overload.
    return ViewDataBinding.<FragmentEvaluationStrengthMusclesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscles, null, false, component);
  }

  public static FragmentEvaluationStrengthMusclesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluationStrengthMusclesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the inherited bind result. The layout id tells the library which binding to
    // build for the view.
    return (FragmentEvaluationStrengthMusclesBinding)bind(component, view, R.layout.fragment_evaluation_strength_muscles);
  }
}
