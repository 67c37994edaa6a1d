/*
 * Binds the muscles_layout_item layout to typed references. inflate turns the layout into a view
 * tree and hands it to bind, which looks up the card, the inner layout and the two text views by
 * ID and wraps them with the root. Callers either inflate a fresh tree, optionally adding it to a
 * parent, or call bind on a view that already holds this layout. Every field is set once at
 * construction and is non-null, because bind throws rather than build a partial binding.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class MusclesLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView evaluationMovementCard;

  @NonNull
  public final ConstraintLayout evaluationMovementLayout;

  @NonNull
  public final TextView evaluationMovementName;

  @NonNull
  public final TextView preferredMovement;

  private MusclesLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView evaluationMovementCard,
      @NonNull ConstraintLayout evaluationMovementLayout,
      @NonNull TextView evaluationMovementName, @NonNull TextView preferredMovement) {
    this.rootView = rootView;
    this.evaluationMovementCard = evaluationMovementCard;
    this.evaluationMovementLayout = evaluationMovementLayout;
    this.evaluationMovementName = evaluationMovementName;
    this.preferredMovement = preferredMovement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusclesLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusclesLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, and when attachToParent is true the parent must be non-null for addView
    // to work.
    View root = inflater.inflate(R.layout.muscles_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusclesLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found. For example, if the card and layout are found but
    // evaluationMovementName is not, id is R.id.evaluationMovementName and the message names that
    // entry.
    missingId: {
      id = R.id.evaluationMovementCard;
      CardView evaluationMovementCard = ViewBindings.findChildViewById(rootView, id);
      if (evaluationMovementCard == null) {
        break missingId;
      }

      id = R.id.evaluationMovementLayout;
      ConstraintLayout evaluationMovementLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationMovementLayout == null) {
        break missingId;
      }

      id = R.id.evaluationMovementName;
      TextView evaluationMovementName = ViewBindings.findChildViewById(rootView, id);
      if (evaluationMovementName == null) {
        break missingId;
      }

      id = R.id.preferred_movement;
      TextView preferredMovement = ViewBindings.findChildViewById(rootView, id);
      if (preferredMovement == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new MusclesLayoutItemBinding((ConstraintLayout) rootView,
          evaluationMovementCard,
          evaluationMovementLayout,
          evaluationMovementName,
          preferredMovement);
    }
    // getResourceName turns the failing numeric ID into its resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
