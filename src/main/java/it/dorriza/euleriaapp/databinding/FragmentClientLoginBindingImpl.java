/*
 * Concrete binding for the client login layout. It finds the twelve id-bearing views plus the
 * root, hands them to the abstract parent, and keeps a dirty-flag word that drives rebinding. The
 * public constructor has mapBindings scan the root into a 13-slot array indexed through
 * sViewsWithIds, and the private constructor casts each slot to its view type. executeBindings
 * only clears the flags, so the stored client is never pushed into any view.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mukesh.OtpView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ClientLogin;

public class FragmentClientLoginBindingImpl extends FragmentClientLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelForCodeUser, 1);
        sViewsWithIds.put(R.id.imageView4, 2);
        sViewsWithIds.put(R.id.userEntryCode, 3);
        sViewsWithIds.put(R.id.codeErrorClient, 4);
        sViewsWithIds.put(R.id.clientLoginButton, 5);
        sViewsWithIds.put(R.id.disabeledLoginButtonClient, 6);
        sViewsWithIds.put(R.id.textViewQuestionClientLogin, 7);
        sViewsWithIds.put(R.id.textEntrAsProfessional, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.powered, 10);
        sViewsWithIds.put(R.id.dorriza, 11);
        sViewsWithIds.put(R.id.fw_versione, 12);
    }

    public FragmentClientLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentClientLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes clientLoginConstraintLayout. Passing 0 as the field count
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (OtpView) bindings[3]
            );
        // Drops the root view's layout tag. setRootTag then ties this binding to the root, and
        // invalidateAll schedules a first pass.
        this.clientLoginConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit in place of the all-ones start value. Any non-zero value makes
                // hasPendingBindings report true until executeBindings zeroes it.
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
        // Only variable id 5 is handled, and the cast throws ClassCastException if the object is
        // not a ClientLogin. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setClient((ClientLogin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClient(@Nullable ClientLogin Client) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        mClient = Client;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the same lock that invalidateAll takes. A
            // concurrent invalidation is therefore either consumed here or left pending, and the
            // copied value is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
