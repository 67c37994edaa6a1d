/*
 * Concrete binding for the general-settings layout. A static table assigns slots 1 to 30 to the
 * layout's view ids, mapBindings fills an array of 31 with the root ConstraintLayout in slot 0,
 * and the private constructor passes the slots to the parent in its alphabetical parameter order.
 * The single variable is only stored, and executeBindings does no view work, so after construction
 * the object holds view references and a dirty-flag word guarded by synchronizing on this.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentGeneralSettingsBindingImpl extends FragmentGeneralSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index the private constructor reads and stay below the
        // count of 31 given to mapBindings. Adding a view means a new slot, a larger count and a
        // matching constructor argument.
        sViewsWithIds.put(R.id.generalSettingsTitle, 1);
        sViewsWithIds.put(R.id.signalCompensationCard, 2);
        sViewsWithIds.put(R.id.signalCompensationLayout, 3);
        sViewsWithIds.put(R.id.signalCompensationTextView, 4);
        sViewsWithIds.put(R.id.layoutSwitchCompensation, 5);
        sViewsWithIds.put(R.id.switch_compensation, 6);
        sViewsWithIds.put(R.id.sideOnCompensation, 7);
        sViewsWithIds.put(R.id.sideOffCompensation, 8);
        sViewsWithIds.put(R.id.musicReproductionCard, 9);
        sViewsWithIds.put(R.id.musicReproductionLayout, 10);
        sViewsWithIds.put(R.id.musicReproductionTextView, 11);
        sViewsWithIds.put(R.id.layoutSwitchMusicReproduction, 12);
        sViewsWithIds.put(R.id.switch_music, 13);
        sViewsWithIds.put(R.id.sideOnMusic, 14);
        sViewsWithIds.put(R.id.sideOffMusic, 15);
        sViewsWithIds.put(R.id.musicVolumeCard, 16);
        sViewsWithIds.put(R.id.musicVolumeLayout, 17);
        sViewsWithIds.put(R.id.musicVolumeTextView, 18);
        sViewsWithIds.put(R.id.musicSlider2, 19);
        sViewsWithIds.put(R.id.musicSliderInactive, 20);
        sViewsWithIds.put(R.id.measuringUnitCard, 21);
        sViewsWithIds.put(R.id.measuringUnitLayout, 22);
        sViewsWithIds.put(R.id.measuringUnitTextView, 23);
        sViewsWithIds.put(R.id.text_layout_measuring_unit_selection, 24);
        sViewsWithIds.put(R.id.input_measuring_unit, 25);
        sViewsWithIds.put(R.id.languageCard, 26);
        sViewsWithIds.put(R.id.languageLayout, 27);
        sViewsWithIds.put(R.id.languageTextView, 28);
        sViewsWithIds.put(R.id.text_layout_language_selection, 29);
        sViewsWithIds.put(R.id.input_language, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGeneralSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots are needed: slot 0 for the root plus 30 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentGeneralSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent's alphabetical parameter order, not slot order. For example,
        // the second argument inputLanguage reads bindings[30] and the third reads bindings[25],
        // and each cast must agree with the parent's parameter type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[30]
            , (android.widget.AutoCompleteTextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.SeekBar) bindings[19]
            , (com.google.android.material.slider.Slider) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            );
        // Slot 0 is always the root, so the layout's top element must be a ConstraintLayout for
        // this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the rebind it requests never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to report true until
                // executeBindings resets the flags to 0.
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
        // Only variable id 21 is handled. Other ids return false and change nothing, and a wrong
        // value type throws ClassCastException.
        if (21 == variableId) {
            setGeneralSettings((it.dorriza.euleriaapp.fragment.GeneralSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeneralSettings(@Nullable it.dorriza.euleriaapp.fragment.GeneralSettingsFragment GeneralSettings) {
        // No change notice or rebind follows, so setting the fragment alters no view.
        this.mGeneralSettings = GeneralSettings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, nothing is observed that could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a concurrent invalidateAll is either consumed
        // now or left pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
