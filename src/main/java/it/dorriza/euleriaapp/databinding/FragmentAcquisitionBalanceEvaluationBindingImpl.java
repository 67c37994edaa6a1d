/*
 * Fills the abstract binding from a view tree. mapBindings walks the root once and stores each
 * view whose id appears in sViewsWithIds into its numbered slot. The private constructor then
 * casts each slot to its field type and passes them to the superclass in field order. A 64-bit
 * mDirtyFlags word, guarded by synchronizing on this, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings reads it and clears it. The
 * single bindable variable arrives through setVariable or its setter and is stored in the
 * superclass field.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.AcquisitionBalanceEvaluationFragment;

public class FragmentAcquisitionBalanceEvaluationBindingImpl extends FragmentAcquisitionBalanceEvaluationBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind, so only the ids below
     * are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 54, and slot 0
        // is the root view. A new view needs a new slot here, a matching index in the constructor,
        // and a larger array size in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.executionConstraintEvaluationBalance, 1);
        sViewsWithIds.put(R.id.constraintLayout16, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.bullseye, 4);
        sViewsWithIds.put(R.id.circle_bioefeedback_off, 5);
        sViewsWithIds.put(R.id.percentageQ1Text, 6);
        sViewsWithIds.put(R.id.percentageQ2Text, 7);
        sViewsWithIds.put(R.id.percentageQ3Text, 8);
        sViewsWithIds.put(R.id.percentageQ4Text, 9);
        sViewsWithIds.put(R.id.balanceEvaluationNameInExec, 10);
        sViewsWithIds.put(R.id.balanceEvaluationWarningRicalib1, 11);
        sViewsWithIds.put(R.id.balanceEvaluationOptionsInExec, 12);
        sViewsWithIds.put(R.id.balanceEvaluationWarningRicalib2, 13);
        sViewsWithIds.put(R.id.startBalanceEvaluation, 14);
        sViewsWithIds.put(R.id.trunkIncliantionText, 15);
        sViewsWithIds.put(R.id.circleBalance, 16);
        sViewsWithIds.put(R.id.countdown_circle, 17);
        sViewsWithIds.put(R.id.text_count_down, 18);
        sViewsWithIds.put(R.id.balanceProgressCard, 19);
        sViewsWithIds.put(R.id.textView21, 20);
        sViewsWithIds.put(R.id.progressBarTime, 21);
        sViewsWithIds.put(R.id.detailsConstraintEvaluationBalance, 22);
        sViewsWithIds.put(R.id.balanceEvaluationNameInDetails, 23);
        sViewsWithIds.put(R.id.balanceEvaluationOptionsInDetails, 24);
        sViewsWithIds.put(R.id.balanceEvaluationSideInDetails, 25);
        sViewsWithIds.put(R.id.balanceImgCard, 26);
        sViewsWithIds.put(R.id.balance_image_details, 27);
        sViewsWithIds.put(R.id.biofeedbackCard, 28);
        sViewsWithIds.put(R.id.preferencesBiofeedbackLayout, 29);
        sViewsWithIds.put(R.id.labelBiofeedbackPreferences, 30);
        sViewsWithIds.put(R.id.layoutSwitchBiofeedback, 31);
        sViewsWithIds.put(R.id.switch_biofeedback, 32);
        sViewsWithIds.put(R.id.sideOnBiofeedback, 33);
        sViewsWithIds.put(R.id.sideOffBiofeedback, 34);
        sViewsWithIds.put(R.id.guideline11, 35);
        sViewsWithIds.put(R.id.retractabileButton, 36);
        sViewsWithIds.put(R.id.button_pause_evaluation, 37);
        sViewsWithIds.put(R.id.opacityFilter, 38);
        sViewsWithIds.put(R.id.nextSideCircle, 39);
        sViewsWithIds.put(R.id.circle, 40);
        sViewsWithIds.put(R.id.text_next_side, 41);
        sViewsWithIds.put(R.id.pauseMenuEvalBalance, 42);
        sViewsWithIds.put(R.id.pause_title_eval_balance, 43);
        sViewsWithIds.put(R.id.nextSideEvalButtonBalance, 44);
        sViewsWithIds.put(R.id.resetAndRepeatEvalBalance, 45);
        sViewsWithIds.put(R.id.saveAndExitEvalBalance, 46);
        sViewsWithIds.put(R.id.close_menu_balance_eval, 47);
        sViewsWithIds.put(R.id.evalMenuInnerPannelBalance, 48);
        sViewsWithIds.put(R.id.innerPannelMsg1Balance, 49);
        sViewsWithIds.put(R.id.innerPannelMsg2Balance, 50);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval, 51);
        sViewsWithIds.put(R.id.cancel_exit_eval_balance, 52);
        sViewsWithIds.put(R.id.calibrationStatus, 53);
        sViewsWithIds.put(R.id.evaluationName, 54);
    }

    /**
     * All bits are set at first, so a new instance counts as pending even before the constructor
     * reaches invalidateAll, which then narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAcquisitionBalanceEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 55 is the root in slot 0 plus the 54 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view found at that slot's id, or a ClassCastException
     * is thrown here. The argument order follows the superclass fields, not slot numbers. For
     * example, bindings[23] comes first because balanceEvaluationNameInDetails is the first field.
     * The 0 after the root means no observable local fields are tracked.
     */
    private FragmentAcquisitionBalanceEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (it.dorriza.euleriaapp.view.CustomCircumference) bindings[40]
            , (it.dorriza.euleriaapp.view.CircleBalanceInCm) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            );
        // The root sits in slot 0. Its plain tag is cleared, and setRootTag then records this
        // binding on the root view so the binding can be found from the view later.
        this.balanceMainConstrint.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the rebind it requests sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets. Any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released. By then the flag is already set, so the rebind the base
        // class schedules will find work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings zeroes the flags, and
            // becomes true again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. The value is cast to the fragment type, so a non-null object of
        // another type throws ClassCastException instead of returning false.
        if (1 == variableId) {
            setAcquisitionBalanceEvaluation((it.dorriza.euleriaapp.fragment.AcquisitionBalanceEvaluationFragment) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id, so
            // the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAcquisitionBalanceEvaluation(@Nullable AcquisitionBalanceEvaluationFragment AcquisitionBalanceEvaluation) {
        // Only stores the reference for the getter. It sets no dirty bit and requests no rebind.
        this.mAcquisitionBalanceEvaluation = AcquisitionBalanceEvaluation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so this method never marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a concurrent invalidateAll
        // either lands before the copy or leaves its bit for the next pass. No view is written in
        // this method.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
