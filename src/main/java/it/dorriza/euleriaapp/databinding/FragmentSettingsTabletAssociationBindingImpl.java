/*
 * Implements the tablet-association binding: a static table assigns each id-bearing view a slot,
 * mapBindings fills an array of 22 views from the root, and the constructor passes those slots to
 * the parent in the parent's parameter order. Slot 0 is the root ConstraintLayout, kept privately.
 * A 64-bit dirty mask, read and written under the object's own lock, records pending work.
 * invalidateAll sets a bit and requests a rebind, executeBindings clears the mask, and
 * hasPendingBindings reports whether any bit is still set. The single layout variable is stored by
 * its setter, and nothing reads it to update a view.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentSettingsTabletAssociationBindingImpl extends FragmentSettingsTabletAssociationBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 21 come from this table
        // and slot 0 is the root, giving the 22 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titileFragment, 1);
        sViewsWithIds.put(R.id.parallesCardView, 2);
        sViewsWithIds.put(R.id.parallesLayout, 3);
        sViewsWithIds.put(R.id.parallesImg, 4);
        sViewsWithIds.put(R.id.parallesTv, 5);
        sViewsWithIds.put(R.id.wallBarsCardView, 6);
        sViewsWithIds.put(R.id.wallBarsLayout, 7);
        sViewsWithIds.put(R.id.wallBarsImg, 8);
        sViewsWithIds.put(R.id.wallBarsTv, 9);
        sViewsWithIds.put(R.id.stairsCardView, 10);
        sViewsWithIds.put(R.id.stairsLayout, 11);
        sViewsWithIds.put(R.id.stairsImg, 12);
        sViewsWithIds.put(R.id.stairsTv, 13);
        sViewsWithIds.put(R.id.mirrorCardView, 14);
        sViewsWithIds.put(R.id.mirrorLayout, 15);
        sViewsWithIds.put(R.id.mirrorImg, 16);
        sViewsWithIds.put(R.id.mirrorTv, 17);
        sViewsWithIds.put(R.id.bedCardView, 18);
        sViewsWithIds.put(R.id.bedLayout, 19);
        sViewsWithIds.put(R.id.bedImg, 20);
        sViewsWithIds.put(R.id.bedTv, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingsTabletAssociationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root at slot 0 plus the 21 slots registered above; mapBindings
        // walks the tree and places each view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsTabletAssociationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the casts pick slots to match the parent
        // constructor's order, so the bed views (18, 20, 19, 21) come first although the table
        // lists them last.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which the mapping step may have used, so the tag is free after
        // binding.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it, so only bit 0x2 remains;
                // executeBindings then clears it.
                mDirtyFlags = 0x2L;
        }
        // Asks for a binding pass; the pass runs later rather than here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because the mask is also written by invalidateAll and executeBindings, which may
        // run on other threads.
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
        // Variable id 40 is the only one this layout accepts; any other id returns false and
        // leaves the binding unchanged.
        if (40 == variableId) {
            setTabeltAssociation((it.dorriza.euleriaapp.fragment.SettingsTabletAssociation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabeltAssociation(@Nullable it.dorriza.euleriaapp.fragment.SettingsTabletAssociation TabeltAssociation) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mTabeltAssociation = TabeltAssociation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the mask atomically; nothing is pushed to any view, so the only effect
        // of a pass is that hasPendingBindings turns false.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): tabeltAssociation
        flag 1 (0x2L): null
    flag mapping end*/
}
