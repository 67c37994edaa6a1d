/*
 * Binds the base exercise queue fragment's layout: five views by slot, the ConstraintLayout root,
 * and one variable holding a BaseExerciseQueueFragment. setVariable routes that variable's id to
 * its setter. invalidateAll sets the full-rebind bit and schedules executeBindings, which clears
 * every bit under the lock without updating any view.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentBaseExerciseQueueBindingImpl extends FragmentBaseExerciseQueueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the array that mapBindings fills. Slot 0 is the root, so six slots cover
        // five ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goToExercises, 1);
        sViewsWithIds.put(R.id.goToPastExercises, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.textViewPromptSelection, 4);
        sViewsWithIds.put(R.id.titleBaseExerciseQueue, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBaseExerciseQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBaseExerciseQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after lookup; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind bit, while 0x1 is listed for the fragment
                // variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted. A value of another type under that id throws ClassCastException,
        // and any other id returns false.
        if (4 == variableId) {
            setBaseExerciseQue((it.dorriza.euleriaapp.fragment.BaseExerciseQueueFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseExerciseQue(@Nullable it.dorriza.euleriaapp.fragment.BaseExerciseQueueFragment BaseExerciseQue) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mBaseExerciseQue = BaseExerciseQue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock keeps any bit set mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseExerciseQue
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
