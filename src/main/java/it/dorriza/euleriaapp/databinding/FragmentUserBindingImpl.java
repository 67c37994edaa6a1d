/*
 * Binds the user-list fragment layout: views are collected into a 14-slot array and passed to the
 * parent, one layout variable holds a UserFragment, and a click wrapper on addNewExerciseButton
 * calls back into this binding. The constructor builds that wrapper and calls invalidateAll, which
 * marks bit 0x2 so the first binding pass attaches it. Later setUser calls mark bit 0x1 and
 * request a rebind, but no view reads the user. On a click, _internalCallbackOnClick reads the
 * current user and, if it is set, calls goToNuovoUtenteFragment. The dirty mask is shared by the
 * setter, invalidateAll and executeBindings under the object's lock.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentUserBindingImpl extends FragmentUserBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 13 are found by id; slot 0 (root) and slot 1 (the button) are absent from
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_title, 2);
        sViewsWithIds.put(R.id.offlineCostraint, 3);
        sViewsWithIds.put(R.id.offlineText, 4);
        sViewsWithIds.put(R.id.refreshButtonInUser, 5);
        sViewsWithIds.put(R.id.searchViewUser, 6);
        sViewsWithIds.put(R.id.no_user, 7);
        sViewsWithIds.put(R.id.with_user, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.loaderLayoutUsers, 10);
        sViewsWithIds.put(R.id.progressBar1, 11);
        sViewsWithIds.put(R.id.guideline12, 12);
        sViewsWithIds.put(R.id.guideline13, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: root at 0, button at 1, and the twelve id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; the button at
        // slot 1 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SearchView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the tag the button may have carried during mapping, like the root's below.
        this.addNewExerciseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2, which is what makes the first executeBindings attach the click listener.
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
        // Variable id 41 is the only id accepted; it is also the property id notified by setUser.
        if (41 == variableId) {
            setUser((it.dorriza.euleriaapp.fragment.UserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and schedules a rebind; the click listener is not reattached because the
     * callback reads mUser when clicked.
     */
    public void setUser(@Nullable it.dorriza.euleriaapp.fragment.UserFragment User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that variable 41 changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a concurrent setter's bit is either seen now or
        // left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.dorriza.euleriaapp.fragment.UserFragment user = mUser;
        // Only bit 0x2 matters: after construction or invalidateAll the listener is attached; a
        // pass triggered only by setUser (bit 0x1) changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addNewExerciseButton.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // user
        it.dorriza.euleriaapp.fragment.UserFragment user = mUser;
        // user != null
        boolean userJavaLangObjectNull = false;



        userJavaLangObjectNull = (user) != (null);
        // With no user set, the click does nothing instead of throwing.
        if (userJavaLangObjectNull) {


            user.goToNuovoUtenteFragment();
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
