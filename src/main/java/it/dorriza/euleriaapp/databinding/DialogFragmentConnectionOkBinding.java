/*
 * Binds the dialog_fragment_connection_ok layout to typed references: its ConstraintLayout root,
 * the msg TextView and the ok_connected CustomButton. Both inflate overloads funnel into bind,
 * which looks up each child by id and builds the binding only when every lookup succeeds, so a
 * returned binding never holds a null view.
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

public final class DialogFragmentConnectionOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final CustomButton okConnected;

  private DialogFragmentConnectionOkBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentConnectionOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConnectionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward means bind receives the
    // layout root itself; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_connection_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConnectionOkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the throw, with id still holding the view that was not found.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok_connected;
      CustomButton okConnected = ViewBindings.findChildViewById(rootView, id);
      if (okConnected == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException here
      // rather than the missing-view error.
      return new DialogFragmentConnectionOkBinding((ConstraintLayout) rootView, msg, okConnected);
    }
    // getResourceName gives the package:type/entry form, so a missing msg is reported as
    // it.dorriza.euleriaapp:id/msg. The lookups run in order, so when both views are absent only
    // msg is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
