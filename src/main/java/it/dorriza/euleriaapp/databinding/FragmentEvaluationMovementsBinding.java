/*
 * Declares typed references to the views of the fragment_evaluation_movements layout and a
 * bindable EvaluationMovementsFragment variable, and offers static inflate and bind factories.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_evaluation_movements. That call returns a concrete subclass, which fills the
 * view fields through the protected constructor and implements the setter. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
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
import it.dorriza.euleriaapp.fragment.EvaluationMovementsFragment;

public abstract class FragmentEvaluationMovementsBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and assigned once in the constructor, so it keeps
   * pointing at the view found when the binding was created.
   */
  @NonNull
  public final ConstraintLayout containerEvaluationMovementsRecycler;

  @NonNull
  public final RecyclerView evaluationMovementsRecycler;

  @NonNull
  public final TextView evaluationMovementsTitleTextView;

  @NonNull
  public final TextView nextPageButton;

  @NonNull
  public final TextView nextPageButtonInactive;

  @NonNull
  public final TextView status2Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements2;

  /**
   * Null until setEvaluationMovements is called. Only the subclass setter writes it, and
   * getEvaluationMovements returns it unchanged.
   */
  @Bindable
  protected EvaluationMovementsFragment mEvaluationMovements;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation in
   * this package passes 0. The view arguments are stored in the matching final fields in the order
   * they are declared.
   */
  protected FragmentEvaluationMovementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerEvaluationMovementsRecycler,
      RecyclerView evaluationMovementsRecycler, TextView evaluationMovementsTitleTextView,
      TextView nextPageButton, TextView nextPageButtonInactive, TextView status2Page1Movements,
      TextView staus1Page1Movements, TextView staus1Page1Movements2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerEvaluationMovementsRecycler = containerEvaluationMovementsRecycler;
    this.evaluationMovementsRecycler = evaluationMovementsRecycler;
    this.evaluationMovementsTitleTextView = evaluationMovementsTitleTextView;
    this.nextPageButton = nextPageButton;
    this.nextPageButtonInactive = nextPageButtonInactive;
    this.status2Page1Movements = status2Page1Movements;
    this.staus1Page1Movements = staus1Page1Movements;
    this.staus1Page1Movements2 = staus1Page1Movements2;
  }

  /**
   * The subclass implements this, and its setVariable routes the matching variable id here.
   */
  public abstract void setEvaluationMovements(
      @Nullable EvaluationMovementsFragment evaluationMovements);

  @Nullable
  public EvaluationMovementsFragment getEvaluationMovements() {
    return mEvaluationMovements;
  }

  @NonNull
  public static FragmentEvaluationMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete subclass chosen for
    // R.layout.fragment_evaluation_movements, cast to this type.
    return ViewDataBinding.<FragmentEvaluationMovementsBinding>inflateInternal(inflater, R.layout.fragment_evaluation_movements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluationMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated layout is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluationMovementsBinding>inflateInternal(inflater, R.layout.fragment_evaluation_movements, null, false, component);
  }

  public static FragmentEvaluationMovementsBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_evaluation_movements layout; otherwise the lookup
    // cannot produce this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluationMovementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEvaluationMovementsBinding)bind(component, view, R.layout.fragment_evaluation_movements);
  }
}
