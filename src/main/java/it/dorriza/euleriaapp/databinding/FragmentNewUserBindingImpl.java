/*
 * Connects the new-user form layout to a NewUserFragment. The constructor locates 34 views by id,
 * passes 33 of them to the parent binding's fields, keeps the root ConstraintLayout itself, and
 * creates two click callbacks. The first bind pass, triggered by invalidateAll, attaches those
 * callbacks to the save button and the date-of-birth field. When either is clicked,
 * _internalCallbackOnClick reads the current nuovoUtente variable and calls saveData or pickDate
 * on it. The dirty-flag word, guarded by synchronized(this), is the only state shared between
 * invalidation and binding.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentNewUserBindingImpl extends FragmentNewUserBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    /**
     * Always null because the layout includes no other layouts; mapBindings receives it as its
     * includes argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for the
     * root, so the 33 ids fill slots 1 to 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateOfBirthGenderConstLayout, 1);
        sViewsWithIds.put(R.id.detailsUt, 2);
        sViewsWithIds.put(R.id.inputDateOfBirth, 3);
        sViewsWithIds.put(R.id.inputHeight, 4);
        sViewsWithIds.put(R.id.inputName, 5);
        sViewsWithIds.put(R.id.inputNotes, 6);
        sViewsWithIds.put(R.id.inputPathology, 7);
        sViewsWithIds.put(R.id.inputSurname, 8);
        sViewsWithIds.put(R.id.inputWeight, 9);
        sViewsWithIds.put(R.id.labelDateOfBirth, 10);
        sViewsWithIds.put(R.id.labelGender, 11);
        sViewsWithIds.put(R.id.labelHeight, 12);
        sViewsWithIds.put(R.id.labelNotes, 13);
        sViewsWithIds.put(R.id.labelPathlogy, 14);
        sViewsWithIds.put(R.id.labelWeight, 15);
        sViewsWithIds.put(R.id.layoutNewUser, 16);
        sViewsWithIds.put(R.id.nameSurnameLayout, 17);
        sViewsWithIds.put(R.id.notesLayout, 18);
        sViewsWithIds.put(R.id.pathologyLayout, 19);
        sViewsWithIds.put(R.id.radioButton, 20);
        sViewsWithIds.put(R.id.radioButton2, 21);
        sViewsWithIds.put(R.id.radioGroup, 22);
        sViewsWithIds.put(R.id.save_button, 23);
        sViewsWithIds.put(R.id.textLayoutDate, 24);
        sViewsWithIds.put(R.id.textLayoutHeight, 25);
        sViewsWithIds.put(R.id.textLayoutName, 26);
        sViewsWithIds.put(R.id.textLayoutNotes, 27);
        sViewsWithIds.put(R.id.textLayoutPathology, 28);
        sViewsWithIds.put(R.id.textLayoutSurname, 29);
        sViewsWithIds.put(R.id.textLayoutWeight, 30);
        sViewsWithIds.put(R.id.textViewName, 31);
        sViewsWithIds.put(R.id.textViewSurname, 32);
        sViewsWithIds.put(R.id.weightHeightConstLayout, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Built with source id 2, so its clicks reach the case 2 branch of _internalCallbackOnClick;
     * mCallback28 uses id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // Inverse Binding Event Handlers

    public FragmentNewUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root at index 0 plus the 33 ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentNewUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot given to that id in sViewsWithIds; for example
        // inputDateOfBirth was put at 3, so bindings[3] is cast to TextInputEditText. Reordering
        // one list without the other hands a view to the wrong field or fails the cast. The 0
        // means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            );
        // The root is kept here rather than in the parent; its tag, which mapBindings used to find
        // it, is cleared next so the view carries no leftover tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // listeners
        mCallback28 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before invalidateAll, because the bind pass it schedules
        // attaches them to views.
        mCallback29 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set: it guards the listener wiring, which does not depend
                // on any variable.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted and routed to setNuovoUtente; any other id returns false so the
        // caller learns the layout has no such variable.
        if (29 == variableId) {
            setNuovoUtente((it.dorriza.euleriaapp.fragment.NewUserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNuovoUtente(@Nullable it.dorriza.euleriaapp.fragment.NewUserFragment NuovoUtente) {
        // No dirty flag is set and no rebind is requested: the click handlers read mNuovoUtente at
        // click time, so a new value takes effect on the next click without rebinding.
        this.mNuovoUtente = NuovoUtente;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidation arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.saveButton.setOnClickListener(mCallback28);
            // Runs only when flag 0x2 was set, that is after invalidateAll; later passes with
            // other bits do not reattach the listeners.
            this.inputDateOfBirth.setOnClickListener(mCallback29);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the save
        // button, 2 for the date-of-birth field.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // nuovoUtente
                it.dorriza.euleriaapp.fragment.NewUserFragment nuovoUtente = mNuovoUtente;
                // nuovoUtente != null
                boolean nuovoUtenteJavaLangObjectNull = false;



                // Reading the field once into a local keeps the null check and the call on the
                // same object even if setNuovoUtente runs meanwhile; a null variable makes the
                // click do nothing.
                nuovoUtenteJavaLangObjectNull = (nuovoUtente) != (null);
                if (nuovoUtenteJavaLangObjectNull) {


                    nuovoUtente.saveData();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // nuovoUtente
                it.dorriza.euleriaapp.fragment.NewUserFragment nuovoUtente = mNuovoUtente;
                // nuovoUtente != null
                boolean nuovoUtenteJavaLangObjectNull = false;



                // Same pattern as case 1, but reached from the date-of-birth field and calling
                // pickDate.
                nuovoUtenteJavaLangObjectNull = (nuovoUtente) != (null);
                if (nuovoUtenteJavaLangObjectNull) {


                    nuovoUtente.pickDate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nuovoUtente
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
