/*
 * Declares the typed view holder for the fragment_balance_evaluation_results layout and the static
 * entry points that create it. Each public final field holds one view passed to the protected
 * constructor, which first hands the binding component, root view and observed-field count to
 * ViewDataBinding and then stores the views. The class is abstract, so the objects returned by
 * inflate and bind are instances of a concrete subclass supplied through the data binding library.
 * Callers either inflate the layout with an inflate overload or attach to a view already inflated
 * from it with bind. The shorter overloads supply DataBindingUtil's default component.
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

public abstract class FragmentBalanceEvaluationResultsBinding extends ViewDataBinding {
  /**
   * LineChart comes from the MPAndroidChart library; the second chart field, medioLatGraph, has
   * the same type.
   */
  @NonNull
  public final LineChart antroGraph;

  @NonNull
  public final TextView backwordLabel;

  @NonNull
  public final TextView backwordValue;

  @NonNull
  public final TextView balanceEvalNameInResults;

  @NonNull
  public final TextView balanceEvalOptionsInResults;

  @NonNull
  public final ConstraintLayout balanceEvalResultsContainer;

  @NonNull
  public final RecyclerView balanceEvalResultsRecycler;

  @NonNull
  public final ConstraintLayout ballGraphContainer;

  /**
   * Typed as the app's own Gomitolo view, so code using this field can call its methods without a
   * cast.
   */
  @NonNull
  public final Gomitolo ballMovementGraph;

  @NonNull
  public final TextView cancelRepetitionButton;

  /**
   * The constructor takes its view arguments in the string order of their names, so cmOnX10 comes
   * before cmOnX15 and cmOnX5. Match arguments by position with that order in mind, not by numeric
   * value.
   */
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
  public final TextView confirmSaveAndExitBalanceResults;

  @NonNull
  public final ConstraintLayout containerOfSideSwitch;

  @NonNull
  public final TextView details;

  @NonNull
  public final ConstraintLayout detailsConstrint;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView forwordLabel;

  @NonNull
  public final TextView forwordValue;

  /**
   * Guidelines are layout helpers; holding them here lets code read or move them at runtime.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final RelativeLayout layoutSwitchSide;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final LineChart medioLatGraph;

  /**
   * modality1 to modality4 each have a CardView, a check ImageView, a ConstraintLayout and a
   * TextView. The constructor takes each group in that order: card, check, constraint, text.
   */
  @NonNull
  public final CardView modality1;

  @NonNull
  public final ImageView modality1Check;

  @NonNull
  public final ConstraintLayout modality1Constraint;

  @NonNull
  public final TextView modality1Text;

  @NonNull
  public final CardView modality2;

  @NonNull
  public final ImageView modality2Check;

  @NonNull
  public final ConstraintLayout modality2Constraint;

  @NonNull
  public final TextView modality2Text;

  @NonNull
  public final CardView modality3;

  @NonNull
  public final ImageView modality3Check;

  @NonNull
  public final ConstraintLayout modality3Constraint;

  @NonNull
  public final TextView modality3Text;

  @NonNull
  public final CardView modality4;

  @NonNull
  public final ImageView modality4Check;

  @NonNull
  public final ConstraintLayout modality4Constraint;

  @NonNull
  public final TextView modality4Text;

  @NonNull
  public final ConstraintLayout modalityPannel;

  @NonNull
  public final ConstraintLayout opacityFilter;

  /**
   * The four percentage fields are plain TextViews indexed Q1 to Q4; their numbering carries
   * through to the constructor in the same order.
   */
  @NonNull
  public final TextView percentageQ1Results;

  @NonNull
  public final TextView percentageQ2Results;

  @NonNull
  public final TextView percentageQ3Results;

  @NonNull
  public final TextView percentageQ4Results;

  @NonNull
  public final TextView proceedWithRepetitionButton;

  @NonNull
  public final TextView repeatEvaluationBalance;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView rmsLabel;

  @NonNull
  public final TextView rmsValue;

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
   * SwitchCompat is the AndroidX appcompat switch, which keeps one look across platform versions.
   */
  @NonNull
  public final SwitchCompat switchSide;

  /**
   * Numbered TextView fields keep their layout ids as names, so the layout file is the only guide
   * to what each shows.
   */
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
  public final TextView textView25;

  @NonNull
  public final TextView textViewResults;

  /**
   * Every view argument is stored unchanged in the field of the same name. Since many arguments
   * share the TextView type, swapping two of them would still compile and quietly bind the wrong
   * view.
   */
  protected FragmentBalanceEvaluationResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart antroGraph, TextView backwordLabel, TextView backwordValue,
      TextView balanceEvalNameInResults, TextView balanceEvalOptionsInResults,
      ConstraintLayout balanceEvalResultsContainer, RecyclerView balanceEvalResultsRecycler,
      ConstraintLayout ballGraphContainer, Gomitolo ballMovementGraph,
      TextView cancelRepetitionButton, TextView cmOnX, TextView cmOnX10, TextView cmOnX15,
      TextView cmOnX5, TextView cmOnY, TextView cmOnY10, TextView cmOnY15, TextView cmOnY5,
      TextView confirmSaveAndExitBalanceResults, ConstraintLayout containerOfSideSwitch,
      TextView details, ConstraintLayout detailsConstrint, TextView durationLabel,
      TextView durationValue, TextView forwordLabel, TextView forwordValue, Guideline guide,
      Guideline guideline6, Guideline guideline7, RelativeLayout layoutSwitchSide,
      TextView leftLabel, TextView leftValue, LineChart medioLatGraph, CardView modality1,
      ImageView modality1Check, ConstraintLayout modality1Constraint, TextView modality1Text,
      CardView modality2, ImageView modality2Check, ConstraintLayout modality2Constraint,
      TextView modality2Text, CardView modality3, ImageView modality3Check,
      ConstraintLayout modality3Constraint, TextView modality3Text, CardView modality4,
      ImageView modality4Check, ConstraintLayout modality4Constraint, TextView modality4Text,
      ConstraintLayout modalityPannel, ConstraintLayout opacityFilter, TextView percentageQ1Results,
      TextView percentageQ2Results, TextView percentageQ3Results, TextView percentageQ4Results,
      TextView proceedWithRepetitionButton, TextView repeatEvaluationBalance, TextView rightLabel,
      TextView rightValue, TextView rmsLabel, TextView rmsValue, TextView sideLabel,
      TextView sideLeft, TextView sideRight, TextView swayLabel, TextView swayValue,
      SwitchCompat switchSide, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView18, TextView textView20, TextView textView22,
      TextView textView23, TextView textView24, TextView textView25, TextView textViewResults) {
    // Must run first, as Java requires; _localFieldCount tells ViewDataBinding how many observable
    // fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.antroGraph = antroGraph;
    this.backwordLabel = backwordLabel;
    this.backwordValue = backwordValue;
    this.balanceEvalNameInResults = balanceEvalNameInResults;
    this.balanceEvalOptionsInResults = balanceEvalOptionsInResults;
    this.balanceEvalResultsContainer = balanceEvalResultsContainer;
    this.balanceEvalResultsRecycler = balanceEvalResultsRecycler;
    this.ballGraphContainer = ballGraphContainer;
    this.ballMovementGraph = ballMovementGraph;
    this.cancelRepetitionButton = cancelRepetitionButton;
    this.cmOnX = cmOnX;
    this.cmOnX10 = cmOnX10;
    this.cmOnX15 = cmOnX15;
    this.cmOnX5 = cmOnX5;
    this.cmOnY = cmOnY;
    this.cmOnY10 = cmOnY10;
    this.cmOnY15 = cmOnY15;
    this.cmOnY5 = cmOnY5;
    this.confirmSaveAndExitBalanceResults = confirmSaveAndExitBalanceResults;
    this.containerOfSideSwitch = containerOfSideSwitch;
    this.details = details;
    this.detailsConstrint = detailsConstrint;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.forwordLabel = forwordLabel;
    this.forwordValue = forwordValue;
    this.guide = guide;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.layoutSwitchSide = layoutSwitchSide;
    this.leftLabel = leftLabel;
    this.leftValue = leftValue;
    this.medioLatGraph = medioLatGraph;
    this.modality1 = modality1;
    this.modality1Check = modality1Check;
    this.modality1Constraint = modality1Constraint;
    this.modality1Text = modality1Text;
    this.modality2 = modality2;
    this.modality2Check = modality2Check;
    this.modality2Constraint = modality2Constraint;
    this.modality2Text = modality2Text;
    this.modality3 = modality3;
    this.modality3Check = modality3Check;
    this.modality3Constraint = modality3Constraint;
    this.modality3Text = modality3Text;
    this.modality4 = modality4;
    this.modality4Check = modality4Check;
    this.modality4Constraint = modality4Constraint;
    this.modality4Text = modality4Text;
    this.modalityPannel = modalityPannel;
    this.opacityFilter = opacityFilter;
    this.percentageQ1Results = percentageQ1Results;
    this.percentageQ2Results = percentageQ2Results;
    this.percentageQ3Results = percentageQ3Results;
    this.percentageQ4Results = percentageQ4Results;
    this.proceedWithRepetitionButton = proceedWithRepetitionButton;
    this.repeatEvaluationBalance = repeatEvaluationBalance;
    this.rightLabel = rightLabel;
    this.rightValue = rightValue;
    this.rmsLabel = rmsLabel;
    this.rmsValue = rmsValue;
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
    this.textView25 = textView25;
    this.textViewResults = textViewResults;
  }

  /**
   * The root supplies layout parameters for the inflated layout, and attachToRoot decides whether
   * the new view is also added to it. The call delegates with the default component.
   */
  @NonNull
  public static FragmentBalanceEvaluationResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceEvaluationResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this class's layout resource; the explicit type argument fixes the
    // return type to this binding.
    return ViewDataBinding.<FragmentBalanceEvaluationResultsBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluation_results, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is not attached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentBalanceEvaluationResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceEvaluationResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<FragmentBalanceEvaluationResultsBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluation_results, null, false, component);
  }

  /**
   * For a view already inflated from this layout, this wraps it without inflating again, using the
   * default component.
   */
  public static FragmentBalanceEvaluationResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceEvaluationResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library binds by layout id; the cast to this type throws ClassCastException if the
    // object returned for that id is of another binding class.
    return (FragmentBalanceEvaluationResultsBinding)bind(component, view, R.layout.fragment_balance_evaluation_results);
  }
}
