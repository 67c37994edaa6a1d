/*
 * Concrete binding for the evaluation results details layout. Its constructor walks the inflated
 * tree once through mapBindings, which fills an array using the slot numbers in sViewsWithIds. It
 * then passes those array entries to the parent constructor in the parent's field order. The
 * layout has no binding variables or observed fields, so setVariable stores nothing, onFieldChange
 * always returns false and executeBindings writes nothing to the views. The only mutable state is
 * mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings each read or write
 * inside synchronized(this).
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationsDoneResultsDetailsBindingImpl extends FragmentEvaluationsDoneResultsDetailsBinding {

    /**
     * Null tells mapBindings that there are no included layouts with bindings of their own to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id resource to its slot in the bindings array; slots run from 1 to 47, and
     * slot 0 is kept for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.back is put at slot 46, so mapBindings stores that TextView in
        // bindings[46], which the private constructor passes as the third view argument, the back
        // field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evalResultPatientNameAndSurname, 1);
        sViewsWithIds.put(R.id.labelTypeOfEvaluation, 2);
        sViewsWithIds.put(R.id.textViewExecutionDate, 3);
        sViewsWithIds.put(R.id.cardEvaluationDone, 4);
        sViewsWithIds.put(R.id.evaluationImagInResults, 5);
        sViewsWithIds.put(R.id.textViewBodyPartName, 6);
        sViewsWithIds.put(R.id.movementsContainer, 7);
        sViewsWithIds.put(R.id.movementsRecycler, 8);
        sViewsWithIds.put(R.id.constraintLayout10, 9);
        sViewsWithIds.put(R.id.movementNameInDetails, 10);
        sViewsWithIds.put(R.id.textViewResults, 11);
        sViewsWithIds.put(R.id.containerValues, 12);
        sViewsWithIds.put(R.id.recylerValuesEvalDetails, 13);
        sViewsWithIds.put(R.id.leftSideContainer, 14);
        sViewsWithIds.put(R.id.leftSideEvalDetails, 15);
        sViewsWithIds.put(R.id.rightSideContainer, 16);
        sViewsWithIds.put(R.id.rightSideEvalDeatails, 17);
        sViewsWithIds.put(R.id.leftSideConstraintAvg, 18);
        sViewsWithIds.put(R.id.avgLabel1, 19);
        sViewsWithIds.put(R.id.leftSideAvgValue, 20);
        sViewsWithIds.put(R.id.noSideAvgConstraint, 21);
        sViewsWithIds.put(R.id.noSideAvgLabel, 22);
        sViewsWithIds.put(R.id.noSideAvgValue, 23);
        sViewsWithIds.put(R.id.rightSideConstraintAvg, 24);
        sViewsWithIds.put(R.id.avgLabel2, 25);
        sViewsWithIds.put(R.id.rightSideAvgValue, 26);
        sViewsWithIds.put(R.id.pieChartDifference, 27);
        sViewsWithIds.put(R.id.constraintDifferencesBetweenSides, 28);
        sViewsWithIds.put(R.id.labelDifference, 29);
        sViewsWithIds.put(R.id.differenceValue, 30);
        sViewsWithIds.put(R.id.labelDifferenceSide, 31);
        sViewsWithIds.put(R.id.barChartValues, 32);
        sViewsWithIds.put(R.id.exit_eval_details_results, 33);
        sViewsWithIds.put(R.id.otherEvaluationsButton, 34);
        sViewsWithIds.put(R.id.leftLabel, 35);
        sViewsWithIds.put(R.id.leftValue, 36);
        sViewsWithIds.put(R.id.rightLabel, 37);
        sViewsWithIds.put(R.id.rightValue, 38);
        sViewsWithIds.put(R.id.doneEvalMaskLayout, 39);
        sViewsWithIds.put(R.id.otherEvaluationsLayout, 40);
        sViewsWithIds.put(R.id.nameAndSurname, 41);
        sViewsWithIds.put(R.id.evalTextView, 42);
        sViewsWithIds.put(R.id.layoutEvaluations, 43);
        sViewsWithIds.put(R.id.recyclerEvaluationsDetails, 44);
        sViewsWithIds.put(R.id.exit, 45);
        sViewsWithIds.put(R.id.back, 46);
        sViewsWithIds.put(R.id.guideline20, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size 48 covers the root at slot 0 plus the 47 id slots, so every index used in the
     * private constructor is within bounds.
     */
    public FragmentEvaluationsDoneResultsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array that mapBindings filled and casts each slot to the type its field declares;
     * a slot holding a different view type would fail here with a ClassCastException.
     */
    private FragmentEvaluationsDoneResultsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are tracked. The array indices below
        // follow the parent's parameter order, not slot order: the first is bindings[19],
        // avgLabel1, and the last is bindings[11], textViewResults.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[46]
            , (com.github.mikephil.charting.charts.BarChart) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.github.mikephil.charting.charts.PieChart) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root ConstraintLayout, which has no id entry in sViewsWithIds and so is
        // kept in a separate field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the layout placed on the root view, so that setRootTag can then store
        // this binding on the root, where a later DataBindingUtil.getBinding or bind call on the
        // same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first binding pass right after construction.
        invalidateAll();
    }

    /**
     * Sets bit 0x1 under the lock and then calls requestRebind, which schedules executeBindings;
     * the call stays outside the lock so scheduling does not hold this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this one bit is ever used, because no variables or fields can make other
                // parts dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll call until executeBindings clears the flags, and false
     * after that.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored or looked up; the method returns true whatever id or value it is
     * given.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    /**
     * Always false, because no observable fields are registered (the local field count is 0), so
     * no change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The only effect is to take and clear the dirty flags; there are no expressions to evaluate
     * or views to update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside the same lock keeps an invalidateAll call on another
            // thread from being lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
