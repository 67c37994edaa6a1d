/*
 * Binds the dialog_fragment_ex_message2 layout to typed references: the ConstraintLayout root, a
 * continue_button CustomButton, a mostra_istruzioni CheckBox and a msg TextView. Each inflate
 * overload inflates without attaching, optionally adds the view to the parent, and then calls
 * bind. bind checks the three children in a fixed order and throws on the first one that is
 * absent, so a returned binding always has all four references set.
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

public final class DialogFragmentExMessage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final CheckBox mostraIstruzioni;

  @NonNull
  public final TextView msg;

  private DialogFragmentExMessage2Binding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentExMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. The addView below is how
    // attaching happens and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_ex_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExMessage2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id naming the view just searched for, and control skips the
    // constructor call.
    missingId: {
      // The lookup order decides the report: if continue_button and msg are both absent, only
      // continue_button is named.
      id = R.id.continue_button;
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mostra_istruzioni;
      // The lookup infers CheckBox from the assignment, so a view with this id but of another
      // class throws ClassCastException rather than being treated as missing.
      CheckBox mostraIstruzioni = ViewBindings.findChildViewById(rootView, id);
      if (mostraIstruzioni == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, and any other class throws ClassCastException
      // here.
      return new DialogFragmentExMessage2Binding((ConstraintLayout) rootView, continueButton,
          mostraIstruzioni, msg);
    }
    // getResourceName yields the package:type/entry form, for example
    // it.dorriza.euleriaapp:id/mostra_istruzioni, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
