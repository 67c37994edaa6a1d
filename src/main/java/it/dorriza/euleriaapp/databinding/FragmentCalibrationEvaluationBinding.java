/*
 * Holds typed references to the views with ids in the calibration-evaluation layout, so callers do
 * not have to look each one up. Both inflate overloads read
 * R.layout.fragment_calibration_evaluation and pass the new root to bind. bind searches for each
 * id in a fixed order and builds an instance only when every view is found. The root must be a
 * FrameLayout, and the object keeps no state beyond the final view fields set once in the private
 * constructor.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomButton;

/**
 * Implements plain ViewBinding with no variables or observers, so each instance is a fixed set of
 * view references that does not change after bind returns.
 */
public final class FragmentCalibrationEvaluationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout calibEvalBackground;

  @NonNull
  public final TextView calibrationButtonCalibEval;

  @NonNull
  public final ConstraintLayout constraintLSensor1CalibEval;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintMaxAngleCalCalibEval;

  @NonNull
  public final ConstraintLayout constraintSensor2CalibEval;

  @NonNull
  public final TextView continueButton2CalibEval;

  @NonNull
  public final TextView evaluationSideTextView;

  @NonNull
  public final TextView goToSettingsButtonCalibEval;

  @NonNull
  public final TextView imgCalibTextView;

  @NonNull
  public final TextView maxRegisterAngleSeCalibEval;

  @NonNull
  public final TextView messageCalibEval;

  @NonNull
  public final TextView newRegistrationCalibEval;

  @NonNull
  public final ConstraintLayout opacityFilterCalibEval;

  @NonNull
  public final ConstraintLayout sensor1ImgCaliLayout1CalibEval;

  @NonNull
  public final CardView sensor1ImgCalibEval;

  @NonNull
  public final ConstraintLayout sensor2ImgCaliLayout2CalibEval;

  @NonNull
  public final CardView sensor2ImgCalibEval;

  @NonNull
  public final CardView sensorsImgCaliCalibEval;

  @NonNull
  public final ImageView sensorsImgCaliLayoutCalibEval;

  @NonNull
  public final CustomButton syncButtonCalibEval;

  @NonNull
  public final TextView textView1CalibEval;

  @NonNull
  public final TextView textViewEvaluationBodyPart;

  @NonNull
  public final TextView textVsensor1CalibEval;

  @NonNull
  public final TextView textVsensor2CalibEval;

  /**
   * A separate view with its own id, distinct from textVsensor2CalibEval above; the two names
   * differ by one letter, and the layout must contain both.
   */
  @NonNull
  public final TextView textVsesnsor2CalibEval;

  private FragmentCalibrationEvaluationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout calibEvalBackground, @NonNull TextView calibrationButtonCalibEval,
      @NonNull ConstraintLayout constraintLSensor1CalibEval,
      @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintMaxAngleCalCalibEval,
      @NonNull ConstraintLayout constraintSensor2CalibEval,
      @NonNull TextView continueButton2CalibEval, @NonNull TextView evaluationSideTextView,
      @NonNull TextView goToSettingsButtonCalibEval, @NonNull TextView imgCalibTextView,
      @NonNull TextView maxRegisterAngleSeCalibEval, @NonNull TextView messageCalibEval,
      @NonNull TextView newRegistrationCalibEval, @NonNull ConstraintLayout opacityFilterCalibEval,
      @NonNull ConstraintLayout sensor1ImgCaliLayout1CalibEval, @NonNull CardView sensor1ImgCalibEval,
      @NonNull ConstraintLayout sensor2ImgCaliLayout2CalibEval, @NonNull CardView sensor2ImgCalibEval,
      @NonNull CardView sensorsImgCaliCalibEval, @NonNull ImageView sensorsImgCaliLayoutCalibEval,
      @NonNull CustomButton syncButtonCalibEval, @NonNull TextView textView1CalibEval,
      @NonNull TextView textViewEvaluationBodyPart, @NonNull TextView textVsensor1CalibEval,
      @NonNull TextView textVsensor2CalibEval, @NonNull TextView textVsesnsor2CalibEval) {
    this.rootView = rootView;
    this.calibEvalBackground = calibEvalBackground;
    this.calibrationButtonCalibEval = calibrationButtonCalibEval;
    this.constraintLSensor1CalibEval = constraintLSensor1CalibEval;
    this.constraintLayout7 = constraintLayout7;
    this.constraintMaxAngleCalCalibEval = constraintMaxAngleCalCalibEval;
    this.constraintSensor2CalibEval = constraintSensor2CalibEval;
    this.continueButton2CalibEval = continueButton2CalibEval;
    this.evaluationSideTextView = evaluationSideTextView;
    this.goToSettingsButtonCalibEval = goToSettingsButtonCalibEval;
    this.imgCalibTextView = imgCalibTextView;
    this.maxRegisterAngleSeCalibEval = maxRegisterAngleSeCalibEval;
    this.messageCalibEval = messageCalibEval;
    this.newRegistrationCalibEval = newRegistrationCalibEval;
    this.opacityFilterCalibEval = opacityFilterCalibEval;
    this.sensor1ImgCaliLayout1CalibEval = sensor1ImgCaliLayout1CalibEval;
    this.sensor1ImgCalibEval = sensor1ImgCalibEval;
    this.sensor2ImgCaliLayout2CalibEval = sensor2ImgCaliLayout2CalibEval;
    this.sensor2ImgCalibEval = sensor2ImgCalibEval;
    this.sensorsImgCaliCalibEval = sensorsImgCaliCalibEval;
    this.sensorsImgCaliLayoutCalibEval = sensorsImgCaliLayoutCalibEval;
    this.syncButtonCalibEval = syncButtonCalibEval;
    this.textView1CalibEval = textView1CalibEval;
    this.textViewEvaluationBodyPart = textViewEvaluationBodyPart;
    this.textVsensor1CalibEval = textVsensor1CalibEval;
    this.textVsensor2CalibEval = textVsensor2CalibEval;
    this.textVsesnsor2CalibEval = textVsesnsor2CalibEval;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received and cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container. Use the
    // three-argument overload when the view will be placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here. Attaching is done by hand below so that inflate returns the layout's
    // own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_calibration_evaluation, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws for a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationEvaluationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // In this labeled block, each successful lookup falls through to the next one, and a failed
    // one breaks out with id still holding the id being searched. The only normal exit from the
    // block is the return at its end, so the code after the block runs only on failure.
    missingId: {
      // The order decides which view is reported: if several are missing, only the first in this
      // sequence is named. For example, with calibEvalBackground found and
      // calibrationButtonCalibEval absent, the break leaves id at R.id.calibrationButtonCalibEval,
      // and that name goes into the exception.
      id = R.id.calibEvalBackground;
      // ViewBindings.findChildViewById searches within rootView's children and returns null when
      // nothing matches. The result type is inferred from the local variable, so a view of a
      // different class fails here with ClassCastException rather than a null.
      ConstraintLayout calibEvalBackground = ViewBindings.findChildViewById(rootView, id);
      if (calibEvalBackground == null) {
        break missingId;
      }

      id = R.id.calibrationButtonCalibEval;
      TextView calibrationButtonCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (calibrationButtonCalibEval == null) {
        break missingId;
      }

      id = R.id.constraintLSensor1CalibEval;
      ConstraintLayout constraintLSensor1CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (constraintLSensor1CalibEval == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintMaxAngleCalCalibEval;
      ConstraintLayout constraintMaxAngleCalCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (constraintMaxAngleCalCalibEval == null) {
        break missingId;
      }

      id = R.id.constraintSensor2CalibEval;
      ConstraintLayout constraintSensor2CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (constraintSensor2CalibEval == null) {
        break missingId;
      }

      id = R.id.continue_button2CalibEval;
      TextView continueButton2CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (continueButton2CalibEval == null) {
        break missingId;
      }

      id = R.id.evaluationSideTextView;
      TextView evaluationSideTextView = ViewBindings.findChildViewById(rootView, id);
      if (evaluationSideTextView == null) {
        break missingId;
      }

      id = R.id.go_to_settings_buttonCalibEval;
      TextView goToSettingsButtonCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButtonCalibEval == null) {
        break missingId;
      }

      id = R.id.imgCalibTextView;
      TextView imgCalibTextView = ViewBindings.findChildViewById(rootView, id);
      if (imgCalibTextView == null) {
        break missingId;
      }

      id = R.id.maxRegisterAngleSeCalibEval;
      TextView maxRegisterAngleSeCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (maxRegisterAngleSeCalibEval == null) {
        break missingId;
      }

      id = R.id.messageCalibEval;
      TextView messageCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (messageCalibEval == null) {
        break missingId;
      }

      id = R.id.newRegistrationCalibEval;
      TextView newRegistrationCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (newRegistrationCalibEval == null) {
        break missingId;
      }

      id = R.id.opacityFilterCalibEval;
      ConstraintLayout opacityFilterCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (opacityFilterCalibEval == null) {
        break missingId;
      }

      id = R.id.sensor1_img_cali_layout1CalibEval;
      ConstraintLayout sensor1ImgCaliLayout1CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensor1ImgCaliLayout1CalibEval == null) {
        break missingId;
      }

      id = R.id.sensor1_img_calibEval;
      CardView sensor1ImgCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensor1ImgCalibEval == null) {
        break missingId;
      }

      id = R.id.sensor2_img_cali_layout2CalibEval;
      ConstraintLayout sensor2ImgCaliLayout2CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensor2ImgCaliLayout2CalibEval == null) {
        break missingId;
      }

      id = R.id.sensor2_img_calibEval;
      CardView sensor2ImgCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensor2ImgCalibEval == null) {
        break missingId;
      }

      id = R.id.sensors_img_caliCalibEval;
      CardView sensorsImgCaliCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensorsImgCaliCalibEval == null) {
        break missingId;
      }

      id = R.id.sensors_img_cali_layoutCalibEval;
      ImageView sensorsImgCaliLayoutCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (sensorsImgCaliLayoutCalibEval == null) {
        break missingId;
      }

      id = R.id.syncButtonCalibEval;
      // CustomButton is the app's own view class; the layout must declare this id with that class
      // or a subclass, or the assignment cast fails.
      CustomButton syncButtonCalibEval = ViewBindings.findChildViewById(rootView, id);
      if (syncButtonCalibEval == null) {
        break missingId;
      }

      id = R.id.textView1CalibEval;
      TextView textView1CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (textView1CalibEval == null) {
        break missingId;
      }

      id = R.id.textViewEvaluationBodyPart;
      TextView textViewEvaluationBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvaluationBodyPart == null) {
        break missingId;
      }

      id = R.id.textVsensor1CalibEval;
      TextView textVsensor1CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (textVsensor1CalibEval == null) {
        break missingId;
      }

      id = R.id.textVsensor2CalibEval;
      TextView textVsensor2CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (textVsensor2CalibEval == null) {
        break missingId;
      }

      // Checked after textVsensor2CalibEval; both lookups must succeed for bind to return.
      id = R.id.textVsesnsor2CalibEval;
      TextView textVsesnsor2CalibEval = ViewBindings.findChildViewById(rootView, id);
      if (textVsesnsor2CalibEval == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have succeeded. The cast of rootView to FrameLayout
      // happens only here, so a root of another type is still searched completely before it fails
      // with ClassCastException.
      return new FragmentCalibrationEvaluationBinding((FrameLayout) rootView, calibEvalBackground,
          calibrationButtonCalibEval, constraintLSensor1CalibEval, constraintLayout7,
          constraintMaxAngleCalCalibEval, constraintSensor2CalibEval, continueButton2CalibEval,
          evaluationSideTextView, goToSettingsButtonCalibEval, imgCalibTextView,
          maxRegisterAngleSeCalibEval, messageCalibEval, newRegistrationCalibEval,
          opacityFilterCalibEval, sensor1ImgCaliLayout1CalibEval, sensor1ImgCalibEval,
          sensor2ImgCaliLayout2CalibEval, sensor2ImgCalibEval, sensorsImgCaliCalibEval,
          sensorsImgCaliLayoutCalibEval, syncButtonCalibEval, textView1CalibEval,
          textViewEvaluationBodyPart, textVsensor1CalibEval, textVsensor2CalibEval,
          textVsesnsor2CalibEval);
    }
    // The name comes back as "package:type/entry", for example
    // "it.dorriza.euleriaapp:id/messageCalibEval".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding. The message carries the
    // resource name instead of the raw integer, so the failing view can be matched to the layout
    // file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
