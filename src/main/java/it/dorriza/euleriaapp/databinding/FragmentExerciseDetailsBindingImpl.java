/*
 * Concrete binding for the exercise-details layout. Its constructor collects the title,
 * description, angle labels, three CustomButtons and the VideoView from a 9-slot array that the
 * library fills by walking the view tree. It passes them to the abstract parent and then marks
 * everything dirty. The ExerciseDetailsFragment variable is only stored, and executeBindings
 * clears the flags without touching any view.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentExerciseDetailsBindingImpl extends FragmentExerciseDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there is no include table.
        sIncludes = null;
        // Slot numbers 1 to 8 for the views with ids; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exerciseTitle, 1);
        sViewsWithIds.put(R.id.descriptionExercise, 2);
        sViewsWithIds.put(R.id.labelAngoloRegistrato, 3);
        sViewsWithIds.put(R.id.angoloRegistrato, 4);
        sViewsWithIds.put(R.id.nuovaRegistrazioneButton, 5);
        sViewsWithIds.put(R.id.stessaRegistrazioneButton, 6);
        sViewsWithIds.put(R.id.startButton, 7);
        sViewsWithIds.put(R.id.exserciseVideoView, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 (all bits set), which counts as pending until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentExerciseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals 8 views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentExerciseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor order, not slot order: angoloRegistrato comes
        // first although it sits in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.VideoView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (it.dorriza.euleriaapp.view.CustomButton) bindings[5]
            , (it.dorriza.euleriaapp.view.CustomButton) bindings[7]
            , (it.dorriza.euleriaapp.view.CustomButton) bindings[6]
            );
        // Clears the root's layout tag, then registers this binding on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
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
        // Only variable id 18 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (18 == variableId) {
            setExerciseDetails((it.dorriza.euleriaapp.fragment.ExerciseDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field without setting a dirty flag, so no rebind follows.
     */
    public void setExerciseDetails(@Nullable it.dorriza.euleriaapp.fragment.ExerciseDetailsFragment ExerciseDetails) {
        this.mExerciseDetails = ExerciseDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the same lock used by invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
