/*
 * Exposes typed, non-null references to the views of the
 * fragment_evaluation_strength_muscles_preferences layout, together with one bindable variable of
 * type EvaluationStrengthMusclesPreferencesFragment. Callers get an instance from the static
 * inflate or bind factories. These pass the layout id to ViewDataBinding, which builds the
 * concrete subclass, and that subclass fills every view field through the protected constructor.
 * The view fields are final and assigned once, so the same view objects are returned for the
 * binding's whole life. The variable lives in a protected field read by getMusclesPreferences,
 * while writing it is left to the subclass through the abstract setter.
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
import it.dorriza.euleriaapp.fragment.EvaluationStrengthMusclesPreferencesFragment;

/**
 * Abstract so that a subclass supplies setMusclesPreferences and the rebinding steps
 * ViewDataBinding requires; because the constructor is protected, callers obtain instances through
 * the static factories below.
 */
public abstract class FragmentEvaluationStrengthMusclesPreferencesBinding extends ViewDataBinding {

  /**
   * Each view field below is final and marked non-null, and is assigned exactly once in the
   * constructor from the view the subclass found for the matching id in the layout.
   */
  @NonNull
  public final ImageFilterButton addToPreferencesButton;

  @NonNull
  public final TextView goBackButtonMovementsPreferences;

  @NonNull
  public final TextView infoMeasurement;

  @NonNull
  public final TextView labelRepetitonsMovementsPreferences;

  @NonNull
  public final TextView labelRestTimeMusclesPreferences;

  @NonNull
  public final TextView labelSideMovementsPreferences;

  @NonNull
  public final TextView labelWorkTimePreferences;

  @NonNull
  public final ConstraintLayout layoutMessagePreferencesChanged;

  @NonNull
  public final ConstraintLayout layoutMessagePreferencesSaved;

  @NonNull
  public final RecyclerView listOfSelectedMovements;

  @NonNull
  public final TextView noSide;

  @NonNull
  public final TextView preferencesMsg1;

  @NonNull
  public final CardView preferencesRepetitionCard;

  @NonNull
  public final ConstraintLayout preferencesRepetitionLayout;

  @NonNull
  public final CardView preferencesRestTimeMusclesCard;

  @NonNull
  public final ConstraintLayout preferencesRestTimeMusclesLayout;

  @NonNull
  public final CardView preferencesSideCard;

  @NonNull
  public final ConstraintLayout preferencesSideLayout;

  @NonNull
  public final TextView preferencesTitle;

  @NonNull
  public final CardView preferencesWorkTimeCard;

  @NonNull
  public final ConstraintLayout preferencesWorkTimeLayout;

  @NonNull
  public final AutoCompleteTextView repetitionSelectionInput;

  @NonNull
  public final AutoCompleteTextView restTimeMusclesSelectionInput;

  @NonNull
  public final ConstraintLayout selectedMovementsContainer;

  @NonNull
  public final AutoCompleteTextView sideSelectionInput;

  @NonNull
  public final TextView startEvaluationButtonDyna;

  @NonNull
  public final TextView status2Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements;

  @NonNull
  public final TextView staus1Page1Movements2;

  @NonNull
  public final TextInputLayout textInputLayoutRepetitions;

  @NonNull
  public final TextInputLayout textInputLayoutRestTimeMuscles;

  @NonNull
  public final TextInputLayout textInputLayoutSide;

  @NonNull
  public final TextInputLayout textInputLayoutWorkTime;

  @NonNull
  public final TextView textViewPreferencesChanged;

  @NonNull
  public final TextView textViewPreferencesSaved;

  @NonNull
  public final TextView unitOfMessurment;

  @NonNull
  public final AutoCompleteTextView workTimeSelectionInput;

  /**
   * Backing field for the bindable variable; protected so the subclass setter can write it, and
   * null until a setter call supplies a fragment.
   */
  @Bindable
  protected EvaluationStrengthMusclesPreferencesFragment mMusclesPreferences;

  /**
   * Receives every view already found and cast by the subclass, in a fixed parameter order;
   * swapping two arguments of the same type would still compile but would point a field at the
   * wrong view. _localFieldCount tells ViewDataBinding how many observable fields this binding
   * watches.
   */
  protected FragmentEvaluationStrengthMusclesPreferencesBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageFilterButton addToPreferencesButton,
      TextView goBackButtonMovementsPreferences, TextView infoMeasurement,
      TextView labelRepetitonsMovementsPreferences, TextView labelRestTimeMusclesPreferences,
      TextView labelSideMovementsPreferences, TextView labelWorkTimePreferences,
      ConstraintLayout layoutMessagePreferencesChanged,
      ConstraintLayout layoutMessagePreferencesSaved, RecyclerView listOfSelectedMovements,
      TextView noSide, TextView preferencesMsg1, CardView preferencesRepetitionCard,
      ConstraintLayout preferencesRepetitionLayout, CardView preferencesRestTimeMusclesCard,
      ConstraintLayout preferencesRestTimeMusclesLayout, CardView preferencesSideCard,
      ConstraintLayout preferencesSideLayout, TextView preferencesTitle,
      CardView preferencesWorkTimeCard, ConstraintLayout preferencesWorkTimeLayout,
      AutoCompleteTextView repetitionSelectionInput,
      AutoCompleteTextView restTimeMusclesSelectionInput,
      ConstraintLayout selectedMovementsContainer, AutoCompleteTextView sideSelectionInput,
      TextView startEvaluationButtonDyna, TextView status2Page1Movements,
      TextView staus1Page1Movements, TextView staus1Page1Movements2,
      TextInputLayout textInputLayoutRepetitions, TextInputLayout textInputLayoutRestTimeMuscles,
      TextInputLayout textInputLayoutSide, TextInputLayout textInputLayoutWorkTime,
      TextView textViewPreferencesChanged, TextView textViewPreferencesSaved,
      TextView unitOfMessurment, AutoCompleteTextView workTimeSelectionInput) {
    // Hands the component, root view and observable-field count to ViewDataBinding, which Java
    // requires before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPreferencesButton = addToPreferencesButton;
    this.goBackButtonMovementsPreferences = goBackButtonMovementsPreferences;
    this.infoMeasurement = infoMeasurement;
    this.labelRepetitonsMovementsPreferences = labelRepetitonsMovementsPreferences;
    this.labelRestTimeMusclesPreferences = labelRestTimeMusclesPreferences;
    this.labelSideMovementsPreferences = labelSideMovementsPreferences;
    this.labelWorkTimePreferences = labelWorkTimePreferences;
    this.layoutMessagePreferencesChanged = layoutMessagePreferencesChanged;
    this.layoutMessagePreferencesSaved = layoutMessagePreferencesSaved;
    this.listOfSelectedMovements = listOfSelectedMovements;
    this.noSide = noSide;
    this.preferencesMsg1 = preferencesMsg1;
    this.preferencesRepetitionCard = preferencesRepetitionCard;
    this.preferencesRepetitionLayout = preferencesRepetitionLayout;
    this.preferencesRestTimeMusclesCard = preferencesRestTimeMusclesCard;
    this.preferencesRestTimeMusclesLayout = preferencesRestTimeMusclesLayout;
    this.preferencesSideCard = preferencesSideCard;
    this.preferencesSideLayout = preferencesSideLayout;
    this.preferencesTitle = preferencesTitle;
    this.preferencesWorkTimeCard = preferencesWorkTimeCard;
    this.preferencesWorkTimeLayout = preferencesWorkTimeLayout;
    this.repetitionSelectionInput = repetitionSelectionInput;
    this.restTimeMusclesSelectionInput = restTimeMusclesSelectionInput;
    this.selectedMovementsContainer = selectedMovementsContainer;
    this.sideSelectionInput = sideSelectionInput;
    this.startEvaluationButtonDyna = startEvaluationButtonDyna;
    this.status2Page1Movements = status2Page1Movements;
    this.staus1Page1Movements = staus1Page1Movements;
    this.staus1Page1Movements2 = staus1Page1Movements2;
    this.textInputLayoutRepetitions = textInputLayoutRepetitions;
    this.textInputLayoutRestTimeMuscles = textInputLayoutRestTimeMuscles;
    this.textInputLayoutSide = textInputLayoutSide;
    this.textInputLayoutWorkTime = textInputLayoutWorkTime;
    this.textViewPreferencesChanged = textViewPreferencesChanged;
    this.textViewPreferencesSaved = textViewPreferencesSaved;
    this.unitOfMessurment = unitOfMessurment;
    this.workTimeSelectionInput = workTimeSelectionInput;
  }

  /**
   * The subclass decides what setting the variable does beyond storing it; null is accepted and
   * leaves the variable unset.
   */
  public abstract void setMusclesPreferences(
      @Nullable EvaluationStrengthMusclesPreferencesFragment musclesPreferences);

  @Nullable
  public EvaluationStrengthMusclesPreferencesFragment getMusclesPreferences() {
    // Returns null when no fragment has been set yet, or when null was set last.
    return mMusclesPreferences;
  }

  @NonNull
  public static FragmentEvaluationStrengthMusclesPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that need no custom binding
    // component avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationStrengthMusclesPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout with root as parent; following LayoutInflater rules, attachToRoot true
    // adds the new views to root, while false uses root only for layout parameters. The type
    // argument fixes the returned binding type.
    return ViewDataBinding.<FragmentEvaluationStrengthMusclesPreferencesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscles_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluationStrengthMusclesPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component; the view tree is built without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationStrengthMusclesPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree without parent layout
    // parameters; the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentEvaluationStrengthMusclesPreferencesBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strength_muscles_preferences, null, false, component);
  }

  @NonNull
  public static FragmentEvaluationStrengthMusclesPreferencesBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, wrapping it with the default
    // component instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluationStrengthMusclesPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type for the given layout id, so the cast
    // narrows it; by Java rules it throws ClassCastException if the binding built for the view is
    // of another type.
    return (FragmentEvaluationStrengthMusclesPreferencesBinding)bind(component, view, R.layout.fragment_evaluation_strength_muscles_preferences);
  }
}
