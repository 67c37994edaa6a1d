/*
 * Binds the sequence_layout_item layout: a ConstraintLayout root plus fifteen child views (eight
 * TextViews, six ConstraintLayouts and one ImageView), each held in a public final field. The
 * inflate overloads produce a view and pass it to bind. bind looks up every child by id in a fixed
 * order and hands all of them to the private constructor at once, so a binding never exists with
 * only some views filled in. The first id that cannot be found aborts the whole lookup with a
 * NullPointerException naming that resource.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class SequenceLayoutItemBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the outer layout itself, not one of the
   * fifteen children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creationTV;

  @NonNull
  public final TextView dateOfCreation;

  @NonNull
  public final TextView exercisesNumber;

  @NonNull
  public final TextView numberOfTools;

  @NonNull
  public final ConstraintLayout numberOfToolsLayout;

  @NonNull
  public final ConstraintLayout programConstraint;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView programmImg;

  @NonNull
  public final ConstraintLayout tagsLayout;

  @NonNull
  public final ConstraintLayout toolNumber1Layout;

  @NonNull
  public final ConstraintLayout toolNumber2Layout;

  @NonNull
  public final ConstraintLayout toolNumber3Layout;

  @NonNull
  public final TextView toolNumberOne;

  @NonNull
  public final TextView toolNumberThree;

  @NonNull
  public final TextView toolNumberTwo;

  /**
   * Parameters follow the alphabetical order of the ids, which puts toolNumberThree before
   * toolNumberTwo. Many share a type, so swapping two TextViews or two ConstraintLayouts would
   * still compile but wire a field to the wrong view.
   */
  private SequenceLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creationTV, @NonNull TextView dateOfCreation,
      @NonNull TextView exercisesNumber, @NonNull TextView numberOfTools,
      @NonNull ConstraintLayout numberOfToolsLayout,
      @NonNull ConstraintLayout programConstraint, @NonNull TextView programName,
      @NonNull ImageView programmImg, @NonNull ConstraintLayout tagsLayout,
      @NonNull ConstraintLayout toolNumber1Layout,
      @NonNull ConstraintLayout toolNumber2Layout,
      @NonNull ConstraintLayout toolNumber3Layout, @NonNull TextView toolNumberOne,
      @NonNull TextView toolNumberThree, @NonNull TextView toolNumberTwo) {
    this.rootView = rootView;
    this.creationTV = creationTV;
    this.dateOfCreation = dateOfCreation;
    this.exercisesNumber = exercisesNumber;
    this.numberOfTools = numberOfTools;
    this.numberOfToolsLayout = numberOfToolsLayout;
    this.programConstraint = programConstraint;
    this.programName = programName;
    this.programmImg = programmImg;
    this.tagsLayout = tagsLayout;
    this.toolNumber1Layout = toolNumber1Layout;
    this.toolNumber2Layout = toolNumber2Layout;
    this.toolNumber3Layout = toolNumber3Layout;
    this.toolNumberOne = toolNumberOne;
    this.toolNumberThree = toolNumberThree;
    this.toolNumberTwo = toolNumberTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SequenceLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SequenceLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view instead of parent, while parent still
    // supplies layout parameters. addView then attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sequence_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SequenceLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and a break jumps past the return to the error
    // code below with id still set. If tagsLayout is absent, the six later lookups are skipped and
    // the message names R.id.tagsLayout.
    missingId: {
      id = R.id.creationTV;
      TextView creationTV = ViewBindings.findChildViewById(rootView, id);
      if (creationTV == null) {
        break missingId;
      }

      id = R.id.dateOfCreation;
      TextView dateOfCreation = ViewBindings.findChildViewById(rootView, id);
      if (dateOfCreation == null) {
        break missingId;
      }

      id = R.id.exercisesNumber;
      TextView exercisesNumber = ViewBindings.findChildViewById(rootView, id);
      if (exercisesNumber == null) {
        break missingId;
      }

      id = R.id.numberOfTools;
      TextView numberOfTools = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTools == null) {
        break missingId;
      }

      id = R.id.numberOfToolsLayout;
      // findChildViewById is generic, so the type check happens on assignment. A view with this id
      // that is not a ConstraintLayout raises ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout numberOfToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfToolsLayout == null) {
        break missingId;
      }

      id = R.id.programConstraint;
      ConstraintLayout programConstraint = ViewBindings.findChildViewById(rootView, id);
      if (programConstraint == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programmImg;
      ImageView programmImg = ViewBindings.findChildViewById(rootView, id);
      if (programmImg == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      ConstraintLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.toolNumber1Layout;
      ConstraintLayout toolNumber1Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolNumber1Layout == null) {
        break missingId;
      }

      id = R.id.toolNumber2Layout;
      ConstraintLayout toolNumber2Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolNumber2Layout == null) {
        break missingId;
      }

      id = R.id.toolNumber3Layout;
      ConstraintLayout toolNumber3Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolNumber3Layout == null) {
        break missingId;
      }

      id = R.id.toolNumberOne;
      TextView toolNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (toolNumberOne == null) {
        break missingId;
      }

      id = R.id.toolNumberThree;
      TextView toolNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (toolNumberThree == null) {
        break missingId;
      }

      id = R.id.toolNumberTwo;
      TextView toolNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (toolNumberTwo == null) {
        break missingId;
      }

      // Arguments are matched by position against the constructor, so their order must stay
      // identical to its parameter list.
      return new SequenceLayoutItemBinding((ConstraintLayout) rootView, creationTV, dateOfCreation,
          exercisesNumber, numberOfTools, numberOfToolsLayout, programConstraint, programName,
          programmImg, tagsLayout, toolNumber1Layout, toolNumber2Layout, toolNumber3Layout,
          toolNumberOne, toolNumberThree, toolNumberTwo);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
