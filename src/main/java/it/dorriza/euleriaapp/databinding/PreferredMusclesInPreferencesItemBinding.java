/*
 * Wraps the preferred_muscles_in_preferences_item layout, whose single required child is the
 * selectedMov text view. Both inflate forms build the tree and pass it to bind. bind either
 * returns the binding or throws a NullPointerException naming the missing ID.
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

public final class PreferredMusclesInPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedMov;

  private PreferredMusclesInPreferencesItemBinding(@NonNull ConstraintLayout rootView,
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
  public static PreferredMusclesInPreferencesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredMusclesInPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it by addView when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.preferred_muscles_in_preferences_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferredMusclesInPreferencesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedMov;
      // findChildViewById searches below rootView. A null result sends control past the return to
      // the error path, with id still R.id.selectedMov.
      TextView selectedMov = ViewBindings.findChildViewById(rootView, id);
      if (selectedMov == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new PreferredMusclesInPreferencesItemBinding((ConstraintLayout) rootView,
          selectedMov);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
