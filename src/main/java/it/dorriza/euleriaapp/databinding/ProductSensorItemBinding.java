/*
 * Binds the product_sensor_item layout to nine typed child views: two ConstraintLayout groups, the
 * kitCard, imgKit and kitName views, and a battery image and a kit image for each of two sensors.
 * bind looks the nine up in a fixed order and stops at the first one that is missing. Only when
 * all nine are found does it build the binding around the ConstraintLayout root, and every field
 * stays fixed after that. inflate feeds a newly inflated tree into the same bind.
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

import it.dorriza.euleriaapp.R;

public final class ProductSensorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout caonstraintSensorsBatteries;

  @NonNull
  public final ConstraintLayout constraintWholeSensor;

  @NonNull
  public final ImageView imgKit;

  @NonNull
  public final CardView kitCard;

  @NonNull
  public final TextView kitName;

  @NonNull
  public final ImageView sensor1Battery;

  @NonNull
  public final ImageView sensor1Kit;

  @NonNull
  public final ImageView sensor2Battery;

  @NonNull
  public final ImageView sensor2kit;

  private ProductSensorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout caonstraintSensorsBatteries,
      @NonNull ConstraintLayout constraintWholeSensor, @NonNull ImageView imgKit,
      @NonNull CardView kitCard, @NonNull TextView kitName, @NonNull ImageView sensor1Battery,
      @NonNull ImageView sensor1Kit, @NonNull ImageView sensor2Battery,
      @NonNull ImageView sensor2kit) {
    this.rootView = rootView;
    this.caonstraintSensorsBatteries = caonstraintSensorsBatteries;
    this.constraintWholeSensor = constraintWholeSensor;
    this.imgKit = imgKit;
    this.kitCard = kitCard;
    this.kitName = kitName;
    this.sensor1Battery = sensor1Battery;
    this.sensor1Kit = sensor1Kit;
    this.sensor2Battery = sensor2Battery;
    this.sensor2kit = sensor2kit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens through addView when asked,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.product_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSensorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is overwritten before each one, so the exception
    // reports the first missing view. For example, with every view present except sensor2Battery
    // and sensor2kit, the message names sensor2Battery.
    missingId: {
      id = R.id.caonstraintSensorsBatteries;
      ConstraintLayout caonstraintSensorsBatteries = ViewBindings.findChildViewById(rootView, id);
      if (caonstraintSensorsBatteries == null) {
        break missingId;
      }

      id = R.id.constraintWholeSensor;
      ConstraintLayout constraintWholeSensor = ViewBindings.findChildViewById(rootView, id);
      if (constraintWholeSensor == null) {
        break missingId;
      }

      id = R.id.imgKit;
      ImageView imgKit = ViewBindings.findChildViewById(rootView, id);
      if (imgKit == null) {
        break missingId;
      }

      id = R.id.kitCard;
      // findChildViewById's generic result is cast to the declared type on assignment, so a view
      // with this ID but another class fails with ClassCastException rather than null.
      CardView kitCard = ViewBindings.findChildViewById(rootView, id);
      if (kitCard == null) {
        break missingId;
      }

      id = R.id.kitName;
      TextView kitName = ViewBindings.findChildViewById(rootView, id);
      if (kitName == null) {
        break missingId;
      }

      id = R.id.sensor1Battery;
      ImageView sensor1Battery = ViewBindings.findChildViewById(rootView, id);
      if (sensor1Battery == null) {
        break missingId;
      }

      id = R.id.sensor1Kit;
      ImageView sensor1Kit = ViewBindings.findChildViewById(rootView, id);
      if (sensor1Kit == null) {
        break missingId;
      }

      id = R.id.sensor2Battery;
      ImageView sensor2Battery = ViewBindings.findChildViewById(rootView, id);
      if (sensor2Battery == null) {
        break missingId;
      }

      id = R.id.sensor2kit;
      ImageView sensor2kit = ViewBindings.findChildViewById(rootView, id);
      if (sensor2kit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; it is not one of the nine looked-up children.
      return new ProductSensorItemBinding((ConstraintLayout) rootView,
          caonstraintSensorsBatteries, constraintWholeSensor, imgKit, kitCard, kitName,
          sensor1Battery, sensor1Kit, sensor2Battery, sensor2kit);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
