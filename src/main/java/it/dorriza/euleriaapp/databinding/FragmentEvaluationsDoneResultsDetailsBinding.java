/*
 * Holds a typed reference to each identified view in the evaluation results details layout, so
 * fragment code can reach its charts, lists, labels and containers without looking views up by id.
 * The static inflate overloads build the view tree from
 * R.layout.fragment_evaluations_done_results_details, and the bind overloads attach to a view tree
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component on to the Object-typed overloads, which call ViewDataBinding.inflateInternal or bind.
 * The concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one in a final field.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import it.dorriza.euleriaapp.R;

/**
 * Abstract, so callers never construct it directly; inflate and bind return the concrete instance
 * that ViewDataBinding creates for this layout.
 */
public abstract class FragmentEvaluationsDoneResultsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgLabel1;

  @NonNull
  public final TextView avgLabel2;

  @NonNull
  public final TextView back;

  /**
   * Bar chart view from the com.github.mikephil.charting library; it is only a reference here, and
   * its data and styling are set by the code that uses this binding.
   */
  @NonNull
  public final BarChart barChartValues;

  @NonNull
  public final CardView cardEvaluationDone;

  @NonNull
  public final ConstraintLayout constraintDifferencesBetweenSides;

  /**
   * Kept under the id-based name the layout gives it, so code that uses it must refer to it by
   * that name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout containerValues;

  @NonNull
  public final TextView differenceValue;

  @NonNull
  public final ConstraintLayout doneEvalMaskLayout;

  @NonNull
  public final TextView evalResultPatientNameAndSurname;

  @NonNull
  public final TextView evalTextView;

  @NonNull
  public final ImageView evaluationImagInResults;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView exitEvalDetailsResults;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views constrain against; it
   * draws nothing but can be moved to shift those views.
   */
  @NonNull
  public final Guideline guideline20;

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
  public final TextView leftSideAvgValue;

  @NonNull
  public final ConstraintLayout leftSideConstraintAvg;

  @NonNull
  public final ConstraintLayout leftSideContainer;

  @NonNull
  public final TextView leftSideEvalDetails;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView movementNameInDetails;

  @NonNull
  public final ConstraintLayout movementsContainer;

  /**
   * One of three RecyclerView fields in this binding, with recyclerEvaluationsDetails and
   * recylerValuesEvalDetails; each needs its own adapter and layout manager before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView movementsRecycler;

  @NonNull
  public final TextView nameAndSurname;

  @NonNull
  public final ConstraintLayout noSideAvgConstraint;

  @NonNull
  public final TextView noSideAvgLabel;

  @NonNull
  public final TextView noSideAvgValue;

  @NonNull
  public final TextView otherEvaluationsButton;

  @NonNull
  public final ConstraintLayout otherEvaluationsLayout;

  /**
   * Pie chart from the same charting library as barChartValues; it is configured and filled by the
   * calling code.
   */
  @NonNull
  public final PieChart pieChartDifference;

  @NonNull
  public final RecyclerView recyclerEvaluationsDetails;

  /**
   * The field name is spelled exactly as it stands, and callers must use this spelling.
   */
  @NonNull
  public final RecyclerView recylerValuesEvalDetails;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightSideAvgValue;

  @NonNull
  public final ConstraintLayout rightSideConstraintAvg;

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
  public final TextView textViewResults;

  /**
   * Parameters are positional and follow the alphabetical order of the fields, so the subclass
   * call must pass views in this same order. A swap between two views of the same type would still
   * compile but wire the wrong view to a field.
   */
  protected FragmentEvaluationsDoneResultsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgLabel1, TextView avgLabel2, TextView back,
      BarChart barChartValues, CardView cardEvaluationDone,
      ConstraintLayout constraintDifferencesBetweenSides, ConstraintLayout constraintLayout10,
      ConstraintLayout containerValues, TextView differenceValue,
      ConstraintLayout doneEvalMaskLayout, TextView evalResultPatientNameAndSurname,
      TextView evalTextView, ImageView evaluationImagInResults, TextView exit,
      TextView exitEvalDetailsResults, Guideline guideline20, TextView labelDifference,
      TextView labelDifferenceSide, TextView labelTypeOfEvaluation,
      ConstraintLayout layoutEvaluations, TextView leftLabel, TextView leftSideAvgValue,
      ConstraintLayout leftSideConstraintAvg, ConstraintLayout leftSideContainer,
      TextView leftSideEvalDetails, TextView leftValue, TextView movementNameInDetails,
      ConstraintLayout movementsContainer, RecyclerView movementsRecycler, TextView nameAndSurname,
      ConstraintLayout noSideAvgConstraint, TextView noSideAvgLabel, TextView noSideAvgValue,
      TextView otherEvaluationsButton, ConstraintLayout otherEvaluationsLayout,
      PieChart pieChartDifference, RecyclerView recyclerEvaluationsDetails,
      RecyclerView recylerValuesEvalDetails, TextView rightLabel, TextView rightSideAvgValue,
      ConstraintLayout rightSideConstraintAvg, ConstraintLayout rightSideContainer,
      TextView rightSideEvalDeatails, TextView rightValue, TextView textViewBodyPartName,
      TextView textViewExecutionDate, TextView textViewResults) {
    // Java requires the super call first; it hands the binding component, root view and count of
    // observed local fields to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned exactly once here, so a binding keeps its views for its
    // whole life and cannot be repointed to another tree.
    this.avgLabel1 = avgLabel1;
    this.avgLabel2 = avgLabel2;
    this.back = back;
    this.barChartValues = barChartValues;
    this.cardEvaluationDone = cardEvaluationDone;
    this.constraintDifferencesBetweenSides = constraintDifferencesBetweenSides;
    this.constraintLayout10 = constraintLayout10;
    this.containerValues = containerValues;
    this.differenceValue = differenceValue;
    this.doneEvalMaskLayout = doneEvalMaskLayout;
    this.evalResultPatientNameAndSurname = evalResultPatientNameAndSurname;
    this.evalTextView = evalTextView;
    this.evaluationImagInResults = evaluationImagInResults;
    this.exit = exit;
    this.exitEvalDetailsResults = exitEvalDetailsResults;
    this.guideline20 = guideline20;
    this.labelDifference = labelDifference;
    this.labelDifferenceSide = labelDifferenceSide;
    this.labelTypeOfEvaluation = labelTypeOfEvaluation;
    this.layoutEvaluations = layoutEvaluations;
    this.leftLabel = leftLabel;
    this.leftSideAvgValue = leftSideAvgValue;
    this.leftSideConstraintAvg = leftSideConstraintAvg;
    this.leftSideContainer = leftSideContainer;
    this.leftSideEvalDetails = leftSideEvalDetails;
    this.leftValue = leftValue;
    this.movementNameInDetails = movementNameInDetails;
    this.movementsContainer = movementsContainer;
    this.movementsRecycler = movementsRecycler;
    this.nameAndSurname = nameAndSurname;
    this.noSideAvgConstraint = noSideAvgConstraint;
    this.noSideAvgLabel = noSideAvgLabel;
    this.noSideAvgValue = noSideAvgValue;
    this.otherEvaluationsButton = otherEvaluationsButton;
    this.otherEvaluationsLayout = otherEvaluationsLayout;
    this.pieChartDifference = pieChartDifference;
    this.recyclerEvaluationsDetails = recyclerEvaluationsDetails;
    this.recylerValuesEvalDetails = recylerValuesEvalDetails;
    this.rightLabel = rightLabel;
    this.rightSideAvgValue = rightSideAvgValue;
    this.rightSideConstraintAvg = rightSideConstraintAvg;
    this.rightSideContainer = rightSideContainer;
    this.rightSideEvalDeatails = rightSideEvalDeatails;
    this.rightValue = rightValue;
    this.textViewBodyPartName = textViewBodyPartName;
    this.textViewExecutionDate = textViewExecutionDate;
    this.textViewResults = textViewResults;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root; with false, root only supplies layout parameters, as a fragment's onCreateView needs.
   */
  @NonNull
  public static FragmentEvaluationsDoneResultsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEvaluationsDoneResultsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and binds it in one step; the type argument
    // makes the result come back already typed as this binding.
    return ViewDataBinding.<FragmentEvaluationsDoneResultsDetailsBinding>inflateInternal(inflater, R.layout.fragment_evaluations_done_results_details, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent at all, for example where the tree is handed elsewhere before
   * being attached.
   */
  @NonNull
  public static FragmentEvaluationsDoneResultsDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEvaluationsDoneResultsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false means no parent resolves the layout parameters of the layout's
    // root element, so those attributes are not applied until the view is added to a real parent.
    return ViewDataBinding.<FragmentEvaluationsDoneResultsDetailsBinding>inflateInternal(inflater, R.layout.fragment_evaluations_done_results_details, null, false, component);
  }

  /**
   * For a view tree that is already inflated from this same layout; nothing is inflated again.
   */
  public static FragmentEvaluationsDoneResultsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEvaluationsDoneResultsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the given layout id and view and returns it as
    // ViewDataBinding; the cast narrows it to this type.
    return (FragmentEvaluationsDoneResultsDetailsBinding)bind(component, view, R.layout.fragment_evaluations_done_results_details);
  }
}
