/*
 * Holds typed references to the 23 required views of the calibration layout plus its FrameLayout
 * root, so callers can read and update them directly. inflate builds the view tree and passes it
 * to bind. bind looks up each view by id in a fixed order and then either builds the binding with
 * all of them or throws, naming the first one not found. Nothing is cached between calls, so each
 * bind repeats every lookup.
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

public final class FragmentCalibrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calibrationButton;

  @NonNull
  public final ConstraintLayout constraintL2;

  @NonNull
  public final ConstraintLayout constraintL3;

  @NonNull
  public final ConstraintLayout constraintL4;

  @NonNull
  public final ConstraintLayout constraintMaxAngleCal;

  @NonNull
  public final TextView continueButton2;

  @NonNull
  public final TextView goToSettingsButton;

  @NonNull
  public final TextView maxRegisterAngleSe;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newRegistration;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View opacityFilter;

  @NonNull
  public final View opacityFilter2;

  @NonNull
  public final CardView sensoriImgCali;

  @NonNull
  public final ImageView sensoriImgCaliLayout;

  @NonNull
  public final CardView sensoriImgCaliSens;

  @NonNull
  public final CardView sensoriImgCaliSens2;

  @NonNull
  public final ImageView sensoriImgCaliSensLayout1;

  @NonNull
  public final ImageView sensoriImgCaliSensLayout2;

  @NonNull
  public final TextView textDescriptionCalibP;

  @NonNull
  public final TextView textView1C;

  @NonNull
  public final TextView textVsensor1;

  @NonNull
  public final TextView textVsensor2;

  @NonNull
  public final TextView textVsesnsor2C;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling here.
   */
  private FragmentCalibrationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calibrationButton, @NonNull ConstraintLayout constraintL2,
      @NonNull ConstraintLayout constraintL3, @NonNull ConstraintLayout constraintL4,
      @NonNull ConstraintLayout constraintMaxAngleCal, @NonNull TextView continueButton2,
      @NonNull TextView goToSettingsButton, @NonNull TextView maxRegisterAngleSe,
      @NonNull TextView message, @NonNull TextView newRegistration, @NonNull View opacityFilter,
      @NonNull View opacityFilter2, @NonNull CardView sensoriImgCali,
      @NonNull ImageView sensoriImgCaliLayout, @NonNull CardView sensoriImgCaliSens,
      @NonNull CardView sensoriImgCaliSens2, @NonNull ImageView sensoriImgCaliSensLayout1,
      @NonNull ImageView sensoriImgCaliSensLayout2, @NonNull TextView textDescriptionCalibP,
      @NonNull TextView textView1C, @NonNull TextView textVsensor1, @NonNull TextView textVsensor2,
      @NonNull TextView textVsesnsor2C) {
    this.rootView = rootView;
    this.calibrationButton = calibrationButton;
    this.constraintL2 = constraintL2;
    this.constraintL3 = constraintL3;
    this.constraintL4 = constraintL4;
    this.constraintMaxAngleCal = constraintMaxAngleCal;
    this.continueButton2 = continueButton2;
    this.goToSettingsButton = goToSettingsButton;
    this.maxRegisterAngleSe = maxRegisterAngleSe;
    this.message = message;
    this.newRegistration = newRegistration;
    this.opacityFilter = opacityFilter;
    this.opacityFilter2 = opacityFilter2;
    this.sensoriImgCali = sensoriImgCali;
    this.sensoriImgCaliLayout = sensoriImgCaliLayout;
    this.sensoriImgCaliSens = sensoriImgCaliSens;
    this.sensoriImgCaliSens2 = sensoriImgCaliSens2;
    this.sensoriImgCaliSensLayout1 = sensoriImgCaliSensLayout1;
    this.sensoriImgCaliSensLayout2 = sensoriImgCaliSensLayout2;
    this.textDescriptionCalibP = textDescriptionCalibP;
    this.textView1C = textView1C;
    this.textVsensor1 = textVsensor1;
    this.textVsensor2 = textVsensor2;
    this.textVsesnsor2C = textVsesnsor2C;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, not a lookup result, so it never triggers a
    // search.
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. Attaching happens
    // below, and passing a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so an inflated layout missing a required view
    // fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one labeled block. The first view not found breaks out while id still
    // names it, so if both constraintL3 and message were missing, the error would name
    // constraintL3.
    missingId: {
      id = R.id.calibrationButton;
      // findChildViewById searches the views under the root, not the root itself. The local's
      // declared type fixes the cast, so a view with the right id but the wrong class throws
      // ClassCastException instead of taking the missing-view path.
      TextView calibrationButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrationButton == null) {
        break missingId;
      }

      id = R.id.constraintL2;
      ConstraintLayout constraintL2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintL2 == null) {
        break missingId;
      }

      id = R.id.constraintL3;
      ConstraintLayout constraintL3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintL3 == null) {
        break missingId;
      }

      id = R.id.constraintL4;
      ConstraintLayout constraintL4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintL4 == null) {
        break missingId;
      }

      id = R.id.constraintMaxAngleCal;
      ConstraintLayout constraintMaxAngleCal = ViewBindings.findChildViewById(rootView, id);
      if (constraintMaxAngleCal == null) {
        break missingId;
      }

      // Resource names with underscores map to camelCase fields; continue_button2 becomes
      // continueButton2. The id must stay the resource name, while the local and field use the
      // camelCase form.
      id = R.id.continue_button2;
      TextView continueButton2 = ViewBindings.findChildViewById(rootView, id);
      if (continueButton2 == null) {
        break missingId;
      }

      id = R.id.go_to_settings_button;
      TextView goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      id = R.id.maxRegisterAngleSe;
      TextView maxRegisterAngleSe = ViewBindings.findChildViewById(rootView, id);
      if (maxRegisterAngleSe == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.newRegistration;
      TextView newRegistration = ViewBindings.findChildViewById(rootView, id);
      if (newRegistration == null) {
        break missingId;
      }

      // A plain View is enough here because only the view's presence is checked, not its class.
      id = R.id.opacityFilter;
      View opacityFilter = ViewBindings.findChildViewById(rootView, id);
      if (opacityFilter == null) {
        break missingId;
      }

      id = R.id.opacityFilter2;
      View opacityFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (opacityFilter2 == null) {
        break missingId;
      }

      // Each card and image in this run is found by its own id and checked on its own, so every
      // one must exist somewhere under the root.
      id = R.id.sensori_img_cali;
      CardView sensoriImgCali = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCali == null) {
        break missingId;
      }

      id = R.id.sensori_img_cali_layout;
      ImageView sensoriImgCaliLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCaliLayout == null) {
        break missingId;
      }

      id = R.id.sensori_img_cali_sens;
      CardView sensoriImgCaliSens = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCaliSens == null) {
        break missingId;
      }

      id = R.id.sensori_img_cali_sens2;
      CardView sensoriImgCaliSens2 = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCaliSens2 == null) {
        break missingId;
      }

      id = R.id.sensori_img_cali_sens_layout1;
      ImageView sensoriImgCaliSensLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCaliSensLayout1 == null) {
        break missingId;
      }

      id = R.id.sensori_img_cali_sens_layout2;
      ImageView sensoriImgCaliSensLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sensoriImgCaliSensLayout2 == null) {
        break missingId;
      }

      id = R.id.textDescriptionCalibP;
      TextView textDescriptionCalibP = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionCalibP == null) {
        break missingId;
      }

      id = R.id.textView1C;
      TextView textView1C = ViewBindings.findChildViewById(rootView, id);
      if (textView1C == null) {
        break missingId;
      }

      id = R.id.textVsensor1;
      TextView textVsensor1 = ViewBindings.findChildViewById(rootView, id);
      if (textVsensor1 == null) {
        break missingId;
      }

      id = R.id.textVsensor2;
      TextView textVsensor2 = ViewBindings.findChildViewById(rootView, id);
      if (textVsensor2 == null) {
        break missingId;
      }

      // This is the last lookup. Construction happens only after every earlier check passed, so a
      // built binding never holds a null view.
      id = R.id.textVsesnsor2C;
      TextView textVsesnsor2C = ViewBindings.findChildViewById(rootView, id);
      if (textVsesnsor2C == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Types are checked only by
      // position, so swapping two TextViews would compile but wire each field to the wrong view.
      return new FragmentCalibrationBinding((FrameLayout) rootView, calibrationButton, constraintL2,
          constraintL3, constraintL4, constraintMaxAngleCal, continueButton2, goToSettingsButton,
          maxRegisterAngleSe, message, newRegistration, opacityFilter, opacityFilter2,
          sensoriImgCali, sensoriImgCaliLayout, sensoriImgCaliSens, sensoriImgCaliSens2,
          sensoriImgCaliSensLayout1, sensoriImgCaliSensLayout2, textDescriptionCalibP, textView1C,
          textVsensor1, textVsensor2, textVsesnsor2C);
    }
    // getResourceName turns the numeric id into its resource name for the message. An id unknown
    // to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing required view as a NullPointerException, carrying the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
