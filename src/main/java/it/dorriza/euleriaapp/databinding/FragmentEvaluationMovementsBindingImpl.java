/*
 * Concrete binding for the evaluation movements layout. A static table gives each view id a slot,
 * mapBindings fills a 9-slot array from the root, and the private constructor passes those views
 * to FragmentEvaluationMovementsBinding in its parameter order. The EvaluationMovementsFragment
 * variable is stored through setVariable or setEvaluationMovements without marking anything dirty.
 * executeBindings resets the flags raised by invalidateAll.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationMovementsBindingImpl extends FragmentEvaluationMovementsBinding {

    /**
     * Null because no other layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the eight ids use slots 1 to 8, and mapBindings is asked for 9
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evaluationMovementsTitleTextView, 1);
        sViewsWithIds.put(R.id.containerEvaluationMovementsRecycler, 2);
        sViewsWithIds.put(R.id.evaluationMovementsRecycler, 3);
        sViewsWithIds.put(R.id.staus1Page1Movements2, 4);
        sViewsWithIds.put(R.id.staus1Page1Movements, 5);
        sViewsWithIds.put(R.id.status2Page1Movements, 6);
        sViewsWithIds.put(R.id.nextPageButton, 7);
        sViewsWithIds.put(R.id.nextPageButtonInactive, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The field starts with all bits set. The constructor's invalidateAll call replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvaluationMovementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationMovementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 7
        // (nextPageButton) is the fourth view argument because nextPageButton is the fourth view
        // parameter. Each cast must fit the view at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags become 0x2 and a rebind is requested, so hasPendingBindings is true right after
        // construction.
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
        boolean variableSet = true;
        // 15 is the generated id of the "evaluationMovements" variable
        if (15 == variableId) {
            setEvaluationMovements((it.dorriza.euleriaapp.fragment.EvaluationMovementsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvaluationMovements(@Nullable it.dorriza.euleriaapp.fragment.EvaluationMovementsFragment EvaluationMovements) {
        // Only stores the reference, with no dirty flag set and no rebind requested.
        this.mEvaluationMovements = EvaluationMovements;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the super call registered 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Shares the lock with invalidateAll and hasPendingBindings. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
