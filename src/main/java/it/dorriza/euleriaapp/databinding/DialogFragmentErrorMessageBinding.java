/*
 * Binds the dialog_fragment_error_message layout to its ConstraintLayout root, a msg TextView and
 * an ok_connected CustomButton. This layout uses the same two child ids as the connection dialog.
 * Either inflate overload ends in bind, which returns a binding only when both children are found
 * and otherwise throws naming the first missing one.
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
import it.dorriza.euleriaapp.view.CustomButton;

public final class DialogFragmentErrorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final CustomButton okConnected;

  private DialogFragmentErrorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msg, @NonNull CustomButton okConnected) {
    this.rootView = rootView;
    this.msg = msg;
    this.okConnected = okConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true it is added
    // manually, which needs a non-null parent; otherwise the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentErrorMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return, leaving id set to the failed lookup for the
    // message below.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // This is checked only after msg is found, so if both views are missing the error names msg,
      // not ok_connected.
      id = R.id.ok_connected;
      CustomButton okConnected = ViewBindings.findChildViewById(rootView, id);
      if (okConnected == null) {
        break missingId;
      }

      return new DialogFragmentErrorMessageBinding((ConstraintLayout) rootView, msg, okConnected);
    }
    // The id is turned into its resource name, such as it.dorriza.euleriaapp:id/ok_connected, so
    // the exception states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
