/*
 * Holds typed references to the five views of one user_list_item row: a card and text views for a
 * name, a surname, a login code and details. inflate creates that layout through
 * ViewDataBinding.inflateInternal with its resource id, and bind attaches to a view already
 * inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component to the overload that takes one. Callers set the public fields per user shown in the
 * list.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public abstract class UserListItemBinding extends ViewDataBinding {
  /**
   * Every field is final, set once in the constructor, and needs a matching view in the layout.
   */
  @NonNull
  public final TextView detailsULA;

  @NonNull
  public final TextView loginCode;

  @NonNull
  public final TextView nameULA;

  @NonNull
  public final TextView surnameULA;

  @NonNull
  public final CardView utenteCardView;

  /**
   * A subclass supplies the five views in this order; the four TextView parameters are
   * interchangeable to the compiler, so order is the only guard.
   */
  protected UserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsULA, TextView loginCode, TextView nameULA, TextView surnameULA,
      CardView utenteCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsULA = detailsULA;
    this.loginCode = loginCode;
    this.nameULA = nameULA;
    this.surnameULA = surnameULA;
    this.utenteCardView = utenteCardView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads DataBindingUtil's default component at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root at once or only measured against
    // it.
    return ViewDataBinding.<UserListItemBinding>inflateInternal(inflater, R.layout.user_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form of inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view that the caller must place in a container.
    return ViewDataBinding.<UserListItemBinding>inflateInternal(inflater, R.layout.user_list_item, null, false, component);
  }

  public static UserListItemBinding bind(@NonNull View view) {
    // Delegates with the default component for a view inflated from user_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Component-first arguments resolve to the inherited ViewDataBinding.bind, and the cast
    // narrows its ViewDataBinding result.
    return (UserListItemBinding)bind(component, view, R.layout.user_list_item);
  }
}
