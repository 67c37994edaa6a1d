/*
 * Binds the dialog_fragment_bluetooth_connection layout: a text view and a LottieAnimationView
 * under a ConstraintLayout root. inflate creates the tree and calls bind. bind checks both
 * children in order and builds an immutable holder or throws, naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;

import it.dorriza.euleriaapp.R;

public final class DialogFragmentBluetoothConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btConnectionMsg;

  @NonNull
  public final LottieAnimationView img;

  /**
   * Private; bind is the only caller and supplies both children after their null checks.
   */
  private DialogFragmentBluetoothConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btConnectionMsg, @NonNull LottieAnimationView img) {
    this.rootView = rootView;
    this.btConnectionMsg = btConnectionMsg;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for it. attachToParent true then
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_bluetooth_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBluetoothConnectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The text view is checked before the animation view, so if both are absent the error names
      // bt_connection_msg.
      id = R.id.bt_connection_msg;
      TextView btConnectionMsg = ViewBindings.findChildViewById(rootView, id);
      if (btConnectionMsg == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new DialogFragmentBluetoothConnectionBinding((ConstraintLayout) rootView,
          btConnectionMsg, img);
    }
    // Reached only via break, with id holding the failed lookup, such as
    // it.dorriza.euleriaapp:id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
