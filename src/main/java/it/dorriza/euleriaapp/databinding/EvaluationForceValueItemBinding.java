/*
 * Binds the evaluation_force_value_item layout to final references: its root ConstraintLayout and
 * seven descendants. The descendants are three ConstraintLayouts (leftSideConstraint,
 * noSideConstraint, rightSideConstraint), each listed just before a TextView value, plus
 * repetitionNumber. The inflate overloads produce a root and pass it to bind. bind resolves all
 * seven ids in a fixed order and throws on the first absent one, so an instance exists only when
 * every view was found.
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

public final class EvaluationForceValueItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as-is by getRoot.
   */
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

  @NonNull
  public final TextView rigtSideValue;

  /**
   * Private; bind is the sole caller, and it passes views it has already checked for null.
   */
  private EvaluationForceValueItemBinding(@NonNull ConstraintLayout rootView,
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
  public static EvaluationForceValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationForceValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, shapes LayoutParams but is not attached to here, so the inflated root rather
    // than parent reaches bind.
    View root = inflater.inflate(R.layout.evaluation_force_value_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationForceValueItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it still names the view that was not found.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the return. For
    // example, if noSideValue is absent, id holds R.id.noSideValue at the break and
    // repetitionNumber is never looked up.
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new EvaluationForceValueItemBinding((ConstraintLayout) rootView, leftSideConstraint,
          leftSideValue, noSideConstraint, noSideValue, repetitionNumber, rightSideConstraint,
          rigtSideValue);
    }
    // Converts the stored id to its resource name, so the NullPointerException message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
