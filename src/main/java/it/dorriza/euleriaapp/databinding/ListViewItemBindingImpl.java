/*
 * Concrete binding for list_view_item. A static table maps each of 40 child view ids to a slot
 * number, and the library's mapBindings walks the inflated tree once to fill a 41-slot array in
 * which slot 0 is the root. The private constructor casts each slot and passes it to the matching
 * parent field. With no variables or observed fields, the dirty-flag methods only record that a
 * rebind was requested, and executeBindings clears that record without applying anything.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;

public class ListViewItemBindingImpl extends ListViewItemBinding {

  /**
   * Null because no included layouts need to be mapped into the bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers are indexes into the array mapBindings returns; for example R.id.deleteEx maps
    // to 5, so bindings[5] becomes the deleteEx field, and changing a number here requires
    // changing the matching cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemListCardView, 1);
    sViewsWithIds.put(R.id.itemListConstraintLayout, 2);
    sViewsWithIds.put(R.id.exerciseNameTextViewLV, 3);
    sViewsWithIds.put(R.id.layoutDeleteEx, 4);
    sViewsWithIds.put(R.id.deleteEx, 5);
    sViewsWithIds.put(R.id.decoratorListViewDetails, 6);
    sViewsWithIds.put(R.id.decoratorListViewDetails2, 7);
    sViewsWithIds.put(R.id.decoratorListViewDetails3, 8);
    sViewsWithIds.put(R.id.decoratorListViewDetails4, 9);
    sViewsWithIds.put(R.id.labelSide, 10);
    sViewsWithIds.put(R.id.labelTypology, 11);
    sViewsWithIds.put(R.id.labelRepetitionsOrTime, 12);
    sViewsWithIds.put(R.id.expansionOfCard, 13);
    sViewsWithIds.put(R.id.modifyTimesButton, 14);
    sViewsWithIds.put(R.id.labelForwordTIme, 15);
    sViewsWithIds.put(R.id.labelReturnTime, 16);
    sViewsWithIds.put(R.id.layoutSwitchTyplogy, 17);
    sViewsWithIds.put(R.id.switch_room_typlogy, 18);
    sViewsWithIds.put(R.id.repetitionSide, 19);
    sViewsWithIds.put(R.id.isometricSide, 20);
    sViewsWithIds.put(R.id.layoutSwitchSide, 21);
    sViewsWithIds.put(R.id.switch_room_availability, 22);
    sViewsWithIds.put(R.id.sideDx, 23);
    sViewsWithIds.put(R.id.sideSx, 24);
    sViewsWithIds.put(R.id.text_layout_repetition, 25);
    sViewsWithIds.put(R.id.input_repetition, 26);
    sViewsWithIds.put(R.id.cosLayoutBi, 27);
    sViewsWithIds.put(R.id.sideBilateral, 28);
    sViewsWithIds.put(R.id.text_layout_activityDuration, 29);
    sViewsWithIds.put(R.id.input_duration, 30);
    sViewsWithIds.put(R.id.text_layout_forword_time, 31);
    sViewsWithIds.put(R.id.input_forword_time, 32);
    sViewsWithIds.put(R.id.text_layout_return_time, 33);
    sViewsWithIds.put(R.id.input_return_time, 34);
    sViewsWithIds.put(R.id.textInputLayoutHoldingTime, 35);
    sViewsWithIds.put(R.id.input_holdingTime, 36);
    sViewsWithIds.put(R.id.labelHoldingTime, 37);
    sViewsWithIds.put(R.id.textInputLayoutTimeRest, 38);
    sViewsWithIds.put(R.id.inputRestTime, 39);
    sViewsWithIds.put(R.id.labeRestTime, 40);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ListViewItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 is the array size: slot 0 for the root plus slots 1 to 40 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }
  private ListViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0, which is why onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.AutoCompleteTextView) bindings[30]
        , (android.widget.AutoCompleteTextView) bindings[32]
        , (android.widget.AutoCompleteTextView) bindings[36]
        , (android.widget.AutoCompleteTextView) bindings[26]
        , (android.widget.AutoCompleteTextView) bindings[39]
        , (android.widget.AutoCompleteTextView) bindings[34]
        , (android.widget.TextView) bindings[20]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (androidx.appcompat.widget.SwitchCompat) bindings[22]
        , (androidx.appcompat.widget.SwitchCompat) bindings[18]
        , (com.google.android.material.textfield.TextInputLayout) bindings[35]
        , (com.google.android.material.textfield.TextInputLayout) bindings[38]
        , (com.google.android.material.textfield.TextInputLayout) bindings[29]
        , (com.google.android.material.textfield.TextInputLayout) bindings[31]
        , (com.google.android.material.textfield.TextInputLayout) bindings[25]
        , (com.google.android.material.textfield.TextInputLayout) bindings[33]
        );
    // Slot 0 is always the root view, here a RelativeLayout kept apart from the named fields.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root before setRootTag stores this
    // binding on it, so a later bind on the same view finds this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is set; with no variables there is no other flag to mark.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it on this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings has read and reset the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered, so no field change can require a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the same lock as invalidateAll, so a flag set during the
    // swap is not lost; nothing is applied after the read.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
