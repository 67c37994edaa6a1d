/*
 * Holds typed references to the new-user form's views and one bindable NewUserFragment variable,
 * and offers static entry points that inflate or bind the fragment_new_user layout. The
 * constructor stores each view it is given in a public final field. A subclass must supply the
 * views in the exact parameter order and must implement the setter for the variable. Each inflate
 * or bind call without a component delegates to the matching overload, passing DataBindingUtil's
 * default component.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.NewUserFragment;

/**
 * Abstract because handling the variable, through setNuovoUtente and the rebind logic, is left to
 * a concrete subclass that this class hands views to.
 */
public abstract class FragmentNewUserBinding extends ViewDataBinding {

  @Bindable
  protected NewUserFragment mNuovoUtente;

  public final ConstraintLayout dateOfBirthGenderConstLayout;

  public final TextView detailsUt;

  public final TextInputEditText inputDateOfBirth;

  public final TextInputEditText inputHeight;

  public final TextInputEditText inputName;

  public final TextInputEditText inputNotes;

  public final AutoCompleteTextView inputPathology;

  public final TextInputEditText inputSurname;

  public final TextInputEditText inputWeight;

  public final TextView labelDateOfBirth;

  public final TextView labelGender;

  public final TextView labelHeight;

  public final TextView labelNotes;

  public final TextView labelPathlogy;

  public final TextView labelWeight;

  public final ConstraintLayout layoutNewUser;

  public final LinearLayout nameSurnameLayout;

  public final LinearLayout notesLayout;

  public final LinearLayout pathologyLayout;

  public final RadioButton radioButton;

  public final RadioButton radioButton2;

  public final RadioGroup radioGroup;

  public final TextView saveButton;

  public final TextInputLayout textLayoutDate;

  public final TextInputLayout textLayoutHeight;

  public final TextInputLayout textLayoutName;

  public final TextInputLayout textLayoutNotes;

  public final TextInputLayout textLayoutPathology;

  public final TextInputLayout textLayoutSurname;

  public final TextInputLayout textLayoutWeight;

  public final TextView textViewName;

  public final TextView textViewSurname;

  public final ConstraintLayout weightHeightConstLayout;

  /**
   * Views arrive as separate parameters in a fixed order, and each is stored under the field of
   * the same name. Swapping two parameters of the same type, such as two TextInputEditText fields,
   * would compile but wire the wrong view.
   */
  protected FragmentNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dateOfBirthGenderConstLayout, TextView detailsUt,
      TextInputEditText inputDateOfBirth, TextInputEditText inputHeight,
      TextInputEditText inputName, TextInputEditText inputNotes,
      AutoCompleteTextView inputPathology, TextInputEditText inputSurname,
      TextInputEditText inputWeight, TextView labelDateOfBirth, TextView labelGender,
      TextView labelHeight, TextView labelNotes, TextView labelPathlogy, TextView labelWeight,
      ConstraintLayout layoutNewUser, LinearLayout nameSurnameLayout, LinearLayout notesLayout,
      LinearLayout pathologyLayout, RadioButton radioButton, RadioButton radioButton2,
      RadioGroup radioGroup, TextView saveButton, TextInputLayout textLayoutDate,
      TextInputLayout textLayoutHeight, TextInputLayout textLayoutName,
      TextInputLayout textLayoutNotes, TextInputLayout textLayoutPathology,
      TextInputLayout textLayoutSurname, TextInputLayout textLayoutWeight, TextView textViewName,
      TextView textViewSurname, ConstraintLayout weightHeightConstLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirthGenderConstLayout = dateOfBirthGenderConstLayout;
    this.detailsUt = detailsUt;
    this.inputDateOfBirth = inputDateOfBirth;
    this.inputHeight = inputHeight;
    this.inputName = inputName;
    this.inputNotes = inputNotes;
    this.inputPathology = inputPathology;
    this.inputSurname = inputSurname;
    this.inputWeight = inputWeight;
    this.labelDateOfBirth = labelDateOfBirth;
    this.labelGender = labelGender;
    this.labelHeight = labelHeight;
    this.labelNotes = labelNotes;
    this.labelPathlogy = labelPathlogy;
    this.labelWeight = labelWeight;
    this.layoutNewUser = layoutNewUser;
    this.nameSurnameLayout = nameSurnameLayout;
    this.notesLayout = notesLayout;
    this.pathologyLayout = pathologyLayout;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.saveButton = saveButton;
    this.textLayoutDate = textLayoutDate;
    this.textLayoutHeight = textLayoutHeight;
    this.textLayoutName = textLayoutName;
    this.textLayoutNotes = textLayoutNotes;
    this.textLayoutPathology = textLayoutPathology;
    this.textLayoutSurname = textLayoutSurname;
    this.textLayoutWeight = textLayoutWeight;
    this.textViewName = textViewName;
    this.textViewSurname = textViewSurname;
    this.weightHeightConstLayout = weightHeightConstLayout;
  }

  /**
   * The subclass decides how storing the variable schedules a rebind of the views.
   */
  public abstract void setNuovoUtente(@Nullable NewUserFragment nuovoUtente);

  @Nullable
  public NewUserFragment getNuovoUtente() {
    return mNuovoUtente;
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the inflate arguments through unchanged and adds only the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_new_user into root. attachToRoot decides whether the new view is added to
    // root, as with LayoutInflater.
    return ViewDataBinding.<FragmentNewUserBinding>inflateInternal(inflater, R.layout.fragment_new_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attach, so the returned view is not added to any ViewGroup.
    return ViewDataBinding.<FragmentNewUserBinding>inflateInternal(inflater, R.layout.fragment_new_user, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from fragment_new_user, using the default
   * component.
   */
  public static FragmentNewUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for this layout id to FragmentNewUserBinding.
    return (FragmentNewUserBinding)bind(component, view, R.layout.fragment_new_user);
  }
}
