/*
 * Binds the data_synchronization_dialog layout: a GIF view, a text view and the root container.
 * inflate creates the tree and passes it to bind, which checks both children and casts the root.
 * The result is an immutable holder whose dataSyncLayout field and getRoot return the same object.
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

public final class DataSynchronizationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView dataSyncGifImageView;

  /**
   * Same view as rootView; bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout dataSyncLayout;

  @NonNull
  public final TextView dataSyncText;

  private DataSynchronizationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView dataSyncGifImageView, @NonNull ConstraintLayout dataSyncLayout,
      @NonNull TextView dataSyncText) {
    this.rootView = rootView;
    this.dataSyncGifImageView = dataSyncGifImageView;
    this.dataSyncLayout = dataSyncLayout;
    this.dataSyncText = dataSyncText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSynchronizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSynchronizationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // since addView is called on it next.
    View root = inflater.inflate(R.layout.data_synchronization_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSynchronizationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The GIF view is checked first, so when both children are missing the reported id is
      // dataSyncGifImageView.
      id = R.id.dataSyncGifImageView;
      GifImageView dataSyncGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncGifImageView == null) {
        break missingId;
      }

      // Placed between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the GIF view is found, and before dataSyncText is checked.
      ConstraintLayout dataSyncLayout = (ConstraintLayout) rootView;

      id = R.id.dataSyncText;
      TextView dataSyncText = ViewBindings.findChildViewById(rootView, id);
      if (dataSyncText == null) {
        break missingId;
      }

      return new DataSynchronizationDialogBinding((ConstraintLayout) rootView,
          dataSyncGifImageView, dataSyncLayout, dataSyncText);
    }
    // id still names the lookup that broke out, so the message identifies exactly which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
