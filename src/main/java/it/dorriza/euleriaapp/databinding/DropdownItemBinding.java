/*
 * Binds the dropdown_item layout, a lone TextView. The root and textViewStato refer to the same
 * object, so setting text through either updates the one view.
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

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewStato;

  /**
   * bind passes the same TextView twice, once as the root and once as textViewStato.
   */
  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView textViewStato) {
    this.rootView = rootView;
    this.textViewStato = textViewStato;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the TextView itself; a true attachToParent adds
    // it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // Turns a null argument into an NPE with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named view, so no id search takes place.
    TextView textViewStato = (TextView) rootView;

    return new DropdownItemBinding((TextView) rootView, textViewStato);
  }
}
