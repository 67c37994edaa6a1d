/*
 * Connects a calibration screen's layout to the views it contains. A static table gives each view
 * that has an id a slot number, and the public constructor collects the inflated views into an
 * array by those slots. The private constructor then passes the views to the parent binding and
 * marks the binding dirty. The fragment variable can be set through setVariable or its typed
 * setter, but executeBindings only copies and clears the dirty flags without touching any view.
 * Dirty state lives in mDirtyFlags, is guarded by the instance lock, is set by invalidateAll and
 * is consumed by executeBindings.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.BalanceEvaluationCalibrationFragment;

/**
 * Fills the parent binding's view fields and tracks pending rebinds. It holds one variable, the
 * fragment, and observes no fields.
 */
public class FragmentBalanceEvaluationCalibrationBindingImpl extends FragmentBalanceEvaluationCalibrationBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each resource id maps to its slot in the bindings array. Slots run from 1 to 40 without
        // gaps, and slot 0 is kept for the root layout, which is why mapBindings is asked for 41
        // slots. Adding a view with an id means adding an entry here, raising that count and
        // passing the new slot to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.balance_name, 1);
        sViewsWithIds.put(R.id.balance_option, 2);
        sViewsWithIds.put(R.id.accessoriesLabel, 3);
        sViewsWithIds.put(R.id.textView29, 4);
        sViewsWithIds.put(R.id.textView19, 5);
        sViewsWithIds.put(R.id.balance_sensor_positioning_card, 6);
        sViewsWithIds.put(R.id.balance_sensor_positioning_constraint, 7);
        sViewsWithIds.put(R.id.balance_sensor_positioning, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.balance_info_sensor1_card, 10);
        sViewsWithIds.put(R.id.balance_info_sensor1_constraint, 11);
        sViewsWithIds.put(R.id.balance_info_sensor1_image, 12);
        sViewsWithIds.put(R.id.balance_info_sensor1_constrint_text, 13);
        sViewsWithIds.put(R.id.balance_info_sensor1_text, 14);
        sViewsWithIds.put(R.id.preparationCard, 15);
        sViewsWithIds.put(R.id.balance_video, 16);
        sViewsWithIds.put(R.id.balance_image, 17);
        sViewsWithIds.put(R.id.goBackToMainPage, 18);
        sViewsWithIds.put(R.id.continueWithBalanceEvaluation, 19);
        sViewsWithIds.put(R.id.opacityFilter, 20);
        sViewsWithIds.put(R.id.countdown_circle, 21);
        sViewsWithIds.put(R.id.circle, 22);
        sViewsWithIds.put(R.id.text_count_down, 23);
        sViewsWithIds.put(R.id.balance_eval_msg, 24);
        sViewsWithIds.put(R.id.calibrationInProgressLayout, 25);
        sViewsWithIds.put(R.id.calibrationInProgressAcqEval, 26);
        sViewsWithIds.put(R.id.constraintSensorHeight, 27);
        sViewsWithIds.put(R.id.textView26, 28);
        sViewsWithIds.put(R.id.textView27, 29);
        sViewsWithIds.put(R.id.constraintLayout18, 30);
        sViewsWithIds.put(R.id.minus, 31);
        sViewsWithIds.put(R.id.valueIncm, 32);
        sViewsWithIds.put(R.id.plus, 33);
        sViewsWithIds.put(R.id.constraintLayout3, 34);
        sViewsWithIds.put(R.id.textView28, 35);
        sViewsWithIds.put(R.id.goBackToCalibPage, 36);
        sViewsWithIds.put(R.id.continueWithSensorHeight, 37);
        sViewsWithIds.put(R.id.guideline2, 38);
        sViewsWithIds.put(R.id.guideline3, 39);
        sViewsWithIds.put(R.id.guideline4, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBalanceEvaluationCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree once through mapBindings. It returns an array of 41 slots filled
        // according to sViewsWithIds, with the root at index 0, and the private constructor takes
        // it from there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceEvaluationCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast takes one slot from the array and
        // must match the view's real class in the layout, or it throws ClassCastException. Most
        // arguments share the type TextView, so a wrong slot number still compiles and binds the
        // wrong view; the order must follow the parent constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.TextureView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (it.dorriza.euleriaapp.view.CustomCircumference) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so the root
        // can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Bit 0x2 is the only flag this
                // class ever sets, and any other bits, including the all-ones starting value, are
                // dropped.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings outside the synchronized block, so the lock is not held while
        // the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or any invalidateAll until executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id accepted. The cast throws ClassCastException if the object
        // is not that fragment type, while null passes through. Any other id returns false, which
        // tells the caller the variable does not belong to this layout.
        if (2 == variableId) {
            setBalanceEvaluationCalibration((BalanceEvaluationCalibrationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBalanceEvaluationCalibration(@Nullable BalanceEvaluationCalibrationFragment BalanceEvaluationCalibration) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mBalanceEvaluationCalibration = BalanceEvaluationCalibration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is never a field change to react to, so false is
        // returned and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock, so an invalidateAll that arrives after
        // this point sets them again and triggers another pass. The snapshot is not read
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
