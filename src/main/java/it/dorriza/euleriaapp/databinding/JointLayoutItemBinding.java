/*
 * Gives typed fields for the six child views of the joint_layout_item layout: a card, a text view,
 * an image and the layouts around them. Both inflate overloads route to bind. bind looks each view
 * up under the root in a fixed order. It either returns a fully filled binding or throws, naming
 * the first view that is absent, so no partly filled result is ever returned.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class JointLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final CardView jointCard;

  @NonNull
  public final ConstraintLayout jointItemConstraint;

  @NonNull
  public final LinearLayout jointItemImgMask;

  @NonNull
  public final TextView jointNameTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView listItemPatientExerciseImgLayout;

  private JointLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgContainer, @NonNull CardView jointCard,
      @NonNull ConstraintLayout jointItemConstraint, @NonNull LinearLayout jointItemImgMask,
      @NonNull TextView jointNameTextView,
      @NonNull androidx.appcompat.widget.AppCompatImageView listItemPatientExerciseImgLayout) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.jointCard = jointCard;
    this.jointItemConstraint = jointItemConstraint;
    this.jointItemImgMask = jointItemImgMask;
    this.jointNameTextView = jointNameTextView;
    this.listItemPatientExerciseImgLayout = listItemPatientExerciseImgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here and is attached afterwards. So
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.joint_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointLayoutItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that could not be found.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that failed.
    // The search matches only views beneath rootView, never rootView itself.
    missingId: {
      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.jointCard;
      CardView jointCard = ViewBindings.findChildViewById(rootView, id);
      if (jointCard == null) {
        break missingId;
      }

      id = R.id.jointItemConstraint;
      ConstraintLayout jointItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (jointItemConstraint == null) {
        break missingId;
      }

      id = R.id.jointItemImgMask;
      LinearLayout jointItemImgMask = ViewBindings.findChildViewById(rootView, id);
      if (jointItemImgMask == null) {
        break missingId;
      }

      id = R.id.jointNameTextView;
      TextView jointNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (jointNameTextView == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If both jointCard and this image were absent, the
      // exception would name jointCard, because jointCard is checked earlier.
      id = R.id.listItemPatientExerciseImgLayout;
      androidx.appcompat.widget.AppCompatImageView listItemPatientExerciseImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemPatientExerciseImgLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      // imgContainer and jointItemConstraint are separate ConstraintLayouts found beneath it.
      return new JointLayoutItemBinding((ConstraintLayout) rootView, imgContainer, jointCard,
          jointItemConstraint, jointItemImgMask, jointNameTextView, listItemPatientExerciseImgLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. The exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
