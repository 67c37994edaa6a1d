/*
 * Binds the calibration-acquisition screen: a FrameLayout root holding nine required children,
 * among them a CustomCircumference, two plain View overlays and several TextViews. The screen is
 * either inflated from fragment_acq_calibration or bound from a view already inflated, and both
 * paths end in bind. bind resolves each id in declaration order, throws naming the first one
 * absent, and otherwise returns an instance whose final fields cover all nine children.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomCircumference;

public final class FragmentAcqCalibrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout calibrationInProgressLayout;

  /**
   * Found with the same generic lookup as the TextViews, so the element at R.id.circle must be a
   * CustomCircumference, or assigning it here throws a ClassCastException.
   */
  @NonNull
  public final CustomCircumference circle;

  @NonNull
  public final TextView keepPositionLabel;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView nextEsLabel;

  @NonNull
  public final TextView nextExercise;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View opacityFilter;

  @NonNull
  public final View opacityFilter2;

  /**
   * Filled from R.id.text_count_down; the field name and the underscored id differ, so a search
   * for one will not find the other.
   */
  @NonNull
  public final TextView textCountDown;

  /**
   * Private, so an instance exists only once bind has found all nine views.
   */
  private FragmentAcqCalibrationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout calibrationInProgressLayout, @NonNull CustomCircumference circle,
      @NonNull TextView keepPositionLabel, @NonNull TextView loadingTextView,
      @NonNull TextView nextEsLabel, @NonNull TextView nextExercise, @NonNull View opacityFilter,
      @NonNull View opacityFilter2, @NonNull TextView textCountDown) {
    this.rootView = rootView;
    this.calibrationInProgressLayout = calibrationInProgressLayout;
    this.circle = circle;
    this.keepPositionLabel = keepPositionLabel;
    this.loadingTextView = loadingTextView;
    this.nextEsLabel = nextEsLabel;
    this.nextExercise = nextExercise;
    this.opacityFilter = opacityFilter;
    this.opacityFilter2 = opacityFilter2;
    this.textCountDown = textCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcqCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcqCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_acq_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcqCalibrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup jumps past the return to the throw, leaving id set to the view that was
    // missing; later checks are skipped.
    missingId: {
      id = R.id.calibrationInProgressLayout;
      ConstraintLayout calibrationInProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationInProgressLayout == null) {
        break missingId;
      }

      id = R.id.circle;
      CustomCircumference circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.keepPositionLabel;
      TextView keepPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (keepPositionLabel == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.nextEsLabel;
      TextView nextEsLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextEsLabel == null) {
        break missingId;
      }

      id = R.id.nextExercise;
      TextView nextExercise = ViewBindings.findChildViewById(rootView, id);
      if (nextExercise == null) {
        break missingId;
      }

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

      // The id uses underscores while the field is camel case; both names must be kept in sync
      // with the layout.
      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentAcqCalibrationBinding((FrameLayout) rootView, calibrationInProgressLayout,
          circle, keepPositionLabel, loadingTextView, nextEsLabel, nextExercise, opacityFilter,
          opacityFilter2, textCountDown);
    }
    // Resolves the stored id to its resource name so the NullPointerException reports which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
