/*
 * Binds the dropdown_measuring_unit_item layout, consisting of a single TextView. That view is
 * both the root and textViewUnit, one object under two names. Every inflate path ends in bind,
 * which only checks for null and casts.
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

public final class DropdownMeasuringUnitItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewUnit;

  /**
   * bind supplies the same TextView as root and as textViewUnit.
   */
  private DropdownMeasuringUnitItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewUnit) {
    this.rootView = rootView;
    this.textViewUnit = textViewUnit;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMeasuringUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMeasuringUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot flag stays false so the inflated TextView, not parent, comes back;
    // attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.dropdown_measuring_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownMeasuringUnitItemBinding bind(@NonNull View rootView) {
    // A missing root is reported as NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, because the unit text view is the root; a non-TextView root
    // throws ClassCastException.
    TextView textViewUnit = (TextView) rootView;

    return new DropdownMeasuringUnitItemBinding((TextView) rootView, textViewUnit);
  }
}
