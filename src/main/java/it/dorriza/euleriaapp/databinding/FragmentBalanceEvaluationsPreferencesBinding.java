/*
 * Declares the binding type for the fragment_balance_evaluations_preferences layout. It holds one
 * non-null final reference per view with an id, all set once by the protected constructor, plus
 * one bindable fragment variable whose setter is left abstract. The inflate methods build an
 * instance by inflating the layout, and the bind methods attach to a view already inflated from
 * it. The overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.BalanceEvaluationsPreferencesFragment;

/**
 * Abstract because setBalanceEvaluationsPreferences has no body here. A usable instance is
 * obtained through inflate or bind, which return the concrete subclass the data binding library
 * registers for this layout.
 */
public abstract class FragmentBalanceEvaluationsPreferencesBinding extends ViewDataBinding {
  /**
   * Each view field below is public and final: it is assigned exactly once in the constructor and
   * then stays fixed for the binding's life. Callers read views from it directly instead of
   * calling findViewById.
   */
  @NonNull
  public final ImageFilterButton addToPreferencesButton;

  @NonNull
  public final CardView biofeedbackCard;

  @NonNull
  public final ImageView closedEye;

  @NonNull
  public final AutoCompleteTextView durationSelectionInput;

  @NonNull
  public final TextView labelBiofeedbackPreferences;

  @NonNull
  public final TextView labelDurationPreferences;

  @NonNull
  public final TextView labelEyesPreferences;

  @NonNull
  public final TextView labelInstabilityPreferences;

  @NonNull
  public final TextView labelSideMovementsPreferences;

  @NonNull
  public final ConstraintLayout layoutMessagePreferencesChanged;

  @NonNull
  public final ConstraintLayout layoutMessagePreferencesSaved;

  @NonNull
  public final RelativeLayout layoutSwitchBiofeedback;

  @NonNull
  public final RelativeLayout layoutSwitchEyes;

  @NonNull
  public final RelativeLayout layoutSwitchInstability;

  @NonNull
  public final TextView noSide;

  @NonNull
  public final ImageView openEye;

  @NonNull
  public final ConstraintLayout preferencesBiofeedbackLayout;

  @NonNull
  public final CardView preferencesDurationCard;

  @NonNull
  public final ConstraintLayout preferencesDurationLayout;

  @NonNull
  public final CardView preferencesEyesCard;

  @NonNull
  public final ConstraintLayout preferencesEyesLayout;

  @NonNull
  public final ConstraintLayout preferencesIInstabilityLayout;

  @NonNull
  public final CardView preferencesInstabilityCard;

  @NonNull
  public final CardView preferencesSideCard;

  @NonNull
  public final ConstraintLayout preferencesSideLayout;

  @NonNull
  public final TextView preferencesTitle;

  @NonNull
  public final TextView sideOffBiofeedback;

  @NonNull
  public final TextView sideOffInstability;

  @NonNull
  public final TextView sideOnBiofeedback;

  @NonNull
  public final TextView sideOnInstability;

  @NonNull
  public final AutoCompleteTextView sideSelectionInput;

  @NonNull
  public final TextView startEvaluationButtonBalance;

  @NonNull
  public final SwitchCompat switchBiofeedback;

  @NonNull
  public final SwitchCompat switchEyes;

  @NonNull
  public final SwitchCompat switchInstability;

  @NonNull
  public final TextInputLayout textInputLayoutDuration;

  @NonNull
  public final TextInputLayout textInputLayoutSide;

  @NonNull
  public final TextView textViewPreferencesChanged;

  @NonNull
  public final TextView textViewPreferencesSaved;

  @Bindable
  protected BalanceEvaluationsPreferencesFragment mBalanceEvaluationsPreferences;

  /**
   * The view arguments are stored exactly as given, with no null or type check beyond their
   * declared parameter types. Whoever calls this must pass views taken from an inflated copy of
   * this layout, in this parameter order.
   */
  protected FragmentBalanceEvaluationsPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterButton addToPreferencesButton, CardView biofeedbackCard,
      ImageView closedEye, AutoCompleteTextView durationSelectionInput,
      TextView labelBiofeedbackPreferences, TextView labelDurationPreferences,
      TextView labelEyesPreferences, TextView labelInstabilityPreferences,
      TextView labelSideMovementsPreferences, ConstraintLayout layoutMessagePreferencesChanged,
      ConstraintLayout layoutMessagePreferencesSaved, RelativeLayout layoutSwitchBiofeedback,
      RelativeLayout layoutSwitchEyes, RelativeLayout layoutSwitchInstability, TextView noSide,
      ImageView openEye, ConstraintLayout preferencesBiofeedbackLayout,
      CardView preferencesDurationCard, ConstraintLayout preferencesDurationLayout,
      CardView preferencesEyesCard, ConstraintLayout preferencesEyesLayout,
      ConstraintLayout preferencesIInstabilityLayout, CardView preferencesInstabilityCard,
      CardView preferencesSideCard, ConstraintLayout preferencesSideLayout,
      TextView preferencesTitle, TextView sideOffBiofeedback, TextView sideOffInstability,
      TextView sideOnBiofeedback, TextView sideOnInstability,
      AutoCompleteTextView sideSelectionInput, TextView startEvaluationButtonBalance,
      SwitchCompat switchBiofeedback, SwitchCompat switchEyes, SwitchCompat switchInstability,
      TextInputLayout textInputLayoutDuration, TextInputLayout textInputLayoutSide,
      TextView textViewPreferencesChanged, TextView textViewPreferencesSaved) {
    // The component, root and count of observed local fields go to ViewDataBinding. The view
    // references that follow are kept only in this class's own fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPreferencesButton = addToPreferencesButton;
    this.biofeedbackCard = biofeedbackCard;
    this.closedEye = closedEye;
    this.durationSelectionInput = durationSelectionInput;
    this.labelBiofeedbackPreferences = labelBiofeedbackPreferences;
    this.labelDurationPreferences = labelDurationPreferences;
    this.labelEyesPreferences = labelEyesPreferences;
    this.labelInstabilityPreferences = labelInstabilityPreferences;
    this.labelSideMovementsPreferences = labelSideMovementsPreferences;
    this.layoutMessagePreferencesChanged = layoutMessagePreferencesChanged;
    this.layoutMessagePreferencesSaved = layoutMessagePreferencesSaved;
    this.layoutSwitchBiofeedback = layoutSwitchBiofeedback;
    this.layoutSwitchEyes = layoutSwitchEyes;
    this.layoutSwitchInstability = layoutSwitchInstability;
    this.noSide = noSide;
    this.openEye = openEye;
    this.preferencesBiofeedbackLayout = preferencesBiofeedbackLayout;
    this.preferencesDurationCard = preferencesDurationCard;
    this.preferencesDurationLayout = preferencesDurationLayout;
    this.preferencesEyesCard = preferencesEyesCard;
    this.preferencesEyesLayout = preferencesEyesLayout;
    this.preferencesIInstabilityLayout = preferencesIInstabilityLayout;
    this.preferencesInstabilityCard = preferencesInstabilityCard;
    this.preferencesSideCard = preferencesSideCard;
    this.preferencesSideLayout = preferencesSideLayout;
    this.preferencesTitle = preferencesTitle;
    this.sideOffBiofeedback = sideOffBiofeedback;
    this.sideOffInstability = sideOffInstability;
    this.sideOnBiofeedback = sideOnBiofeedback;
    this.sideOnInstability = sideOnInstability;
    this.sideSelectionInput = sideSelectionInput;
    this.startEvaluationButtonBalance = startEvaluationButtonBalance;
    this.switchBiofeedback = switchBiofeedback;
    this.switchEyes = switchEyes;
    this.switchInstability = switchInstability;
    this.textInputLayoutDuration = textInputLayoutDuration;
    this.textInputLayoutSide = textInputLayoutSide;
    this.textViewPreferencesChanged = textViewPreferencesChanged;
    this.textViewPreferencesSaved = textViewPreferencesSaved;
  }

  public abstract void setBalanceEvaluationsPreferences(
      @Nullable BalanceEvaluationsPreferencesFragment balanceEvaluationsPreferences);

  /**
   * Returns whatever fragment is currently held, or null if none has been set.
   */
  @Nullable
  public BalanceEvaluationsPreferencesFragment getBalanceEvaluationsPreferences() {
    return mBalanceEvaluationsPreferences;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the new view is not added to it; with true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentBalanceEvaluationsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path that takes a parent reaches this overload. inflateInternal inflates the
   * layout by its resource id and returns its binding, typed as this class through the type
   * argument.
   */
  @NonNull
  @Deprecated
  public static FragmentBalanceEvaluationsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceEvaluationsPreferencesBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluations_preferences, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, delegating to the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentBalanceEvaluationsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceEvaluationsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as parent and false for attachToRoot, so the tree comes back detached and the
    // root's layout parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentBalanceEvaluationsPreferencesBinding>inflateInternal(inflater, R.layout.fragment_balance_evaluations_preferences, null, false, component);
  }

  /**
   * For a view already inflated from fragment_balance_evaluations_preferences, for example one
   * created by a fragment's own inflation; uses the default component.
   */
  @NonNull
  public static FragmentBalanceEvaluationsPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceEvaluationsPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type,
    // so the view passed in is expected to come from this layout.
    return (FragmentBalanceEvaluationsPreferencesBinding)bind(component, view, R.layout.fragment_balance_evaluations_preferences);
  }
}
