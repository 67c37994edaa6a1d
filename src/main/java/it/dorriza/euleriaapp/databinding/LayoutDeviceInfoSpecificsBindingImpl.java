/*
 * Binds the device-info specifics layout, which has sixteen mapped views: nine ImageViews and
 * seven TextViews. The static table gives each id a slot from 1 to 16, mapBindings fills a
 * seventeen-slot array with the root in slot 0, and the private constructor casts each slot to its
 * view type before passing it to the superclass. setVariable accepts one id and stores the
 * specifications item. A dirty mask guarded by the instance lock tracks a pending pass from
 * invalidateAll until executeBindings clears it.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class LayoutDeviceInfoSpecificsBindingImpl extends LayoutDeviceInfoSpecificsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the put order and must line up with the constructor's casts; for
        // example, imageViewAt is slot 2 and is cast to ImageView, while mdTextview at slot 11 is
        // cast to TextView.
        sViewsWithIds.put(R.id.ceTextView, 1);
        sViewsWithIds.put(R.id.imageViewAt, 2);
        sViewsWithIds.put(R.id.imageViewCe, 3);
        sViewsWithIds.put(R.id.imageViewInfo, 4);
        sViewsWithIds.put(R.id.imageViewMd, 5);
        sViewsWithIds.put(R.id.imageViewRef, 6);
        sViewsWithIds.put(R.id.imageViewSn, 7);
        sViewsWithIds.put(R.id.imageViewUdi, 8);
        sViewsWithIds.put(R.id.imageViewWare, 9);
        sViewsWithIds.put(R.id.imageViewWare2, 10);
        sViewsWithIds.put(R.id.mdTextview, 11);
        sViewsWithIds.put(R.id.refTextView, 12);
        sViewsWithIds.put(R.id.snTextView, 13);
        // textView17 is slot 14, one of the TextView casts that follow the ImageView run.
        sViewsWithIds.put(R.id.textView17, 14);
        sViewsWithIds.put(R.id.udiTextView, 15);
        sViewsWithIds.put(R.id.wareTextView, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutDeviceInfoSpecificsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is one root slot plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutDeviceInfoSpecificsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; the cast types show slot 1 is a TextView, slots 2 to 10
        // are ImageViews, and slots 11 to 16 are TextViews, so a reordered table makes a cast fail
        // at run time with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the inflated root carried before setRootTag(root) ties this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones starting mask, leaving one pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a fresh binding reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted, cast to ListItemDeviceInfoSpecifications; other ids return false
        // and change nothing.
        if (24 == variableId) {
            setInfoSpecifications((it.dorriza.euleriaapp.adapter.ListItemDeviceInfoSpecifications) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoSpecifications(@Nullable it.dorriza.euleriaapp.adapter.ListItemDeviceInfoSpecifications InfoSpecifications) {
        // Stores the specifications without marking the mask or requesting a rebind.
        this.mInfoSpecifications = InfoSpecifications;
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
            // Snapshot and reset happen in one locked step, so a mark made after this point is
            // kept for the next pass.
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
        flag 0 (0x1L): infoSpecifications
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
