/*
 * Declares typed fields for every view of the general-settings layout: cards with inner layouts
 * and labels, two SwitchCompat toggles with side labels, a SeekBar and a Material Slider, and two
 * dropdown inputs inside TextInputLayouts. A concrete subclass gives each field its value through
 * the protected constructor and implements the one variable setter. All inflate and bind overloads
 * end in ViewDataBinding's inflateInternal or bind with R.layout.fragment_general_settings, using
 * DataBindingUtil's default component when none is given. A single bindable
 * GeneralSettingsFragment is kept in mGeneralSettings.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.GeneralSettingsFragment;

public abstract class FragmentGeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView generalSettingsTitle;

  /**
   * These two inputs are AutoCompleteTextViews, so callers can attach an adapter to offer a
   * dropdown list of choices rather than free text alone.
   */
  @NonNull
  public final AutoCompleteTextView inputLanguage;

  @NonNull
  public final AutoCompleteTextView inputMeasuringUnit;

  @NonNull
  public final CardView languageCard;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final RelativeLayout layoutSwitchCompensation;

  @NonNull
  public final RelativeLayout layoutSwitchMusicReproduction;

  @NonNull
  public final CardView measuringUnitCard;

  @NonNull
  public final ConstraintLayout measuringUnitLayout;

  @NonNull
  public final TextView measuringUnitTextView;

  @NonNull
  public final CardView musicReproductionCard;

  @NonNull
  public final ConstraintLayout musicReproductionLayout;

  @NonNull
  public final TextView musicReproductionTextView;

  /**
   * musicSlider2 is a platform SeekBar while musicSliderInactive is a Material Slider. Reading or
   * setting them uses different APIs: int progress on the first, float value on the second.
   */
  @NonNull
  public final SeekBar musicSlider2;

  @NonNull
  public final Slider musicSliderInactive;

  @NonNull
  public final CardView musicVolumeCard;

  @NonNull
  public final ConstraintLayout musicVolumeLayout;

  @NonNull
  public final TextView musicVolumeTextView;

  @NonNull
  public final TextView sideOffCompensation;

  @NonNull
  public final TextView sideOffMusic;

  @NonNull
  public final TextView sideOnCompensation;

  @NonNull
  public final TextView sideOnMusic;

  @NonNull
  public final CardView signalCompensationCard;

  @NonNull
  public final ConstraintLayout signalCompensationLayout;

  @NonNull
  public final TextView signalCompensationTextView;

  /**
   * Both toggles are AppCompat SwitchCompat widgets; their on and off labels are separate
   * TextViews, not text set on the switches.
   */
  @NonNull
  public final SwitchCompat switchCompensation;

  @NonNull
  public final SwitchCompat switchMusic;

  /**
   * TextInputLayout containers for the two dropdown inputs. Hints and errors are shown through
   * these containers, not through the inputs themselves.
   */
  @NonNull
  public final TextInputLayout textLayoutLanguageSelection;

  @NonNull
  public final TextInputLayout textLayoutMeasuringUnitSelection;

  /**
   * Set only through the subclass's setter and returned by getGeneralSettings. It is null until
   * first set.
   */
  @Bindable
  protected GeneralSettingsFragment mGeneralSettings;

  /**
   * The 30 view parameters are in alphabetical order of field name, which is not the layout order.
   * The subclass must pass its array slots to match: for example, inputLanguage is the second
   * argument but comes from slot 30. Swapping two arguments of the same type would still compile
   * but bind the wrong views.
   */
  protected FragmentGeneralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView generalSettingsTitle, AutoCompleteTextView inputLanguage,
      AutoCompleteTextView inputMeasuringUnit, CardView languageCard,
      ConstraintLayout languageLayout, TextView languageTextView,
      RelativeLayout layoutSwitchCompensation, RelativeLayout layoutSwitchMusicReproduction,
      CardView measuringUnitCard, ConstraintLayout measuringUnitLayout,
      TextView measuringUnitTextView, CardView musicReproductionCard,
      ConstraintLayout musicReproductionLayout, TextView musicReproductionTextView,
      SeekBar musicSlider2, Slider musicSliderInactive, CardView musicVolumeCard,
      ConstraintLayout musicVolumeLayout, TextView musicVolumeTextView,
      TextView sideOffCompensation, TextView sideOffMusic, TextView sideOnCompensation,
      TextView sideOnMusic, CardView signalCompensationCard, ConstraintLayout signalCompensationLayout,
      TextView signalCompensationTextView, SwitchCompat switchCompensation, SwitchCompat switchMusic,
      TextInputLayout textLayoutLanguageSelection, TextInputLayout textLayoutMeasuringUnitSelection) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.generalSettingsTitle = generalSettingsTitle;
    this.inputLanguage = inputLanguage;
    this.inputMeasuringUnit = inputMeasuringUnit;
    this.languageCard = languageCard;
    this.languageLayout = languageLayout;
    this.languageTextView = languageTextView;
    this.layoutSwitchCompensation = layoutSwitchCompensation;
    this.layoutSwitchMusicReproduction = layoutSwitchMusicReproduction;
    this.measuringUnitCard = measuringUnitCard;
    this.measuringUnitLayout = measuringUnitLayout;
    this.measuringUnitTextView = measuringUnitTextView;
    this.musicReproductionCard = musicReproductionCard;
    this.musicReproductionLayout = musicReproductionLayout;
    this.musicReproductionTextView = musicReproductionTextView;
    this.musicSlider2 = musicSlider2;
    this.musicSliderInactive = musicSliderInactive;
    this.musicVolumeCard = musicVolumeCard;
    this.musicVolumeLayout = musicVolumeLayout;
    this.musicVolumeTextView = musicVolumeTextView;
    this.sideOffCompensation = sideOffCompensation;
    this.sideOffMusic = sideOffMusic;
    this.sideOnCompensation = sideOnCompensation;
    this.sideOnMusic = sideOnMusic;
    this.signalCompensationCard = signalCompensationCard;
    this.signalCompensationLayout = signalCompensationLayout;
    this.signalCompensationTextView = signalCompensationTextView;
    this.switchCompensation = switchCompensation;
    this.switchMusic = switchMusic;
    this.textLayoutLanguageSelection = textLayoutLanguageSelection;
    this.textLayoutMeasuringUnitSelection = textLayoutMeasuringUnitSelection;
  }

  /**
   * The subclass implementation only stores the value and requests no rebind.
   */
  public abstract void setGeneralSettings(@Nullable GeneralSettingsFragment GeneralSettings);

  @Nullable
  public GeneralSettingsFragment getGeneralSettings() {
    return mGeneralSettings;
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater's rules; with attachToRoot true, the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_general_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree comes back detached and must be added to a container by
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so inflateInternal never attaches the result.
    return inflateInternal(inflater, R.layout.fragment_general_settings, null, false, component);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library builds the binding for this layout id, and its result is narrowed to this
    // abstract type.
    return (FragmentGeneralSettingsBinding)bind(component, view, R.layout.fragment_general_settings);
  }
}
