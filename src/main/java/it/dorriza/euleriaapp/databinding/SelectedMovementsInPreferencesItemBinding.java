/*
 * Binds the selected_movements_in_preferences_item layout, exposing its ConstraintLayout root and
 * the single TextView selectedMov. Both inflate paths lead into bind, which throws rather than
 * return a binding without that child.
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

public final class SelectedMovementsInPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedMov;

  private SelectedMovementsInPreferencesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectedMov) {
    this.rootView = rootView;
    this.selectedMov = selectedMov;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMovementsInPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedMovementsInPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters here. The explicit addView keeps the
    // return value the inflated view itself, and it needs a non-null parent if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.selected_movements_in_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedMovementsInPreferencesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedMov;
      TextView selectedMov = ViewBindings.findChildViewById(rootView, id);
      if (selectedMov == null) {
        break missingId;
      }

      // The root itself is cast, so a view whose top level is not a ConstraintLayout fails here
      // with ClassCastException even though selectedMov was found.
      return new SelectedMovementsInPreferencesItemBinding((ConstraintLayout) rootView, selectedMov);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
