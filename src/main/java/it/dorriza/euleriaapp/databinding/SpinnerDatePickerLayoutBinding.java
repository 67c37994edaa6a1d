/*
 * Binds the spinner_date_picker_layout layout, whose top-level view is itself a DatePicker, so no
 * child lookup is performed.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.dorriza.euleriaapp.R;

public final class SpinnerDatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  /**
   * Refers to the same DatePicker object as rootView, since the layout's root is the picker.
   */
  @NonNull
  public final DatePicker datePicker;

  private SpinnerDatePickerLayoutBinding(@NonNull DatePicker rootView,
      @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView here needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDatePickerLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected here because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DatePicker fails this cast with ClassCastException.
    DatePicker datePicker = (DatePicker) rootView;

    return new SpinnerDatePickerLayoutBinding((DatePicker) rootView, datePicker);
  }
}
