/*
 * An abstract view binding for the layout R.layout.fragment_patient_main_activity. It holds one
 * final, typed reference per view in that layout, plus a bindable PatientMainActivityFragment
 * variable. Callers get an instance from the static inflate or bind factories: inflate builds a
 * new view tree from the layout, and bind wraps a view tree that already exists. Both routes end
 * in ViewDataBinding, passing this layout id and a binding component, which defaults to
 * DataBindingUtil.getDefaultComponent(). After obtaining the binding, a caller sets the fragment
 * variable through setPatientManinActivityFragment, which a subclass implements, and can read it
 * back with getPatientManinActivityFragment.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.PatientMainActivityFragment;

/**
 * The class is abstract and its constructor is protected, so code outside the package hierarchy
 * cannot build it directly; instances come from the static factories at the end of the class.
 * Every view field is final and is assigned exactly once in the constructor, so the references
 * stay fixed for the binding's lifetime.
 */
public abstract class FragmentPatientMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonConnect;

  @NonNull
  public final TextView buttonExitFromKit;

  @NonNull
  public final TextView calibErrorMessage1Patient;

  @NonNull
  public final TextView calibErrorMessage2Patient;

  @NonNull
  public final TextView cancelKitChangeButtonPatient;

  @NonNull
  public final TextView cancelKitChangeButtonPatientInactive;

  @NonNull
  public final ConstraintLayout caonstraintSensorsBatteriesConnected;

  @NonNull
  public final TextView changeKitButtonInCalibPatient;

  @NonNull
  public final TextView changeKitButtonInExerciseActive;

  @NonNull
  public final TextView changeKitButtonInExerciseInactive;

  @NonNull
  public final TextView changeKitButtonKitProblemActivePatient;

  @NonNull
  public final TextView changeKitButtonKitProblemInactivePatient;

  @NonNull
  public final TextView confirmKitButtonActivePatient;

  @NonNull
  public final ConstraintLayout constraintWholeSensorConnected;

  @NonNull
  public final ConstraintLayout containerFirstMessageErrorConnectionBeforStartingEs;

  @NonNull
  public final ConstraintLayout containerKitChange;

  @NonNull
  public final FrameLayout controlFrame;

  @NonNull
  public final TextView decoratorKitSelection;

  @NonNull
  public final TextView device1Patient;

  @NonNull
  public final TextView device2Patient;

  @NonNull
  public final ImageButton existButton;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final ImageView imgKitConnected;

  @NonNull
  public final TextView isConnectingButton;

  @NonNull
  public final CardView kitCardConnected;

  @NonNull
  public final TextView kitChangeNoneFound;

  @NonNull
  public final TextView kitChangeResearching;

  @NonNull
  public final TextView kitConnectionFailedMessagePatient;

  @NonNull
  public final TextView kitConnectionProblemMessage1Patient;

  @NonNull
  public final TextView kitConnectionProblemMessage2FirstPartPatient;

  @NonNull
  public final TextView kitConnectionProblemMessage2SecondPartPatient;

  @NonNull
  public final TextView kitConnectionProblemMessage2ThirdPartPatient;

  @NonNull
  public final TextView kitNameConnected;

  @NonNull
  public final ConstraintLayout kitNameLayoutActivePatient;

  @NonNull
  public final ConstraintLayout kitNameLayoutPatient;

  @NonNull
  public final TextView kitNameTextViewActivePatient;

  @NonNull
  public final TextView kitNameTextViewPatient;

  @NonNull
  public final ImageButton kitSelectionButton;

  @NonNull
  public final TextView kitSelectionMesg1Patient;

  @NonNull
  public final TextView kitSelectionMessage2Patient;

  @NonNull
  public final TextView kitSelectionMessge3Patient;

  /**
   * laird is typed as plain View, like listaSensori and noSensorsPatient further down, so callers
   * get only View methods from these fields unless they cast.
   */
  @NonNull
  public final View laird;

  @NonNull
  public final ConstraintLayout layoutCalibrationProblemPatient;

  @NonNull
  public final LinearLayout layoutKitMessage3Patient;

  @NonNull
  public final ConstraintLayout layoutKitSelectionPatient;

  @NonNull
  public final LinearLayout layoutMaskPatient;

  @NonNull
  public final LinearLayout layoutRecyclerChangeContainerPatient;

  @NonNull
  public final LinearLayout layoutRecyclerContainerPatient;

  @NonNull
  public final ConstraintLayout layoutSensorConnectionProblemPatient;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final View listaSensori;

  @NonNull
  public final TextView loadingSensors;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView noKitFoundTextView;

  @NonNull
  public final View noSensorsPatient;

  @NonNull
  public final ImageButton pateintsExerciseButton;

  @NonNull
  public final FrameLayout patientFrameDetails;

  @NonNull
  public final FrameLayout patientFrameMain;

  @NonNull
  public final LinearLayout patientLayoutMenu;

  @NonNull
  public final ConstraintLayout patientMainLayout;

  /**
   * This class sets no adapter or layout manager on either RecyclerView. A RecyclerView shows no
   * items until both are attached, so the code using this binding must configure
   * recyclerSensorChangeSelectionPatient and recyclerSensorSelectionPatient itself.
   */
  @NonNull
  public final RecyclerView recyclerSensorChangeSelectionPatient;

  @NonNull
  public final RecyclerView recyclerSensorSelectionPatient;

  @NonNull
  public final TextView refreshButtonPatient;

  @NonNull
  public final TextView researchingForKits;

  @NonNull
  public final TextView retryRicalibActivePatient;

  @NonNull
  public final TextView riconnectionButtonKitProblemActivePatient;

  @NonNull
  public final TextView riconnectionButtonKitProblemInactivePatient;

  @NonNull
  public final TextView saveAndExitInCalibButtonPatient;

  @NonNull
  public final TextView saveAndExitInCalibInactivePatient;

  @NonNull
  public final TextView saveAndExitKitButton;

  @NonNull
  public final TextView saveAndExitKitButtonInactive;

  @NonNull
  public final ImageView sensor1BatteryConnected;

  @NonNull
  public final ImageView sensor1KitConnected;

  @NonNull
  public final ImageView sensor2BatteryConnected;

  @NonNull
  public final ImageView sensor2kitConnected;

  @NonNull
  public final LinearLayout sensorsStatusMaskPatient;

  @NonNull
  public final ConstraintLayout sensorsStatusPatient;

  @NonNull
  public final ImageButton sequencesButton;

  @NonNull
  public final TextView textView3Patient;

  @NonNull
  public final TextView textViewComma;

  @NonNull
  public final TextView textViewConnectionDonePatient;

  @NonNull
  public final TextView textViewKitAvailable;

  @NonNull
  public final TextView textViewKitNowInUsage;

  @NonNull
  public final TextView useKitButtonActivePatient;

  @NonNull
  public final TextView useKitButtonPatient;

  @Bindable
  protected PatientMainActivityFragment mPatientManinActivityFragment;

  /**
   * The parameters are positional, and most share a type (dozens of TextViews and several
   * LinearLayouts and ConstraintLayouts). If two same-typed arguments are swapped at the call
   * site, the code still compiles but the fields point at the wrong views. Any change to this list
   * must therefore be made in the same order as every caller's argument list.
   */
  protected FragmentPatientMainActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonConnect, TextView buttonExitFromKit, TextView calibErrorMessage1Patient,
      TextView calibErrorMessage2Patient, TextView cancelKitChangeButtonPatient,
      TextView cancelKitChangeButtonPatientInactive,
      ConstraintLayout caonstraintSensorsBatteriesConnected, TextView changeKitButtonInCalibPatient,
      TextView changeKitButtonInExerciseActive, TextView changeKitButtonInExerciseInactive,
      TextView changeKitButtonKitProblemActivePatient,
      TextView changeKitButtonKitProblemInactivePatient, TextView confirmKitButtonActivePatient,
      ConstraintLayout constraintWholeSensorConnected,
      ConstraintLayout containerFirstMessageErrorConnectionBeforStartingEs,
      ConstraintLayout containerKitChange, FrameLayout controlFrame,
      TextView decoratorKitSelection, TextView device1Patient, TextView device2Patient,
      ImageButton existButton, ImageButton homeButton, ImageView imgKitConnected,
      TextView isConnectingButton, CardView kitCardConnected, TextView kitChangeNoneFound,
      TextView kitChangeResearching, TextView kitConnectionFailedMessagePatient,
      TextView kitConnectionProblemMessage1Patient,
      TextView kitConnectionProblemMessage2FirstPartPatient,
      TextView kitConnectionProblemMessage2SecondPartPatient,
      TextView kitConnectionProblemMessage2ThirdPartPatient, TextView kitNameConnected,
      ConstraintLayout kitNameLayoutActivePatient, ConstraintLayout kitNameLayoutPatient,
      TextView kitNameTextViewActivePatient, TextView kitNameTextViewPatient,
      ImageButton kitSelectionButton, TextView kitSelectionMesg1Patient,
      TextView kitSelectionMessage2Patient, TextView kitSelectionMessge3Patient,
      View laird, ConstraintLayout layoutCalibrationProblemPatient, LinearLayout layoutKitMessage3Patient,
      ConstraintLayout layoutKitSelectionPatient, LinearLayout layoutMaskPatient,
      LinearLayout layoutRecyclerChangeContainerPatient, LinearLayout layoutRecyclerContainerPatient,
      ConstraintLayout layoutSensorConnectionProblemPatient, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LinearLayout linearLayout7, LinearLayout linearLayout8,
      LinearLayout linearLayout9, View listaSensori, TextView loadingSensors, ImageView logo, LinearLayout menu, TextView noKitFoundTextView,
      View noSensorsPatient, ImageButton pateintsExerciseButton, FrameLayout patientFrameDetails,
      FrameLayout patientFrameMain, LinearLayout patientLayoutMenu,
      ConstraintLayout patientMainLayout,
      RecyclerView recyclerSensorChangeSelectionPatient, RecyclerView recyclerSensorSelectionPatient,
      TextView refreshButtonPatient, TextView researchingForKits,
      TextView retryRicalibActivePatient, TextView riconnectionButtonKitProblemActivePatient,
      TextView riconnectionButtonKitProblemInactivePatient,
      TextView saveAndExitInCalibButtonPatient, TextView saveAndExitInCalibInactivePatient,
      TextView saveAndExitKitButton, TextView saveAndExitKitButtonInactive,
      ImageView sensor1BatteryConnected, ImageView sensor1KitConnected,
      ImageView sensor2BatteryConnected, ImageView sensor2kitConnected,
      LinearLayout sensorsStatusMaskPatient, ConstraintLayout sensorsStatusPatient,
      ImageButton sequencesButton, TextView textView3Patient, TextView textViewComma,
      TextView textViewConnectionDonePatient, TextView textViewKitAvailable,
      TextView textViewKitNowInUsage, TextView useKitButtonActivePatient,
      TextView useKitButtonPatient) {
    // Java requires the super call to come first. It hands the binding component, the root view
    // and the count of locally observed fields to ViewDataBinding, which uses that count for its
    // change tracking before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line that follows copies one argument into the field of the same name. No view is
    // copied, checked or wrapped; the fields alias the exact instances passed in.
    this.buttonConnect = buttonConnect;
    this.buttonExitFromKit = buttonExitFromKit;
    this.calibErrorMessage1Patient = calibErrorMessage1Patient;
    this.calibErrorMessage2Patient = calibErrorMessage2Patient;
    this.cancelKitChangeButtonPatient = cancelKitChangeButtonPatient;
    this.cancelKitChangeButtonPatientInactive = cancelKitChangeButtonPatientInactive;
    this.caonstraintSensorsBatteriesConnected = caonstraintSensorsBatteriesConnected;
    this.changeKitButtonInCalibPatient = changeKitButtonInCalibPatient;
    this.changeKitButtonInExerciseActive = changeKitButtonInExerciseActive;
    this.changeKitButtonInExerciseInactive = changeKitButtonInExerciseInactive;
    this.changeKitButtonKitProblemActivePatient = changeKitButtonKitProblemActivePatient;
    this.changeKitButtonKitProblemInactivePatient = changeKitButtonKitProblemInactivePatient;
    this.confirmKitButtonActivePatient = confirmKitButtonActivePatient;
    this.constraintWholeSensorConnected = constraintWholeSensorConnected;
    this.containerFirstMessageErrorConnectionBeforStartingEs = containerFirstMessageErrorConnectionBeforStartingEs;
    this.containerKitChange = containerKitChange;
    this.controlFrame = controlFrame;
    this.decoratorKitSelection = decoratorKitSelection;
    this.device1Patient = device1Patient;
    this.device2Patient = device2Patient;
    this.existButton = existButton;
    this.homeButton = homeButton;
    this.imgKitConnected = imgKitConnected;
    this.isConnectingButton = isConnectingButton;
    this.kitCardConnected = kitCardConnected;
    this.kitChangeNoneFound = kitChangeNoneFound;
    this.kitChangeResearching = kitChangeResearching;
    this.kitConnectionFailedMessagePatient = kitConnectionFailedMessagePatient;
    this.kitConnectionProblemMessage1Patient = kitConnectionProblemMessage1Patient;
    this.kitConnectionProblemMessage2FirstPartPatient = kitConnectionProblemMessage2FirstPartPatient;
    this.kitConnectionProblemMessage2SecondPartPatient = kitConnectionProblemMessage2SecondPartPatient;
    this.kitConnectionProblemMessage2ThirdPartPatient = kitConnectionProblemMessage2ThirdPartPatient;
    this.kitNameConnected = kitNameConnected;
    this.kitNameLayoutActivePatient = kitNameLayoutActivePatient;
    this.kitNameLayoutPatient = kitNameLayoutPatient;
    this.kitNameTextViewActivePatient = kitNameTextViewActivePatient;
    this.kitNameTextViewPatient = kitNameTextViewPatient;
    this.kitSelectionButton = kitSelectionButton;
    this.kitSelectionMesg1Patient = kitSelectionMesg1Patient;
    this.kitSelectionMessage2Patient = kitSelectionMessage2Patient;
    this.kitSelectionMessge3Patient = kitSelectionMessge3Patient;
    this.laird = laird;
    this.layoutCalibrationProblemPatient = layoutCalibrationProblemPatient;
    this.layoutKitMessage3Patient = layoutKitMessage3Patient;
    this.layoutKitSelectionPatient = layoutKitSelectionPatient;
    this.layoutMaskPatient = layoutMaskPatient;
    this.layoutRecyclerChangeContainerPatient = layoutRecyclerChangeContainerPatient;
    this.layoutRecyclerContainerPatient = layoutRecyclerContainerPatient;
    this.layoutSensorConnectionProblemPatient = layoutSensorConnectionProblemPatient;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.listaSensori = listaSensori;
    this.loadingSensors = loadingSensors;
    this.logo = logo;
    this.menu = menu;
    this.noKitFoundTextView = noKitFoundTextView;
    this.noSensorsPatient = noSensorsPatient;
    this.pateintsExerciseButton = pateintsExerciseButton;
    this.patientFrameDetails = patientFrameDetails;
    this.patientFrameMain = patientFrameMain;
    this.patientLayoutMenu = patientLayoutMenu;
    this.patientMainLayout = patientMainLayout;
    this.recyclerSensorChangeSelectionPatient = recyclerSensorChangeSelectionPatient;
    this.recyclerSensorSelectionPatient = recyclerSensorSelectionPatient;
    this.refreshButtonPatient = refreshButtonPatient;
    this.researchingForKits = researchingForKits;
    this.retryRicalibActivePatient = retryRicalibActivePatient;
    this.riconnectionButtonKitProblemActivePatient = riconnectionButtonKitProblemActivePatient;
    this.riconnectionButtonKitProblemInactivePatient = riconnectionButtonKitProblemInactivePatient;
    this.saveAndExitInCalibButtonPatient = saveAndExitInCalibButtonPatient;
    this.saveAndExitInCalibInactivePatient = saveAndExitInCalibInactivePatient;
    this.saveAndExitKitButton = saveAndExitKitButton;
    this.saveAndExitKitButtonInactive = saveAndExitKitButtonInactive;
    this.sensor1BatteryConnected = sensor1BatteryConnected;
    this.sensor1KitConnected = sensor1KitConnected;
    this.sensor2BatteryConnected = sensor2BatteryConnected;
    this.sensor2kitConnected = sensor2kitConnected;
    this.sensorsStatusMaskPatient = sensorsStatusMaskPatient;
    this.sensorsStatusPatient = sensorsStatusPatient;
    this.sequencesButton = sequencesButton;
    this.textView3Patient = textView3Patient;
    this.textViewComma = textViewComma;
    this.textViewConnectionDonePatient = textViewConnectionDonePatient;
    this.textViewKitAvailable = textViewKitAvailable;
    this.textViewKitNowInUsage = textViewKitNowInUsage;
    this.useKitButtonActivePatient = useKitButtonActivePatient;
    this.useKitButtonPatient = useKitButtonPatient;
  }

  public abstract void setPatientManinActivityFragment(
      @Nullable PatientMainActivityFragment patientManinActivityFragment);

  /**
   * The getter reads the protected field directly. It returns null if no fragment has been set yet
   * or if null was set last.
   */
  @Nullable
  public PatientMainActivityFragment getPatientManinActivityFragment() {
    return mPatientManinActivityFragment;
  }

  /**
   * This is the usual entry point when a parent container is known, for example inflate(inflater,
   * container, false) from a fragment's view creation. Passing false returns a root that is not
   * yet attached but can still receive layout parameters computed from the container.
   */
  @NonNull
  public static FragmentPatientMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload, filling the component with
    // DataBindingUtil.getDefaultComponent(). That returns whatever default component has been set
    // on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPatientMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and builds the matching binding. Under standard
    // LayoutInflater rules, a null root means attachToRoot is ignored. For example,
    // inflate(inflater, null, true) behaves like inflate(inflater, null, false) and returns a
    // detached tree.
    return ViewDataBinding.<FragmentPatientMainActivityBinding>inflateInternal(inflater, R.layout.fragment_patient_main_activity, root, attachToRoot, component);
  }

  /**
   * This is the no-parent variant. It suits cases where the caller adds the root view itself, such
   * as calling setContentView with getRoot().
   */
  @NonNull
  public static FragmentPatientMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // As with the other convenience overloads, only the default component is added here; the
    // two-argument overload then does the work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPatientMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is hard-coded to null and attachToRoot to false. With no parent, LayoutInflater cannot
    // compute layout parameters for the top-level element, so its layout_ attributes are not
    // applied until the caller attaches the root to a container.
    return ViewDataBinding.<FragmentPatientMainActivityBinding>inflateInternal(inflater, R.layout.fragment_patient_main_activity, null, false, component);
  }

  /**
   * bind does not inflate anything. It wraps a view tree that was already built from this layout,
   * for example one inflated earlier by a plain LayoutInflater call.
   */
  @NonNull
  public static FragmentPatientMainActivityBinding bind(@NonNull View view) {
    // This delegates with the default component, just as the inflate overloads do, so bound and
    // inflated instances use the same component unless one is given explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPatientMainActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the result is cast to this type. The layout
    // id passed in is what selects the concrete binding class, which makes the cast depend on that
    // id staying R.layout.fragment_patient_main_activity.
    return (FragmentPatientMainActivityBinding)bind(component, view, R.layout.fragment_patient_main_activity);
  }
}
