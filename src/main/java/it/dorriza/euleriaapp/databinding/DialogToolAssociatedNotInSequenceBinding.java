/*
 * Binds the dialog_tool_associated_not_in_sequence layout to final references: its root
 * ConstraintLayout and twelve descendants found by id. It works like DialogToolAssociatedBinding
 * and shares eight field names with it, such as toolImg and userEntryCodeTool. Those shared names
 * resolve through the same R.id constants. The two bindings differ in the button and message views
 * only. Callers inflate through either overload or pass an existing tree to bind, and each route
 * ends in the same all-or-nothing lookup.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.OtpView;

import it.dorriza.euleriaapp.R;

public final class DialogToolAssociatedNotInSequenceBinding implements ViewBinding {
  /**
   * The tree's top view as bind received it, cast once to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final TextView goBackWrongToolButton;

  @NonNull
  public final TextView goToWrongToolButton;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final CardView toolCardView;

  @NonNull
  public final ImageView toolImg;

  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final ConstraintLayout toolTextLayout;

  @NonNull
  public final TextView toolTv;

  @NonNull
  public final OtpView userEntryCodeTool;

  @NonNull
  public final TextView wrongAssociatedToolFirstMessage;

  @NonNull
  public final TextView wrongAssociatedToolSecondMessage;

  /**
   * Only bind calls this, after confirming that every view exists, so none of these references can
   * be null.
   */
  private DialogToolAssociatedNotInSequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout12, @NonNull TextView goBackWrongToolButton,
      @NonNull TextView goToWrongToolButton, @NonNull TextView textView7,
      @NonNull CardView toolCardView, @NonNull ImageView toolImg, @NonNull ConstraintLayout toolLayout,
      @NonNull ConstraintLayout toolTextLayout, @NonNull TextView toolTv,
      @NonNull OtpView userEntryCodeTool, @NonNull TextView wrongAssociatedToolFirstMessage,
      @NonNull TextView wrongAssociatedToolSecondMessage) {
    this.rootView = rootView;
    this.constraintLayout12 = constraintLayout12;
    this.goBackWrongToolButton = goBackWrongToolButton;
    this.goToWrongToolButton = goToWrongToolButton;
    this.textView7 = textView7;
    this.toolCardView = toolCardView;
    this.toolImg = toolImg;
    this.toolLayout = toolLayout;
    this.toolTextLayout = toolTextLayout;
    this.toolTv = toolTv;
    this.userEntryCodeTool = userEntryCodeTool;
    this.wrongAssociatedToolFirstMessage = wrongAssociatedToolFirstMessage;
    this.wrongAssociatedToolSecondMessage = wrongAssociatedToolSecondMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams come from a container and nothing is attached.
   */
  @NonNull
  public static DialogToolAssociatedNotInSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolAssociatedNotInSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root rather than parent; parent is
    // still used to derive LayoutParams.
    View root = inflater.inflate(R.layout.dialog_tool_associated_not_in_sequence, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToolAssociatedNotInSequenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first null breaks out of the labelled block. The id
    // assigned just before that lookup is then left in id for the error message.
    missingId: {
      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.go_back_wrong_tool_button;
      TextView goBackWrongToolButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackWrongToolButton == null) {
        break missingId;
      }

      id = R.id.go_to_wrong_tool_button;
      TextView goToWrongToolButton = ViewBindings.findChildViewById(rootView, id);
      if (goToWrongToolButton == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolCardView;
      CardView toolCardView = ViewBindings.findChildViewById(rootView, id);
      if (toolCardView == null) {
        break missingId;
      }

      id = R.id.toolImg;
      ImageView toolImg = ViewBindings.findChildViewById(rootView, id);
      if (toolImg == null) {
        break missingId;
      }

      id = R.id.toolLayout;
      ConstraintLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.toolTextLayout;
      ConstraintLayout toolTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolTextLayout == null) {
        break missingId;
      }

      id = R.id.toolTv;
      TextView toolTv = ViewBindings.findChildViewById(rootView, id);
      if (toolTv == null) {
        break missingId;
      }

      id = R.id.userEntryCodeTool;
      OtpView userEntryCodeTool = ViewBindings.findChildViewById(rootView, id);
      if (userEntryCodeTool == null) {
        break missingId;
      }

      id = R.id.wrongAssociatedToolFirstMessage;
      TextView wrongAssociatedToolFirstMessage = ViewBindings.findChildViewById(rootView, id);
      if (wrongAssociatedToolFirstMessage == null) {
        break missingId;
      }

      id = R.id.wrongAssociatedToolSecondMessage;
      TextView wrongAssociatedToolSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (wrongAssociatedToolSecondMessage == null) {
        break missingId;
      }

      // Runs only when all twelve views were found; rootView must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new DialogToolAssociatedNotInSequenceBinding((ConstraintLayout) rootView,
          constraintLayout12, goBackWrongToolButton, goToWrongToolButton, textView7, toolCardView,
          toolImg, toolLayout, toolTextLayout, toolTv, userEntryCodeTool,
          wrongAssociatedToolFirstMessage, wrongAssociatedToolSecondMessage);
    }
    // Resolves the failing id to its resource name before throwing, so the exception names the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
