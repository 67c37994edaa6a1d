/*
 * Declares typed references to the views of the strength-evaluation result screen, plus static
 * ways to obtain them. Each inflate overload resolves to ViewDataBinding.inflateInternal with
 * R.layout.fragment_evaluation_strength_muscle_done_result. Each bind overload instead casts the
 * binding for an existing view of that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The class only holds the references, and a concrete
 * subclass fills them in its constructor from the views found in the inflated tree.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import it.dorriza.euleriaapp.R;

public abstract class FragmentEvaluationStrengthMuscleDoneResultBinding extends ViewDataBinding {
  /**
   * Every field below is final and assigned once in the constructor, so callers read views
   * directly instead of searching the tree with findViewById.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView bodyPartForce;

  @NonNull
  public final CardView cardEvaluationDone;

  @NonNull
  public final TextView confirmSaveAndExitEvalDetails;

  @NonNull
  public final ConstraintLayout constraintDifferencesBetweenSides;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout containerValues;

  @NonNull
  public final TextView differenceValue;

  @NonNull
  public final ConstraintLayout doneEvalMaskLayout;

  @NonNull
  public final TextView evalTextView;

  @NonNull
  public final ImageView evaluationImagInResults;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView graphUnitOfMesurment;

  /**
   * Guideline views are ConstraintLayout helpers that position other views and draw nothing
   * themselves.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView labelDifference;

  @NonNull
  public final TextView labelDifferenceSide;

  @NonNull
  public final TextView labelTypeOfEvaluation;

  @NonNull
  public final ConstraintLayout layoutEvaluations;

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

  /**
   * This binding sets no adapter or layout manager on any of the three RecyclerView fields, so the
   * holder of the binding must attach them before any item is shown.
   */
  @NonNull
  public final RecyclerView musclesRecycler;

  @NonNull
  public final TextView nameAndSurname;

  @NonNull
  public final TextView otherEvalDetails;

  @NonNull
  public final ConstraintLayout otherEvaluationsLayout;

  /**
   * PieChart and LineChart come from the charting library; no binding expression fills them, so
   * the owner must supply their data.
   */
  @NonNull
  public final PieChart pieChartDifference;

  @NonNull
  public final RecyclerView recyclerEvaluationsDetails;

  @NonNull
  public final RecyclerView recylerValuesEvalDetails;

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
  public final TextView textViewBodyPartName;

  @NonNull
  public final TextView textViewExecutionDate;

  @NonNull
  public final TextView textViewPreferredMovement;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass passes its views in
   * exactly this order. Adding a view means inserting a parameter at its sorted position, a
   * matching field, and a cast argument at the same position in the subclass.
   */
  protected FragmentEvaluationStrengthMuscleDoneResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView back, TextView bodyPartForce, CardView cardEvaluationDone,
      TextView confirmSaveAndExitEvalDetails, ConstraintLayout constraintDifferencesBetweenSides,
      ConstraintLayout constraintLayout14, ConstraintLayout containerValues,
      TextView differenceValue, ConstraintLayout doneEvalMaskLayout, TextView evalTextView,
      ImageView evaluationImagInResults, TextView exit, TextView graphUnitOfMesurment,
      Guideline guideline6, Guideline guideline7, TextView labelDifference,
      TextView labelDifferenceSide, TextView labelTypeOfEvaluation,
      ConstraintLayout layoutEvaluations, TextView leftLabel, ConstraintLayout leftSideContainer,
      TextView leftSideEvalDetails, TextView leftValue, TextView mesuringUnit,
      TextView mesuringUnitValue, TextView muscleNameInDetails, RecyclerView musclesRecycler,
      TextView nameAndSurname, TextView otherEvalDetails, ConstraintLayout otherEvaluationsLayout,
      PieChart pieChartDifference, RecyclerView recyclerEvaluationsDetails,
      RecyclerView recylerValuesEvalDetails, TextView repetitionLabel, LineChart reportingChart,
      ConstraintLayout resltsMuscleContaier, TextView rightLabel,
      ConstraintLayout rightSideContainer, TextView rightSideEvalDeatails, TextView rightValue,
      TextView textViewBodyPartName, TextView textViewExecutionDate,
      TextView textViewPreferredMovement) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bodyPartForce = bodyPartForce;
    this.cardEvaluationDone = cardEvaluationDone;
    this.confirmSaveAndExitEvalDetails = confirmSaveAndExitEvalDetails;
    this.constraintDifferencesBetweenSides = constraintDifferencesBetweenSides;
    this.constraintLayout14 = constraintLayout14;
    this.containerValues = containerValues;
    this.differenceValue = differenceValue;
    this.doneEvalMaskLayout = doneEvalMaskLayout;
    this.evalTextView = evalTextView;
    this.evaluationImagInResults = evaluationImagInResults;
    this.exit = exit;
    this.graphUnitOfMesurment = graphUnitOfMesurment;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.labelDifference = labelDifference;
    this.labelDifferenceSide = labelDifferenceSide;
    this.labelTypeOfEvaluation = labelTypeOfEvaluation;
    this.layoutEvaluations = layoutEvaluations;
    this.leftLabel = leftLabel;
    this.leftSideContainer = leftSideContainer;
    this.leftSideEvalDetails = leftSideEvalDetails;
    this.leftValue = leftValue;
    this.mesuringUnit = mesuringUnit;
    this.mesuringUnitValue = mesuringUnitValue;
    this.muscleNameInDetails = muscleNameInDetails;
    this.musclesRecycler = musclesRecycler;
    this.nameAndSurname = nameAndSurname;
    this.otherEvalDetails = otherEvalDetails;
    this.otherEvaluationsLayout = otherEvaluationsLayout;
    this.pieChartDifference = pieChartDifference;
    this.recyclerEvaluationsDetails = recyclerEvaluationsDetails;
    this.recylerValuesEvalDetails = recylerValuesEvalDetails;
    this.repetitionLabel = repetitionLabel;
    this.reportingChart = reportingChart;
    this.resltsMuscleContaier = resltsMuscleContaier;
    this.rightLabel = rightLabel;
    this.rightSideContainer = rightSideContainer;
    this.rightSideEvalDeatails = rightSideEvalDeatails;
    this.rightValue = rightValue;
    this.textViewBodyPartName = textViewBodyPartName;
    this.textViewExecutionDate = textViewExecutionDate;
    this.textViewPreferredMovement = textViewPreferredMovement;
  }

  /**
   * When root is non-null it supplies layout parameters even if attachToRoot is false; with null
   * root the inflated view comes back detached.
   */
  @NonNull
  public static FragmentEvaluationStrengthMuscleDoneResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed unchanged to inflateInternal along with the fixed
   * layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMuscleDoneResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluationStrengthMuscleDoneResultBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscle_done_result, root, attachToRoot, component);
  }

  /**
   * Gives the same result as inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static FragmentEvaluationStrengthMuscleDoneResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluationStrengthMuscleDoneResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluationStrengthMuscleDoneResultBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscle_done_result, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, using the default
   * component.
   */
  public static FragmentEvaluationStrengthMuscleDoneResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluationStrengthMuscleDoneResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have come from
    // fragment_evaluation_strength_muscle_done_result or the cast fails.
    return (FragmentEvaluationStrengthMuscleDoneResultBinding)bind(component, view, R.layout.fragment_evaluation_strength_muscle_done_result);
  }
}
