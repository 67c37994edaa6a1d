/*
 * Declares the data-binding base for the personal_queue_header layout: two view references plus a
 * bindable PersonalQueueListHeader variable. Every inflate and bind overload funnels into the
 * ViewDataBinding helpers with the layout ID, and the data-binding runtime picks the concrete
 * subclass for that layout. The non-deprecated forms only add DataBindingUtil's default component.
 * A subclass implements the setter that stores the header in mPersonalSeqQueueHeader, which the
 * getter reads back.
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
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader;

public abstract class PersonalQueueHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final TextView toolName;

  /**
   * Holds the header variable set through the subclass's setter; it is null until one is set.
   */
  @Bindable
  protected PersonalQueueListHeader mPersonalSeqQueueHeader;

  protected PersonalQueueHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout toolLayout, TextView toolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolLayout = toolLayout;
    this.toolName = toolName;
  }

  public abstract void setPersonalSeqQueueHeader(@Nullable PersonalQueueListHeader personalSeqQueueHeader);

  @Nullable
  public PersonalQueueListHeader getPersonalSeqQueueHeader() {
    return mPersonalSeqQueueHeader;
  }

  @NonNull
  public static PersonalQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime creates for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<PersonalQueueHeaderBinding>inflateInternal(inflater, R.layout.personal_queue_header, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalQueueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<PersonalQueueHeaderBinding>inflateInternal(inflater, R.layout.personal_queue_header, null, false, component);
  }

  public static PersonalQueueHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalQueueHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from personal_queue_header, since the
    // runtime resolves the binding class from that layout ID.
    return (PersonalQueueHeaderBinding)bind(component, view, R.layout.personal_queue_header);
  }
}
