/*
 * Declares the binding for the balance evaluation results layout. It holds a final reference to
 * each identified view in that layout, from the line charts, the Gomitolo view and the recycler
 * views to the many labels and value texts, so code can reach them without findViewById. A
 * subclass supplies the views through the protected constructor, which forwards the component,
 * root and field count to ViewDataBinding and stores each reference. The inflate overloads build
 * the tree from R.layout.fragment_balance_evaluation_done_results, and the bind overloads wrap a
 * tree already inflated from it. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.Gomitolo;

/**
 * Abstract because filling the view references and running bindings is left to a subclass; callers
 * obtain an instance only through inflate or bind.
 */
public abstract class FragmentBalanceEvaluationDoneResultsBinding extends ViewDataBinding {
  @NonNull
  public final LineChart antroGraph;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView backwordLabel;

  @NonNull
  public final TextView backwordValue;

  @NonNull
  public final TextView balanceEvalOptionsInResults;

  @NonNull
  public final ConstraintLayout balanceEvalResultsContainer;

  @NonNull
  public final RecyclerView balanceEvalResultsRecycler;

  @NonNull
  public final ConstraintLayout ballGraphContainer;

  /**
   * Gomitolo is a view class of this app, held here the same way as the stock widgets.
   */
  @NonNull
  public final Gomitolo ballMovementGraph;

  @NonNull
  public final CardView cardEvaluationDone;

  @NonNull
  public final TextView cmOnX;

  @NonNull
  public final TextView cmOnX10;

  @NonNull
  public final TextView cmOnX15;

  @NonNull
  public final TextView cmOnX5;

  @NonNull
  public final TextView cmOnY;

  @NonNull
  public final TextView cmOnY10;

  @NonNull
  public final TextView cmOnY15;

  @NonNull
  public final TextView cmOnY5;

  @NonNull
  public final ConstraintLayout containerOfSideSwitch;

  @NonNull
  public final TextView details;

  @NonNull
  public final ConstraintLayout detailsConstrint;

  @NonNull
  public final ConstraintLayout doneEvalMaskLayout;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView evalResultPatientNameAndSurname;

  @NonNull
  public final TextView evalTextView;

  @NonNull
  public final ImageView evaluationImagInResults;

  @NonNull
  public final TextView existDoneResultEvalBalance;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView forwordLabel;

  @NonNull
  public final TextView forwordValue;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView labelTypeOfEvaluation;

  @NonNull
  public final ConstraintLayout layoutEvaluations;

  @NonNull
  public final RelativeLayout layoutSwitchSide;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftValue;

  /**
   * medioLatGraph has the same LineChart type as antroGraph, so the compiler cannot catch the two
   * being passed in each other's place.
   */
  @NonNull
  public final LineChart medioLatGraph;

  @NonNull
  public final TextView nameAndSurname;

  @NonNull
  public final ConstraintLayout otherEvaluationsLayout;

  @NonNull
  public final TextView percentageQ1Results;

  @NonNull
  public final TextView percentageQ2Results;

  @NonNull
  public final TextView percentageQ3Results;

  @NonNull
  public final TextView percentageQ4Results;

  @NonNull
  public final RecyclerView recyclerEvaluationsDetails;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView rmsLabel;

  @NonNull
  public final TextView rmsValue;

  @NonNull
  public final TextView seOtherEvals;

  @NonNull
  public final TextView sideLabel;

  @NonNull
  public final TextView sideLeft;

  @NonNull
  public final TextView sideRight;

  @NonNull
  public final TextView swayLabel;

  @NonNull
  public final TextView swayValue;

  /**
   * This class attaches no listener to the switch; it only exposes the reference.
   */
  @NonNull
  public final SwitchCompat switchSide;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textViewBodyPartName;

  @NonNull
  public final TextView textViewExecutionDate;

  @NonNull
  public final TextView textViewResults;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass must pass the views
   * in exactly this order. Most of them are TextView, so two swapped arguments still compile but
   * leave each field pointing at the other's view. _localFieldCount goes to ViewDataBinding as the
   * number of observed fields.
   */
  protected FragmentBalanceEvaluationDoneResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart antroGraph, TextView back, TextView backwordLabel,
      TextView backwordValue, TextView balanceEvalOptionsInResults,
      ConstraintLayout balanceEvalResultsContainer, RecyclerView balanceEvalResultsRecycler,
      ConstraintLayout ballGraphContainer, Gomitolo ballMovementGraph,
      CardView cardEvaluationDone, TextView cmOnX, TextView cmOnX10, TextView cmOnX15,
      TextView cmOnX5, TextView cmOnY, TextView cmOnY10, TextView cmOnY15, TextView cmOnY5,
      ConstraintLayout containerOfSideSwitch, TextView details,
      ConstraintLayout detailsConstrint, ConstraintLayout doneEvalMaskLayout,
      TextView durationLabel, TextView durationValue, TextView evalResultPatientNameAndSurname,
      TextView evalTextView, ImageView evaluationImagInResults, TextView existDoneResultEvalBalance,
      TextView exit, TextView forwordLabel, TextView forwordValue, Guideline guideline6,
      Guideline guideline7, TextView labelTypeOfEvaluation,
      ConstraintLayout layoutEvaluations, RelativeLayout layoutSwitchSide, TextView leftLabel,
      TextView leftValue, LineChart medioLatGraph, TextView nameAndSurname,
      ConstraintLayout otherEvaluationsLayout, TextView percentageQ1Results,
      TextView percentageQ2Results, TextView percentageQ3Results, TextView percentageQ4Results,
      RecyclerView recyclerEvaluationsDetails, TextView rightLabel, TextView rightValue,
      TextView rmsLabel, TextView rmsValue, TextView seOtherEvals, TextView sideLabel,
      TextView sideLeft, TextView sideRight, TextView swayLabel, TextView swayValue,
      SwitchCompat switchSide, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView18, TextView textView20, TextView textView22,
      TextView textView23, TextView textView24, TextView textViewBodyPartName,
      TextView textViewExecutionDate, TextView textViewResults) {
    // The parent is built first, taking the component, root and field count, before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.antroGraph = antroGraph;
    this.back = back;
    this.backwordLabel = backwordLabel;
    this.backwordValue = backwordValue;
    this.balanceEvalOptionsInResults = balanceEvalOptionsInResults;
    this.balanceEvalResultsContainer = balanceEvalResultsContainer;
    this.balanceEvalResultsRecycler = balanceEvalResultsRecycler;
    this.ballGraphContainer = ballGraphContainer;
    this.ballMovementGraph = ballMovementGraph;
    this.cardEvaluationDone = cardEvaluationDone;
    this.cmOnX = cmOnX;
    this.cmOnX10 = cmOnX10;
    this.cmOnX15 = cmOnX15;
    this.cmOnX5 = cmOnX5;
    this.cmOnY = cmOnY;
    this.cmOnY10 = cmOnY10;
    this.cmOnY15 = cmOnY15;
    this.cmOnY5 = cmOnY5;
    this.containerOfSideSwitch = containerOfSideSwitch;
    this.details = details;
    this.detailsConstrint = detailsConstrint;
    this.doneEvalMaskLayout = doneEvalMaskLayout;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.evalResultPatientNameAndSurname = evalResultPatientNameAndSurname;
    this.evalTextView = evalTextView;
    this.evaluationImagInResults = evaluationImagInResults;
    this.existDoneResultEvalBalance = existDoneResultEvalBalance;
    this.exit = exit;
    this.forwordLabel = forwordLabel;
    this.forwordValue = forwordValue;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.labelTypeOfEvaluation = labelTypeOfEvaluation;
    this.layoutEvaluations = layoutEvaluations;
    this.layoutSwitchSide = layoutSwitchSide;
    this.leftLabel = leftLabel;
    this.leftValue = leftValue;
    this.medioLatGraph = medioLatGraph;
    this.nameAndSurname = nameAndSurname;
    this.otherEvaluationsLayout = otherEvaluationsLayout;
    this.percentageQ1Results = percentageQ1Results;
    this.percentageQ2Results = percentageQ2Results;
    this.percentageQ3Results = percentageQ3Results;
    this.percentageQ4Results = percentageQ4Results;
    this.recyclerEvaluationsDetails = recyclerEvaluationsDetails;
    this.rightLabel = rightLabel;
    this.rightValue = rightValue;
    this.rmsLabel = rmsLabel;
    this.rmsValue = rmsValue;
    this.seOtherEvals = seOtherEvals;
    this.sideLabel = sideLabel;
    this.sideLeft = sideLeft;
    this.sideRight = sideRight;
    this.swayLabel = swayLabel;
    this.swayValue = swayValue;
    this.switchSide = switchSide;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textViewBodyPartName = textViewBodyPartName;
    this.textViewExecutionDate = textViewExecutionDate;
    this.textViewResults = textViewResults;
  }

  @NonNull
  public static FragmentBalanceEvaluationDoneResultsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent. The tree is therefore not attached, and the root element's layout
    // attributes are not turned into layout params until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceEvaluationDoneResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding made for it. The
    // generic argument gives the return its type.
    return ViewDataBinding.<FragmentBalanceEvaluationDoneResultsBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluation_done_results, null, false, component);
  }

  @NonNull
  public static FragmentBalanceEvaluationDoneResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when a parent is available, so the root gets layout params from it. With
    // attachToRoot true the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceEvaluationDoneResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal as given. The deprecated
    // marker points callers to the overloads that supply the default component.
    return ViewDataBinding.<FragmentBalanceEvaluationDoneResultsBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluation_done_results, root, attachToRoot, component);
  }

  public static FragmentBalanceEvaluationDoneResultsBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated elsewhere rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceEvaluationDoneResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, so the view must be the root of
    // this layout for the cast to this type to succeed.
    return (FragmentBalanceEvaluationDoneResultsBinding)bind(component, view, R.layout.fragment_balance_evaluation_done_results);
  }
}
