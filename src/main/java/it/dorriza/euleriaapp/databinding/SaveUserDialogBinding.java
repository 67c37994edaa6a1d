/*
 * Gives typed access to the views of the save_user_dialog layout: its ConstraintLayout root and
 * three TextViews looked up by id. Both inflate overloads end in bind, which finds every child
 * before calling the private constructor. Any binding it returns therefore holds all four views,
 * and a missing one ends in an exception instead.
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

public final class SaveUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelSaving;

  @NonNull
  public final TextView okSave;

  @NonNull
  public final TextView saveUserDialogText;

  private SaveUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelSaving, @NonNull TextView okSave,
      @NonNull TextView saveUserDialogText) {
    this.rootView = rootView;
    this.cancelSaving = cancelSaving;
    this.okSave = okSave;
    this.saveUserDialogText = saveUserDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while inflate returns
    // the new view rather than parent. The view is then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.save_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first absent
    // view. If okSave is missing, the message carries the resource name of R.id.okSave.
    missingId: {
      id = R.id.cancelSaving;
      TextView cancelSaving = ViewBindings.findChildViewById(rootView, id);
      if (cancelSaving == null) {
        break missingId;
      }

      id = R.id.okSave;
      TextView okSave = ViewBindings.findChildViewById(rootView, id);
      if (okSave == null) {
        break missingId;
      }

      id = R.id.saveUserDialogText;
      TextView saveUserDialogText = ViewBindings.findChildViewById(rootView, id);
      if (saveUserDialogText == null) {
        break missingId;
      }

      return new SaveUserDialogBinding((ConstraintLayout) rootView, cancelSaving, okSave,
          saveUserDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
