/*
 * Holds typed references to the five views of the user_complete_detail_list_item layout. The
 * inflate overloads create that layout and all end in ViewDataBinding.inflateInternal with its
 * resource id. bind attaches the same binding to a view that already exists. Overloads without a
 * component argument fill in DataBindingUtil's current default component first. Callers then fill
 * each row by setting the public view fields directly, such as the rating bar and the date and
 * exercise-name text views.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public abstract class UserCompleteDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView executionDate;

  @NonNull
  public final LinearLayout exerciseImgLayout;

  @NonNull
  public final TextView nameOfExercise;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CardView userDetailCardView;

  /**
   * A subclass passes in views it found in the inflated layout, in this parameter order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected UserCompleteDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView executionDate, LinearLayout exerciseImgLayout, TextView nameOfExercise,
      RatingBar ratingBar, CardView userDetailCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executionDate = executionDate;
    this.exerciseImgLayout = exerciseImgLayout;
    this.nameOfExercise = nameOfExercise;
    this.ratingBar = ratingBar;
    this.userDetailCardView = userDetailCardView;
  }

  @NonNull
  public static UserCompleteDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time, so a later
    // setDefaultComponent affects only bindings made after it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_complete_detail_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserCompleteDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout to inflate and which binding type comes back;
    // attachToRoot decides whether the new view is added to root straight away.
    return ViewDataBinding.<UserCompleteDetailListItemBinding>inflateInternal(inflater, R.layout.user_complete_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserCompleteDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_complete_detail_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserCompleteDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<UserCompleteDetailListItemBinding>inflateInternal(inflater, R.layout.user_complete_detail_list_item, null, false, component);
  }

  public static UserCompleteDetailListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserCompleteDetailListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Component comes first in this call, so it resolves to the inherited ViewDataBinding.bind
    // rather than to this class's overload; the layout id tells it which binding to build, and the
    // cast narrows the result.
    return (UserCompleteDetailListItemBinding)bind(component, view, R.layout.user_complete_detail_list_item);
  }
}
