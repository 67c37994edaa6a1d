/*
 * Binds the dialog_fragment_ex_message3 layout to its ConstraintLayout root plus a continue_button
 * CustomButton, a mostra_istruzioni CheckBox and a msg TextView, the same ids as the other
 * ex_message layouts. Inflation goes through either inflate overload into bind. bind searches the
 * children one by one and either builds the binding with all of them or throws for the first one
 * it cannot find.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomButton;

public final class DialogFragmentExMessage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final CheckBox mostraIstruzioni;

  @NonNull
  public final TextView msg;

  private DialogFragmentExMessage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton continueButton, @NonNull CheckBox mostraIstruzioni,
      @NonNull TextView msg) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mostraIstruzioni = mostraIstruzioni;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExMessage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExMessage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the layout root, not the parent, is what bind
    // receives. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_ex_message3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExMessage3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out here, bypassing the return; id is left on the view that was
    // missing.
    missingId: {
      // continue_button is searched first, so its absence is reported even if later views are
      // missing too.
      id = R.id.continue_button;
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mostra_istruzioni;
      // The target type comes from the variable, so a view with this id that is not a CheckBox
      // raises ClassCastException instead of the missing-view error.
      CheckBox mostraIstruzioni = ViewBindings.findChildViewById(rootView, id);
      if (mostraIstruzioni == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it is never reported as missing; a root of
      // another class throws ClassCastException.
      return new DialogFragmentExMessage3Binding((ConstraintLayout) rootView, continueButton,
          mostraIstruzioni, msg);
    }
    // The message carries the resource name, for example it.dorriza.euleriaapp:id/msg when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
