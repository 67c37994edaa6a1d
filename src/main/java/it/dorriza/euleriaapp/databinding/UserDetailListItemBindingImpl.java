/*
 * Builds the concrete user_detail_list_item binding. The constructor asks
 * ViewDataBinding.mapBindings to walk the inflated tree and fill a 23-slot array: slot 0 holds the
 * root ConstraintLayout, and slots 1 to 22 are filled through the id-to-index table in
 * sViewsWithIds. Each slot is then cast into the matching superclass field. A single long,
 * mDirtyFlags, guarded by synchronized(this), records whether a rebind is pending. invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reads it. No
 * observable fields are tracked, so views change only through the public fields.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class UserDetailListItemBindingImpl extends UserDetailListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Example: R.id.userDetailCardView maps to index 1, so bindings[1] is cast to CardView and
        // passed last, becoming userDetailCardView. Changing an index here means changing the
        // matching bindings[] cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userDetailCardView, 1);
        sViewsWithIds.put(R.id.imgeContainer, 2);
        sViewsWithIds.put(R.id.exerciseImgLayout, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.maxPain, 5);
        sViewsWithIds.put(R.id.painFelt, 6);
        sViewsWithIds.put(R.id.labelPain, 7);
        sViewsWithIds.put(R.id.executionDate, 8);
        sViewsWithIds.put(R.id.numeberOfDoneRepetitions, 9);
        sViewsWithIds.put(R.id.numberOfRepetitionsToDo, 10);
        sViewsWithIds.put(R.id.labelRepetitions, 11);
        sViewsWithIds.put(R.id.nameOfExercise, 12);
        sViewsWithIds.put(R.id.decorator2, 13);
        sViewsWithIds.put(R.id.addNotes, 14);
        sViewsWithIds.put(R.id.addNotesButton, 15);
        sViewsWithIds.put(R.id.textInputLayoutNotes, 16);
        // The one snake_case id in the table; index 17 is what links it to the inputNotesEdit
        // field.
        sViewsWithIds.put(R.id.input_notes_edit, 17);
        sViewsWithIds.put(R.id.decorator1, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.exercisesPercentage, 20);
        sViewsWithIds.put(R.id.notesButtonConst, 21);
        sViewsWithIds.put(R.id.notesButton, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserDetailListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: index 0 for the root plus indices 1 to 22 from sViewsWithIds, so
        // it must be at least one more than the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private UserDetailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root, leaving the root view's tag
        // empty.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used here; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not happen while this object is
        // locked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the next executeBindings run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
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
        // Takes and clears the flags under the lock. Nothing is then applied to views, so the only
        // effect is that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
