/*
 * Concrete binding for the completed-exercise details layout. It locates the root and eighteen
 * id-bearing views and stores them via the parent constructor, then tracks pending work in a
 * dirty-flag word. The public constructor lets mapBindings fill a 19-slot array whose indices come
 * from sViewsWithIds, and the private constructor casts each slot and passes it to its field.
 * Setting the exercise variable only stores it, and executeBindings only clears the flags, so no
 * view content is written from here.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.CompletedExerciseDetailsFragment;

public class FragmentCompletedExerciseDetailsBindingImpl extends FragmentCompletedExerciseDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleOfFragment, 1);
        sViewsWithIds.put(R.id.imgContainer, 2);
        sViewsWithIds.put(R.id.exerciseImgCompleteExDetails, 3);
        sViewsWithIds.put(R.id.progressBarCompleteEsDetails, 4);
        sViewsWithIds.put(R.id.exercisesPercentageCompleteEsDetails, 5);
        sViewsWithIds.put(R.id.constraintLayout4, 6);
        sViewsWithIds.put(R.id.labelRepetitionsCompletedExeDetails, 7);
        sViewsWithIds.put(R.id.numberOfDoneRepetitionsCED, 8);
        sViewsWithIds.put(R.id.numerOfTodoRepetitiosCDE, 9);
        sViewsWithIds.put(R.id.dateOfExecution, 10);
        sViewsWithIds.put(R.id.constraintLayout6, 11);
        sViewsWithIds.put(R.id.labelPain, 12);
        sViewsWithIds.put(R.id.idPain, 13);
        sViewsWithIds.put(R.id.maxPainLevelCDE, 14);
        sViewsWithIds.put(R.id.decoratorCompleteEsDetails, 15);
        sViewsWithIds.put(R.id.titleOfTheExercise, 16);
        sViewsWithIds.put(R.id.goToExercisesCDE, 17);
        sViewsWithIds.put(R.id.goToPastExercisesCDE, 18);
    }

    public FragmentCompletedExerciseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 must cover every slot index used in sViewsWithIds plus the root. If it were
        // smaller, the array would be too short for the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCompletedExerciseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes resultFrame. The remaining casts follow the parent
        // constructor's parameter order, for example slot 6 to constraintLayout4 and slot 16 to
        // titleOfTheExercise.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (CardView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[4]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            );
        // Clears the tag on resultFrame. setRootTag then records this binding on the root view,
        // and invalidateAll schedules the first binding pass.
        this.resultFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones initial value. hasPendingBindings stays true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so it never sees a
        // half-updated flag word.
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
        // Only variable id 5 is handled in this layout's sibling; here it is 6. Any object passed
        // for id 6 must be a CompletedExerciseDetailsFragment, otherwise the cast throws. Any
        // other id returns false with no effect.
        if (6 == variableId) {
            setCompletedExercise((CompletedExerciseDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompletedExercise(@Nullable CompletedExerciseDetailsFragment CompletedExercise) {
        // Stores the reference only. It neither marks anything dirty nor schedules a rebind.
        mCompletedExercise = CompletedExercise;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is nothing observable whose change could
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags to 0 under the lock, which is all this pass does. The copied value
            // goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
