/*
 * Wraps one inflated movement-item layout whose root is a ConstraintLayout, and exposes its nested
 * ConstraintLayout and TextView as fields. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing view to bind. Both routes end in bind, which finds
 * each child by id once and builds the instance, so later code reads the fields instead of
 * searching the view tree again.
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

public final class EvaluationResultDetailsMovementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMovement;

  @NonNull
  public final TextView movementType;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private EvaluationResultDetailsMovementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMovement, @NonNull TextView movementType) {
    this.rootView = rootView;
    this.constraintMovement = constraintMovement;
    this.movementType = movementType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationResultDetailsMovementItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationResultDetailsMovementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, while attaching is left to the
    // next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_result_details_movement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationResultDetailsMovementItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.constraintMovement;
      ConstraintLayout constraintMovement = ViewBindings.findChildViewById(rootView, id);
      if (constraintMovement == null) {
        break missingId;
      }

      id = R.id.movementType;
      TextView movementType = ViewBindings.findChildViewById(rootView, id);
      if (movementType == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new EvaluationResultDetailsMovementItemBinding((ConstraintLayout) rootView,
          constraintMovement, movementType);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
