/*
 * Declares the thirteen views of the calibration-evaluation screen for the data-binding library,
 * with the layout's root among them. FragmentAcqCalibrationEvaluationBindingImpl extends it and
 * passes each view found in the layout through the protected constructor. Static inflate overloads
 * go through inflateInternal with fragment_acq_calibration_evaluation, and bind overloads go
 * through the base class's bind for that id. Overloads without a component use DataBindingUtil's
 * default, while the deprecated ones accept one.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomCircumference;

public abstract class FragmentAcqCalibrationEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final TextView acqCaliEvalBodypart;

  @NonNull
  public final TextView acqCaliEvalMovement;

  @NonNull
  public final TextView acqCaliEvalMsg1;

  @NonNull
  public final TextView acqCaliEvalMsg2;

  /**
   * FragmentAcqCalibrationEvaluationBindingImpl fills this from slot 0 of its bindings array,
   * which is the layout root.
   */
  @NonNull
  public final ConstraintLayout backgoundAcqCaliEval;

  @NonNull
  public final TextView calibrationInProgressAcqEval;

  @NonNull
  public final ConstraintLayout calibrationInProgressLayout;

  /**
   * Typed as the app's CustomCircumference, so the layout element mapped to it must be that class
   * for the cast in the subclass to succeed.
   */
  @NonNull
  public final CustomCircumference circle;

  @NonNull
  public final ConstraintLayout countdownCircle;

  /**
   * A ConstraintLayout here, while FragmentAcqCalibrationBinding declares its own opacityFilter as
   * a plain View; code shared between the two cannot assume one type.
   */
  @NonNull
  public final ConstraintLayout opacityFilter;

  @NonNull
  public final TextView startEval;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textViewPositionAssumtion;

  /**
   * The parameter order is fixed: FragmentAcqCalibrationEvaluationBindingImpl passes its casts in
   * exactly this sequence, so reordering parameters would silently swap views of the same type.
   */
  protected FragmentAcqCalibrationEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acqCaliEvalBodypart, TextView acqCaliEvalMovement,
      TextView acqCaliEvalMsg1, TextView acqCaliEvalMsg2, ConstraintLayout backgoundAcqCaliEval,
      TextView calibrationInProgressAcqEval, ConstraintLayout calibrationInProgressLayout,
      CustomCircumference circle, ConstraintLayout countdownCircle,
      ConstraintLayout opacityFilter, TextView startEval, TextView textCountDown,
      TextView textViewPositionAssumtion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acqCaliEvalBodypart = acqCaliEvalBodypart;
    this.acqCaliEvalMovement = acqCaliEvalMovement;
    this.acqCaliEvalMsg1 = acqCaliEvalMsg1;
    this.acqCaliEvalMsg2 = acqCaliEvalMsg2;
    this.backgoundAcqCaliEval = backgoundAcqCaliEval;
    this.calibrationInProgressAcqEval = calibrationInProgressAcqEval;
    this.calibrationInProgressLayout = calibrationInProgressLayout;
    this.circle = circle;
    this.countdownCircle = countdownCircle;
    this.opacityFilter = opacityFilter;
    this.startEval = startEval;
    this.textCountDown = textCountDown;
    this.textViewPositionAssumtion = textViewPositionAssumtion;
  }

  @NonNull
  public static FragmentAcqCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcqCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflater itself adds the view to root.
    return ViewDataBinding.<FragmentAcqCalibrationEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acq_calibration_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcqCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcqCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout params and no attaching.
    return ViewDataBinding.<FragmentAcqCalibrationEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acq_calibration_evaluation, null, false, component);
  }

  public static FragmentAcqCalibrationEvaluationBinding bind(@NonNull View view) {
    // Uses the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcqCalibrationEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type; a view from
    // another layout fails here.
    return (FragmentAcqCalibrationEvaluationBinding)bind(component, view, R.layout.fragment_acq_calibration_evaluation);
  }
}
