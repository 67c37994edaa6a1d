/*
 * Binds the exercise-list fragment layout to the fields of FragmentExerciseBinding. The
 * constructor has the data binding library walk the inflated view tree once, filling a 37-slot
 * array whose indices come from the static id table. It then hands each slot, cast to its view
 * type, to the superclass. It marks every binding as dirty and requests a rebind. The
 * ExerciseFragment variable is only stored, and executeBindings just clears the dirty flags, so
 * nothing in the views is updated from it.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentExerciseBindingImpl extends FragmentExerciseBinding  {

    /**
     * Stays null because the layout pulls in no included layouts that need their own binding
     * objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array filled by mapBindings; slot
        // 0 is kept for the root, so ids run from 1 to 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tittleTextView, 1);
        sViewsWithIds.put(R.id.instrumentChosenLayout, 2);
        sViewsWithIds.put(R.id.instrumentChosen, 3);
        sViewsWithIds.put(R.id.deleteInstrumentChosen, 4);
        sViewsWithIds.put(R.id.positionChosenLayout, 5);
        sViewsWithIds.put(R.id.positionChosen, 6);
        sViewsWithIds.put(R.id.deletePositionChosen, 7);
        sViewsWithIds.put(R.id.exercisesToolbar, 8);
        sViewsWithIds.put(R.id.searchViewExercise, 9);
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.filterOptionsLayout, 12);
        sViewsWithIds.put(R.id.calibrationPositionTextView, 13);
        sViewsWithIds.put(R.id.positionRadioGroup, 14);
        sViewsWithIds.put(R.id.noFiltersRadioButton, 15);
        sViewsWithIds.put(R.id.standingRadioButton, 16);
        sViewsWithIds.put(R.id.layingRadioButton, 17);
        sViewsWithIds.put(R.id.sittingRadioButton, 18);
        sViewsWithIds.put(R.id.instrumentsTextView, 19);
        sViewsWithIds.put(R.id.instrumentsRadioButtonGroup, 20);
        sViewsWithIds.put(R.id.instrumentsNoFilter, 21);
        sViewsWithIds.put(R.id.freeBodyRadioButton, 22);
        sViewsWithIds.put(R.id.parallelsRadioButton, 23);
        sViewsWithIds.put(R.id.espalierRadioButton, 24);
        sViewsWithIds.put(R.id.bedRradioButton, 25);
        sViewsWithIds.put(R.id.stairsRadioButton, 26);
        sViewsWithIds.put(R.id.mirrorRadioButton, 27);
        sViewsWithIds.put(R.id.nameTextView, 28);
        sViewsWithIds.put(R.id.offlineCostraint, 29);
        sViewsWithIds.put(R.id.offlineText, 30);
        sViewsWithIds.put(R.id.surnameTextView, 31);
        sViewsWithIds.put(R.id.menuFilterLayput, 32);
        sViewsWithIds.put(R.id.fictionalMenuButton, 33);
        sViewsWithIds.put(R.id.guideline2, 34);
        sViewsWithIds.put(R.id.guideline3, 35);
        sViewsWithIds.put(R.id.guideline4, 36);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Any nonzero value means bindings are pending; -1 sets every bit until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the 36 views with ids plus the root at index 0; a smaller count would leave the
        // highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are tracked. Each cast reads the
        // slot assigned in the static table, for example bedRradioButton registered as 25 comes
        // from bindings[25], so the argument order must follow the superclass constructor's
        // parameters exactly.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RadioButton) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RadioButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.SearchView) bindings[9]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[1]
            );
        // Index 0 always holds the root FrameLayout. Its layout tag is cleared here, and
        // setRootTag then stores this binding on the root so DataBindingUtil can later find it
        // from the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are bound at least once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, which is all hasPendingBindings checks; the lock matches the one
                // in executeBindings so the flag is never read mid-update.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to run executeBindings later instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks under the lock because the flags can be cleared by executeBindings on another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id this layout accepts; any other id returns false so the caller
        // knows the variable does not belong here.
        if (17 == variableId) {
            setExercise((it.dorriza.euleriaapp.fragment.ExerciseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty flag changes, so no rebind is scheduled.
     */
    public void setExercise(@Nullable it.dorriza.euleriaapp.fragment.ExerciseFragment Exercise) {
        this.mExercise = Exercise;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them to 0 in one locked step, so
        // hasPendingBindings reports false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
