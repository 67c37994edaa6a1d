/*
 * Concrete binding for fragment_user_complete_details that wires the two extended floating buttons
 * to a UserCompleteDetailsFragment. The constructor maps the view tree into a nine-slot array,
 * takes views out by index and calls invalidateAll, which sets dirty bit 0x2 and requests a
 * rebind. executeBindings then attaches two click listeners, each carrying a source id that routes
 * back into _internalCallbackOnClick. Setting the fragment only sets bit 0x1, so listeners are
 * attached once, and later fragments are reached because the callback reads the field at click
 * time.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentUserCompleteDetailsBindingImpl extends FragmentUserCompleteDetailsBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 of the binding array come from these id lookups; slots 0 to 2 (the root and
        // both buttons) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewName, 3);
        sViewsWithIds.put(R.id.textViewSurname, 4);
        sViewsWithIds.put(R.id.textViewState, 5);
        sViewsWithIds.put(R.id.relativeLayout2, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.textView4, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback11;

    public FragmentUserCompleteDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, index 0 through 8, matching the highest index used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUserCompleteDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.addNewExerciseButton.setTag(null);
        this.generateReport.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 2);
        mCallback11 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial dirty value with 0x2, so the first executeBindings
        // attaches the listeners.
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
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the same id this binding passes to notifyPropertyChanged; any other id leaves
        // state untouched and returns false.
        if (42 == variableId) {
            setUserCompleteDetails((it.dorriza.euleriaapp.fragment.UserCompleteDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserCompleteDetails(@Nullable it.dorriza.euleriaapp.fragment.UserCompleteDetailsFragment UserCompleteDetails) {
        this.mUserCompleteDetails = UserCompleteDetails;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings never tests it, so assigning a new fragment
            // schedules a pass that re-attaches no listener. Clicks still reach the new value
            // because the callback reads the field itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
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
            // Flags are copied and cleared under the same lock the setters use, so a bit set by a
            // concurrent setter after this point waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        it.dorriza.euleriaapp.fragment.UserCompleteDetailsFragment userCompleteDetails = mUserCompleteDetails;
        // Example: right after construction the flags are 0x2, so the listeners are set. After
        // setUserCompleteDetails alone they are 0x1, the test fails and nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addNewExerciseButton.setOnClickListener(mCallback11);
            this.generateReport.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // userCompleteDetails != null
        boolean userCompleteDetailsJavaLangObjectNull = false;
        // userCompleteDetails
        it.dorriza.euleriaapp.fragment.UserCompleteDetailsFragment userCompleteDetails = mUserCompleteDetails;



        // sourceId is 1 for addNewExerciseButton and 2 for generateReport. With no fragment set
        // the click is ignored, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // userCompleteDetails.onAddButtonClick()
                userCompleteDetailsJavaLangObjectNull = (userCompleteDetails) != (null);
                if (userCompleteDetailsJavaLangObjectNull) {
                    userCompleteDetails.onAddButtonClick();
                }
                break;
            }
            case 2: {
                // userCompleteDetails.onGenerateReport()
                userCompleteDetailsJavaLangObjectNull = (userCompleteDetails) != (null);
                if (userCompleteDetailsJavaLangObjectNull) {
                    userCompleteDetails.onGenerateReport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userCompleteDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
