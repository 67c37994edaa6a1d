/*
 * Binds the dropdown_isometric_time_values layout, whose only view is a TextView root. Apart from
 * that root, the binding exposes no named fields; callers reach the text through getRoot.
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

public final class DropdownIsometricTimeValuesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Only bind calls this, passing the same root it checked and cast.
   */
  private DropdownIsometricTimeValuesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownIsometricTimeValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownIsometricTimeValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching happens separately below, so bind always
    // gets the inflated TextView.
    View root = inflater.inflate(R.layout.dropdown_isometric_time_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownIsometricTimeValuesBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a TextView.
    return new DropdownIsometricTimeValuesBinding((TextView) rootView);
  }
}
