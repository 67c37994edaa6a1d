/*
 * Binds the dialog_fragment_ex_message layout to its ConstraintLayout root, a continue_button
 * CustomButton, a mostra_istruzioni CheckBox and a msg TextView. The inflate overloads both
 * inflate without attaching, optionally add the view to a parent, and pass it to bind. bind
 * resolves the children in a fixed order and returns a binding only when all three exist,
 * otherwise throwing with the first missing id.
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

public final class DialogFragmentExMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final CheckBox mostraIstruzioni;

  @NonNull
  public final TextView msg;

  private DialogFragmentExMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentExMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because attaching is handled by the addView below. That keeps the value
    // passed to bind as the layout root, and it means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_ex_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the constructor and reaches the throw, with id naming
    // the lookup that failed.
    missingId: {
      // Lookup order sets the report: with continue_button present but mostra_istruzioni and msg
      // both absent, the error names mostra_istruzioni.
      id = R.id.continue_button;
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mostra_istruzioni;
      // The assignment fixes the expected class, so a view with this id that is not a CheckBox
      // throws ClassCastException rather than being reported as missing.
      CheckBox mostraIstruzioni = ViewBindings.findChildViewById(rootView, id);
      if (mostraIstruzioni == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogFragmentExMessageBinding((ConstraintLayout) rootView, continueButton,
          mostraIstruzioni, msg);
    }
    // getResourceName gives the package:type/entry form used in the message, such as
    // it.dorriza.euleriaapp:id/continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
