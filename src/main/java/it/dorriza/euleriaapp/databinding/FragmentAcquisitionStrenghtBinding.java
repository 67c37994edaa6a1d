/*
 * Holds typed references to the views of the fragment_acquisition_strenght layout and offers
 * static factories that either inflate that layout or attach to a copy of it that is already
 * inflated. Each factory ends in a ViewDataBinding helper given
 * R.layout.fragment_acquisition_strenght, and that helper returns the binding instance for the
 * layout. That instance runs the protected constructor, which hands the binding component, root
 * view and local field count to the base class and then stores each view reference in a final
 * field. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take it as Object, so both paths reach the same call. The view
 * fields cannot change after construction, so callers can read them as soon as inflate or bind
 * returns.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomCircumference;

/**
 * Abstract, so it is never constructed directly with new; callers get an instance from inflate or
 * bind. The instance they receive is whatever the base class's helpers build for this layout id,
 * and bind(View, Object) casts that result to this type.
 */
public abstract class FragmentAcquisitionStrenghtBinding extends ViewDataBinding {
  @NonNull
  public final View FLRoot;

  @NonNull
  public final View FLRoot1;

  @NonNull
  public final TextView associaDispositivoButton;

  @NonNull
  public final ConstraintLayout avgConstraintLayout;

  @NonNull
  public final TextView avgLable;

  @NonNull
  public final TextView avgValueTextView;

  @NonNull
  public final TextView buttonPauseEvaluation;

  @NonNull
  public final TextView cancelExitEvalForce;

  @NonNull
  public final TextView cancelResetEvalForce;

  /**
   * circle is typed as the app's own CustomCircumference view, so its methods can be called
   * without a cast, unlike the two FLRoot fields above.
   */
  @NonNull
  public final CustomCircumference circle;

  @NonNull
  public final TextView closeMenuRepetitionForce;

  @NonNull
  public final TextView confirmRepeatAndResetEvalForce;

  @NonNull
  public final TextView confirmSaveAndExitEval;

  /**
   * Fields are declared in plain character order of their names, not in screen order. For example,
   * constraintLayout13 and constraintLayout15 come before constraintLayout8 and constraintLayout9,
   * because the character '1' sorts before '8' even though 13 is larger than 8.
   */
  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout constraintLayoutNoSide;

  @NonNull
  public final ConstraintLayout constrintSideLeft;

  @NonNull
  public final ConstraintLayout constrintSideRight;

  @NonNull
  public final ConstraintLayout containerLeftRegistration;

  @NonNull
  public final ConstraintLayout containerNoSideRegistration;

  @NonNull
  public final ConstraintLayout containerRightRegistration;

  @NonNull
  public final ConstraintLayout containerTimerLeft;

  @NonNull
  public final ConstraintLayout containerTimerNoSide;

  @NonNull
  public final ConstraintLayout containerTimerRight;

  @NonNull
  public final TextView continueWithDynoActiveForce;

  @NonNull
  public final ImageView dynamometerInstruction;

  @NonNull
  public final TextView dynoConnectionMesg1;

  @NonNull
  public final TextView dynoConnectionMessage3;

  @NonNull
  public final ConstraintLayout evalMenuInnerPannelForce;

  @NonNull
  public final TextView followRegistrationButton;

  @NonNull
  public final TextView followRegistrationButton1;

  /**
   * The three Guideline fields are ConstraintLayout positioning helpers that draw nothing
   * themselves. They are exposed here like any other view reference, so code can read or adjust
   * their positions through this binding.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView innerPannelMsg1Force;

  @NonNull
  public final TextView innerPannelMsg2Force;

  /**
   * The rest and timer label fields come in Left, NoSide and Right triples. The timeExecution and
   * timeRest text views at the end of the field list follow the same three-way suffix pattern.
   */
  @NonNull
  public final TextView labelRestLeft;

  @NonNull
  public final TextView labelRestNoSide;

  @NonNull
  public final TextView labelRestRight;

  @NonNull
  public final TextView labelTimerLeft;

  @NonNull
  public final TextView labelTimerNoSide;

  @NonNull
  public final TextView labelTimerRight;

  /**
   * layoutDynoConnectionMessage3 and notificheLinearLayout are the only two LinearLayout
   * references in the binding.
   */
  @NonNull
  public final LinearLayout layoutDynoConnectionMessage3;

  @NonNull
  public final ConstraintLayout layoutDynoReConnection;

  @NonNull
  public final TextView leftAngleLabel;

  @NonNull
  public final ConstraintLayout leftAngleLayout;

  @NonNull
  public final TextView leftAnglePauseLabel;

  @NonNull
  public final TextView leftAnglePauseTime;

  @NonNull
  public final TextView leftAngleRegistration;

  @NonNull
  public final ConstraintLayout leftAngleRegistrationCircle;

  /**
   * leftRegistrationWrapperLayout, noSideRegistrationWrapperLayout and
   * rightRegistrationWrapperLayout are the only three FrameLayout references, one for each of the
   * three suffixes used throughout the class.
   */
  @NonNull
  public final FrameLayout leftRegistrationWrapperLayout;

  @NonNull
  public final TextView mesuringUnit;

  @NonNull
  public final TextView mesuringUnitValue;

  @NonNull
  public final ImageView movementImg;

  @NonNull
  public final TextView muscle;

  @NonNull
  public final TextView muscleMovement;

  @NonNull
  public final TextView nextMovementEvalButtonForce;

  @NonNull
  public final ConstraintLayout nextSideCircle;

  @NonNull
  public final TextView nextSideEvalButtonForce;

  @NonNull
  public final TextView noSideAngleLabel;

  @NonNull
  public final ConstraintLayout noSideAngleLayout;

  @NonNull
  public final TextView noSideAnglePauseLabel;

  @NonNull
  public final TextView noSideAnglePauseTime;

  @NonNull
  public final TextView noSideAngleRegistration;

  @NonNull
  public final ConstraintLayout noSideAngleRegistrationCircle;

  @NonNull
  public final FrameLayout noSideRegistrationWrapperLayout;

  @NonNull
  public final LinearLayout notificheLinearLayout;

  @NonNull
  public final TextView numericalEvaluationForce;

  @NonNull
  public final ConstraintLayout opacityFilter;

  @NonNull
  public final ConstraintLayout pauseMenuEvalForce;

  @NonNull
  public final TextView pauseTitleEvalForce;

  /**
   * Each of the three sides gets three ProgressBar fields: a base bar plus Back and Follow
   * variants, nine bars in total. Nothing in this class links the three bars of a side, so any
   * code that drives them must keep them in step itself.
   */
  @NonNull
  public final ProgressBar progressBarLeftRegistration;

  @NonNull
  public final ProgressBar progressBarLeftRegistrationBack;

  @NonNull
  public final ProgressBar progressBarLeftRegistrationFollow;

  @NonNull
  public final ProgressBar progressBarNoSideRegistration;

  @NonNull
  public final ProgressBar progressBarNoSideRegistrationBack;

  @NonNull
  public final ProgressBar progressBarNoSideRegistrationFollow;

  @NonNull
  public final ProgressBar progressBarRightRegistration;

  @NonNull
  public final ProgressBar progressBarRightRegistrationBack;

  @NonNull
  public final ProgressBar progressBarRightRegistrationFollow;

  /**
   * remoteButton is the only MaterialButton. Names such as startRegistrationButton and
   * associaDispositivoButton are plain TextView fields, so MaterialButton-specific methods are
   * available only through remoteButton.
   */
  @NonNull
  public final MaterialButton remoteButton;

  /**
   * The only RecyclerView reference. This class stores the reference and sets nothing on it, such
   * as an adapter.
   */
  @NonNull
  public final RecyclerView repetitionStrengthRecycler;

  @NonNull
  public final TextView researchingDyna;

  @NonNull
  public final TextView resetAndRepeatEvalForce;

  @NonNull
  public final TextView retryDynoConnectionActiveForce;

  @NonNull
  public final TextView retryDynoConnectionForce;

  @NonNull
  public final ConstraintLayout rightAngleLayout;

  @NonNull
  public final TextView rightAnglePause;

  @NonNull
  public final TextView rightAnglePauseLabel;

  @NonNull
  public final TextView rightAngleRegistration;

  @NonNull
  public final TextView rightLabelAngle;

  @NonNull
  public final FrameLayout rightRegistrationWrapperLayout;

  @NonNull
  public final ConstraintLayout rigtAngleRegistrationCircle;

  /**
   * The rotationConstraint fields repeat the Left, NoSide and Right pattern with one
   * ConstraintLayout for each.
   */
  @NonNull
  public final ConstraintLayout rotationConstraintLeft;

  @NonNull
  public final ConstraintLayout rotationConstraintNoSide;

  @NonNull
  public final ConstraintLayout rotationConstraintRight;

  @NonNull
  public final TextView saveAndExitEvalForce;

  @NonNull
  public final TextView saveAndExitFromDynaReConnection;

  @NonNull
  public final TextView saveAndExitFromDynaReConnectionInactive;

  @NonNull
  public final TextView sideTextViewLeft;

  @NonNull
  public final TextView sideTextViewRight;

  @NonNull
  public final TextView startRegistrationButton;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView timeExecutionLeft;

  @NonNull
  public final TextView timeExecutionNoSide;

  @NonNull
  public final TextView timeExecutionRight;

  @NonNull
  public final TextView timeRestLeft;

  @NonNull
  public final TextView timeRestNoSide;

  @NonNull
  public final TextView timeRestRight;

  /**
   * Protected, so only subclasses or classes in this package can call it. After _localFieldCount,
   * the view parameters come in the same order as the field declarations, and each is stored once
   * in the field of the same name. Because every field is final, this constructor is the only
   * place they can be assigned. Adding or removing a view therefore means changing a parameter, a
   * field and an assignment together, keeping the positions aligned.
   */
  protected FragmentAcquisitionStrenghtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View FLRoot, View FLRoot1, TextView associaDispositivoButton, ConstraintLayout avgConstraintLayout, TextView avgLable,
      TextView avgValueTextView, TextView buttonPauseEvaluation, TextView cancelExitEvalForce,
      TextView cancelResetEvalForce, CustomCircumference circle, TextView closeMenuRepetitionForce,
      TextView confirmRepeatAndResetEvalForce, TextView confirmSaveAndExitEval,
      ConstraintLayout constraintLayout13, ConstraintLayout constraintLayout15,
      ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9,
      ConstraintLayout constraintLayoutNoSide, ConstraintLayout constrintSideLeft,
      ConstraintLayout constrintSideRight, ConstraintLayout containerLeftRegistration,
      ConstraintLayout containerNoSideRegistration, ConstraintLayout containerRightRegistration,
      ConstraintLayout containerTimerLeft, ConstraintLayout containerTimerNoSide,
      ConstraintLayout containerTimerRight, TextView continueWithDynoActiveForce,
      ImageView dynamometerInstruction, TextView dynoConnectionMesg1,
      TextView dynoConnectionMessage3, ConstraintLayout evalMenuInnerPannelForce,
      TextView followRegistrationButton, TextView followRegistrationButton1, Guideline guideline11, Guideline guideline14, Guideline guideline5,
      TextView infoTextView, TextView innerPannelMsg1Force, TextView innerPannelMsg2Force, TextView labelRestLeft,
      TextView labelRestNoSide, TextView labelRestRight, TextView labelTimerLeft,
      TextView labelTimerNoSide, TextView labelTimerRight,
      LinearLayout layoutDynoConnectionMessage3, ConstraintLayout layoutDynoReConnection,
      TextView leftAngleLabel, ConstraintLayout leftAngleLayout, TextView leftAnglePauseLabel,
      TextView leftAnglePauseTime, TextView leftAngleRegistration,
      ConstraintLayout leftAngleRegistrationCircle, FrameLayout leftRegistrationWrapperLayout, TextView mesuringUnit,
      TextView mesuringUnitValue, ImageView movementImg, TextView muscle, TextView muscleMovement,
      TextView nextMovementEvalButtonForce, ConstraintLayout nextSideCircle,
      TextView nextSideEvalButtonForce, TextView noSideAngleLabel,
      ConstraintLayout noSideAngleLayout, TextView noSideAnglePauseLabel,
      TextView noSideAnglePauseTime, TextView noSideAngleRegistration,
      ConstraintLayout noSideAngleRegistrationCircle, FrameLayout noSideRegistrationWrapperLayout, LinearLayout notificheLinearLayout, TextView numericalEvaluationForce, ConstraintLayout opacityFilter,
      ConstraintLayout pauseMenuEvalForce, TextView pauseTitleEvalForce,
      ProgressBar progressBarLeftRegistration, ProgressBar progressBarLeftRegistrationBack,
      ProgressBar progressBarLeftRegistrationFollow, ProgressBar progressBarNoSideRegistration,
      ProgressBar progressBarNoSideRegistrationBack, ProgressBar progressBarNoSideRegistrationFollow,
      ProgressBar progressBarRightRegistration, ProgressBar progressBarRightRegistrationBack,
      ProgressBar progressBarRightRegistrationFollow, MaterialButton remoteButton, RecyclerView repetitionStrengthRecycler,
      TextView researchingDyna, TextView resetAndRepeatEvalForce,
      TextView retryDynoConnectionActiveForce, TextView retryDynoConnectionForce,
      ConstraintLayout rightAngleLayout, TextView rightAnglePause, TextView rightAnglePauseLabel,
      TextView rightAngleRegistration, TextView rightLabelAngle,
      FrameLayout rightRegistrationWrapperLayout, ConstraintLayout rigtAngleRegistrationCircle, ConstraintLayout rotationConstraintLeft,
      ConstraintLayout rotationConstraintNoSide, ConstraintLayout rotationConstraintRight,
      TextView saveAndExitEvalForce, TextView saveAndExitFromDynaReConnection,
      TextView saveAndExitFromDynaReConnectionInactive, TextView sideTextViewLeft,
      TextView sideTextViewRight, TextView startRegistrationButton, TextView textCountDown, TextView timeExecutionLeft,
      TextView timeExecutionNoSide, TextView timeExecutionRight, TextView timeRestLeft,
      TextView timeRestNoSide, TextView timeRestRight) {
    // Java requires the base constructor to run first. It keeps the binding component and root
    // view, and uses _localFieldCount to size the listener storage the base class keeps for
    // observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference assignments: nothing is looked up or copied here. A null argument would be
    // stored unchanged despite the @NonNull annotation on the field.
    this.FLRoot = FLRoot;
    this.FLRoot1 = FLRoot1;
    this.associaDispositivoButton = associaDispositivoButton;
    this.avgConstraintLayout = avgConstraintLayout;
    this.avgLable = avgLable;
    this.avgValueTextView = avgValueTextView;
    this.buttonPauseEvaluation = buttonPauseEvaluation;
    this.cancelExitEvalForce = cancelExitEvalForce;
    this.cancelResetEvalForce = cancelResetEvalForce;
    this.circle = circle;
    this.closeMenuRepetitionForce = closeMenuRepetitionForce;
    this.confirmRepeatAndResetEvalForce = confirmRepeatAndResetEvalForce;
    this.confirmSaveAndExitEval = confirmSaveAndExitEval;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayoutNoSide = constraintLayoutNoSide;
    this.constrintSideLeft = constrintSideLeft;
    this.constrintSideRight = constrintSideRight;
    this.containerLeftRegistration = containerLeftRegistration;
    this.containerNoSideRegistration = containerNoSideRegistration;
    this.containerRightRegistration = containerRightRegistration;
    this.containerTimerLeft = containerTimerLeft;
    this.containerTimerNoSide = containerTimerNoSide;
    this.containerTimerRight = containerTimerRight;
    this.continueWithDynoActiveForce = continueWithDynoActiveForce;
    this.dynamometerInstruction = dynamometerInstruction;
    this.dynoConnectionMesg1 = dynoConnectionMesg1;
    this.dynoConnectionMessage3 = dynoConnectionMessage3;
    this.evalMenuInnerPannelForce = evalMenuInnerPannelForce;
    this.followRegistrationButton = followRegistrationButton;
    this.followRegistrationButton1 = followRegistrationButton1;
    this.guideline11 = guideline11;
    this.guideline14 = guideline14;
    this.guideline5 = guideline5;
    this.infoTextView = infoTextView;
    this.innerPannelMsg1Force = innerPannelMsg1Force;
    this.innerPannelMsg2Force = innerPannelMsg2Force;
    this.labelRestLeft = labelRestLeft;
    this.labelRestNoSide = labelRestNoSide;
    this.labelRestRight = labelRestRight;
    this.labelTimerLeft = labelTimerLeft;
    this.labelTimerNoSide = labelTimerNoSide;
    this.labelTimerRight = labelTimerRight;
    this.layoutDynoConnectionMessage3 = layoutDynoConnectionMessage3;
    this.layoutDynoReConnection = layoutDynoReConnection;
    this.leftAngleLabel = leftAngleLabel;
    this.leftAngleLayout = leftAngleLayout;
    this.leftAnglePauseLabel = leftAnglePauseLabel;
    this.leftAnglePauseTime = leftAnglePauseTime;
    this.leftAngleRegistration = leftAngleRegistration;
    this.leftAngleRegistrationCircle = leftAngleRegistrationCircle;
    this.leftRegistrationWrapperLayout = leftRegistrationWrapperLayout;
    this.mesuringUnit = mesuringUnit;
    this.mesuringUnitValue = mesuringUnitValue;
    this.movementImg = movementImg;
    this.muscle = muscle;
    this.muscleMovement = muscleMovement;
    this.nextMovementEvalButtonForce = nextMovementEvalButtonForce;
    this.nextSideCircle = nextSideCircle;
    this.nextSideEvalButtonForce = nextSideEvalButtonForce;
    this.noSideAngleLabel = noSideAngleLabel;
    this.noSideAngleLayout = noSideAngleLayout;
    this.noSideAnglePauseLabel = noSideAnglePauseLabel;
    this.noSideAnglePauseTime = noSideAnglePauseTime;
    this.noSideAngleRegistration = noSideAngleRegistration;
    this.noSideAngleRegistrationCircle = noSideAngleRegistrationCircle;
    this.noSideRegistrationWrapperLayout = noSideRegistrationWrapperLayout;
    this.notificheLinearLayout = notificheLinearLayout;
    this.numericalEvaluationForce = numericalEvaluationForce;
    this.opacityFilter = opacityFilter;
    this.pauseMenuEvalForce = pauseMenuEvalForce;
    this.pauseTitleEvalForce = pauseTitleEvalForce;
    // The nine ProgressBar arguments are assigned in the same side-by-side grouping as their
    // declarations: Left, then NoSide, then Right, each as base, Back, Follow.
    this.progressBarLeftRegistration = progressBarLeftRegistration;
    this.progressBarLeftRegistrationBack = progressBarLeftRegistrationBack;
    this.progressBarLeftRegistrationFollow = progressBarLeftRegistrationFollow;
    this.progressBarNoSideRegistration = progressBarNoSideRegistration;
    this.progressBarNoSideRegistrationBack = progressBarNoSideRegistrationBack;
    this.progressBarNoSideRegistrationFollow = progressBarNoSideRegistrationFollow;
    this.progressBarRightRegistration = progressBarRightRegistration;
    this.progressBarRightRegistrationBack = progressBarRightRegistrationBack;
    this.progressBarRightRegistrationFollow = progressBarRightRegistrationFollow;
    this.remoteButton = remoteButton;
    this.repetitionStrengthRecycler = repetitionStrengthRecycler;
    this.researchingDyna = researchingDyna;
    this.resetAndRepeatEvalForce = resetAndRepeatEvalForce;
    this.retryDynoConnectionActiveForce = retryDynoConnectionActiveForce;
    this.retryDynoConnectionForce = retryDynoConnectionForce;
    this.rightAngleLayout = rightAngleLayout;
    this.rightAnglePause = rightAnglePause;
    this.rightAnglePauseLabel = rightAnglePauseLabel;
    this.rightAngleRegistration = rightAngleRegistration;
    this.rightLabelAngle = rightLabelAngle;
    this.rightRegistrationWrapperLayout = rightRegistrationWrapperLayout;
    this.rigtAngleRegistrationCircle = rigtAngleRegistrationCircle;
    this.rotationConstraintLeft = rotationConstraintLeft;
    this.rotationConstraintNoSide = rotationConstraintNoSide;
    this.rotationConstraintRight = rotationConstraintRight;
    this.saveAndExitEvalForce = saveAndExitEvalForce;
    this.saveAndExitFromDynaReConnection = saveAndExitFromDynaReConnection;
    this.saveAndExitFromDynaReConnectionInactive = saveAndExitFromDynaReConnectionInactive;
    this.sideTextViewLeft = sideTextViewLeft;
    this.sideTextViewRight = sideTextViewRight;
    this.startRegistrationButton = startRegistrationButton;
    this.textCountDown = textCountDown;
    this.timeExecutionLeft = timeExecutionLeft;
    this.timeExecutionNoSide = timeExecutionNoSide;
    this.timeExecutionRight = timeExecutionRight;
    this.timeRestLeft = timeRestLeft;
    this.timeRestNoSide = timeRestNoSide;
    // Last assignment. Once the constructor returns, every view field is set and stays fixed for
    // the life of the binding.
    this.timeRestRight = timeRestRight;
  }

  /**
   * Non-deprecated entry for inflating under a parent. It passes
   * DataBindingUtil.getDefaultComponent() to the four-argument overload; that value is null unless
   * the app has set a default component. root supplies the layout parameters for the inflated root
   * element, and when attachToRoot is true the new view is also added to root.
   */
  @NonNull
  public static FragmentAcquisitionStrenghtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAcquisitionStrenghtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_acquisition_strenght through the given inflater
    // and returns the binding built for it. The explicit type argument fixes the return type, so
    // no cast is needed here, unlike in bind below.
    return ViewDataBinding.<FragmentAcquisitionStrenghtBinding>inflateInternal(inflater, R.layout.fragment_acquisition_strenght, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, passing the default component on. The two-argument overload then
   * fixes root to null and attachToRoot to false. Without a parent, LayoutInflater does not build
   * layout parameters, so layout_width, layout_height and other layout_ attributes on the layout's
   * root element are ignored. The view gets whatever parameters a container assigns when it is
   * later added.
   */
  @NonNull
  public static FragmentAcquisitionStrenghtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAcquisitionStrenghtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is always null and attachToRoot always false here, so this path never attaches the
    // view; the four-argument inflate is the one that can.
    return ViewDataBinding.<FragmentAcquisitionStrenghtBinding>inflateInternal(inflater, R.layout.fragment_acquisition_strenght, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component. The view is expected to be the root of an inflated
   * fragment_acquisition_strenght layout. This method makes no check of its own and leaves any
   * validation to the base class's bind.
   */
  public static FragmentAcquisitionStrenghtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentAcquisitionStrenghtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class's bind returns its general binding type, so the result is cast here. The cast
    // succeeds only when the binding built for this layout id is an instance of this class, which
    // ties callers to passing a view from this exact layout.
    return (FragmentAcquisitionStrenghtBinding)bind(component, view, R.layout.fragment_acquisition_strenght);
  }
}
