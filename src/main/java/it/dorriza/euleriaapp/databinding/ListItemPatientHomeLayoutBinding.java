/*
 * Holds direct references to the ConstraintLayout root of list_item_patient_home_layout and eight
 * of its child views, looked up once so callers avoid repeated findViewById calls. Both inflate
 * overloads end in bind, which looks up each required child by id. bind either builds the
 * immutable holder or throws naming the first id it could not find. The root view must be a
 * ConstraintLayout, because bind casts it before constructing the holder.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class ListItemPatientHomeLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final CardView listItemPatientDetailCardView;

  @NonNull
  public final TextView listItemPatientExecutionDate;

  @NonNull
  public final ImageView listItemPatientExerciseImgLayout;

  @NonNull
  public final TextView listItemPatientExercisesPercentage;

  @NonNull
  public final LinearLayout listItemPatientImgMask;

  @NonNull
  public final TextView listItemPatientNameOfExercise;

  @NonNull
  public final ProgressBar listItemPatientProgressBar;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private ListItemPatientHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgContainer, @NonNull CardView listItemPatientDetailCardView,
      @NonNull TextView listItemPatientExecutionDate,
      @NonNull ImageView listItemPatientExerciseImgLayout,
      @NonNull TextView listItemPatientExercisesPercentage,
      @NonNull LinearLayout listItemPatientImgMask,
      @NonNull TextView listItemPatientNameOfExercise,
      @NonNull ProgressBar listItemPatientProgressBar) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.listItemPatientDetailCardView = listItemPatientDetailCardView;
    this.listItemPatientExecutionDate = listItemPatientExecutionDate;
    this.listItemPatientExerciseImgLayout = listItemPatientExerciseImgLayout;
    this.listItemPatientExercisesPercentage = listItemPatientExercisesPercentage;
    this.listItemPatientImgMask = listItemPatientImgMask;
    this.listItemPatientNameOfExercise = listItemPatientNameOfExercise;
    this.listItemPatientProgressBar = listItemPatientProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new root, and bind needs the new root; the parent is still passed so layout
    // params are created from it.
    View root = inflater.inflate(R.layout.list_item_patient_home_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientHomeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block on the first null and skips the constructor;
    // lookups run in field order, so only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.listItemPatientDetailCardView;
      CardView listItemPatientDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientDetailCardView == null) {
        break missingId;
      }

      id = R.id.listItemPatientExecutionDate;
      TextView listItemPatientExecutionDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientExecutionDate == null) {
        break missingId;
      }

      id = R.id.listItemPatientExerciseImgLayout;
      ImageView listItemPatientExerciseImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientExerciseImgLayout == null) {
        break missingId;
      }

      id = R.id.listItemPatientExercisesPercentage;
      TextView listItemPatientExercisesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientExercisesPercentage == null) {
        break missingId;
      }

      id = R.id.listItemPatientImgMask;
      LinearLayout listItemPatientImgMask = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientImgMask == null) {
        break missingId;
      }

      id = R.id.listItemPatientNameOfExercise;
      TextView listItemPatientNameOfExercise = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientNameOfExercise == null) {
        break missingId;
      }

      id = R.id.listItemPatientProgressBar;
      ProgressBar listItemPatientProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ListItemPatientHomeLayoutBinding((ConstraintLayout) rootView, imgContainer,
          listItemPatientDetailCardView, listItemPatientExecutionDate,
          listItemPatientExerciseImgLayout, listItemPatientExercisesPercentage,
          listItemPatientImgMask, listItemPatientNameOfExercise, listItemPatientProgressBar);
    }
    // getResourceName returns the package:type/entry form, for example
    // it.dorriza.euleriaapp:id/imgContainer when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers fail at bind time
    // instead of at a later use of a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
