/*
 * Exposes the views of layout fragment_main_activity_start as final, non-null typed fields and
 * binds a MainActivityStartFragment variable to the layout. A caller gets an instance from one of
 * the static inflate or bind methods. Each of these passes the layout id to the data binding
 * library, using the default component unless one is given, and casts the result to this type. The
 * constructor hands the root and field count to ViewDataBinding and stores each view reference
 * once. The fragment variable is written only through the abstract setter and read back through
 * the getter.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.MainActivityStartFragment;

/**
 * Abstract, so any instance a caller receives is a concrete subclass supplied by the data binding
 * library for this layout. That subclass also implements setMainActivityStartFragment.
 */
public abstract class FragmentMainActivityStartBinding extends ViewDataBinding {
  /**
   * The view fields are public final, so code holding the binding can read them directly but
   * cannot repoint them. They keep the references passed to the constructor for as long as the
   * binding exists.
   */
  @NonNull
  public final TextView calibErrorMessage1;

  @NonNull
  public final TextView calibErrorMessage2;

  @NonNull
  public final TextView changeKitButtonInCalib;

  /**
   * changeKitButtonInExerciseActive and changeKitButtonInExerciseInactive, like the other Active
   * and Inactive pairs below, are independent views. This class keeps no link between them, so
   * changing one never affects the other.
   */
  @NonNull
  public final TextView changeKitButtonInExerciseActive;

  @NonNull
  public final TextView changeKitButtonInExerciseInactive;

  @NonNull
  public final TextView changeKitButtonKitProblemActive;

  @NonNull
  public final TextView changeKitButtonKitProblemInactive;

  @NonNull
  public final TextView confirmButtonKit;

  /**
   * Typed as ConstraintLayout rather than plain View, so callers can use ConstraintLayout methods
   * on it without a cast.
   */
  @NonNull
  public final ConstraintLayout containerFirstMessageErrorConnectionBeforStartingEs;

  @NonNull
  public final TextView continueWithDyno;

  @NonNull
  public final TextView continueWithDynoActive;

  @NonNull
  public final TextView continueWithoutKitButton;

  @NonNull
  public final TextView continueWithoutKitButtonInactive;

  /**
   * controlFrame, frameDetails and frameMain are held only as FrameLayout containers; nothing in
   * this class adds children to them.
   */
  @NonNull
  public final FrameLayout controlFrame;

  @NonNull
  public final TextView device1;

  @NonNull
  public final TextView device2;

  @NonNull
  public final ImageView dynamometerInstruction;

  @NonNull
  public final TextView dynoConnectionMesg1;

  @NonNull
  public final TextView dynoConnectionMessge3;

  /**
   * evaluationButton and the other ImageButton fields are bare references, and this class attaches
   * no listeners to any of them.
   */
  @NonNull
  public final ImageButton evaluationButton;

  @NonNull
  public final LinearLayout evaluationLayout;

  @NonNull
  public final ImageButton exerciseButton;

  @NonNull
  public final LinearLayout exerciseLayout;

  @NonNull
  public final FrameLayout frameDetails;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final TextView goBackFromDyno;

  @NonNull
  public final TextView goBackFromDynoInactive;

  @NonNull
  public final TextView kitConnectionFailedMessage;

  @NonNull
  public final TextView kitConnectionProblemMessage1;

  @NonNull
  public final TextView kitConnectionProblemMessage2FirstPart;

  @NonNull
  public final TextView kitConnectionProblemMessage2SecondPart;

  @NonNull
  public final TextView kitConnectionProblemMessage2ThirdPart;

  /**
   * kitNameLayout and kitNameLayoutActive are ConstraintLayouts, while kitNameTextView and
   * kitNameTextViewActive are TextViews. The binding holds all four as separate references.
   */
  @NonNull
  public final ConstraintLayout kitNameLayout;

  @NonNull
  public final ConstraintLayout kitNameLayoutActive;

  @NonNull
  public final TextView kitNameTextView;

  @NonNull
  public final TextView kitNameTextViewActive;

  @NonNull
  public final TextView kitSelectionMesg1;

  @NonNull
  public final TextView kitSelectionMessage2;

  @NonNull
  public final TextView kitSelectionMessge3;

  @NonNull
  public final ConstraintLayout layaoutKitSelection;

  @NonNull
  public final ConstraintLayout layoutCalibrationProblem;

  @NonNull
  public final ConstraintLayout layoutDynoConnection;

  @NonNull
  public final LinearLayout layoutDynoConnectionMessage3;

  @NonNull
  public final LinearLayout layoutKitMessage3;

  @NonNull
  public final LinearLayout layoutMask;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutRecyclerContainer;

  @NonNull
  public final ConstraintLayout layoutSensorConnectionProblem;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout lowBatteryConstraint;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView offlineText;

  /**
   * The only RecyclerView in this binding; this class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerSensorSelection;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView retryDynoConnection;

  @NonNull
  public final TextView retryDynoConnectionActive;

  @NonNull
  public final TextView retryDynoScanActive;

  @NonNull
  public final TextView retryRicalibActive;

  @NonNull
  public final TextView riconnectionButtonKitProblemActive;

  @NonNull
  public final TextView riconnectionButtonKitProblemInactive;

  @NonNull
  public final TextView saveAndExitInCalibButton;

  @NonNull
  public final TextView saveAndExitInCalibInactive;

  @NonNull
  public final TextView saveAndExitKitButton;

  @NonNull
  public final TextView saveAndExitKitButtonInactive;

  /**
   * sensorsStatus is a ConstraintLayout but sensorsStatusMask is a LinearLayout. Code treating the
   * two alike can rely only on the ViewGroup methods they share.
   */
  @NonNull
  public final ConstraintLayout sensorsStatus;

  @NonNull
  public final LinearLayout sensorsStatusMask;

  @NonNull
  public final ImageButton sequenceButton;

  @NonNull
  public final LinearLayout sequencesLayout;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewComma;

  @NonNull
  public final TextView textViewConnectionDone;

  @NonNull
  public final TextView textViewNoKitFound;

  @NonNull
  public final TextView textViewReserching;

  @NonNull
  public final TextView useKitButton;

  @NonNull
  public final TextView useKitButtonActive;

  @NonNull
  public final ImageButton userButton;

  @Bindable
  protected MainActivityStartFragment mMainActivityStartFragment;

  /**
   * Most parameters share the TextView type, so the compiler cannot catch two of them being
   * swapped. The parameters follow the alphabetical order of the field names, and that order alone
   * ties each field to its view, so a new view's parameter belongs in its sorted position.
   */
  protected FragmentMainActivityStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView calibErrorMessage1, TextView calibErrorMessage2,
      TextView changeKitButtonInCalib, TextView changeKitButtonInExerciseActive,
      TextView changeKitButtonInExerciseInactive, TextView changeKitButtonKitProblemActive,
      TextView changeKitButtonKitProblemInactive, TextView confirmButtonKit,
      ConstraintLayout containerFirstMessageErrorConnectionBeforStartingEs,
      TextView continueWithDyno, TextView continueWithDynoActive,
      TextView continueWithoutKitButton, TextView continueWithoutKitButtonInactive,
      FrameLayout controlFrame, TextView device1, TextView device2,
      ImageView dynamometerInstruction, TextView dynoConnectionMesg1,
      TextView dynoConnectionMessge3, ImageButton evaluationButton, LinearLayout evaluationLayout,
      ImageButton exerciseButton, LinearLayout exerciseLayout, FrameLayout frameDetails,
      FrameLayout frameMain, TextView goBackFromDyno, TextView goBackFromDynoInactive,
      TextView kitConnectionFailedMessage, TextView kitConnectionProblemMessage1,
      TextView kitConnectionProblemMessage2FirstPart,
      TextView kitConnectionProblemMessage2SecondPart,
      TextView kitConnectionProblemMessage2ThirdPart, ConstraintLayout kitNameLayout,
      ConstraintLayout kitNameLayoutActive, TextView kitNameTextView,
      TextView kitNameTextViewActive, TextView kitSelectionMesg1, TextView kitSelectionMessage2,
      TextView kitSelectionMessge3, ConstraintLayout layaoutKitSelection,
      ConstraintLayout layoutCalibrationProblem, ConstraintLayout layoutDynoConnection,
      LinearLayout layoutDynoConnectionMessage3, LinearLayout layoutKitMessage3,
      LinearLayout layoutMask, LinearLayout layoutMenu, LinearLayout layoutRecyclerContainer,
      ConstraintLayout layoutSensorConnectionProblem, LinearLayout linearLayout5,
      LinearLayout linearLayout6, ImageView logo, ConstraintLayout lowBatteryConstraint,
      ConstraintLayout mainLayout, LinearLayout menu, TextView offlineText,
      RecyclerView recyclerSensorSelection, TextView refreshButton, TextView retryDynoConnection,
      TextView retryDynoConnectionActive, TextView retryDynoScanActive, TextView retryRicalibActive,
      TextView riconnectionButtonKitProblemActive, TextView riconnectionButtonKitProblemInactive,
      TextView saveAndExitInCalibButton, TextView saveAndExitInCalibInactive,
      TextView saveAndExitKitButton, TextView saveAndExitKitButtonInactive,
      ConstraintLayout sensorsStatus, LinearLayout sensorsStatusMask, ImageButton sequenceButton,
      LinearLayout sequencesLayout, ImageButton settingsButton, TextView textView3,
      TextView textViewComma, TextView textViewConnectionDone, TextView textViewNoKitFound,
      TextView textViewReserching, TextView useKitButton, TextView useKitButtonActive,
      ImageButton userButton) {
    // Passes the binding component, root view and _localFieldCount to ViewDataBinding before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name. Adding a view means
    // adding the field, its parameter and this assignment together, since a final field left
    // unassigned does not compile.
    this.calibErrorMessage1 = calibErrorMessage1;
    this.calibErrorMessage2 = calibErrorMessage2;
    this.changeKitButtonInCalib = changeKitButtonInCalib;
    this.changeKitButtonInExerciseActive = changeKitButtonInExerciseActive;
    this.changeKitButtonInExerciseInactive = changeKitButtonInExerciseInactive;
    this.changeKitButtonKitProblemActive = changeKitButtonKitProblemActive;
    this.changeKitButtonKitProblemInactive = changeKitButtonKitProblemInactive;
    this.confirmButtonKit = confirmButtonKit;
    this.containerFirstMessageErrorConnectionBeforStartingEs = containerFirstMessageErrorConnectionBeforStartingEs;
    this.continueWithDyno = continueWithDyno;
    this.continueWithDynoActive = continueWithDynoActive;
    this.continueWithoutKitButton = continueWithoutKitButton;
    this.continueWithoutKitButtonInactive = continueWithoutKitButtonInactive;
    this.controlFrame = controlFrame;
    this.device1 = device1;
    this.device2 = device2;
    this.dynamometerInstruction = dynamometerInstruction;
    this.dynoConnectionMesg1 = dynoConnectionMesg1;
    this.dynoConnectionMessge3 = dynoConnectionMessge3;
    this.evaluationButton = evaluationButton;
    this.evaluationLayout = evaluationLayout;
    this.exerciseButton = exerciseButton;
    this.exerciseLayout = exerciseLayout;
    this.frameDetails = frameDetails;
    this.frameMain = frameMain;
    this.goBackFromDyno = goBackFromDyno;
    this.goBackFromDynoInactive = goBackFromDynoInactive;
    this.kitConnectionFailedMessage = kitConnectionFailedMessage;
    this.kitConnectionProblemMessage1 = kitConnectionProblemMessage1;
    this.kitConnectionProblemMessage2FirstPart = kitConnectionProblemMessage2FirstPart;
    this.kitConnectionProblemMessage2SecondPart = kitConnectionProblemMessage2SecondPart;
    this.kitConnectionProblemMessage2ThirdPart = kitConnectionProblemMessage2ThirdPart;
    this.kitNameLayout = kitNameLayout;
    this.kitNameLayoutActive = kitNameLayoutActive;
    this.kitNameTextView = kitNameTextView;
    this.kitNameTextViewActive = kitNameTextViewActive;
    this.kitSelectionMesg1 = kitSelectionMesg1;
    this.kitSelectionMessage2 = kitSelectionMessage2;
    this.kitSelectionMessge3 = kitSelectionMessge3;
    this.layaoutKitSelection = layaoutKitSelection;
    this.layoutCalibrationProblem = layoutCalibrationProblem;
    this.layoutDynoConnection = layoutDynoConnection;
    this.layoutDynoConnectionMessage3 = layoutDynoConnectionMessage3;
    this.layoutKitMessage3 = layoutKitMessage3;
    this.layoutMask = layoutMask;
    this.layoutMenu = layoutMenu;
    this.layoutRecyclerContainer = layoutRecyclerContainer;
    this.layoutSensorConnectionProblem = layoutSensorConnectionProblem;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.logo = logo;
    this.lowBatteryConstraint = lowBatteryConstraint;
    this.mainLayout = mainLayout;
    this.menu = menu;
    this.offlineText = offlineText;
    this.recyclerSensorSelection = recyclerSensorSelection;
    this.refreshButton = refreshButton;
    this.retryDynoConnection = retryDynoConnection;
    this.retryDynoConnectionActive = retryDynoConnectionActive;
    this.retryDynoScanActive = retryDynoScanActive;
    this.retryRicalibActive = retryRicalibActive;
    this.riconnectionButtonKitProblemActive = riconnectionButtonKitProblemActive;
    this.riconnectionButtonKitProblemInactive = riconnectionButtonKitProblemInactive;
    this.saveAndExitInCalibButton = saveAndExitInCalibButton;
    this.saveAndExitInCalibInactive = saveAndExitInCalibInactive;
    this.saveAndExitKitButton = saveAndExitKitButton;
    this.saveAndExitKitButtonInactive = saveAndExitKitButtonInactive;
    this.sensorsStatus = sensorsStatus;
    this.sensorsStatusMask = sensorsStatusMask;
    this.sequenceButton = sequenceButton;
    this.sequencesLayout = sequencesLayout;
    this.settingsButton = settingsButton;
    this.textView3 = textView3;
    this.textViewComma = textViewComma;
    this.textViewConnectionDone = textViewConnectionDone;
    this.textViewNoKitFound = textViewNoKitFound;
    this.textViewReserching = textViewReserching;
    this.useKitButton = useKitButton;
    this.useKitButtonActive = useKitButtonActive;
    this.userButton = userButton;
  }

  /**
   * Abstract, so the concrete binding decides how the fragment is stored in
   * mMainActivityStartFragment. The annotation allows a null argument.
   */
  public abstract void setMainActivityStartFragment(
      @Nullable MainActivityStartFragment mainActivityStartFragment);

  /**
   * Reads the protected field directly, so it returns null until a fragment has been set.
   */
  @Nullable
  public MainActivityStartFragment getMainActivityStartFragment() {
    return mMainActivityStartFragment;
  }

  /**
   * Fills in DataBindingUtil's default component, which can be null if none was registered, and
   * forwards to the four-argument overload. root gives the inflated view its layout parameters,
   * and attachToRoot true also adds the view to root.
   */
  @NonNull
  public static FragmentMainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate ends here and the one-argument inflate ends in the two-argument
   * form. inflateInternal inflates R.layout.fragment_main_activity_start and returns the binding
   * typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentMainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainActivityStartBinding>inflateInternal(inflater, R.layout.fragment_main_activity_start, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument overload with the default component, so the root view comes back
   * without a parent.
   */
  @NonNull
  public static FragmentMainActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the layout's root element gets no layout parameters from a
   * parent at inflation time.
   */
  @NonNull
  @Deprecated
  public static FragmentMainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainActivityStartBinding>inflateInternal(inflater, R.layout.fragment_main_activity_start, null, false, component);
  }

  public static FragmentMainActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, view and layout id to ViewDataBinding.bind and casts the result, so the
   * view must come from this layout for the cast to hold.
   */
  @Deprecated
  public static FragmentMainActivityStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMainActivityStartBinding)bind(component, view, R.layout.fragment_main_activity_start);
  }
}
