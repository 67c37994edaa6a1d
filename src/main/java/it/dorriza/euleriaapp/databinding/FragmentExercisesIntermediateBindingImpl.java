/*
 * Concrete binding for the intermediate-exercise layout. A static table maps six view ids to slots
 * 1 to 6 of the array that mapBindings fills, with slot 0 holding the root ConstraintLayout. The
 * private constructor then hands those slots to the parent's fields. The one variable is stored
 * without touching any view, and executeBindings only clears the dirty flags, so after
 * construction the object just holds view references. Synchronizing on this guards mDirtyFlags
 * across invalidateAll, hasPendingBindings and executeBindings.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentExercisesIntermediateBindingImpl extends FragmentExercisesIntermediateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indices read in the private constructor and stay below the
        // count of 7 given to mapBindings.
        sViewsWithIds.put(R.id.backgroundNextEs, 1);
        sViewsWithIds.put(R.id.opacityFilter2, 2);
        sViewsWithIds.put(R.id.circle, 3);
        sViewsWithIds.put(R.id.nextEsLabel, 4);
        sViewsWithIds.put(R.id.nextExercise, 5);
        sViewsWithIds.put(R.id.text_count_down, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentExercisesIntermediateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are needed: slot 0 for the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExercisesIntermediateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // opacityFilter2 comes from bindings[2] but is the fifth view argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (it.dorriza.euleriaapp.view.CustomCircumference) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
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
        // Only variable id 20 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException on the cast.
        if (20 == variableId) {
            setExercisesIntermediate((it.dorriza.euleriaapp.fragment.ExercisesIntermediateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExercisesIntermediate(@Nullable it.dorriza.euleriaapp.fragment.ExercisesIntermediateFragment ExercisesIntermediate) {
        // The value is only stored: no change notice is sent and no rebind is requested, so no
        // view changes.
        this.mExercisesIntermediate = ExercisesIntermediate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. An invalidateAll that runs concurrently
        // is either consumed here or left pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
