/*
 * Connects the device-information layout to fourteen views found by id, plus its root
 * ConstraintLayout, and holds one Device_Information variable. The public constructor asks
 * mapBindings for a 15-slot array. Slot 0 is the root and slots 1–14 come from sViewsWithIds. The
 * private constructor hands those slots to the superclass in the same order. Rebinding is driven
 * by mDirtyFlags: it starts with every bit set, invalidateAll narrows it to 0x2 and requests a
 * rebind, and executeBindings clears it under the same lock. executeBindings only clears the
 * flags, so a rebind changes no view.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentDeviceInformationBindingImpl extends FragmentDeviceInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot that view takes in the bindings array, and it must match the cast
        // at that index in the private constructor. For example, R.id.battery lands in slot 1 and
        // is passed as the first TextView.
        sViewsWithIds.put(R.id.battery, 1);
        sViewsWithIds.put(R.id.batteryImage, 2);
        sViewsWithIds.put(R.id.batteryValue, 3);
        sViewsWithIds.put(R.id.button_identify, 4);
        sViewsWithIds.put(R.id.deviceInfoDetails, 5);
        sViewsWithIds.put(R.id.fwNumber, 6);
        sViewsWithIds.put(R.id.hwNumber, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.noDevSubtitle, 9);
        sViewsWithIds.put(R.id.noDevTitle, 10);
        sViewsWithIds.put(R.id.no_device_placeholder, 11);
        sViewsWithIds.put(R.id.stateMessage, 12);
        sViewsWithIds.put(R.id.versioneFw, 13);
        sViewsWithIds.put(R.id.versioneHw, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentDeviceInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: root slot 0 plus the fourteen ids above. It has to grow if an id
        // is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (it.dorriza.euleriaapp.view.CustomButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is always the layout root, which is why it is absent from sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later binding lookup from that view finds
        // this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, mapped to null below. It gives a forced rebind a bit to set even
                // though no variable changed.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the only variable id this layout accepts. Any other id stores nothing and returns
        // false, telling the caller the variable is not part of this layout.
        if (11 == variableId) {
            setDeviceInformation((it.dorriza.euleriaapp.fragment.Device_Information) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInformation(@Nullable it.dorriza.euleriaapp.fragment.Device_Information DeviceInformation) {
        // Only stores the reference: it sets no dirty bit and requests no rebind.
        this.mDeviceInformation = DeviceInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, since no fields are observed and a change can never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting inside one lock keeps any bit set by another thread after the
            // reset for the next pass.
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
        flag 0 (0x1L): deviceInformation
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
