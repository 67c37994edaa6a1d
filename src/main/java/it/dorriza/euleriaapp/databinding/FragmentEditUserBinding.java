/*
 * Declares typed access to the edit-user layout: fourteen views, including text inputs for
 * personal data, a pathology dropdown, a two-button radio group and a save control, plus a
 * bindable EditUserFragment stored in mEditUtente. The constructor receives the views in a fixed
 * order that the subclass must match when it casts its bindings slots. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_edit_user, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.EditUserFragment;

public abstract class FragmentEditUserBinding extends ViewDataBinding {
  /**
   * Plain TextView with no click handler attached by the subclass, unlike saveButton.
   */
  @NonNull
  public final TextView editName;

  @NonNull
  public final TextView editState;

  /**
   * The subclass attaches a click listener here that forwards to the fragment's pickDate.
   */
  @NonNull
  public final TextInputEditText inputDateOfBirthEdit;

  @NonNull
  public final TextInputEditText inputHeightEdit;

  @NonNull
  public final TextInputEditText inputNameEdit;

  @NonNull
  public final TextInputEditText inputNotesEdit;

  /**
   * AutoCompleteTextView rather than an edit text, so it is the one input here that can show
   * suggestions; it is wrapped by textLayoutPathologyEdit.
   */
  @NonNull
  public final AutoCompleteTextView inputPathologyEdit;

  @NonNull
  public final TextInputEditText inputSurnameEdit;

  @NonNull
  public final TextInputEditText inputWeightEdit;

  /**
   * radioButton and radioButton2 are the members of radioGroup, which keeps at most one of them
   * checked.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * A TextView, not a Button, yet the subclass gives it the click listener that calls saveData.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextInputLayout textLayoutPathologyEdit;

  /**
   * Only the subclass setter writes this field, and it is null until setEditUtente runs. Clicks
   * that arrive while it is null are ignored.
   */
  @Bindable
  protected EditUserFragment mEditUtente;

  /**
   * Parameters follow bindings slots 1–14 of the subclass in this exact order. Swapping two of the
   * same type would compile but wire the wrong view.
   */
  protected FragmentEditUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editName, TextView editState, TextInputEditText inputDateOfBirthEdit, TextInputEditText inputHeightEdit, TextInputEditText inputNameEdit, TextInputEditText inputNotesEdit, AutoCompleteTextView inputPathologyEdit, TextInputEditText inputSurnameEdit, TextInputEditText inputWeightEdit, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView saveButton, TextInputLayout textLayoutPathologyEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.editState = editState;
    this.inputDateOfBirthEdit = inputDateOfBirthEdit;
    this.inputHeightEdit = inputHeightEdit;
    this.inputNameEdit = inputNameEdit;
    this.inputNotesEdit = inputNotesEdit;
    this.inputPathologyEdit = inputPathologyEdit;
    this.inputSurnameEdit = inputSurnameEdit;
    this.inputWeightEdit = inputWeightEdit;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.saveButton = saveButton;
    this.textLayoutPathologyEdit = textLayoutPathologyEdit;
  }

  /**
   * The subclass implements this by storing the argument in mEditUtente.
   */
  public abstract void setEditUtente(@Nullable EditUserFragment editUtente);

  @Nullable
  public EditUserFragment getEditUtente() {
    // Returns null while no fragment has been set.
    return mEditUtente;
  }

  @NonNull
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_edit_user, attaching to root only when attachToRoot is true, and wraps the
    // result.
    return ViewDataBinding.<FragmentEditUserBinding>inflateInternal(inflater, R.layout.fragment_edit_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentEditUserBinding>inflateInternal(inflater, R.layout.fragment_edit_user, null, false, component);
  }

  public static FragmentEditUserBinding bind(@NonNull View view) {
    // Wraps an already inflated edit-user view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEditUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id selects this binding type.
    return (FragmentEditUserBinding)bind(component, view, R.layout.fragment_edit_user);
  }
}
