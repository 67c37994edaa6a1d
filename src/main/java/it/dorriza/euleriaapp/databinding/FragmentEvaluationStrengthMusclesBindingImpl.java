/*
 * Concrete binding for the strength muscles layout. A static table gives each view id a slot,
 * mapBindings fills a nine-slot array from the inflated tree, and the private constructor hands
 * those slots to the base class. Setting the fragment variable, directly or through setVariable,
 * only stores the reference. executeBindings resets the dirty flag without touching any view.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationStrengthMusclesBindingImpl extends FragmentEvaluationStrengthMusclesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the ids take slots 1 to 8, matching the casts below. For
        // example, nextPageButton in slot 7 becomes the fourth view argument, after the
        // alphabetical order of the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.evaluationMusclesTitleTextView, 1);
        sViewsWithIds.put(R.id.containerEvaluationMusclesRecycler, 2);
        sViewsWithIds.put(R.id.evaluationMusclesRecycler, 3);
        sViewsWithIds.put(R.id.staus1Page1Muscles2, 4);
        sViewsWithIds.put(R.id.staus1Page1Muscles, 5);
        sViewsWithIds.put(R.id.status2Page1Muscles, 6);
        sViewsWithIds.put(R.id.nextPageButton, 7);
        sViewsWithIds.put(R.id.nextPageButtonInactive, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEvaluationStrengthMusclesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root slot plus the eight table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationStrengthMusclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange never asks for a
        // rebind.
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
        this.mboundView0.setTag(null);
        // Replaces the root's layout tag with a reference to this binding, so the binding can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
                // Here the value is 0x2L, not 0x1L as in the result binding.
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
        // 39 is the generated id of the strenghtMuscles variable
        if (39 == variableId) {
            setStrenghtMuscles((it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesFragment) variable);
        }
        else {
            // An id that does not match returns false, so the caller learns the value was not
            // applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setStrenghtMuscles(@Nullable it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesFragment StrenghtMuscles) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so
        // getStrenghtMuscles sees the new value at once.
        this.mStrenghtMuscles = StrenghtMuscles;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so an invalidateAll that runs at the same
            // time is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
