/*
 * Binds the edit-user layout and routes two clicks to an EditUserFragment. mapBindings fills a
 * 15-slot array; the private constructor passes slots 1–14 to the superclass and builds two click
 * listeners, each carrying a source id. The first executeBindings, triggered by invalidateAll
 * setting flag 0x2, attaches those listeners to saveButton and inputDateOfBirthEdit. A click lands
 * in _internalCallbackOnClick, which reads mEditUtente and calls saveData or pickDate. Setting the
 * fragment later needs no rebind, because the listeners read the field at click time.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEditUserBindingImpl extends FragmentEditUserBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's value is its bindings slot and must match the cast at that index in the
        // private constructor.
        sViewsWithIds.put(R.id.editName, 1);
        sViewsWithIds.put(R.id.editState, 2);
        sViewsWithIds.put(R.id.inputDateOfBirthEdit, 3);
        sViewsWithIds.put(R.id.inputHeightEdit, 4);
        sViewsWithIds.put(R.id.inputNameEdit, 5);
        sViewsWithIds.put(R.id.input_notes_edit, 6);
        sViewsWithIds.put(R.id.inputPathologyEdit, 7);
        sViewsWithIds.put(R.id.inputSurnameEdit, 8);
        sViewsWithIds.put(R.id.inputWeightEdit, 9);
        sViewsWithIds.put(R.id.radioButton, 10);
        sViewsWithIds.put(R.id.radioButton2, 11);
        sViewsWithIds.put(R.id.radioGroup, 12);
        sViewsWithIds.put(R.id.save_button, 13);
        sViewsWithIds.put(R.id.textLayoutPathologyEdit, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Both listener objects live for the whole binding and are created once in the constructor, so
     * rebinding reattaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers

    public FragmentEditUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: root at 0 plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a lookup from that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback30 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 1);
        // The second argument, 2, matches case 2 of _internalCallbackOnClick, just as 1 on the
        // line above matches case 1.
        mCallback31 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, so the rebind it requests can attach non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2L is the only bit executeBindings tests, so invalidateAll is what gets
                // the click listeners attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction, since mDirtyFlags starts as all ones, until the first
                // executeBindings clears it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only accepted id; any other id returns false and changes nothing.
        if (13 == variableId) {
            setEditUtente((it.dorriza.euleriaapp.fragment.EditUserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditUtente(@Nullable it.dorriza.euleriaapp.fragment.EditUserFragment EditUtente) {
        // Stores the fragment only. No rebind is needed, because the click handlers read
        // mEditUtente when a click happens.
        this.mEditUtente = EditUtente;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, since no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock keeps any bit set after this point for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.saveButton.setOnClickListener(mCallback30);
            // Setting a listener here also makes the date field clickable, and the test above
            // means this runs whenever flag 0x2 is set.
            this.inputDateOfBirthEdit.setOnClickListener(mCallback31);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each listener was built: 1 for saveButton and 2 for
        // inputDateOfBirthEdit. Any other value does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // editUtente
                it.dorriza.euleriaapp.fragment.EditUserFragment editUtente = mEditUtente;
                // editUtente != null
                boolean editUtenteJavaLangObjectNull = false;



                // The field is read once into a local, so the null check and the call use the same
                // reference even if setEditUtente runs meanwhile.
                editUtenteJavaLangObjectNull = (editUtente) != (null);
                if (editUtenteJavaLangObjectNull) {


                    // Runs only when a fragment is set; with none, the save click is silently
                    // dropped.
                    editUtente.saveData();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // editUtente
                it.dorriza.euleriaapp.fragment.EditUserFragment editUtente = mEditUtente;
                // editUtente != null
                boolean editUtenteJavaLangObjectNull = false;



                // Same single read as case 1, so the check and pickDate use one reference.
                editUtenteJavaLangObjectNull = (editUtente) != (null);
                if (editUtenteJavaLangObjectNull) {


                    // Called only when a fragment is set; otherwise the tap on the date field is
                    // dropped.
                    editUtente.pickDate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editUtente
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
