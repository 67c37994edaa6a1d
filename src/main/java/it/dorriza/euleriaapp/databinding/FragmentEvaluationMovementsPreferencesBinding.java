/*
 * Declares typed references to every view with an id in the
 * fragment_evaluation_movements_preferences layout, plus a bindable EvaluationMovementsPreferences
 * variable. The static inflate and bind factories all reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_evaluation_movements_preferences. That call yields a
 * concrete subclass, which looks up the views, passes them to the protected constructor and
 * implements the setter. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.EvaluationMovementsPreferences;

public abstract class FragmentEvaluationMovementsPreferencesBinding extends ViewDataBinding {
  /**
   * ImageFilterButton is a ConstraintLayout utility button view. Like every view field in this
   * class, it is final and set once by the constructor.
   */
  @NonNull
  public final ImageFilterButton addToPreferencesButton;

  @NonNull
  public final TextView goBackButtonMovementsPreferences;

  @NonNull
  public final TextView labelRepetitonsMovementsPreferences;

  @NonNull
  public final TextView labelRestMovementsPreferences;

  @NonNull
  public final TextView labelSideMovementsPreferences;

  /**
   * layoutMessagePreferencesChanged and layoutMessagePreferencesSaved each have a separate
   * TextView field, textViewPreferencesChanged and textViewPreferencesSaved.
   */
  @NonNull
  public final ConstraintLayout layoutMessagePreferencesChanged;

  @NonNull
  public final ConstraintLayout layoutMessagePreferencesSaved;

  /**
   * RecyclerView field; its adapter and items are supplied by whatever code uses this binding, not
   * by this class.
   */
  @NonNull
  public final RecyclerView listOfSelectedMovements;

  @NonNull
  public final TextView noSide;

  @NonNull
  public final TextView preferencesMsg1;

  /**
   * The repetition, rest-time and side settings each get a CardView, a ConstraintLayout, a label
   * TextView, a TextInputLayout and an AutoCompleteTextView field. Side also has the extra noSide
   * TextView.
   */
  @NonNull
  public final CardView preferencesRepetitionCard;

  @NonNull
  public final ConstraintLayout preferencesRepetitionLayout;

  @NonNull
  public final CardView preferencesRestTimeCard;

  @NonNull
  public final ConstraintLayout preferencesRestTimeLayout;

  @NonNull
  public final CardView preferencesSideCard;

  @NonNull
  public final ConstraintLayout preferencesSideLayout;

  @NonNull
  public final TextView preferencesTitle;

  /**
   * AutoCompleteTextView is an editable text view that can show a dropdown of suggestions while
   * the user types.
   */
  @NonNull
  public final AutoCompleteTextView repetitionSelectionInput;

  @NonNull
  public final AutoCompleteTextView restSelectionInput;

  @NonNull
  public final ConstraintLayout selectedMovementsContainer;

  @NonNull
  public final AutoCompleteTextView sideSelectionInput;

  @NonNull
  public final TextView startEvaluationButton;

  @NonNull
  public final TextView status2Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements2;

  /**
   * TextInputLayout is the Material Components text field container; one is declared for each of
   * the repetition, rest and side inputs.
   */
  @NonNull
  public final TextInputLayout textInputLayoutRepetitions;

  @NonNull
  public final TextInputLayout textInputLayoutRest;

  @NonNull
  public final TextInputLayout textInputLayoutSide;

  @NonNull
  public final TextView textViewPreferencesChanged;

  @NonNull
  public final TextView textViewPreferencesSaved;

  /**
   * Null until setEvaluationMovementsPreferences runs. Only the subclass setter writes it, and the
   * getter returns it unchanged.
   */
  @Bindable
  protected EvaluationMovementsPreferences mEvaluationMovementsPreferences;

  /**
   * Takes 30 view arguments in the order they are declared, and stores each in the field of the
   * same name. A subclass must pass them in exactly this order, because several neighbouring
   * parameters share a type and a swap would not be caught by the compiler. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected FragmentEvaluationMovementsPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterButton addToPreferencesButton,
      TextView goBackButtonMovementsPreferences, TextView labelRepetitonsMovementsPreferences,
      TextView labelRestMovementsPreferences, TextView labelSideMovementsPreferences,
      ConstraintLayout layoutMessagePreferencesChanged,
      ConstraintLayout layoutMessagePreferencesSaved, RecyclerView listOfSelectedMovements,
      TextView noSide, TextView preferencesMsg1, CardView preferencesRepetitionCard,
      ConstraintLayout preferencesRepetitionLayout, CardView preferencesRestTimeCard,
      ConstraintLayout preferencesRestTimeLayout, CardView preferencesSideCard,
      ConstraintLayout preferencesSideLayout, TextView preferencesTitle,
      AutoCompleteTextView repetitionSelectionInput, AutoCompleteTextView restSelectionInput,
      ConstraintLayout selectedMovementsContainer, AutoCompleteTextView sideSelectionInput,
      TextView startEvaluationButton, TextView status2Page1Movements,
      TextView staus1Page1Movements, TextView staus1Page1Movements2,
      TextInputLayout textInputLayoutRepetitions, TextInputLayout textInputLayoutRest,
      TextInputLayout textInputLayoutSide, TextView textViewPreferencesChanged,
      TextView textViewPreferencesSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPreferencesButton = addToPreferencesButton;
    this.goBackButtonMovementsPreferences = goBackButtonMovementsPreferences;
    this.labelRepetitonsMovementsPreferences = labelRepetitonsMovementsPreferences;
    this.labelRestMovementsPreferences = labelRestMovementsPreferences;
    this.labelSideMovementsPreferences = labelSideMovementsPreferences;
    this.layoutMessagePreferencesChanged = layoutMessagePreferencesChanged;
    this.layoutMessagePreferencesSaved = layoutMessagePreferencesSaved;
    this.listOfSelectedMovements = listOfSelectedMovements;
    this.noSide = noSide;
    this.preferencesMsg1 = preferencesMsg1;
    this.preferencesRepetitionCard = preferencesRepetitionCard;
    this.preferencesRepetitionLayout = preferencesRepetitionLayout;
    this.preferencesRestTimeCard = preferencesRestTimeCard;
    this.preferencesRestTimeLayout = preferencesRestTimeLayout;
    this.preferencesSideCard = preferencesSideCard;
    this.preferencesSideLayout = preferencesSideLayout;
    this.preferencesTitle = preferencesTitle;
    this.repetitionSelectionInput = repetitionSelectionInput;
    this.restSelectionInput = restSelectionInput;
    this.selectedMovementsContainer = selectedMovementsContainer;
    this.sideSelectionInput = sideSelectionInput;
    this.startEvaluationButton = startEvaluationButton;
    this.status2Page1Movements = status2Page1Movements;
    this.staus1Page1Movements = staus1Page1Movements;
    this.staus1Page1Movements2 = staus1Page1Movements2;
    this.textInputLayoutRepetitions = textInputLayoutRepetitions;
    this.textInputLayoutRest = textInputLayoutRest;
    this.textInputLayoutSide = textInputLayoutSide;
    this.textViewPreferencesChanged = textViewPreferencesChanged;
    this.textViewPreferencesSaved = textViewPreferencesSaved;
  }

  /**
   * The subclass implements this, and its setVariable routes the matching variable id here.
   */
  public abstract void setEvaluationMovementsPreferences(
      @Nullable EvaluationMovementsPreferences evaluationMovementsPreferences);

  @Nullable
  public EvaluationMovementsPreferences getEvaluationMovementsPreferences() {
    return mEvaluationMovementsPreferences;
  }

  @NonNull
  public static FragmentEvaluationMovementsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationMovementsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects which concrete binding is created; the result is cast to this type.
    return ViewDataBinding.<FragmentEvaluationMovementsPreferencesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_movements_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluationMovementsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated layout is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationMovementsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluationMovementsPreferencesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_movements_preferences, null, false, component);
  }

  public static FragmentEvaluationMovementsPreferencesBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_evaluation_movements_preferences layout for the
    // lookup to return this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluationMovementsPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEvaluationMovementsPreferencesBinding)bind(component, view, R.layout.fragment_evaluation_movements_preferences);
  }
}
