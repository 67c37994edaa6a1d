/*
 * Plain view binding for fragment_user_details, with no variables or rebinding. bind looks up
 * three required children under a FrameLayout root and fails fast if any is absent. Both inflate
 * overloads go through bind, so every instance has passed the same checks.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout noUserPlaceholder;

  @NonNull
  public final TextView noUserTitle;

  private FragmentUserDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout noUserPlaceholder, @NonNull TextView noUserTitle) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.noUserPlaceholder = noUserPlaceholder;
    this.noUserTitle = noUserTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. When attachToParent is
    // true the view is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. For
    // example, a missing no_user_title makes the message end with that id's resource name.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.no_user_placeholder;
      ConstraintLayout noUserPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noUserPlaceholder == null) {
        break missingId;
      }

      id = R.id.no_user_title;
      TextView noUserTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noUserTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentUserDetailsBinding((FrameLayout) rootView, imageView3, noUserPlaceholder,
          noUserTitle);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
