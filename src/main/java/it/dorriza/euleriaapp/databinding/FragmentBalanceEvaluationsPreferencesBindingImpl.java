/*
 * Connects the balance-evaluation preferences layout to its binding fields. The static table gives
 * each of 39 view ids a slot in the array that mapBindings fills from the inflated root, and the
 * private constructor hands those slots to the base class in its parameter order. Binding state is
 * a single dirty-flag word guarded by the instance lock: invalidateAll sets a bit and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether any bit is set. The
 * one variable, the preferences fragment, is only stored.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentBalanceEvaluationsPreferencesBindingImpl extends FragmentBalanceEvaluationsPreferencesBinding  {

    /**
     * Null because this layout brings in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 39 are used here, and
        // slot 0 is left for the root view read at the end of the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMessagePreferencesChanged, 1);
        sViewsWithIds.put(R.id.textViewPreferencesChanged, 2);
        sViewsWithIds.put(R.id.layoutMessagePreferencesSaved, 3);
        sViewsWithIds.put(R.id.textViewPreferencesSaved, 4);
        sViewsWithIds.put(R.id.preferencesTitle, 5);
        sViewsWithIds.put(R.id.addToPreferencesButton, 6);
        sViewsWithIds.put(R.id.preferencesSideCard, 7);
        sViewsWithIds.put(R.id.preferencesSideLayout, 8);
        sViewsWithIds.put(R.id.labelSideMovementsPreferences, 9);
        sViewsWithIds.put(R.id.noSide, 10);
        sViewsWithIds.put(R.id.textInputLayoutSide, 11);
        sViewsWithIds.put(R.id.sideSelectionInput, 12);
        sViewsWithIds.put(R.id.preferencesDurationCard, 13);
        sViewsWithIds.put(R.id.preferencesDurationLayout, 14);
        sViewsWithIds.put(R.id.labelDurationPreferences, 15);
        sViewsWithIds.put(R.id.textInputLayoutDuration, 16);
        sViewsWithIds.put(R.id.durationSelectionInput, 17);
        sViewsWithIds.put(R.id.preferencesEyesCard, 18);
        sViewsWithIds.put(R.id.preferencesEyesLayout, 19);
        sViewsWithIds.put(R.id.labelEyesPreferences, 20);
        sViewsWithIds.put(R.id.layoutSwitchEyes, 21);
        sViewsWithIds.put(R.id.switch_eyes, 22);
        sViewsWithIds.put(R.id.openEye, 23);
        sViewsWithIds.put(R.id.closedEye, 24);
        sViewsWithIds.put(R.id.preferencesInstabilityCard, 25);
        sViewsWithIds.put(R.id.preferencesIInstabilityLayout, 26);
        sViewsWithIds.put(R.id.labelInstabilityPreferences, 27);
        sViewsWithIds.put(R.id.layoutSwitchInstability, 28);
        sViewsWithIds.put(R.id.switch_instability, 29);
        sViewsWithIds.put(R.id.sideOnInstability, 30);
        sViewsWithIds.put(R.id.sideOffInstability, 31);
        sViewsWithIds.put(R.id.biofeedbackCard, 32);
        sViewsWithIds.put(R.id.preferencesBiofeedbackLayout, 33);
        sViewsWithIds.put(R.id.labelBiofeedbackPreferences, 34);
        sViewsWithIds.put(R.id.layoutSwitchBiofeedback, 35);
        sViewsWithIds.put(R.id.switch_biofeedback, 36);
        sViewsWithIds.put(R.id.sideOnBiofeedback, 37);
        sViewsWithIds.put(R.id.sideOffBiofeedback, 38);
        sViewsWithIds.put(R.id.startEvaluationButtonBalance, 39);
    }
    /**
     * The layout's root, taken from slot 0 and kept so its tag can be cleared once it is bound.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        /**
         * 40 is the size of the array mapBindings must fill: slot 0 plus the 39 slots from
         * sViewsWithIds. A slot number of 40 or more would not fit.
         */
        public FragmentBalanceEvaluationsPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
        }
        private FragmentBalanceEvaluationsPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 0 means no observable fields are tracked, which is why onFieldChange never
            // reports a change. The casts follow the base constructor's parameter order, not slot
            // order. For example, addToPreferencesButton was given slot 6, so bindings[6] comes
            // first as an ImageFilterButton. A view of another class under that id would throw
            // ClassCastException here.
            super(bindingComponent, root, 0
                , (androidx.constraintlayout.utils.widget.ImageFilterButton) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.AutoCompleteTextView) bindings[17]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[30]
                , (android.widget.AutoCompleteTextView) bindings[12]
                , (android.widget.TextView) bindings[39]
                , (androidx.appcompat.widget.SwitchCompat) bindings[36]
                , (androidx.appcompat.widget.SwitchCompat) bindings[22]
                , (androidx.appcompat.widget.SwitchCompat) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            // Clears the tag the root carried from the layout now that it is bound. setRootTag
            // then records this binding on the root so it can be found again from the view.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Marks the binding dirty so a first pass runs once the rebind request is processed.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Sets the single bit 0x2, so hasPendingBindings stays true until
                    // executeBindings clears it.
                    mDirtyFlags = 0x2L;
            }
            // Called outside the lock because it only schedules; the binding work itself runs
            // later in executeBindings.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any set bit counts. Reading under the same lock the writers use keeps the answer
                // consistent with invalidateAll and executeBindings.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // 3 is the only variable id this binding accepts. A value that is not the fragment
            // type throws ClassCastException, and any other id returns false with nothing changed.
            if (3 == variableId) {
                setBalanceEvaluationsPreferences((it.dorriza.euleriaapp.fragment.BalanceEvaluationsPreferencesFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setBalanceEvaluationsPreferences(@Nullable it.dorriza.euleriaapp.fragment.BalanceEvaluationsPreferencesFragment BalanceEvaluationsPreferences) {
            // Writes the inherited field only. No dirty bit is set and no rebind is requested, so
            // this call refreshes no views.
            this.mBalanceEvaluationsPreferences = BalanceEvaluationsPreferences;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With no observable fields registered there is nothing to react to, so every change
            // notice is ignored.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Takes and resets the flags in one locked step, so a concurrent invalidateAll is
            // either seen now or left for the next pass. No view is written from them.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
