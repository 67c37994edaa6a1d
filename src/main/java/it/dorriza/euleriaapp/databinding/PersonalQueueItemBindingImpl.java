/*
 * Concrete binding for personal_queue_item. A static ID table tells mapBindings which view fills
 * which array slot, and the private constructor hands slots 1 to 8 to the base class fields. A
 * long of dirty flags, guarded by synchronizing on this, records pending work: invalidateAll sets
 * it and schedules a rebind, and executeBindings reads and clears it. setVariable routes the
 * single accepted variable ID to setPersonalSeqQueueItem.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class PersonalQueueItemBindingImpl extends PersonalQueueItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the array mapBindings fills. For example,
        // R.id.state_ic maps to slot 7, which the constructor casts to ImageView for stateIc.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notDoneExercise, 1);
        sViewsWithIds.put(R.id.nextEsLayout, 2);
        sViewsWithIds.put(R.id.nextActivity, 3);
        sViewsWithIds.put(R.id.seqEsNameLayout, 4);
        sViewsWithIds.put(R.id.seqEsName, 5);
        sViewsWithIds.put(R.id.doneExercise, 6);
        sViewsWithIds.put(R.id.state_ic, 7);
        sViewsWithIds.put(R.id.doneSeqEsName, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PersonalQueueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root layout and slots 1 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonalQueueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root view's tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set starting value with a single bit, so
                // hasPendingBindings stays true until executeBindings runs.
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
        // Only variable ID 33 is accepted. Any other ID leaves the state unchanged and returns
        // false, so the caller can tell it was not handled.
        if (33 == variableId) {
            setPersonalSeqQueueItem((it.dorriza.euleriaapp.adapter.PersonalQueueListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonalSeqQueueItem(@Nullable it.dorriza.euleriaapp.adapter.PersonalQueueListItem PersonalSeqQueueItem) {
        // Only stores the item; it sets no dirty flag and requests no rebind.
        this.mPersonalSeqQueueItem = PersonalSeqQueueItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock invalidateAll uses, so a
            // concurrent invalidation is not lost. No view is updated from them here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
