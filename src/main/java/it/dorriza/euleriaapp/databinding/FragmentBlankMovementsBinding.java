/*
 * Binds the blank-movements layout, a FrameLayout root with one required message TextView, without
 * data binding. inflate builds the view tree and hands it to bind, which looks up the message and
 * throws if it is absent.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class FragmentBlankMovementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blankMovementsMessage;

  private FragmentBlankMovementsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blankMovementsMessage) {
    this.rootView = rootView;
    this.blankMovementsMessage = blankMovementsMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. Attaching is done
    // below; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_blank_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankMovementsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out to the error path, and a found one returns from
    // inside the block.
    missingId: {
      id = R.id.blankMovementsMessage;
      TextView blankMovementsMessage = ViewBindings.findChildViewById(rootView, id);
      if (blankMovementsMessage == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new FragmentBlankMovementsBinding((FrameLayout) rootView, blankMovementsMessage);
    }
    // The id last assigned names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
