/*
 * Declares the views of the list_view_item layout that callers reach through this binding: labels
 * and other TextViews, six AutoCompleteTextView inputs, six TextInputLayout fields, two
 * SwitchCompat toggles, a card and several container layouts. The class is abstract: its factories
 * hand inflation and binding to the data binding library, which supplies a concrete subclass;
 * ListViewItemBindingImpl extends it and passes the views in by array index. Every field is final
 * and set once in the constructor. No bindable variables are declared here, so callers work with
 * the view fields directly after inflate or bind.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;

public abstract class ListViewItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout cosLayoutBi;

  @NonNull
  public final TextView decoratorListViewDetails;

  @NonNull
  public final TextView decoratorListViewDetails2;

  @NonNull
  public final TextView decoratorListViewDetails3;

  @NonNull
  public final TextView decoratorListViewDetails4;

  @NonNull
  public final TextView deleteEx;

  @NonNull
  public final TextView exerciseNameTextViewLV;

  @NonNull
  public final TextView expansionOfCard;

  /**
   * The six AutoCompleteTextView fields are exposed with that exact type, so callers can use its
   * API, such as setAdapter, without casting.
   */
  @NonNull
  public final AutoCompleteTextView inputDuration;

  @NonNull
  public final AutoCompleteTextView inputForwordTime;

  @NonNull
  public final AutoCompleteTextView inputHoldingTime;

  @NonNull
  public final AutoCompleteTextView inputRepetition;

  @NonNull
  public final AutoCompleteTextView inputRestTime;

  @NonNull
  public final AutoCompleteTextView inputReturnTime;

  @NonNull
  public final TextView isometricSide;

  /**
   * Neither this card nor the ConstraintLayout below is the root; the root is a RelativeLayout,
   * reached through getRoot from ViewDataBinding rather than through a field.
   */
  @NonNull
  public final CardView itemListCardView;

  @NonNull
  public final ConstraintLayout itemListConstraintLayout;

  @NonNull
  public final TextView labeRestTime;

  @NonNull
  public final TextView labelForwordTIme;

  @NonNull
  public final TextView labelHoldingTime;

  @NonNull
  public final TextView labelRepetitionsOrTime;

  @NonNull
  public final TextView labelReturnTime;

  @NonNull
  public final TextView labelSide;

  @NonNull
  public final TextView labelTypology;

  @NonNull
  public final ConstraintLayout layoutDeleteEx;

  @NonNull
  public final RelativeLayout layoutSwitchSide;

  @NonNull
  public final RelativeLayout layoutSwitchTyplogy;

  @NonNull
  public final TextView modifyTimesButton;

  @NonNull
  public final TextView repetitionSide;

  @NonNull
  public final TextView sideBilateral;

  @NonNull
  public final TextView sideDx;

  @NonNull
  public final TextView sideSx;

  /**
   * Both toggles are typed as the AppCompat SwitchCompat, so code reading or listening to them
   * must use that class rather than the platform Switch.
   */
  @NonNull
  public final SwitchCompat switchRoomAvailability;

  @NonNull
  public final SwitchCompat switchRoomTyplogy;

  @NonNull
  public final TextInputLayout textInputLayoutHoldingTime;

  @NonNull
  public final TextInputLayout textInputLayoutTimeRest;

  @NonNull
  public final TextInputLayout textLayoutActivityDuration;

  @NonNull
  public final TextInputLayout textLayoutForwordTime;

  @NonNull
  public final TextInputLayout textLayoutRepetition;

  @NonNull
  public final TextInputLayout textLayoutReturnTime;

  /**
   * Parameters follow the alphabetical order of the fields rather than their order in the layout;
   * a subclass must pass each view in the matching position, and since many share the type
   * TextView a swapped pair would compile without error.
   */
  protected ListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cosLayoutBi, TextView decoratorListViewDetails,
      TextView decoratorListViewDetails2, TextView decoratorListViewDetails3,
      TextView decoratorListViewDetails4, TextView deleteEx, TextView exerciseNameTextViewLV,
      TextView expansionOfCard, AutoCompleteTextView inputDuration,
      AutoCompleteTextView inputForwordTime, AutoCompleteTextView inputHoldingTime,
      AutoCompleteTextView inputRepetition, AutoCompleteTextView inputRestTime,
      AutoCompleteTextView inputReturnTime, TextView isometricSide, CardView itemListCardView,
      ConstraintLayout itemListConstraintLayout, TextView labeRestTime, TextView labelForwordTIme,
      TextView labelHoldingTime, TextView labelRepetitionsOrTime, TextView labelReturnTime,
      TextView labelSide, TextView labelTypology, ConstraintLayout layoutDeleteEx,
      RelativeLayout layoutSwitchSide, RelativeLayout layoutSwitchTyplogy,
      TextView modifyTimesButton, TextView repetitionSide, TextView sideBilateral,
      TextView sideDx, TextView sideSx, SwitchCompat switchRoomAvailability,
      SwitchCompat switchRoomTyplogy, TextInputLayout textInputLayoutHoldingTime,
      TextInputLayout textInputLayoutTimeRest, TextInputLayout textLayoutActivityDuration,
      TextInputLayout textLayoutForwordTime, TextInputLayout textLayoutRepetition,
      TextInputLayout textLayoutReturnTime) {
    // _localFieldCount sizes the base class's table of observed fields; ListViewItemBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cosLayoutBi = cosLayoutBi;
    this.decoratorListViewDetails = decoratorListViewDetails;
    this.decoratorListViewDetails2 = decoratorListViewDetails2;
    this.decoratorListViewDetails3 = decoratorListViewDetails3;
    this.decoratorListViewDetails4 = decoratorListViewDetails4;
    this.deleteEx = deleteEx;
    this.exerciseNameTextViewLV = exerciseNameTextViewLV;
    this.expansionOfCard = expansionOfCard;
    this.inputDuration = inputDuration;
    this.inputForwordTime = inputForwordTime;
    this.inputHoldingTime = inputHoldingTime;
    this.inputRepetition = inputRepetition;
    this.inputRestTime = inputRestTime;
    this.inputReturnTime = inputReturnTime;
    this.isometricSide = isometricSide;
    this.itemListCardView = itemListCardView;
    this.itemListConstraintLayout = itemListConstraintLayout;
    this.labeRestTime = labeRestTime;
    this.labelForwordTIme = labelForwordTIme;
    this.labelHoldingTime = labelHoldingTime;
    this.labelRepetitionsOrTime = labelRepetitionsOrTime;
    this.labelReturnTime = labelReturnTime;
    this.labelSide = labelSide;
    this.labelTypology = labelTypology;
    this.layoutDeleteEx = layoutDeleteEx;
    this.layoutSwitchSide = layoutSwitchSide;
    this.layoutSwitchTyplogy = layoutSwitchTyplogy;
    this.modifyTimesButton = modifyTimesButton;
    this.repetitionSide = repetitionSide;
    this.sideBilateral = sideBilateral;
    this.sideDx = sideDx;
    this.sideSx = sideSx;
    this.switchRoomAvailability = switchRoomAvailability;
    this.switchRoomTyplogy = switchRoomTyplogy;
    this.textInputLayoutHoldingTime = textInputLayoutHoldingTime;
    this.textInputLayoutTimeRest = textInputLayoutTimeRest;
    this.textLayoutActivityDuration = textLayoutActivityDuration;
    this.textLayoutForwordTime = textLayoutForwordTime;
    this.textLayoutRepetition = textLayoutRepetition;
    this.textLayoutReturnTime = textLayoutReturnTime;
  }

  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component, which is null when none has
    // been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater's rules; the library returns the binding for the
    // inflated layout root in either case.
    return ViewDataBinding.<ListViewItemBinding>inflateInternal(inflater, R.layout.list_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false keep the new view detached, matching the single-argument inflate
    // overload.
    return ViewDataBinding.<ListViewItemBinding>inflateInternal(inflater, R.layout.list_view_item, null, false, component);
  }

  public static ListViewItemBinding bind(@NonNull View view) {
    // For a view already inflated from list_view_item, for example a recycled list row, this
    // returns a binding without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells the
    // library which binding class to produce.
    return (ListViewItemBinding)bind(component, view, R.layout.list_view_item);
  }
}
