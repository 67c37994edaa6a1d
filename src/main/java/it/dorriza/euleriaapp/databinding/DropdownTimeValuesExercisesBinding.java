/*
 * Binds the dropdown_time_values_exercises layout, a single TextView root. Beyond that root the
 * binding has no named views, so callers work with the text through getRoot.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.dorriza.euleriaapp.R;

public final class DropdownTimeValuesExercisesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Only bind calls this, with the root already null-checked and cast.
   */
  private DropdownTimeValuesExercisesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownTimeValuesExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownTimeValuesExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only contributes LayoutParams; the manual addView below does any
    // attaching, so bind receives the TextView itself.
    View root = inflater.inflate(R.layout.dropdown_time_values_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownTimeValuesExercisesBinding bind(@NonNull View rootView) {
    // Reports a null argument as NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new DropdownTimeValuesExercisesBinding((TextView) rootView);
  }
}
