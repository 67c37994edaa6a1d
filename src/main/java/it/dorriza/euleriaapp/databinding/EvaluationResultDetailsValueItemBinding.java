/*
 * Holds the seven child views of one value-item row: three ConstraintLayouts and four TextViews
 * under a ConstraintLayout root. An instance comes either from inflating
 * evaluation_result_details_value_item or from binding an already inflated view. Both paths end in
 * bind, which checks each id in a fixed order and fails on the first one absent. Fields are final
 * and non-null, so code holding an instance can use every view without further null checks.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class EvaluationResultDetailsValueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftSideConstraint;

  @NonNull
  public final TextView leftSideValue;

  @NonNull
  public final ConstraintLayout noSideConstraint;

  @NonNull
  public final TextView noSideValue;

  @NonNull
  public final TextView repetitionNumber;

  @NonNull
  public final ConstraintLayout rightSideConstraint;

  /**
   * The field name matches R.id.rigtSideValue, which bind looks up, so the layout id and this name
   * must change together.
   */
  @NonNull
  public final TextView rigtSideValue;

  /**
   * Private, so instances exist only after bind has confirmed that all seven views are present.
   */
  private EvaluationResultDetailsValueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftSideConstraint, @NonNull TextView leftSideValue,
      @NonNull ConstraintLayout noSideConstraint, @NonNull TextView noSideValue,
      @NonNull TextView repetitionNumber, @NonNull ConstraintLayout rightSideConstraint,
      @NonNull TextView rigtSideValue) {
    this.rootView = rootView;
    this.leftSideConstraint = leftSideConstraint;
    this.leftSideValue = leftSideValue;
    this.noSideConstraint = noSideConstraint;
    this.noSideValue = noSideValue;
    this.repetitionNumber = repetitionNumber;
    this.rightSideConstraint = rightSideConstraint;
    this.rigtSideValue = rigtSideValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationResultDetailsValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationResultDetailsValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater is told not to attach; the explicit
    // addView below does that only when asked. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.evaluation_result_details_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationResultDetailsValueItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The seven lookups run in declaration order and stop at the first gap. If both leftSideValue
    // and noSideValue were absent, only leftSideValue's id would be reported, because it is
    // checked first and the break skips the rest.
    missingId: {
      id = R.id.leftSideConstraint;
      ConstraintLayout leftSideConstraint = ViewBindings.findChildViewById(rootView, id);
      if (leftSideConstraint == null) {
        break missingId;
      }

      id = R.id.leftSideValue;
      TextView leftSideValue = ViewBindings.findChildViewById(rootView, id);
      if (leftSideValue == null) {
        break missingId;
      }

      id = R.id.noSideConstraint;
      ConstraintLayout noSideConstraint = ViewBindings.findChildViewById(rootView, id);
      if (noSideConstraint == null) {
        break missingId;
      }

      id = R.id.noSideValue;
      TextView noSideValue = ViewBindings.findChildViewById(rootView, id);
      if (noSideValue == null) {
        break missingId;
      }

      id = R.id.repetitionNumber;
      TextView repetitionNumber = ViewBindings.findChildViewById(rootView, id);
      if (repetitionNumber == null) {
        break missingId;
      }

      id = R.id.rightSideConstraint;
      ConstraintLayout rightSideConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rightSideConstraint == null) {
        break missingId;
      }

      id = R.id.rigtSideValue;
      TextView rigtSideValue = ViewBindings.findChildViewById(rootView, id);
      if (rigtSideValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must itself be a ConstraintLayout,
      // or the cast throws a ClassCastException.
      return new EvaluationResultDetailsValueItemBinding((ConstraintLayout) rootView,
          leftSideConstraint, leftSideValue, noSideConstraint, noSideValue, repetitionNumber,
          rightSideConstraint, rigtSideValue);
    }
    // id still holds the failing lookup's id, which is resolved to its resource name so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
