/*
 * Binds the dialog_exit_the_sequence_dialog layout, four text views under a ConstraintLayout root,
 * into one immutable holder. inflate builds the tree and delegates to bind. bind looks up
 * cancel_the_exit, confirm_exit, msg1Exit and msg2Exit in that order, stops at the first one
 * absent, and reports its id.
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

public final class DialogExitTheSequenceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTheExit;

  @NonNull
  public final TextView confirmExit;

  @NonNull
  public final TextView msg1Exit;

  @NonNull
  public final TextView msg2Exit;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private DialogExitTheSequenceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTheExit, @NonNull TextView confirmExit, @NonNull TextView msg1Exit,
      @NonNull TextView msg2Exit) {
    this.rootView = rootView;
    this.cancelTheExit = cancelTheExit;
    this.confirmExit = confirmExit;
    this.msg1Exit = msg1Exit;
    this.msg2Exit = msg2Exit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitTheSequenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes have no container to form params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitTheSequenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. attachToParent true requires it to be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_exit_the_sequence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitTheSequenceDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Lookups stop at the first null. With confirm_exit and msg2Exit both missing, id is left at
      // confirm_exit, so only that name is reported and msg1Exit and msg2Exit are never checked.
      id = R.id.cancel_the_exit;
      TextView cancelTheExit = ViewBindings.findChildViewById(rootView, id);
      if (cancelTheExit == null) {
        break missingId;
      }

      id = R.id.confirm_exit;
      TextView confirmExit = ViewBindings.findChildViewById(rootView, id);
      if (confirmExit == null) {
        break missingId;
      }

      id = R.id.msg1Exit;
      TextView msg1Exit = ViewBindings.findChildViewById(rootView, id);
      if (msg1Exit == null) {
        break missingId;
      }

      id = R.id.msg2Exit;
      TextView msg2Exit = ViewBindings.findChildViewById(rootView, id);
      if (msg2Exit == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException.
      return new DialogExitTheSequenceDialogBinding((ConstraintLayout) rootView, cancelTheExit,
          confirmExit, msg1Exit, msg2Exit);
    }
    // id holds the lookup that broke out, giving a message such as
    // it.dorriza.euleriaapp:id/confirm_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
