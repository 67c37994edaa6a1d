/*
 * Binds the dialog_tool_associated layout to typed, final references: its root ConstraintLayout
 * and thirteen descendants looked up by id. Both inflate overloads end in bind, so any view tree
 * reaches the same lookup path, whether it was inflated here or handed in already built. bind
 * looks the views up in a fixed order and either builds the binding or throws on the first one it
 * cannot find. All fields are set once, in the private constructor, and never change afterwards.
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

public final class DialogToolAssociatedBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept typed as ConstraintLayout so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView associatedToolFirstMessage;

  @NonNull
  public final TextView associatedToolSecondMessage;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final TextView goBackAssToolButton;

  @NonNull
  public final TextView goExitAssToolButton;

  @NonNull
  public final TextView goToAssToolButton;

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

  /**
   * Private, so bind is the only way to get an instance; every argument has already been checked
   * for null by bind.
   */
  private DialogToolAssociatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView associatedToolFirstMessage, @NonNull TextView associatedToolSecondMessage,
      @NonNull ConstraintLayout constraintLayout12, @NonNull TextView goBackAssToolButton,
      @NonNull TextView goExitAssToolButton, @NonNull TextView goToAssToolButton,
      @NonNull TextView textView7, @NonNull CardView toolCardView, @NonNull ImageView toolImg,
      @NonNull ConstraintLayout toolLayout, @NonNull ConstraintLayout toolTextLayout,
      @NonNull TextView toolTv, @NonNull OtpView userEntryCodeTool) {
    this.rootView = rootView;
    this.associatedToolFirstMessage = associatedToolFirstMessage;
    this.associatedToolSecondMessage = associatedToolSecondMessage;
    this.constraintLayout12 = constraintLayout12;
    this.goBackAssToolButton = goBackAssToolButton;
    this.goExitAssToolButton = goExitAssToolButton;
    this.goToAssToolButton = goToAssToolButton;
    this.textView7 = textView7;
    this.toolCardView = toolCardView;
    this.toolImg = toolImg;
    this.toolLayout = toolLayout;
    this.toolTextLayout = toolTextLayout;
    this.toolTv = toolTv;
    this.userEntryCodeTool = userEntryCodeTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout_ attributes into
   * LayoutParams, and the view is left unattached.
   */
  @NonNull
  public static DialogToolAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets LayoutInflater build LayoutParams that
    // suit parent. Attaching by hand below keeps the return value the inflated root, since inflate
    // with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.dialog_tool_associated, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToolAssociatedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, while full success
    // returns from inside it. Because the order is fixed, a tree missing several ids reports only
    // the earliest: if toolImg and toolTv are both absent, the message names toolImg.
    missingId: {
      id = R.id.associatedToolFirstMessage;
      TextView associatedToolFirstMessage = ViewBindings.findChildViewById(rootView, id);
      if (associatedToolFirstMessage == null) {
        break missingId;
      }

      id = R.id.associatedToolSecondMessage;
      TextView associatedToolSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (associatedToolSecondMessage == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.go_back_ass_tool_button;
      TextView goBackAssToolButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackAssToolButton == null) {
        break missingId;
      }

      id = R.id.go_exit__ass_tool_button;
      TextView goExitAssToolButton = ViewBindings.findChildViewById(rootView, id);
      if (goExitAssToolButton == null) {
        break missingId;
      }

      id = R.id.go_to_ass_tool_button;
      TextView goToAssToolButton = ViewBindings.findChildViewById(rootView, id);
      if (goToAssToolButton == null) {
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

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogToolAssociatedBinding((ConstraintLayout) rootView,
          associatedToolFirstMessage, associatedToolSecondMessage, constraintLayout12,
          goBackAssToolButton, goExitAssToolButton, goToAssToolButton, textView7, toolCardView,
          toolImg, toolLayout, toolTextLayout, toolTv, userEntryCodeTool);
    }
    // Turns the numeric id into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
