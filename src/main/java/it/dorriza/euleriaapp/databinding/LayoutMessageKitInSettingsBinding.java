/*
 * Binds the layout_message_kit_in_settings layout to its two views and to one bindable
 * ListItemKitHeader variable. Every static inflate and bind method ends in the data binding
 * library, which inflates or maps the layout and returns a concrete subclass. setHeaderKit is
 * abstract and is implemented in that subclass, while getHeaderKit reads the protected field the
 * subclass fills. Callers get an instance from one of the factories and then call setHeaderKit so
 * the bound layout has a header to read.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.ListItemKitHeader;

public abstract class LayoutMessageKitInSettingsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout constraintMessage;

  @NonNull
  public final TextView messageInKitItem;

  /**
   * Protected so the concrete subclass can store the header here; getHeaderKit returns it as is,
   * so it is null until that subclass assigns it.
   */
  @Bindable
  protected ListItemKitHeader mHeaderKit;

  /**
   * Receives views already located in the inflated layout; _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected LayoutMessageKitInSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintMessage, TextView messageInKitItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMessage = constraintMessage;
    this.messageInKitItem = messageInKitItem;
  }

  /**
   * The parameter is nullable, so clearing the header by passing null is allowed.
   */
  public abstract void setHeaderKit(@Nullable ListItemKitHeader headerKit);

  @Nullable
  public ListItemKitHeader getHeaderKit() {
    return mHeaderKit;
  }

  @NonNull
  public static LayoutMessageKitInSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageKitInSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the library so custom binding adapters can be supplied per
    // binding instead of through the default.
    return ViewDataBinding.<LayoutMessageKitInSettingsBinding>inflateInternal(inflater, R.layout.layout_message_kit_in_settings, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMessageKitInSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageKitInSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and its layout attributes
    // produce no parent layout params.
    return ViewDataBinding.<LayoutMessageKitInSettingsBinding>inflateInternal(inflater, R.layout.layout_message_kit_in_settings, null, false, component);
  }

  public static LayoutMessageKitInSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMessageKitInSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates or finds the binding for a view already inflated from this layout; the cast is
    // needed because the base method returns the generic ViewDataBinding type.
    return (LayoutMessageKitInSettingsBinding)bind(component, view, R.layout.layout_message_kit_in_settings);
  }
}
