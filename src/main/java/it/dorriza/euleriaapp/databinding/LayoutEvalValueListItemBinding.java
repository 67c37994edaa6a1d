/*
 * Holds direct references to the views of the evaluation value list item layout, looked up once by
 * ID so callers can reach them without repeated searches. Callers get an instance from inflate,
 * which inflates the layout and passes its root to bind, or they call bind on a view that is
 * already inflated. bind looks up six required children in a fixed order. It throws a
 * NullPointerException that names the first absent ID, and the root must be a ConstraintLayout. No
 * data is attached; the class only exposes views.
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

public final class LayoutEvalValueListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutInProgress;

  @NonNull
  public final TextView minMaxLable;

  @NonNull
  public final TextView registeredAngleInProgressLabel;

  @NonNull
  public final TextView registeredAngleLabel;

  @NonNull
  public final FrameLayout registeredAngleLayout;

  @NonNull
  public final TextView registeredAngleValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private LayoutEvalValueListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutInProgress,
      @NonNull TextView minMaxLable,
      @NonNull TextView registeredAngleInProgressLabel,
      @NonNull TextView registeredAngleLabel,
      @NonNull FrameLayout registeredAngleLayout,
      @NonNull TextView registeredAngleValue) {
    this.rootView = rootView;
    this.layoutInProgress = layoutInProgress;
    this.minMaxLable = minMaxLable;
    this.registeredAngleInProgressLabel = registeredAngleInProgressLabel;
    this.registeredAngleLabel = registeredAngleLabel;
    this.registeredAngleLayout = registeredAngleLayout;
    this.registeredAngleValue = registeredAngleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvalValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvalValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so that root is the
    // layout's own root rather than the parent; bind needs it as the lookup root and as the target
    // of the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.layout_eval_value_list_item, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvalValueListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is left at the first lookup that returns null, and id still holds that
    // lookup's ID for the error message after the block; for example, if minMaxLable is absent, id
    // is R.id.minMaxLable when the break happens.
    missingId: {
      id = R.id.layoutInProgress;
      // Lookups run in field order, so when several views are missing, the one reported is the
      // earliest in this sequence.
      FrameLayout layoutInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutInProgress == null) {
        break missingId;
      }

      id = R.id.minMaxLable;
      TextView minMaxLable = ViewBindings.findChildViewById(rootView, id);
      if (minMaxLable == null) {
        break missingId;
      }

      id = R.id.registeredAngleInProgressLabel;
      TextView registeredAngleInProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (registeredAngleInProgressLabel == null) {
        break missingId;
      }

      id = R.id.registeredAngleLabel;
      TextView registeredAngleLabel = ViewBindings.findChildViewById(rootView, id);
      if (registeredAngleLabel == null) {
        break missingId;
      }

      id = R.id.registeredAngleLayout;
      FrameLayout registeredAngleLayout = ViewBindings.findChildViewById(rootView, id);
      if (registeredAngleLayout == null) {
        break missingId;
      }

      id = R.id.registeredAngleValue;
      TextView registeredAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (registeredAngleValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayoutEvalValueListItemBinding((ConstraintLayout) rootView, layoutInProgress, minMaxLable, registeredAngleInProgressLabel, registeredAngleLabel, registeredAngleLayout, registeredAngleValue);
    }
    // Turns the numeric ID of the missing view into its resource name, in the package:id/entry
    // form, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
