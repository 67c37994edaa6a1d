/*
 * Binds the dropdown_language_item layout, made of one TextView. That view is exposed both through
 * getRoot and through textViewLanguage, two references to the same object. Both inflate overloads
 * end in bind.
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

public final class DropdownLanguageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewLanguage;

  /**
   * Receives the same TextView for both parameters, so the two fields always point at one view.
   */
  private DropdownLanguageItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewLanguage) {
    this.rootView = rootView;
    this.textViewLanguage = textViewLanguage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams while still
    // returning the TextView that bind needs.
    View root = inflater.inflate(R.layout.dropdown_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownLanguageItemBinding bind(@NonNull View rootView) {
    // Fails fast with NullPointerException and the message rootView when no view is given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the language text view itself; a root of any other type throws
    // ClassCastException here.
    TextView textViewLanguage = (TextView) rootView;

    return new DropdownLanguageItemBinding((TextView) rootView, textViewLanguage);
  }
}
