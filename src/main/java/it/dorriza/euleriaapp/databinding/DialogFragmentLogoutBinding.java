/*
 * Binds the dialog_fragment_logout layout to its ConstraintLayout root and four TextViews: a
 * cancel control, a logout control, the dialog text and a separate text for the patient name. Both
 * inflate overloads inflate without attaching, add the view to a parent on request, and call bind.
 * bind looks the four children up in a fixed order and either returns a binding holding all of
 * them or throws for the first id it cannot find.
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

public final class DialogFragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both actions are plain TextViews rather than buttons, so click handling has to be attached to
   * them as views.
   */
  @NonNull
  public final TextView cancelLogout;

  @NonNull
  public final TextView logoutDialogButton;

  @NonNull
  public final TextView logoutDialogText;

  /**
   * The patient name has its own view apart from logoutDialogText, so callers set the two texts
   * separately.
   */
  @NonNull
  public final TextView patientNameLogoutDialog;

  private DialogFragmentLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelLogout, @NonNull TextView logoutDialogButton,
      @NonNull TextView logoutDialogText, @NonNull TextView patientNameLogoutDialog) {
    this.rootView = rootView;
    this.cancelLogout = cancelLogout;
    this.logoutDialogButton = logoutDialogButton;
    this.logoutDialogText = logoutDialogText;
    this.patientNameLogoutDialog = patientNameLogoutDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated layout itself the result. Attaching is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLogoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Any break leaves this block before the constructor, with id set to the child that was not
    // found.
    missingId: {
      // The search order decides which id is reported: with cancel_logout present but both
      // logoutDialogText and patientNameLogoutDialog missing, the error names logoutDialogText.
      id = R.id.cancel_logout;
      // The variable type fixes the expected class, so a view with this id that is not a TextView
      // throws ClassCastException rather than being reported as missing.
      TextView cancelLogout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogout == null) {
        break missingId;
      }

      id = R.id.logout_dialog_button;
      TextView logoutDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutDialogButton == null) {
        break missingId;
      }

      id = R.id.logoutDialogText;
      TextView logoutDialogText = ViewBindings.findChildViewById(rootView, id);
      if (logoutDialogText == null) {
        break missingId;
      }

      id = R.id.patientNameLogoutDialog;
      TextView patientNameLogoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (patientNameLogoutDialog == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogFragmentLogoutBinding((ConstraintLayout) rootView, cancelLogout,
          logoutDialogButton, logoutDialogText, patientNameLogoutDialog);
    }
    // getResourceName gives the package:type/entry form, such as
    // it.dorriza.euleriaapp:id/patientNameLogoutDialog, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
