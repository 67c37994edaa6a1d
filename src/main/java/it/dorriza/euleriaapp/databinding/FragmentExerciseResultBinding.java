/*
 * Holds typed references to the views of the exercise-result layout: a FrameLayout root, several
 * TextViews, an ImageButton, a MyLineChart and a ConstraintLayout placeholder. Both inflate
 * overloads build the view tree from R.layout.fragment_exercise_result and pass its root to bind.
 * bind looks up every child by id before anything is stored, so a binding is either complete or
 * never built. The private constructor only copies the found views into final fields, and these
 * references do not change after construction.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.MyLineChart;

public final class FragmentExerciseResultBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so a layout whose root is any other type fails
   * with ClassCastException when the binding is constructed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView angleMax;

  @NonNull
  public final TextView angleMaxValue;

  @NonNull
  public final MyLineChart chart;

  @NonNull
  public final TextView exerciseResultTitle;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final TextView istantaneaPrecisione;

  @NonNull
  public final ConstraintLayout noDevicePlaceholder;

  @NonNull
  public final TextView snapshotAngle;

  @NonNull
  public final TextView snapshotAngleValue;

  private FragmentExerciseResultBinding(@NonNull FrameLayout rootView, @NonNull TextView angleMax,
      @NonNull TextView angleMaxValue, @NonNull MyLineChart chart,
      @NonNull TextView exerciseResultTitle, @NonNull ImageButton hideButton,
      @NonNull TextView istantaneaPrecisione, @NonNull ConstraintLayout noDevicePlaceholder,
      @NonNull TextView snapshotAngle, @NonNull TextView snapshotAngleValue) {
    this.rootView = rootView;
    this.angleMax = angleMax;
    this.angleMaxValue = angleMaxValue;
    this.chart = chart;
    this.exerciseResultTitle = exerciseResultTitle;
    this.hideButton = hideButton;
    this.istantaneaPrecisione = istantaneaPrecisione;
    this.noDevicePlaceholder = noDevicePlaceholder;
    this.snapshotAngle = snapshotAngle;
    this.snapshotAngleValue = snapshotAngleValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached tree that the caller must add
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is the view bind needs. Attaching, when requested, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_exercise_result, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // was not found. For example, if only R.id.chart is absent, the first two lookups succeed, id
    // becomes R.id.chart, the break fires, and the message names chart.
    missingId: {
      id = R.id.angle_max;
      TextView angleMax = ViewBindings.findChildViewById(rootView, id);
      if (angleMax == null) {
        break missingId;
      }

      id = R.id.angle_max_value;
      TextView angleMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (angleMaxValue == null) {
        break missingId;
      }

      id = R.id.chart;
      MyLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.exercise_result_title;
      TextView exerciseResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (exerciseResultTitle == null) {
        break missingId;
      }

      id = R.id.hide_button;
      ImageButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.istantanea_precisione;
      TextView istantaneaPrecisione = ViewBindings.findChildViewById(rootView, id);
      if (istantaneaPrecisione == null) {
        break missingId;
      }

      id = R.id.no_device_placeholder;
      ConstraintLayout noDevicePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noDevicePlaceholder == null) {
        break missingId;
      }

      id = R.id.snapshot_angle;
      TextView snapshotAngle = ViewBindings.findChildViewById(rootView, id);
      if (snapshotAngle == null) {
        break missingId;
      }

      id = R.id.snapshot_angle_value;
      TextView snapshotAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (snapshotAngleValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentExerciseResultBinding((FrameLayout) rootView, angleMax, angleMaxValue,
          chart, exerciseResultTitle, hideButton, istantaneaPrecisione, noDevicePlaceholder,
          snapshotAngle, snapshotAngleValue);
    }
    // getResourceName yields the full "package:id/entry" form, so the message identifies the exact
    // id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
