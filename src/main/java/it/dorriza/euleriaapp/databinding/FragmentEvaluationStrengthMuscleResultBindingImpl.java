/*
 * Builds the concrete binding for the strength muscle result layout: it walks the inflated view
 * tree once and hands each view it finds to the base constructor. A static table maps each view id
 * to a slot in an array. mapBindings fills that array, and the private constructor casts each slot
 * to the type of the field it feeds. The class has no bound variables or observed fields, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationStrengthMuscleResultBindingImpl extends FragmentEvaluationStrengthMuscleResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapping creates no nested bindings.
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so the ids take slots 1 to 36. Each slot
        // here must match the index read in the private constructor; for example,
        // R.id.bodyPartForce goes to slot 1, and bindings[1] becomes the bodyPartForce field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyPartForce, 1);
        sViewsWithIds.put(R.id.labelMuscles, 2);
        sViewsWithIds.put(R.id.resltsMuscleContaier, 3);
        sViewsWithIds.put(R.id.musclesRecycler, 4);
        sViewsWithIds.put(R.id.muscleNameInDetails, 5);
        sViewsWithIds.put(R.id.textViewPreferredMovement, 6);
        sViewsWithIds.put(R.id.graphUnitOfMesurment, 7);
        sViewsWithIds.put(R.id.containerValues, 8);
        sViewsWithIds.put(R.id.recylerValuesEvalDetails, 9);
        sViewsWithIds.put(R.id.leftSideContainer, 10);
        sViewsWithIds.put(R.id.leftSideEvalDetails, 11);
        sViewsWithIds.put(R.id.rightSideContainer, 12);
        sViewsWithIds.put(R.id.rightSideEvalDeatails, 13);
        sViewsWithIds.put(R.id.leftLabel, 14);
        sViewsWithIds.put(R.id.leftValue, 15);
        sViewsWithIds.put(R.id.rightLabel, 16);
        sViewsWithIds.put(R.id.rightValue, 17);
        sViewsWithIds.put(R.id.pieChartDifference, 18);
        sViewsWithIds.put(R.id.constraintDifferencesBetweenSides, 19);
        sViewsWithIds.put(R.id.labelDifference, 20);
        sViewsWithIds.put(R.id.differenceValue, 21);
        sViewsWithIds.put(R.id.labelDifferenceSide, 22);
        sViewsWithIds.put(R.id.reportingChart, 23);
        sViewsWithIds.put(R.id.guideline7, 24);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval_details, 25);
        sViewsWithIds.put(R.id.repetitionLabel, 26);
        sViewsWithIds.put(R.id.repeat_eval_details, 27);
        sViewsWithIds.put(R.id.mesuringUnit, 28);
        sViewsWithIds.put(R.id.mesuringUnitValue, 29);
        sViewsWithIds.put(R.id.repeatEvalDetailsConstraint, 30);
        sViewsWithIds.put(R.id.repeatEvalDetailsInnerPannel, 31);
        sViewsWithIds.put(R.id.repeatEvalDetailsMsg1, 32);
        sViewsWithIds.put(R.id.repeatEvalDetailsMsg2, 33);
        sViewsWithIds.put(R.id.proceedButton, 34);
        sViewsWithIds.put(R.id.repeatEvalDetailCancelRepeat, 35);
        sViewsWithIds.put(R.id.guideline6, 36);
    }
    /**
     * The root view, taken from slot 0. It has no entry in the id table and is used only in the
     * constructor to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEvaluationStrengthMuscleResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: slot 0 for the root plus the 36 table entries. mapBindings visits
        // the tree under root and stores each view whose id appears in sViewsWithIds at that id's
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationStrengthMuscleResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange ignoring
        // every change. The casts follow the base constructor's alphabetical parameter order, not
        // slot order. So bindings[25] comes second, because confirmSaveAndExitEvalDetails sorts
        // right after bodyPartForce.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.github.mikephil.charting.charts.PieChart) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (com.github.mikephil.charting.charts.LineChart) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the layout tag that mapping
        // read with a reference to this binding, so the binding can later be found from the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the scheduled pass through executeBindings sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work. 0x1L replaces the all-ones starting value,
                // so hasPendingBindings stays true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that guards every write to them, so the answer
            // is never taken from a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored. The id and value are ignored, and the result is true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so no change notification
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under one lock, so an invalidateAll that runs
            // at the same time is not lost. No view property is set from the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
