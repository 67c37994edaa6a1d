/*
 * Binds the dialog_fragment_sensors_problem layout to its ConstraintLayout root and three
 * TextViews: continue_button, error_msg and go_to_settings_button. Inflation through either
 * overload ends in bind. bind resolves the three children in order and builds the binding only
 * when all exist, otherwise throwing with the first missing id.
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

public final class DialogFragmentSensorsProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here continue_button is bound as a TextView, while the ex_message layouts bind the same id as
   * a CustomButton. Code shared between these dialogs must therefore treat it as a TextView.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView goToSettingsButton;

  private DialogFragmentSensorsProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull TextView errorMsg,
      @NonNull TextView goToSettingsButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorMsg = errorMsg;
    this.goToSettingsButton = goToSettingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSensorsProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSensorsProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the layout root. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_sensors_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSensorsProblemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the throw, with id naming the child that was not found.
    missingId: {
      // continue_button is checked first, so it is the one reported when it and later children are
      // all missing.
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.go_to_settings_button;
      TextView goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogFragmentSensorsProblemBinding((ConstraintLayout) rootView, continueButton,
          errorMsg, goToSettingsButton);
    }
    // The message carries the resource name, for example it.dorriza.euleriaapp:id/error_msg when
    // only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
