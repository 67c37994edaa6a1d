/*
 * Binds the balance-evaluation results layout to typed view references. The static table gives
 * each view id a slot, and the public constructor has those slots filled from the inflated root.
 * The private constructor passes the views to the parent constructor, and the root itself takes
 * slot 0. The binding holds no variables and observes no fields. Its only state is the dirty-flag
 * word: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock, so a rebind pass updates no view and only resets that word.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentBalanceEvaluationResultsBindingImpl extends FragmentBalanceEvaluationResultsBinding {

    /**
     * Null because no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index in the bindings array where mapBindings puts that view; ids
     * use indexes 1 to 78 and index 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot below 79, the array size the public constructor requests. For
        // example, R.id.antroGraph lands in slot 44, which the private constructor casts to
        // LineChart and passes first to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.balanceEvalNameInResults, 1);
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.balanceEvalResultsContainer, 3);
        sViewsWithIds.put(R.id.balanceEvalResultsRecycler, 4);
        sViewsWithIds.put(R.id.balanceEvalOptionsInResults, 5);
        sViewsWithIds.put(R.id.textViewResults, 6);
        sViewsWithIds.put(R.id.durationLabel, 7);
        sViewsWithIds.put(R.id.durationValue, 8);
        sViewsWithIds.put(R.id.containerOfSideSwitch, 9);
        sViewsWithIds.put(R.id.sideLabel, 10);
        sViewsWithIds.put(R.id.sideRight, 11);
        sViewsWithIds.put(R.id.sideLeft, 12);
        sViewsWithIds.put(R.id.layoutSwitchSide, 13);
        sViewsWithIds.put(R.id.switch_side, 14);
        sViewsWithIds.put(R.id.detailsConstrint, 15);
        sViewsWithIds.put(R.id.details, 16);
        sViewsWithIds.put(R.id.textView20, 17);
        sViewsWithIds.put(R.id.swayLabel, 18);
        sViewsWithIds.put(R.id.swayValue, 19);
        sViewsWithIds.put(R.id.rmsLabel, 20);
        sViewsWithIds.put(R.id.rmsValue, 21);
        sViewsWithIds.put(R.id.forwordLabel, 22);
        sViewsWithIds.put(R.id.forwordValue, 23);
        sViewsWithIds.put(R.id.backwordLabel, 24);
        sViewsWithIds.put(R.id.backwordValue, 25);
        sViewsWithIds.put(R.id.leftLabel, 26);
        sViewsWithIds.put(R.id.leftValue, 27);
        sViewsWithIds.put(R.id.rightLabel, 28);
        sViewsWithIds.put(R.id.rightValue, 29);
        sViewsWithIds.put(R.id.ballGraphContainer, 30);
        sViewsWithIds.put(R.id.percentageQ1Results, 31);
        sViewsWithIds.put(R.id.percentageQ2Results, 32);
        sViewsWithIds.put(R.id.percentageQ3Results, 33);
        sViewsWithIds.put(R.id.percentageQ4Results, 34);
        sViewsWithIds.put(R.id.cmOnY, 35);
        sViewsWithIds.put(R.id.cmOnY15, 36);
        sViewsWithIds.put(R.id.cmOnY10, 37);
        sViewsWithIds.put(R.id.cmOnY5, 38);
        sViewsWithIds.put(R.id.cmOnX, 39);
        sViewsWithIds.put(R.id.cmOnX15, 40);
        sViewsWithIds.put(R.id.cmOnX10, 41);
        sViewsWithIds.put(R.id.cmOnX5, 42);
        sViewsWithIds.put(R.id.ballMovementGraph, 43);
        sViewsWithIds.put(R.id.antroGraph, 44);
        sViewsWithIds.put(R.id.medioLatGraph, 45);
        sViewsWithIds.put(R.id.textView14, 46);
        sViewsWithIds.put(R.id.textView15, 47);
        sViewsWithIds.put(R.id.textView16, 48);
        sViewsWithIds.put(R.id.textView17, 49);
        sViewsWithIds.put(R.id.textView18, 50);
        sViewsWithIds.put(R.id.textView22, 51);
        sViewsWithIds.put(R.id.textView23, 52);
        sViewsWithIds.put(R.id.textView24, 53);
        sViewsWithIds.put(R.id.repeatEvaluationBalance, 54);
        sViewsWithIds.put(R.id.confirm_save_and_exit_balance_results, 55);
        sViewsWithIds.put(R.id.guideline7, 56);
        sViewsWithIds.put(R.id.guideline6, 57);
        sViewsWithIds.put(R.id.opacityFilter, 58);
        sViewsWithIds.put(R.id.modalityPannel, 59);
        sViewsWithIds.put(R.id.textView25, 60);
        sViewsWithIds.put(R.id.modality1, 61);
        sViewsWithIds.put(R.id.modality1Constraint, 62);
        sViewsWithIds.put(R.id.modality1Text, 63);
        sViewsWithIds.put(R.id.modality1Check, 64);
        sViewsWithIds.put(R.id.modality2, 65);
        sViewsWithIds.put(R.id.modality2Constraint, 66);
        sViewsWithIds.put(R.id.modality2Text, 67);
        sViewsWithIds.put(R.id.modality2Check, 68);
        sViewsWithIds.put(R.id.modality3, 69);
        sViewsWithIds.put(R.id.modality3Constraint, 70);
        sViewsWithIds.put(R.id.modality3Text, 71);
        sViewsWithIds.put(R.id.modality3Check, 72);
        sViewsWithIds.put(R.id.modality4, 73);
        sViewsWithIds.put(R.id.modality4Constraint, 74);
        sViewsWithIds.put(R.id.modality4Text, 75);
        sViewsWithIds.put(R.id.modality4Check, 76);
        sViewsWithIds.put(R.id.cancelRepetitionButton, 77);
        sViewsWithIds.put(R.id.proceedWithRepetitionButton, 78);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Asks mapBindings to walk the view tree under root into a 79-element array, 78 id'd views
     * plus the root at index 0, then hands that array to the private constructor.
     */
    public FragmentBalanceEvaluationResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order: slot 44 goes
     * first and slot 6 goes last. Adding, removing or retyping a view therefore means changing the
     * id table and this argument list together. A slot holding a view of a different type than its
     * cast throws ClassCastException here.
     */
    private FragmentBalanceEvaluationResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is ever registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (it.dorriza.euleriaapp.view.Gomitolo) bindings[43]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.github.mikephil.charting.charts.LineChart) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[61]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (androidx.cardview.widget.CardView) bindings[65]
            , (android.widget.ImageView) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (androidx.cardview.widget.CardView) bindings[69]
            , (android.widget.ImageView) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (androidx.cardview.widget.CardView) bindings[73]
            , (android.widget.ImageView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapping is done, and
        // setRootTag then ties this binding to root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so one pass of executeBindings is scheduled right after
        // construction.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the single bit 0x1 rather than OR-ing into them, then requests a
     * rebind. The write is under the instance lock, so it cannot interleave with executeBindings
     * reading and clearing the same word.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings clears the flags. The read
     * is locked to pair with those writes.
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
     * Accepts any variable id and object, stores nothing and returns true, since this binding
     * keeps no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field id, because with a local field count of 0 no observable change
     * can reach this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Copies and zeroes the flags in one locked step. The copy is never read afterwards, because
     * there are no expressions to reevaluate, so a pass only ends the pending state that
     * hasPendingBindings reports.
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
