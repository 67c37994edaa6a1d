/*
 * Declares typed access to the evaluation layout: a RecyclerView of joints inside a container, a
 * title, a guideline, an offline area with its own text, and a patient-name label, plus a bindable
 * EvaluationFragment stored in mEvaluation. The constructor takes those seven views in a fixed
 * order that a subclass must match. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_evaluation, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.EvaluationFragment;

public abstract class FragmentEvaluationBinding extends ViewDataBinding {
  /**
   * The list view for joints, held inside evaluationRecyclerContainer.
   */
  @NonNull
  public final RecyclerView evaluationJointsRecycler;

  @NonNull
  public final ConstraintLayout evaluationRecyclerContainer;

  @NonNull
  public final TextView evaluationTitle;

  /**
   * A Guideline draws nothing. It is exposed so that constraints using it can be adjusted from
   * code.
   */
  @NonNull
  public final Guideline guideline19;

  /**
   * Container for the offline state, separate from evaluationRecyclerContainer. The name is used
   * as spelled.
   */
  @NonNull
  public final ConstraintLayout offlineCostraint;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView patientFirstAndLastName;

  /**
   * Written only by a subclass's setEvaluation, so it is null until that setter runs.
   */
  @Bindable
  protected EvaluationFragment mEvaluation;

  /**
   * The view parameters must arrive in this order. Two ConstraintLayouts and three TextViews share
   * types, so a swapped argument would compile but wire the wrong view.
   */
  protected FragmentEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView evaluationJointsRecycler, ConstraintLayout evaluationRecyclerContainer, TextView evaluationTitle, Guideline guideline19, ConstraintLayout offlineCostraint, TextView offlineText, TextView patientFirstAndLastName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluationJointsRecycler = evaluationJointsRecycler;
    this.evaluationRecyclerContainer = evaluationRecyclerContainer;
    this.evaluationTitle = evaluationTitle;
    this.guideline19 = guideline19;
    this.offlineCostraint = offlineCostraint;
    this.offlineText = offlineText;
    this.patientFirstAndLastName = patientFirstAndLastName;
  }

  /**
   * A subclass supplies the body, storing the fragment into mEvaluation.
   */
  public abstract void setEvaluation(@Nullable EvaluationFragment evaluation);

  @Nullable
  public EvaluationFragment getEvaluation() {
    // Returns null while no fragment has been set.
    return mEvaluation;
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_evaluation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_evaluation, attaching to root only when attachToRoot is true, and builds
    // the binding for it.
    return ViewDataBinding.<FragmentEvaluationBinding>inflateInternal(inflater, R.layout.fragment_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_evaluation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentEvaluationBinding>inflateInternal(inflater, R.layout.fragment_evaluation, null, false, component);
  }

  public static FragmentEvaluationBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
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
  public static FragmentEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id selects a FragmentEvaluationBinding.
    return (FragmentEvaluationBinding)bind(component, view, R.layout.fragment_evaluation);
  }
}
