/*
 * Wraps the dialog_disconnection_in_progress layout, whose one required child is the text view
 * textView13. inflate builds the tree and passes it to bind. bind verifies that child, then casts
 * the root into an immutable holder.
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

public final class DialogDisconnectionInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView13;

  /**
   * Private, so only bind creates instances, always with a non-null textView13.
   */
  private DialogDisconnectionInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root params for that parent. The manual addView
    // below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_disconnection_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectionInProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.textView13;
      // A null result sends control to the error path with id still set to textView13.
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Casting only after the lookup means a non-ConstraintLayout root holding textView13 fails
      // here with ClassCastException.
      return new DialogDisconnectionInProgressBinding((ConstraintLayout) rootView, textView13);
    }
    // Turns the numeric id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
