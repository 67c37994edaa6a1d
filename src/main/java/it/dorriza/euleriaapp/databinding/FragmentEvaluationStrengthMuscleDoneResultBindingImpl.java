/*
 * Fills the 43 view references of FragmentEvaluationStrengthMuscleDoneResultBinding from an
 * inflated tree and runs the rebind cycle for them. The public constructor has mapBindings walk
 * the tree into a 44-slot array, placing each view at the index sViewsWithIds gives its id. The
 * private constructor passes those slots to the superclass in its parameter order and then tags
 * the root. invalidateAll and executeBindings set and clear a shared dirty-flag word under a lock,
 * but no variable or expression is bound, so a rebind changes no view.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationStrengthMuscleDoneResultBindingImpl extends FragmentEvaluationStrengthMuscleDoneResultBinding  {

    /**
     * No included layouts are declared, so mapBindings resolves only the plain ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root ConstraintLayout, so the 43 ids use slots 1 to 43 and mapBindings
        // is asked for 44 entries. A new id needs slot 44 and a count of 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewExecutionDate, 1);
        sViewsWithIds.put(R.id.cardEvaluationDone, 2);
        sViewsWithIds.put(R.id.evaluationImagInResults, 3);
        sViewsWithIds.put(R.id.textViewBodyPartName, 4);
        sViewsWithIds.put(R.id.bodyPartForce, 5);
        sViewsWithIds.put(R.id.labelTypeOfEvaluation, 6);
        sViewsWithIds.put(R.id.resltsMuscleContaier, 7);
        sViewsWithIds.put(R.id.musclesRecycler, 8);
        sViewsWithIds.put(R.id.constraintLayout14, 9);
        sViewsWithIds.put(R.id.muscleNameInDetails, 10);
        sViewsWithIds.put(R.id.textViewPreferredMovement, 11);
        sViewsWithIds.put(R.id.graphUnitOfMesurment, 12);
        sViewsWithIds.put(R.id.containerValues, 13);
        sViewsWithIds.put(R.id.recylerValuesEvalDetails, 14);
        sViewsWithIds.put(R.id.leftSideContainer, 15);
        sViewsWithIds.put(R.id.leftSideEvalDetails, 16);
        sViewsWithIds.put(R.id.rightSideContainer, 17);
        sViewsWithIds.put(R.id.rightSideEvalDeatails, 18);
        sViewsWithIds.put(R.id.leftLabel, 19);
        sViewsWithIds.put(R.id.leftValue, 20);
        sViewsWithIds.put(R.id.rightLabel, 21);
        sViewsWithIds.put(R.id.rightValue, 22);
        sViewsWithIds.put(R.id.pieChartDifference, 23);
        sViewsWithIds.put(R.id.constraintDifferencesBetweenSides, 24);
        sViewsWithIds.put(R.id.labelDifference, 25);
        sViewsWithIds.put(R.id.differenceValue, 26);
        sViewsWithIds.put(R.id.labelDifferenceSide, 27);
        sViewsWithIds.put(R.id.reportingChart, 28);
        sViewsWithIds.put(R.id.guideline7, 29);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval_details, 30);
        sViewsWithIds.put(R.id.repetitionLabel, 31);
        sViewsWithIds.put(R.id.other_eval_details, 32);
        sViewsWithIds.put(R.id.mesuringUnit, 33);
        sViewsWithIds.put(R.id.mesuringUnitValue, 34);
        sViewsWithIds.put(R.id.doneEvalMaskLayout, 35);
        sViewsWithIds.put(R.id.otherEvaluationsLayout, 36);
        sViewsWithIds.put(R.id.nameAndSurname, 37);
        sViewsWithIds.put(R.id.evalTextView, 38);
        sViewsWithIds.put(R.id.layoutEvaluations, 39);
        sViewsWithIds.put(R.id.recyclerEvaluationsDetails, 40);
        sViewsWithIds.put(R.id.exit, 41);
        sViewsWithIds.put(R.id.back, 42);
        sViewsWithIds.put(R.id.guideline6, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEvaluationStrengthMuscleDoneResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree once, storing each view at the slot mapped to its id and the
        // root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationStrengthMuscleDoneResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order: back
        // comes from slot 42 and bodyPartForce from slot 5. A slot mistake binds the wrong view or
        // throws ClassCastException at the cast. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.github.mikephil.charting.charts.PieChart) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (com.github.mikephil.charting.charts.LineChart) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the layout's root container, kept privately because no public field exposes
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the container's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags so a first rebind is scheduled as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here: any nonzero value makes hasPendingBindings report true
                // until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with executeBindings, so the check never sees a half-finished clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, yet nothing is stored, because this binding has no
        // variable fields or setters.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no change notification can arrive, so none is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags is the whole rebind; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
