/*
 * Wraps the activity_patient_main layout in a holder whose one public field is the fragment
 * container. Callers get a binding from inflate, which delegates to bind after inflating, or from
 * bind on an existing tree. bind refuses to build the holder when the container is absent.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class ActivityPatientMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView patientNavHostFragment;

  /**
   * Private, so the only route in is bind, which passes arguments already checked for null.
   */
  private ActivityPatientMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView patientNavHostFragment) {
    this.rootView = rootView;
    this.patientNavHostFragment = patientNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_patient_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.patient_nav_host_fragment;
      // A null result means the view tree under rootView has no view with
      // patient_nav_host_fragment, and the break skips construction.
      FragmentContainerView patientNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (patientNavHostFragment == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a non-ConstraintLayout root that contains
      // the container fails here with ClassCastException.
      return new ActivityPatientMainBinding((ConstraintLayout) rootView, patientNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
