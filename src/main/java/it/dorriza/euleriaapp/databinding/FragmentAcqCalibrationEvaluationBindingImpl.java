/*
 * Builds the concrete binding for the calibration-evaluation layout. A static table maps twelve
 * view ids to slots, mapBindings fills a thirteen-slot array from the inflated tree, and the
 * private constructor casts each slot into the parent's fields. There are no variables or observed
 * fields, so the dirty flags only record whether a rebind is pending, and executeBindings does
 * nothing beyond clearing them.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentAcqCalibrationEvaluationBindingImpl extends FragmentAcqCalibrationEvaluationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes: for example, R.id.circle maps to 2, and bindings[2] is cast to
        // CustomCircumference for circle. No id maps to 0, which is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.opacityFilter, 1);
        sViewsWithIds.put(R.id.circle, 2);
        sViewsWithIds.put(R.id.countdown_circle, 3);
        sViewsWithIds.put(R.id.text_count_down, 4);
        sViewsWithIds.put(R.id.acq_cali_eval_msg1, 5);
        sViewsWithIds.put(R.id.acq_cali_eval_msg2, 6);
        sViewsWithIds.put(R.id.acq_cali_eval_movement, 7);
        sViewsWithIds.put(R.id.acq_cali_eval_bodypart, 8);
        sViewsWithIds.put(R.id.textViewPositionAssumtion, 9);
        sViewsWithIds.put(R.id.startEval, 10);
        sViewsWithIds.put(R.id.calibrationInProgressLayout, 11);
        sViewsWithIds.put(R.id.calibrationInProgressAcqEval, 12);
    }

    public FragmentAcqCalibrationEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root in slot 0; sIncludes being null means no
        // included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAcqCalibrationEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, consistent with onFieldChange returning false. The casts follow
        // the parent's parameter order, not slot order: bindings[8] comes first, as
        // acqCaliEvalBodypart.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (it.dorriza.euleriaapp.view.CustomCircumference) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on the root view after the mapping.
        this.backgoundAcqCaliEval.setTag(null);
        // Records this binding on the root so the view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; it replaces whatever value the flags held before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock invalidateAll uses, so an invalidation
        // happening at the same time is either consumed here or left pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the super constructor returns and before the constructor body,
     * so the invalidateAll call there replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
