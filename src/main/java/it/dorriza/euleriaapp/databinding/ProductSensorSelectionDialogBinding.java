/*
 * Gives typed access to the product_sensor_selection_dialog layout, whose required child is the
 * hardwareSelecionRecyclerView list. inflate builds the tree and passes it to bind. bind returns a
 * binding holding the ConstraintLayout root and the RecyclerView, or throws a NullPointerException
 * naming the missing ID; no adapter or layout manager is set here.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class ProductSensorSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hardwareSelecionRecyclerView;

  private ProductSensorSelectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hardwareSelecionRecyclerView) {
    this.rootView = rootView;
    this.hardwareSelecionRecyclerView = hardwareSelecionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSensorSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSensorSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while the false argument
    // leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.product_sensor_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSensorSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hardwareSelecionRecyclerView;
      // A null result leads to the exception with id still set to this list's ID. A view of
      // another class under this ID fails the cast with ClassCastException instead.
      RecyclerView hardwareSelecionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hardwareSelecionRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast; the list is stored alongside it
      // unchanged.
      return new ProductSensorSelectionDialogBinding((ConstraintLayout) rootView,
          hardwareSelecionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
