/*
 * Binds the data_synchronization_toast layout: a GIF view, a text view and the root container,
 * which the toastLayout field also exposes. inflate turns the layout into views and delegates to
 * bind. bind checks the two children in order and fails with the first missing id.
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

import pl.droidsonroids.gif.GifImageView;

public final class DataSynchronizationToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  /**
   * Same object as rootView, as bind takes both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout toastLayout;

  @NonNull
  public final TextView toastText;

  /**
   * Private, so every instance comes from bind with non-null, already-checked views.
   */
  private DataSynchronizationToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifImageView, @NonNull ConstraintLayout toastLayout,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.toastLayout = toastLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSynchronizationToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSynchronizationToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for it. attachToParent true then
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.data_synchronization_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSynchronizationToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The GIF lookup comes first; if it and toastText are both missing, only gifImageView is
      // named in the exception.
      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once gifImageView has been found.
      ConstraintLayout toastLayout = (ConstraintLayout) rootView;

      id = R.id.toastText;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new DataSynchronizationToastBinding((ConstraintLayout) rootView, gifImageView,
          toastLayout, toastText);
    }
    // Reached only via break, with id holding the failed lookup, for example
    // it.dorriza.euleriaapp:id/toastText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
