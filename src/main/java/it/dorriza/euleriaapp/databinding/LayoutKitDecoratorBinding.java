/*
 * Declares the data binding type for the kit decorator layout, with one bindable
 * ListItemKitDecorator variable whose setter a concrete subclass supplies. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.layout_kit_decorator. Where the caller
 * gives no value, the overloads fill in the default binding component and a null root. The bind
 * overloads wrap an existing view in the same way, and the data binding library picks the concrete
 * class from the layout ID. getDecoratorKit reads back the field that the subclass setter writes.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.ListItemKitDecorator;

public abstract class LayoutKitDecoratorBinding extends ViewDataBinding {
  /**
   * Backing field for decoratorKit; it is protected so the subclass setter can assign it, and it
   * stays null until set.
   */
  @Bindable
  protected ListItemKitDecorator mDecoratorKit;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected LayoutKitDecoratorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the concrete binding decides how storing the variable relates to its views.
   */
  public abstract void setDecoratorKit(@Nullable ListItemKitDecorator decoratorKit);

  @Nullable
  public ListItemKitDecorator getDecoratorKit() {
    return mDecoratorKit;
  }

  @NonNull
  public static LayoutKitDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_kit_decorator, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutKitDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaching it to root when attachToRoot is true, and builds
    // the binding; the type argument fixes the return type without a cast.
    return ViewDataBinding.<LayoutKitDecoratorBinding>inflateInternal(inflater, R.layout.layout_kit_decorator, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKitDecoratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_kit_decorator, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutKitDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKitDecoratorBinding>inflateInternal(inflater, R.layout.layout_kit_decorator, null, false, component);
  }

  public static LayoutKitDecoratorBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_kit_decorator, because the library resolves
    // the binding from that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutKitDecoratorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (LayoutKitDecoratorBinding)bind(component, view, R.layout.layout_kit_decorator);
  }
}
