/*
 * Concrete binding for the movement preferences layout. A static table gives each of the 30 view
 * ids a slot, mapBindings fills a 31-slot array from the root, and the private constructor casts
 * each slot and passes it to FragmentEvaluationMovementsPreferencesBinding in that class's
 * parameter order. The EvaluationMovementsPreferences variable is only stored, through setVariable
 * or the typed setter. invalidateAll, hasPendingBindings and executeBindings coordinate through a
 * single dirty-flag field guarded by the instance lock.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationMovementsPreferencesBindingImpl extends FragmentEvaluationMovementsPreferencesBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so ids take slots 1 to 30, and mapBindings is asked for 31
        // slots. A new id added here needs a matching slot count and constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMessagePreferencesChanged, 1);
        sViewsWithIds.put(R.id.textViewPreferencesChanged, 2);
        sViewsWithIds.put(R.id.layoutMessagePreferencesSaved, 3);
        sViewsWithIds.put(R.id.textViewPreferencesSaved, 4);
        sViewsWithIds.put(R.id.preferencesTitle, 5);
        sViewsWithIds.put(R.id.addToPreferencesButton, 6);
        sViewsWithIds.put(R.id.preferencesMsg1, 7);
        sViewsWithIds.put(R.id.selectedMovementsContainer, 8);
        sViewsWithIds.put(R.id.listOfSelectedMovements, 9);
        sViewsWithIds.put(R.id.preferencesSideCard, 10);
        sViewsWithIds.put(R.id.preferencesSideLayout, 11);
        sViewsWithIds.put(R.id.labelSideMovementsPreferences, 12);
        sViewsWithIds.put(R.id.noSide, 13);
        sViewsWithIds.put(R.id.textInputLayoutSide, 14);
        sViewsWithIds.put(R.id.sideSelectionInput, 15);
        sViewsWithIds.put(R.id.preferencesRepetitionCard, 16);
        sViewsWithIds.put(R.id.preferencesRepetitionLayout, 17);
        sViewsWithIds.put(R.id.labelRepetitonsMovementsPreferences, 18);
        sViewsWithIds.put(R.id.textInputLayoutRepetitions, 19);
        sViewsWithIds.put(R.id.repetitionSelectionInput, 20);
        sViewsWithIds.put(R.id.preferencesRestTimeCard, 21);
        sViewsWithIds.put(R.id.preferencesRestTimeLayout, 22);
        sViewsWithIds.put(R.id.labelRestMovementsPreferences, 23);
        sViewsWithIds.put(R.id.textInputLayoutRest, 24);
        sViewsWithIds.put(R.id.restSelectionInput, 25);
        sViewsWithIds.put(R.id.staus1Page1Movements2, 26);
        sViewsWithIds.put(R.id.status2Page1Movements, 27);
        sViewsWithIds.put(R.id.staus1Page1Movements, 28);
        sViewsWithIds.put(R.id.goBackButtonMovementsPreferences, 29);
        sViewsWithIds.put(R.id.startEvaluationButton, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The field starts with all bits set. The constructor's invalidateAll call replaces it with
     * 0x2 before the binding is returned.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvaluationMovementsPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationMovementsPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 15
        // (sideSelectionInput) is cast to AutoCompleteTextView and passed as the 21st view
        // argument because sideSelectionInput is the 21st view parameter. Slots 26 to 28 go to
        // staus1Page1Movements2, status2Page1Movements and staus1Page1Movements, yet they are
        // passed as 28, 26 by the same rule. A cast that does not fit the view at its slot throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterButton) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[20]
            , (android.widget.AutoCompleteTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags become 0x2 and a rebind is requested, so hasPendingBindings is true until
        // executeBindings runs.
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
        // 16 is the generated id of the "evaluationMovementsPreferences" variable
        if (16 == variableId) {
            setEvaluationMovementsPreferences((it.dorriza.euleriaapp.fragment.EvaluationMovementsPreferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvaluationMovementsPreferences(@Nullable it.dorriza.euleriaapp.fragment.EvaluationMovementsPreferences EvaluationMovementsPreferences) {
        // Only stores the reference, with no dirty flag set and no rebind requested.
        this.mEvaluationMovementsPreferences = EvaluationMovementsPreferences;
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
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
