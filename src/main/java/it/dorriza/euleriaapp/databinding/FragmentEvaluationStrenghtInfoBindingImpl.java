/*
 * Connects an inflated strength-info layout to typed view references and keeps one reference to an
 * EvaluationStrenghtInfoFragment. The public constructor has mapBindings walk the view tree into a
 * 29-slot array, placing each view at the index sViewsWithIds gives its id. The private
 * constructor hands those slots to the superclass and tags the root. invalidateAll sets the dirty
 * flags and asks for a rebind, and executeBindings later clears them under the same lock that
 * hasPendingBindings reads. No view is written during a rebind, so the fragment reference is only
 * stored.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationStrenghtInfoBindingImpl extends FragmentEvaluationStrenghtInfoBinding  {

    /**
     * With no included layouts, mapBindings has only plain ids to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its index in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, so ids take slots 1 to 28, which is why mapBindings is
        // asked for 29 entries; a new id here needs the next free slot and a count raised to
        // match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.muscleName, 1);
        sViewsWithIds.put(R.id.muscleMovement, 2);
        sViewsWithIds.put(R.id.muscleSide, 3);
        sViewsWithIds.put(R.id.accessoriesLabel, 4);
        sViewsWithIds.put(R.id.textView19, 5);
        sViewsWithIds.put(R.id.firstStrengthInfo, 6);
        sViewsWithIds.put(R.id.first_info_strength_img, 7);
        sViewsWithIds.put(R.id.first_info_strength_constrint, 8);
        sViewsWithIds.put(R.id.first_info_strength_text, 9);
        sViewsWithIds.put(R.id.secondStrengthInfo, 10);
        sViewsWithIds.put(R.id.second_info_strength_img, 11);
        sViewsWithIds.put(R.id.second_info_strength_constrint, 12);
        sViewsWithIds.put(R.id.second_info_strength_text, 13);
        sViewsWithIds.put(R.id.thirdStrengthInfo, 14);
        sViewsWithIds.put(R.id.third_info_strength_img, 15);
        sViewsWithIds.put(R.id.third_info_strength_constrint, 16);
        sViewsWithIds.put(R.id.third_info_strength_text, 17);
        sViewsWithIds.put(R.id.fourthStrengthInfo, 18);
        sViewsWithIds.put(R.id.fourth_info_strength_img, 19);
        sViewsWithIds.put(R.id.fourth_info_strength_constrint, 20);
        sViewsWithIds.put(R.id.fourth_info_strength_text, 21);
        sViewsWithIds.put(R.id.preparationCard, 22);
        sViewsWithIds.put(R.id.muscle_video, 23);
        sViewsWithIds.put(R.id.goBackToMainPage, 24);
        sViewsWithIds.put(R.id.continueWithForceEvaluation, 25);
        sViewsWithIds.put(R.id.guideline2, 26);
        sViewsWithIds.put(R.id.guideline3, 27);
        sViewsWithIds.put(R.id.guideline4, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEvaluationStrenghtInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and stores each view found at the slot mapped
        // to its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationStrenghtInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // view passed is slot 4 (accessoriesLabel) and the second is slot 25
        // (continueWithForceEvaluation). A wrong slot would bind the wrong view or fail its cast.
        // The 0 means no observable local fields, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.TextureView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag left on the root's layout container; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; any nonzero value
                // makes hasPendingBindings answer true.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as executeBindings, so a read cannot land between its read and its
        // clear.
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
        // 38 is the generated id of the strenghtInfo variable
        if (38 == variableId) {
            // A variable of any other type makes this cast throw ClassCastException; null passes
            // through and is stored.
            setStrenghtInfo((it.dorriza.euleriaapp.fragment.EvaluationStrenghtInfoFragment) variable);
        }
        else {
            // Any other id leaves state untouched and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrenghtInfo(@Nullable it.dorriza.euleriaapp.fragment.EvaluationStrenghtInfoFragment StrenghtInfo) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing, so this call changes no view.
        this.mStrenghtInfo = StrenghtInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, after which hasPendingBindings
            // returns false; nothing else happens in a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
