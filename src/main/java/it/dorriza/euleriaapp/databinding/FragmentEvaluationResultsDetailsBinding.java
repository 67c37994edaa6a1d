/*
 * Gives typed access to the views of the evaluation results details layout, with one final field
 * for each view that has an id. Callers get an instance from the static inflate methods, which
 * build the view tree from the layout resource, or from bind, which wraps a tree that already
 * exists. Both routes go through the base binding class and return a subclass instance whose
 * constructor fills every field. The overloads without a component argument forward to the
 * deprecated ones with the default component, so every creation path ends in one of two base class
 * calls.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import it.dorriza.euleriaapp.R;

public abstract class FragmentEvaluationResultsDetailsBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so each field points to the
     * same view for the life of the binding; the annotation tells callers that a subclass passes a
     * real view for each one.
     */
    @NonNull
    public final TextView avgLabel1;

    @NonNull
    public final TextView avgLabel2;

    /**
     * Typed as the charting library's bar chart rather than a plain View, so callers can reach
     * chart methods without a cast.
     */
    @NonNull
    public final BarChart barChartValues;

    @NonNull
    public final TextView confirmSaveAndExitEvalDetails;

    @NonNull
    public final ConstraintLayout constraintDifferencesBetweenSides;

    @NonNull
    public final ConstraintLayout containerValues;

    @NonNull
    public final TextView differenceValue;

    @NonNull
    public final TextView evalResultDetailBodyPart;

    @NonNull
    public final TextView labelDifference;

    @NonNull
    public final TextView labelDifferenceSide;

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
     * Typed as RecyclerView so an adapter or layout manager can be set directly on the field.
     */
    @NonNull
    public final RecyclerView movementsRecycler;

    @NonNull
    public final ConstraintLayout noSideAvgConstraint;

    @NonNull
    public final TextView noSideAvgLabel;

    @NonNull
    public final TextView noSideAvgValue;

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
    public final TextView textViewMovements;

    @NonNull
    public final TextView textViewResults;

    /**
     * Takes the binding component, the root view and the count of observed local fields, then one
     * view for each field in the same order the fields are declared. The arguments are matched
     * only by position and many share a type, so a subclass that swaps two TextView arguments
     * still compiles but wires the wrong view to the field.
     */
    protected FragmentEvaluationResultsDetailsBinding(Object _bindingComponent, View _root,
       int _localFieldCount, TextView avgLabel1, TextView avgLabel2, BarChart barChartValues,
       TextView confirmSaveAndExitEvalDetails, ConstraintLayout constraintDifferencesBetweenSides,
       ConstraintLayout containerValues, TextView differenceValue, TextView evalResultDetailBodyPart,
       TextView labelDifference, TextView labelDifferenceSide, TextView leftLabel, TextView leftSideAvgValue,
       ConstraintLayout leftSideConstraintAvg, ConstraintLayout leftSideContainer,
       TextView leftSideEvalDetails, TextView leftValue, TextView movementNameInDetails,
       ConstraintLayout movementsContainer, RecyclerView movementsRecycler, ConstraintLayout noSideAvgConstraint,
       TextView noSideAvgLabel, TextView noSideAvgValue, PieChart pieChartDifference,
       TextView proceedButton, RecyclerView recylerValuesEvalDetails,
       TextView repeatEvalDetailCancelRepeat, TextView repeatEvalDetails,
       ConstraintLayout repeatEvalDetailsConstraint, ConstraintLayout repeatEvalDetailsInnerPannel,
       TextView repeatEvalDetailsMsg1, TextView repeatEvalDetailsMsg2, TextView rightLabel,
       TextView rightSideAvgValue, ConstraintLayout rightSideConstraintAvg,
       ConstraintLayout rightSideContainer, TextView rightSideEvalDeatails, TextView rightValue,
       TextView textViewMovements, TextView textViewResults) {
        // The base state (component, root and local field count) is set before any field is
        // stored; the assignments below only copy references, so each field holds exactly the view
        // the subclass passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.avgLabel1 = avgLabel1;
        this.avgLabel2 = avgLabel2;
        this.barChartValues = barChartValues;
        this.confirmSaveAndExitEvalDetails = confirmSaveAndExitEvalDetails;
        this.constraintDifferencesBetweenSides = constraintDifferencesBetweenSides;
        this.containerValues = containerValues;
        this.differenceValue = differenceValue;
        this.evalResultDetailBodyPart = evalResultDetailBodyPart;
        this.labelDifference = labelDifference;
        this.labelDifferenceSide = labelDifferenceSide;
        this.leftLabel = leftLabel;
        this.leftSideAvgValue = leftSideAvgValue;
        this.leftSideConstraintAvg = leftSideConstraintAvg;
        this.leftSideContainer = leftSideContainer;
        this.leftSideEvalDetails = leftSideEvalDetails;
        this.leftValue = leftValue;
        this.movementNameInDetails = movementNameInDetails;
        this.movementsContainer = movementsContainer;
        this.movementsRecycler = movementsRecycler;
        this.noSideAvgConstraint = noSideAvgConstraint;
        this.noSideAvgLabel = noSideAvgLabel;
        this.noSideAvgValue = noSideAvgValue;
        this.pieChartDifference = pieChartDifference;
        this.proceedButton = proceedButton;
        this.recylerValuesEvalDetails = recylerValuesEvalDetails;
        this.repeatEvalDetailCancelRepeat = repeatEvalDetailCancelRepeat;
        this.repeatEvalDetails = repeatEvalDetails;
        this.repeatEvalDetailsConstraint = repeatEvalDetailsConstraint;
        this.repeatEvalDetailsInnerPannel = repeatEvalDetailsInnerPannel;
        this.repeatEvalDetailsMsg1 = repeatEvalDetailsMsg1;
        this.repeatEvalDetailsMsg2 = repeatEvalDetailsMsg2;
        this.rightLabel = rightLabel;
        this.rightSideAvgValue = rightSideAvgValue;
        this.rightSideConstraintAvg = rightSideConstraintAvg;
        this.rightSideContainer = rightSideContainer;
        this.rightSideEvalDeatails = rightSideEvalDeatails;
        this.rightValue = rightValue;
        this.textViewMovements = textViewMovements;
        this.textViewResults = textViewResults;
    }

    /**
     * Inflates the layout and returns its binding; root supplies layout parameters and, when
     * attachToRoot is true, also becomes the parent of the new tree.
     */
    @NonNull
    public static FragmentEvaluationResultsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the component that the data binding utility holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the two-argument variant below. The same layout resource
     * is named in three places in this class (both inflateInternal calls and bind), and all three
     * must stay the same.
     */
    @NonNull
    @Deprecated
    public static FragmentEvaluationResultsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument makes the result of inflateInternal come back as this binding type.
        return ViewDataBinding.<FragmentEvaluationResultsDetailsBinding>inflateInternal(inflater, R.layout.fragment_evaluation_results_details, root, attachToRoot, component);
    }

    /**
     * For a tree with no parent: nothing is attached, and no parent layout parameters are applied.
     */
    @NonNull
    public static FragmentEvaluationResultsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationResultsDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the caller has to add the binding's root view
        // to a container itself.
        return ViewDataBinding.<FragmentEvaluationResultsDetailsBinding>inflateInternal(inflater, R.layout.fragment_evaluation_results_details, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated instead of creating one; the view is expected to
     * be the root of this layout.
     */
    public static FragmentEvaluationResultsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvaluationResultsDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this class.
        return (FragmentEvaluationResultsDetailsBinding)bind(component, view, R.layout.fragment_evaluation_results_details);
    }
}
