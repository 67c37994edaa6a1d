/*
 * Maps the later_update_dialog layout onto three TextView fields so the dialog's code can use them
 * without searching. Both inflate overloads end in bind. bind resolves the three ids in a fixed
 * order and either returns a complete binding or throws, naming the first absent view.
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

public final class LaterUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButtonLaterUpdateDialog;

  @NonNull
  public final TextView errorMsgLaterDialog;

  @NonNull
  public final TextView goBackButtonLaterUpdateDialog;

  private LaterUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButtonLaterUpdateDialog, @NonNull TextView errorMsgLaterDialog,
      @NonNull TextView goBackButtonLaterUpdateDialog) {
    this.rootView = rootView;
    this.continueButtonLaterUpdateDialog = continueButtonLaterUpdateDialog;
    this.errorMsgLaterDialog = errorMsgLaterDialog;
    this.goBackButtonLaterUpdateDialog = goBackButtonLaterUpdateDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaterUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaterUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.later_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaterUpdateDialogBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that could not be found.
    int id;
    // id is set before every search, so leaving the block by break keeps the id of the view that
    // was not found.
    missingId: {
      id = R.id.continueButtonLaterUpdateDialog;
      TextView continueButtonLaterUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLaterUpdateDialog == null) {
        break missingId;
      }

      // The resource id is spelled error_msg_laterDialog while the field is errorMsgLaterDialog,
      // so a text search for one spelling will not find the other.
      id = R.id.error_msg_laterDialog;
      TextView errorMsgLaterDialog = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgLaterDialog == null) {
        break missingId;
      }

      id = R.id.goBackButtonLaterUpdateDialog;
      TextView goBackButtonLaterUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (goBackButtonLaterUpdateDialog == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new LaterUpdateDialogBinding((ConstraintLayout) rootView,
          continueButtonLaterUpdateDialog, errorMsgLaterDialog, goBackButtonLaterUpdateDialog);
    }
    // For example, with only goBackButtonLaterUpdateDialog absent, the first two lookups pass and
    // the third breaks. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
