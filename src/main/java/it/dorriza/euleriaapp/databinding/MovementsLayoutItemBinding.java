/*
 * Holds references to a card, an inner ConstraintLayout and a name TextView from the
 * movements_layout_item layout, each looked up once. Both inflate overloads end in bind, which
 * looks the three views up by id in order. bind either builds the immutable holder or throws a
 * NullPointerException naming the first id not found. The root must be a ConstraintLayout, because
 * bind casts it when constructing the holder.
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

public final class MovementsLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView evaluationMovementCard;

  @NonNull
  public final ConstraintLayout evaluationMovementLayout;

  @NonNull
  public final TextView evaluationMovementName;

  private MovementsLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView evaluationMovementCard,
      @NonNull ConstraintLayout evaluationMovementLayout,
      @NonNull TextView evaluationMovementName) {
    this.rootView = rootView;
    this.evaluationMovementCard = evaluationMovementCard;
    this.evaluationMovementLayout = evaluationMovementLayout;
    this.evaluationMovementName = evaluationMovementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementsLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementsLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent and bind needs the item's own root.
    View root = inflater.inflate(R.layout.movements_layout_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementsLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that view's id, so the
    // exception below names it.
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

      // Reached only when all three views exist; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new MovementsLayoutItemBinding((ConstraintLayout) rootView, evaluationMovementCard,
          evaluationMovementLayout, evaluationMovementName);
    }
    // The resource name has the package:type/entry form, for example
    // it.dorriza.euleriaapp:id/evaluationMovementName when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
