/*
 * Connects the evaluation screen's layout to its binding object. A static table gives each view id
 * a slot, mapBindings fills an 8-slot array from the root view, and the constructor passes the
 * typed views to the superclass and marks the binding dirty. The only variable is an
 * EvaluationFragment reference, set through setVariable or setEvaluation. executeBindings then
 * clears the dirty flags that invalidateAll raises.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationBindingImpl extends FragmentEvaluationBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so ids start at 1; seven ids plus the root give the 8
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evaluationTitle, 1);
        sViewsWithIds.put(R.id.patientFirstAndLastName, 2);
        sViewsWithIds.put(R.id.offlineCostraint, 3);
        sViewsWithIds.put(R.id.offlineText, 4);
        sViewsWithIds.put(R.id.evaluationRecyclerContainer, 5);
        sViewsWithIds.put(R.id.evaluationJointsRecycler, 6);
        sViewsWithIds.put(R.id.guideline19, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The field starts as -1L (all bits set). The constructor's final invalidateAll call replaces
     * it with 0x2 before the object is returned.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view found at that slot; for example, slot 6 is cast to
        // RecyclerView, and a mismatch throws ClassCastException while the binding is built. The 0
        // says no observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag so that setRootTag can then store this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A null variable with id 14 is accepted. A non-null object with that id that is not an
        // EvaluationFragment throws on the cast. Any other id returns false.
        boolean variableSet = true;
        // 14 is the generated id of the "evaluation" variable
        if (14 == variableId) {
            setEvaluation((it.dorriza.euleriaapp.fragment.EvaluationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvaluation(@Nullable it.dorriza.euleriaapp.fragment.EvaluationFragment Evaluation) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mEvaluation = Evaluation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Uses the same lock as invalidateAll and hasPendingBindings. After this,
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
