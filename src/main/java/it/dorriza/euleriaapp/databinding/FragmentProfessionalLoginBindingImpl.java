/*
 * Concrete binding for the professional login layout: mapBindings finds the root and 22 views by
 * id, the constructor passes the 22 to the parent's fields and keeps the root, and setProfesional
 * stores a ProfessionalLogin variable. No view expression or listener uses the variable, so a bind
 * pass only resets the dirty flags. This class attaches no listeners and sets no view values.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentProfessionalLoginBindingImpl extends FragmentProfessionalLoginBinding  {

    /**
     * Null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; slots 1 to 22 follow the order of the put calls, and slot 0 is kept for
     * the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backTextView, 1);
        sViewsWithIds.put(R.id.backTextView2, 2);
        sViewsWithIds.put(R.id.codeErrorProfessional, 3);
        sViewsWithIds.put(R.id.disabeledLoginButtonProfessional, 4);
        sViewsWithIds.put(R.id.emailLabel, 5);
        sViewsWithIds.put(R.id.dorriza, 6);
        sViewsWithIds.put(R.id.fw_versione, 7);
        sViewsWithIds.put(R.id.layoutEmailProfessional, 8);
        sViewsWithIds.put(R.id.layoutPaswordProfessional, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.linearLayout2, 11);
        sViewsWithIds.put(R.id.passwordLabel, 12);
        sViewsWithIds.put(R.id.passwordProfessional, 13);
        sViewsWithIds.put(R.id.powered, 14);
        sViewsWithIds.put(R.id.profesionalLoginConstrinint, 15);
        sViewsWithIds.put(R.id.professionalLoginButton, 16);
        sViewsWithIds.put(R.id.professionalLoginMessage, 17);
        sViewsWithIds.put(R.id.textLayoutEmailProfessional, 18);
        sViewsWithIds.put(R.id.textLayputPasswordProfessional, 19);
        sViewsWithIds.put(R.id.toolContainerProfessional, 20);
        sViewsWithIds.put(R.id.toolNameProfessionalLogin, 21);
        sViewsWithIds.put(R.id.userProfessional, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentProfessionalLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentProfessionalLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings index must equal that id's slot in sViewsWithIds; for example
        // passwordProfessional is at 13, so bindings[13] is cast to TextInputEditText, and
        // layoutEmailProfessional at 8 is a ConstraintLayout. A mismatch passes the wrong view or
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            );
        // The root stays in this subclass; its tag is cleared after mapBindings has used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set; flag 0 for profesional is never set in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones start value before invalidateAll runs.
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
        // Only id 34 is accepted and routed to setProfesional; others return false.
        if (34 == variableId) {
            setProfesional((it.dorriza.euleriaapp.fragment.ProfessionalLogin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfesional(@Nullable it.dorriza.euleriaapp.fragment.ProfessionalLogin Profesional) {
        // Stores the reference only; no flag or rebind follows because nothing bound reads it.
        this.mProfesional = Profesional;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0 in the constructor), so no change causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; the snapshot is not used further since there is
        // nothing to bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profesional
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
