/*
 * Binds the drop_down_esercizi layout, whose root is a single TextView, so the binding holds no
 * descendants. textViewStato and the root are one and the same view.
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

public final class DropDownEserciziBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewStato;

  /**
   * Both parameters receive the same TextView from bind.
   */
  private DropDownEserciziBinding(@NonNull TextView rootView, @NonNull TextView textViewStato) {
    this.rootView = rootView;
    this.textViewStato = textViewStato;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownEserciziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownEserciziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drop_down_esercizi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownEserciziBinding bind(@NonNull View rootView) {
    // Makes a null argument fail here with the message rootView, instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the root itself is textViewStato, and a root that is not a TextView
    // throws ClassCastException.
    TextView textViewStato = (TextView) rootView;

    return new DropDownEserciziBinding((TextView) rootView, textViewStato);
  }
}
