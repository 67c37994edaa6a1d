/*
 * Gives typed access to the offline_info_dialog layout, whose only looked-up child is the continue
 * text view. inflate builds the view tree and hands it to bind. bind either wraps the
 * ConstraintLayout root together with that text view or throws a NullPointerException naming the
 * missing ID.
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

public final class OfflineInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButtonOfflineDialog;

  private OfflineInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButtonOfflineDialog) {
    this.rootView = rootView;
    this.continueButtonOfflineDialog = continueButtonOfflineDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater use the parent's layout
    // params; addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.offline_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // If the continue view is absent, the break skips construction and the resource name of
    // R.id.continueButtonOfflineDialog goes into the exception message.
    missingId: {
      id = R.id.continueButtonOfflineDialog;
      TextView continueButtonOfflineDialog = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonOfflineDialog == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new OfflineInfoDialogBinding((ConstraintLayout) rootView, continueButtonOfflineDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
