/*
 * Holds typed references to every view with an id in the
 * fragment_evaluation_strength_muscle_result layout, and offers static methods that create or
 * attach those references. All the inflate overloads end in inflateInternal with that one layout
 * resource. They differ only in the parent view, whether the view is attached, and which binding
 * component is used. bind instead wraps a view that is already inflated. The concrete subclass
 * supplies the view objects through the protected constructor. The fields are final, so callers
 * read views such as the charts and recyclers straight from them instead of looking them up.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import it.dorriza.euleriaapp.R;

public abstract class FragmentEvaluationStrengthMuscleResultBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. It is assigned once, in the constructor below,
   * and holds whatever view object the subclass passes in that position.
   */
  @NonNull
  public final TextView bodyPartForce;

  @NonNull
  public final TextView confirmSaveAndExitEvalDetails;

  @NonNull
  public final ConstraintLayout constraintDifferencesBetweenSides;

  @NonNull
  public final ConstraintLayout containerValues;

  @NonNull
  public final TextView differenceValue;

  @NonNull
  public final TextView graphUnitOfMesurment;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView labelDifference;

  @NonNull
  public final TextView labelDifferenceSide;

  @NonNull
  public final TextView labelMuscles;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final ConstraintLayout leftSideContainer;

  @NonNull
  public final TextView leftSideEvalDetails;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView mesuringUnit;

  @NonNull
  public final TextView mesuringUnitValue;

  @NonNull
  public final TextView muscleNameInDetails;

  @NonNull
  public final RecyclerView musclesRecycler;

  @NonNull
  public final PieChart pieChartDifference;

  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final RecyclerView recylerValuesEvalDetails;

  @NonNull
  public final TextView repeatEvalDetailCancelRepeat;

  @NonNull
  public final TextView repeatEvalDetails;

  @NonNull
  public final ConstraintLayout repeatEvalDetailsConstraint;

  @NonNull
  public final ConstraintLayout repeatEvalDetailsInnerPannel;

  @NonNull
  public final TextView repeatEvalDetailsMsg1;

  @NonNull
  public final TextView repeatEvalDetailsMsg2;

  @NonNull
  public final TextView repetitionLabel;

  @NonNull
  public final LineChart reportingChart;

  @NonNull
  public final ConstraintLayout resltsMuscleContaier;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final ConstraintLayout rightSideContainer;

  @NonNull
  public final TextView rightSideEvalDeatails;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView textViewPreferredMovement;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest come in alphabetical order
   * of field name and are copied one to one, so a subclass must pass the views in exactly this
   * order. Two TextView arguments swapped would still compile but would fill the wrong fields.
   */
  protected FragmentEvaluationStrengthMuscleResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bodyPartForce, TextView confirmSaveAndExitEvalDetails,
      ConstraintLayout constraintDifferencesBetweenSides, ConstraintLayout containerValues,
      TextView differenceValue, TextView graphUnitOfMesurment, Guideline guideline6,
      Guideline guideline7, TextView labelDifference, TextView labelDifferenceSide,
      TextView labelMuscles, TextView leftLabel, ConstraintLayout leftSideContainer,
      TextView leftSideEvalDetails, TextView leftValue, TextView mesuringUnit,
      TextView mesuringUnitValue, TextView muscleNameInDetails, RecyclerView musclesRecycler,
      PieChart pieChartDifference, TextView proceedButton, RecyclerView recylerValuesEvalDetails,
      TextView repeatEvalDetailCancelRepeat, TextView repeatEvalDetails,
      ConstraintLayout repeatEvalDetailsConstraint,
      ConstraintLayout repeatEvalDetailsInnerPannel, TextView repeatEvalDetailsMsg1,
      TextView repeatEvalDetailsMsg2, TextView repetitionLabel, LineChart reportingChart,
      ConstraintLayout resltsMuscleContaier, TextView rightLabel,
      ConstraintLayout rightSideContainer, TextView rightSideEvalDeatails, TextView rightValue,
      TextView textViewPreferredMovement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyPartForce = bodyPartForce;
    this.confirmSaveAndExitEvalDetails = confirmSaveAndExitEvalDetails;
    this.constraintDifferencesBetweenSides = constraintDifferencesBetweenSides;
    this.containerValues = containerValues;
    this.differenceValue = differenceValue;
    this.graphUnitOfMesurment = graphUnitOfMesurment;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.labelDifference = labelDifference;
    this.labelDifferenceSide = labelDifferenceSide;
    this.labelMuscles = labelMuscles;
    this.leftLabel = leftLabel;
    this.leftSideContainer = leftSideContainer;
    this.leftSideEvalDetails = leftSideEvalDetails;
    this.leftValue = leftValue;
    this.mesuringUnit = mesuringUnit;
    this.mesuringUnitValue = mesuringUnitValue;
    this.muscleNameInDetails = muscleNameInDetails;
    this.musclesRecycler = musclesRecycler;
    this.pieChartDifference = pieChartDifference;
    this.proceedButton = proceedButton;
    this.recylerValuesEvalDetails = recylerValuesEvalDetails;
    this.repeatEvalDetailCancelRepeat = repeatEvalDetailCancelRepeat;
    this.repeatEvalDetails = repeatEvalDetails;
    this.repeatEvalDetailsConstraint = repeatEvalDetailsConstraint;
    this.repeatEvalDetailsInnerPannel = repeatEvalDetailsInnerPannel;
    this.repeatEvalDetailsMsg1 = repeatEvalDetailsMsg1;
    this.repeatEvalDetailsMsg2 = repeatEvalDetailsMsg2;
    this.repetitionLabel = repetitionLabel;
    this.reportingChart = reportingChart;
    this.resltsMuscleContaier = resltsMuscleContaier;
    this.rightLabel = rightLabel;
    this.rightSideContainer = rightSideContainer;
    this.rightSideEvalDeatails = rightSideEvalDeatails;
    this.rightValue = rightValue;
    this.textViewPreferredMovement = textViewPreferredMovement;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot true the inflated view is
   * added to root. With false, root only supplies the layout parameters.
   */
  @NonNull
  public static FragmentEvaluationStrengthMuscleResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMuscleResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes the fixed layout resource to inflateInternal. The type argument only fixes the return
    // type; the library picks the binding object it builds from the layout id.
    return ViewDataBinding.<FragmentEvaluationStrengthMuscleResultBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscle_result, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root gets no layout parameters from a container and is
   * never attached. The caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static FragmentEvaluationStrengthMuscleResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMuscleResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here is the only difference from the four-argument overload.
    return ViewDataBinding.<FragmentEvaluationStrengthMuscleResultBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscle_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, again using the
   * default component.
   */
  public static FragmentEvaluationStrengthMuscleResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluationStrengthMuscleResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base type. The layout resource id
    // tells the library which binding to build for the view.
    return (FragmentEvaluationStrengthMuscleResultBinding)bind(component, view, R.layout.fragment_evaluation_strength_muscle_result);
  }
}
