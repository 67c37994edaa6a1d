/*
 * Wraps the root of the dialog_fragment_bluetooth_disconnected layout in a ViewBinding that
 * exposes only that ConstraintLayout root, with no child views to look up. Both inflate overloads
 * end in bind, which is also the entry point for a view that was inflated elsewhere.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.dorriza.euleriaapp.R;

public final class DialogFragmentBluetoothDisconnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogFragmentBluetoothDisconnectedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBluetoothDisconnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBluetoothDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens separately below,
    // so the view handed to bind is the layout root and not the parent; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_bluetooth_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBluetoothDisconnectedBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named
    // exception. A root that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFragmentBluetoothDisconnectedBinding((ConstraintLayout) rootView);
  }
}
