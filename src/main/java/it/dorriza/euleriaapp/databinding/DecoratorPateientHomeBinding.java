/*
 * Binds the decorator_pateient_home layout, whose single required child is a text view, to a
 * holder with one public field. inflate creates the views and delegates to bind. bind rejects a
 * tree without that child.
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

public final class DecoratorPateientHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView decoratorPatientHome;

  /**
   * Private; bind is the only caller and passes a view already checked for null.
   */
  private DecoratorPateientHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView decoratorPatientHome) {
    this.rootView = rootView;
    this.decoratorPatientHome = decoratorPatientHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecoratorPateientHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratorPateientHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching follows and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.decorator_pateient_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoratorPateientHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.decoratorPatientHome;
      // Null here means no view under rootView carries the decoratorPatientHome id, and the break
      // skips construction.
      TextView decoratorPatientHome = ViewBindings.findChildViewById(rootView, id);
      if (decoratorPatientHome == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new DecoratorPateientHomeBinding((ConstraintLayout) rootView, decoratorPatientHome);
    }
    // id keeps the failed lookup, so the message names decoratorPatientHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
