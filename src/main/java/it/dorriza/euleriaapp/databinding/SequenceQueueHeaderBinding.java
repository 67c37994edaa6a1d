/*
 * Declares the data-binding type for the sequence_queue_header layout, holding the toolLayout
 * ConstraintLayout, the toolName TextView and a bindable SequenceQueueListHeader. Instances come
 * only from the static inflate and bind methods. These delegate to ViewDataBinding and yield a
 * concrete subclass that also implements setSeqQueueHeader.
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
import it.dorriza.euleriaapp.adapter.SequenceQueueListHeader;

public abstract class SequenceQueueHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final TextView toolName;

  /**
   * getSeqQueueHeader reads this field directly and returns null until it has been assigned.
   */
  @Bindable
  protected SequenceQueueListHeader mSeqQueueHeader;

  protected SequenceQueueHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout toolLayout, TextView toolName) {
    // The base constructor receives the binding component and root view. The two child views are
    // then kept in final fields for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolLayout = toolLayout;
    this.toolName = toolName;
  }

  public abstract void setSeqQueueHeader(@Nullable SequenceQueueListHeader seqQueueHeader);

  @Nullable
  public SequenceQueueListHeader getSeqQueueHeader() {
    return mSeqQueueHeader;
  }

  @NonNull
  public static SequenceQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is filled in here so callers need not pass one;
    // the deprecated overloads accept it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SequenceQueueHeaderBinding>inflateInternal(inflater, R.layout.sequence_queue_header, root, attachToRoot, component);
  }

  @NonNull
  public static SequenceQueueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached and without parent layout parameters.
    return ViewDataBinding.<SequenceQueueHeaderBinding>inflateInternal(inflater, R.layout.sequence_queue_header, null, false, component);
  }

  public static SequenceQueueHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SequenceQueueHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding tied to the given layout id, so the result is cast
    // to this type.
    return (SequenceQueueHeaderBinding)bind(component, view, R.layout.sequence_queue_header);
  }
}
