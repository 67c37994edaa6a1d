/*
 * Gives typed access to the views of a results screen so code can reach them without looking each
 * one up. A static table maps view ids to slot numbers. The public constructor has the data
 * binding library walk the root view into a 70-slot array using that table. The private
 * constructor casts those slots to their widget types for the parent constructor and keeps slot 0
 * as the root ConstraintLayout. One dirty-flag long, guarded by locking on the instance, records
 * whether a rebind is pending; executeBindings only clears it and pushes no values into the views.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

/**
 * Has no bound variables and no observed fields, so its work is limited to finding views once and
 * tracking the pending-rebind flag.
 */
public class FragmentBalanceEvaluationDoneResultsBindingImpl extends FragmentBalanceEvaluationDoneResultsBinding {

    /**
     * Null here tells mapBindings that no included sub-layouts need their own binding objects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are slots in the bindings array, from 1 to 69, with
     * slot 0 kept for the root view. Each slot must be unique and below the 70 passed to
     * mapBindings, or two views would share a slot or one would fall outside the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads, before any instance runs mapBindings with it.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[...] indices used in the private constructor:
        // the view with id evalResultPatientNameAndSurname lands in slot 1, and the constructor
        // reads bindings[1] and casts it to TextView.
        sViewsWithIds.put(R.id.evalResultPatientNameAndSurname, 1);
        sViewsWithIds.put(R.id.labelTypeOfEvaluation, 2);
        sViewsWithIds.put(R.id.textViewExecutionDate, 3);
        sViewsWithIds.put(R.id.cardEvaluationDone, 4);
        sViewsWithIds.put(R.id.evaluationImagInResults, 5);
        sViewsWithIds.put(R.id.textViewBodyPartName, 6);
        sViewsWithIds.put(R.id.balanceEvalResultsContainer, 7);
        sViewsWithIds.put(R.id.balanceEvalResultsRecycler, 8);
        sViewsWithIds.put(R.id.balanceEvalOptionsInResults, 9);
        sViewsWithIds.put(R.id.textViewResults, 10);
        sViewsWithIds.put(R.id.durationLabel, 11);
        sViewsWithIds.put(R.id.durationValue, 12);
        sViewsWithIds.put(R.id.containerOfSideSwitch, 13);
        sViewsWithIds.put(R.id.sideLabel, 14);
        sViewsWithIds.put(R.id.sideRight, 15);
        sViewsWithIds.put(R.id.sideLeft, 16);
        sViewsWithIds.put(R.id.layoutSwitchSide, 17);
        sViewsWithIds.put(R.id.switch_side, 18);
        sViewsWithIds.put(R.id.detailsConstrint, 19);
        sViewsWithIds.put(R.id.details, 20);
        sViewsWithIds.put(R.id.textView20, 21);
        sViewsWithIds.put(R.id.swayLabel, 22);
        sViewsWithIds.put(R.id.swayValue, 23);
        sViewsWithIds.put(R.id.rmsLabel, 24);
        sViewsWithIds.put(R.id.rmsValue, 25);
        sViewsWithIds.put(R.id.forwordLabel, 26);
        sViewsWithIds.put(R.id.forwordValue, 27);
        sViewsWithIds.put(R.id.backwordLabel, 28);
        sViewsWithIds.put(R.id.backwordValue, 29);
        sViewsWithIds.put(R.id.leftLabel, 30);
        sViewsWithIds.put(R.id.leftValue, 31);
        sViewsWithIds.put(R.id.rightLabel, 32);
        sViewsWithIds.put(R.id.rightValue, 33);
        sViewsWithIds.put(R.id.ballGraphContainer, 34);
        sViewsWithIds.put(R.id.percentageQ1Results, 35);
        sViewsWithIds.put(R.id.percentageQ2Results, 36);
        sViewsWithIds.put(R.id.percentageQ3Results, 37);
        sViewsWithIds.put(R.id.percentageQ4Results, 38);
        sViewsWithIds.put(R.id.cmOnY, 39);
        sViewsWithIds.put(R.id.cmOnY15, 40);
        sViewsWithIds.put(R.id.cmOnY10, 41);
        sViewsWithIds.put(R.id.cmOnY5, 42);
        sViewsWithIds.put(R.id.cmOnX, 43);
        sViewsWithIds.put(R.id.cmOnX15, 44);
        sViewsWithIds.put(R.id.cmOnX10, 45);
        sViewsWithIds.put(R.id.cmOnX5, 46);
        // Slot 47 is cast to Gomitolo and slots 48 and 49 to LineChart in the constructor, so the
        // views with these ids must be those classes, or construction fails with
        // ClassCastException.
        sViewsWithIds.put(R.id.ballMovementGraph, 47);
        sViewsWithIds.put(R.id.antroGraph, 48);
        sViewsWithIds.put(R.id.medioLatGraph, 49);
        sViewsWithIds.put(R.id.textView14, 50);
        sViewsWithIds.put(R.id.textView15, 51);
        sViewsWithIds.put(R.id.textView16, 52);
        sViewsWithIds.put(R.id.textView17, 53);
        sViewsWithIds.put(R.id.textView18, 54);
        sViewsWithIds.put(R.id.textView22, 55);
        sViewsWithIds.put(R.id.textView23, 56);
        sViewsWithIds.put(R.id.textView24, 57);
        sViewsWithIds.put(R.id.seOtherEvals, 58);
        sViewsWithIds.put(R.id.existDoneResultEvalBalance, 59);
        sViewsWithIds.put(R.id.guideline7, 60);
        sViewsWithIds.put(R.id.guideline6, 61);
        sViewsWithIds.put(R.id.doneEvalMaskLayout, 62);
        sViewsWithIds.put(R.id.otherEvaluationsLayout, 63);
        sViewsWithIds.put(R.id.nameAndSurname, 64);
        sViewsWithIds.put(R.id.evalTextView, 65);
        sViewsWithIds.put(R.id.layoutEvaluations, 66);
        sViewsWithIds.put(R.id.recyclerEvaluationsDetails, 67);
        // The last two entries use slots 68 and 69; 69 is the highest slot the 70-element array
        // can hold.
        sViewsWithIds.put(R.id.exit, 68);
        sViewsWithIds.put(R.id.back, 69);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Because this(...) must be the first statement, the view array is built inline by mapBindings
     * and then passed straight to the private constructor.
     */
    public FragmentBalanceEvaluationDoneResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the real class of the view in slot n; a mismatch throws
     * ClassCastException here, before the binding exists.
     */
    private FragmentBalanceEvaluationDoneResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[48]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (it.dorriza.euleriaapp.view.Gomitolo) bindings[47]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.github.mikephil.charting.charts.LineChart) bindings[49]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 holds the root ConstraintLayout itself, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that data binding uses to find the view while mapping, so app code
        // sees no leftover tag on it.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        // Sets the dirty flag and schedules a first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 1 rather than OR-ing bits, since a single bit is the only state
     * tracked; this also replaces the all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings,
        // which may run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Right after construction mDirtyFlags is 1, so this returns true; once executeBindings sets
     * it to 0, it returns false until invalidateAll runs again.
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
     * Stores nothing and reports success for any variable id, since this binding holds no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and zeroes them inside the lock, so a concurrent invalidateAll is either
     * seen now or left for the next pass. The copied value is not used further because there are
     * no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
