/*
 * Binds the dialog_fragment_feedback layout to typed references for its fourteen views: text views
 * used as cancel, repeat and save controls, several message and label texts, a ProgressBar with a
 * percentage text and sign, and a note field made of a TextInputLayout holding a
 * TextInputEditText. Either inflate overload leads to bind, which resolves thirteen children by id
 * in declaration order and takes the remaining one, mainWidgetLayout, directly from the root. If
 * any lookup fails, bind throws instead of returning, so a returned binding has every field set.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;

public final class DialogFragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel, repet and save controls are bound as plain TextView, so callers get only TextView
   * methods and any click handling is set on them as views.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView exercisesPercentageEndOfEx;

  /**
   * The editable note text sits inside textLayoutNote; the two are bound separately, so callers
   * read input from this field and apply hints or errors through the layout.
   */
  @NonNull
  public final TextInputEditText inputNote;

  @NonNull
  public final TextView labelNote;

  /**
   * This is the same object as rootView, not a child, so getRoot() and this field always return
   * one view.
   */
  @NonNull
  public final ConstraintLayout mainWidgetLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final TextView painMessage1;

  @NonNull
  public final TextView painSignaling;

  @NonNull
  public final TextView percentageSign;

  /**
   * The ProgressBar and the percentage texts are separate views, so a caller that changes the
   * progress value must update exercisesPercentageEndOfEx on its own to keep them in step.
   */
  @NonNull
  public final ProgressBar progressBarEndOfEx;

  @NonNull
  public final TextView repetButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextInputLayout textLayoutNote;

  private DialogFragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView exercisesPercentageEndOfEx,
      @NonNull TextInputEditText inputNote, @NonNull TextView labelNote,
      @NonNull ConstraintLayout mainWidgetLayout, @NonNull TextView msg, @NonNull TextView msg2,
      @NonNull TextView painMessage1, @NonNull TextView painSignaling,
      @NonNull TextView percentageSign, @NonNull ProgressBar progressBarEndOfEx,
      @NonNull TextView repetButton, @NonNull TextView saveButton,
      @NonNull TextInputLayout textLayoutNote) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exercisesPercentageEndOfEx = exercisesPercentageEndOfEx;
    this.inputNote = inputNote;
    this.labelNote = labelNote;
    this.mainWidgetLayout = mainWidgetLayout;
    this.msg = msg;
    this.msg2 = msg2;
    this.painMessage1 = painMessage1;
    this.painSignaling = painSignaling;
    this.percentageSign = percentageSign;
    this.progressBarEndOfEx = progressBarEndOfEx;
    this.repetButton = repetButton;
    this.saveButton = saveButton;
    this.textLayoutNote = textLayoutNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is bound. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out here, skipping the constructor; id is left on the lookup that
    // failed and is named by the throw.
    missingId: {
      // Lookups run top to bottom, so if cancel_button and save_button are both absent, only
      // cancel_button is reported.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exercisesPercentageEndOfEx;
      TextView exercisesPercentageEndOfEx = ViewBindings.findChildViewById(rootView, id);
      if (exercisesPercentageEndOfEx == null) {
        break missingId;
      }

      id = R.id.input_note;
      // The expected class comes from the variable, so a view with this id that is not a
      // TextInputEditText throws ClassCastException rather than the missing-view error.
      TextInputEditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.label_note;
      TextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so id is not changed and no break can
      // happen at this step. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainWidgetLayout = (ConstraintLayout) rootView;

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.painMessage1;
      TextView painMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (painMessage1 == null) {
        break missingId;
      }

      id = R.id.painSignaling;
      TextView painSignaling = ViewBindings.findChildViewById(rootView, id);
      if (painSignaling == null) {
        break missingId;
      }

      id = R.id.percentageSign;
      TextView percentageSign = ViewBindings.findChildViewById(rootView, id);
      if (percentageSign == null) {
        break missingId;
      }

      id = R.id.progressBarEndOfEx;
      // As with the other lookups, a view with this id that is not a ProgressBar causes
      // ClassCastException, not a missing-view report.
      ProgressBar progressBarEndOfEx = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEndOfEx == null) {
        break missingId;
      }

      id = R.id.repet_button;
      TextView repetButton = ViewBindings.findChildViewById(rootView, id);
      if (repetButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.text_layout_note;
      // This is the last lookup; once it passes, all fourteen references are known to be non-null.
      TextInputLayout textLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutNote == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object already stored in
      // mainWidgetLayout.
      return new DialogFragmentFeedbackBinding((ConstraintLayout) rootView, cancelButton,
          exercisesPercentageEndOfEx, inputNote, labelNote, mainWidgetLayout, msg, msg2, painMessage1,
          painSignaling, percentageSign, progressBarEndOfEx, repetButton, saveButton, textLayoutNote);
    }
    // getResourceName produces the package:type/entry form, so a missing note field is reported as
    // it.dorriza.euleriaapp:id/input_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
