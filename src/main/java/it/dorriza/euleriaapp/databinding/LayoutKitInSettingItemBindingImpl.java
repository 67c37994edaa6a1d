/*
 * Implements the kit-in-settings binding by collecting its thirteen views that carry IDs into an
 * array and passing them to the parent constructor by index. A static table maps each view ID to a
 * slot from 1 to 13, and slot 0 is the ConstraintLayout root. The public constructor has
 * mapBindings fill a 14-slot array by walking from the root. setVariable routes id 25 to
 * setItemKit, which stores the value, and executeBindings takes and clears the dirty flags.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class LayoutKitInSettingItemBindingImpl extends LayoutKitInSettingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to array slots: mapBindings places a descendant with one of these IDs at
        // its slot, so each number must agree with the cast applied to that index in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connectButtonInSettings, 1);
        sViewsWithIds.put(R.id.disconnectButtonInSettings, 2);
        sViewsWithIds.put(R.id.imageKitInSettings, 3);
        sViewsWithIds.put(R.id.imageStatusKit, 4);
        sViewsWithIds.put(R.id.itemKitName, 5);
        sViewsWithIds.put(R.id.sensor1BatteryInSettings, 6);
        sViewsWithIds.put(R.id.sensor1InSettings, 7);
        sViewsWithIds.put(R.id.sensor2BatteryInsettings, 8);
        sViewsWithIds.put(R.id.sensor2InSettings, 9);
        sViewsWithIds.put(R.id.sensorContainerInSettings, 10);
        sViewsWithIds.put(R.id.statusKitSettings, 11);
        sViewsWithIds.put(R.id.useKitButtonInSettings, 12);
        sViewsWithIds.put(R.id.useKitButtonInactiveInSettings, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutKitInSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one; it covers the root and the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutKitInSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot i becomes the i-th view argument; for example, slot 10, filled from
        // R.id.sensorContainerInSettings, is cast to FrameLayout. The leading 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which replaces the all-ones starting value when
                // called from the constructor, then schedules a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is set; executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted, and the cast throws ClassCastException if the value is not a
        // ListItemKit; other ids return false without changing anything.
        if (25 == variableId) {
            setItemKit((it.dorriza.euleriaapp.adapter.ListItemKit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemKit(@Nullable it.dorriza.euleriaapp.adapter.ListItemKit ItemKit) {
        this.mItemKit = ItemKit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are zero local fields, so this always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the same lock that invalidateAll uses, so a
            // concurrent invalidateAll is either consumed now or left for the next pass.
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
        flag 0 (0x1L): itemKit
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
