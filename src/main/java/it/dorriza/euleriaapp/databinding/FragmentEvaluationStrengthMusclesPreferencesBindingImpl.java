/*
 * Concrete binding that finds the layout's views by id, passes them to the abstract parent, and
 * tracks rebind state in a word of dirty flags. A static table maps each view id to a slot in the
 * array that mapBindings fills. The constructor then casts each slot in the parent constructor's
 * parameter order, with slot 0 holding the root ConstraintLayout. invalidateAll,
 * hasPendingBindings and executeBindings each read or write mDirtyFlags while holding this
 * object's lock. Setting the musclesPreferences variable only stores the reference, and
 * executeBindings updates no view, so the views keep the values the layout gave them.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationStrengthMusclesPreferencesBindingImpl extends FragmentEvaluationStrengthMusclesPreferencesBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            // No included layouts are mapped, so mapBindings resolves views by id alone.
            sIncludes = null;
            // Each put pairs a view id with its array slot. Slots 1 to 37 are used here, and with
            // the root at slot 0 that makes the 38 the constructor passes to mapBindings. Adding a
            // view therefore needs a new slot here, a larger count and a matching cast in the
            // constructor.
            sViewsWithIds = new SparseIntArray();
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
            sViewsWithIds.put(R.id.preferencesWorkTimeCard, 21);
            sViewsWithIds.put(R.id.preferencesWorkTimeLayout, 22);
            sViewsWithIds.put(R.id.labelWorkTimePreferences, 23);
            sViewsWithIds.put(R.id.textInputLayoutWorkTime, 24);
            sViewsWithIds.put(R.id.workTimeSelectionInput, 25);
            sViewsWithIds.put(R.id.preferencesRestTimeMusclesCard, 26);
            sViewsWithIds.put(R.id.preferencesRestTimeMusclesLayout, 27);
            sViewsWithIds.put(R.id.labelRestTimeMusclesPreferences, 28);
            sViewsWithIds.put(R.id.textInputLayoutRestTimeMuscles, 29);
            sViewsWithIds.put(R.id.restTimeMusclesSelectionInput, 30);
            sViewsWithIds.put(R.id.staus1Page1Movements2, 31);
            sViewsWithIds.put(R.id.infoMeasurement, 32);
            sViewsWithIds.put(R.id.unitOfMessurment, 33);
            sViewsWithIds.put(R.id.status2Page1Movements, 34);
            sViewsWithIds.put(R.id.staus1Page1Movements, 35);
            sViewsWithIds.put(R.id.goBackButtonMovementsPreferences, 36);
            sViewsWithIds.put(R.id.startEvaluationButtonDyna, 37);
        }
        // views
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        public FragmentEvaluationStrengthMusclesPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings walks the view tree under root and returns an array of 38 entries,
            // indexed by the slots in the table above.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
        }
        private FragmentEvaluationStrengthMusclesPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // A local field count of 0 means no observable fields are watched. The casts follow
            // the parent's parameter order, not slot order: for example, addToPreferencesButton
            // comes first and is slot 6, and goBackButtonMovementsPreferences comes second and is
            // slot 36, matching their puts above.
            super(bindingComponent, root, 0
                , (androidx.constraintlayout.utils.widget.ImageFilterButton) bindings[6]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.AutoCompleteTextView) bindings[20]
                , (android.widget.AutoCompleteTextView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.AutoCompleteTextView) bindings[15]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[31]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[33]
                , (android.widget.AutoCompleteTextView) bindings[25]
                );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            // Clears the tag the layout gave the root view; the next line then records this
            // binding on the root, so a later lookup of the binding from that view finds it.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Marks the binding dirty so that the first rebind pass runs executeBindings.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Writes bit 0x2 rather than clearing the flags, so hasPendingBindings reports
                    // true until executeBindings runs; before the first call the field already
                    // starts at all ones.
                    mDirtyFlags = 0x2L;
            }
            // Schedules a rebind pass that ends in executeBindings, instead of updating views
            // inside the lock.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any set bit means a rebind was requested and has not yet been executed.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // 28 is the binding variable id of musclesPreferences
            if (28 == variableId) {
                setMusclesPreferences((it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesPreferencesFragment) variable);
            }
            else {
                // Any other id returns false, which tells the caller this layout declares no such
                // variable.
                variableSet = false;
            }
                return variableSet;
        }

        public void setMusclesPreferences(@Nullable it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesPreferencesFragment MusclesPreferences) {
            // Only stores the reference: no dirty bit is set and no rebind is requested, which
            // matches executeBindings reading nothing from the variable.
            this.mMusclesPreferences = MusclesPreferences;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With zero local fields registered there are no observables to report on, so a field
            // change never triggers a rebind from here.
            return false;
        }

        @Override
        protected void executeBindings() {
            // No view expression depends on the flags, so the pass ends once they are read and
            // cleared.
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and zeroing under the same lock used by invalidateAll means a flag set
                // after this point stays in mDirtyFlags for a later pass, and hasPendingBindings
                // returns false until then.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
