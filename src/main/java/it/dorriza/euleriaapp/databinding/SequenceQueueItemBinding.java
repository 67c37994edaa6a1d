/*
 * Declares the data-binding type for the sequence_queue_item layout, with one TextView, seqEsName,
 * and a bindable SequenceQueueListItem. Every inflate and bind overload ends in a ViewDataBinding
 * static helper keyed by R.layout.sequence_queue_item. That helper returns the concrete subclass
 * implementing setSeqQueueItem.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.SequenceQueueListItem;

public abstract class SequenceQueueItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView seqEsName;

  /**
   * Returned as is by getSeqQueueItem; null until assigned.
   */
  @Bindable
  protected SequenceQueueListItem mSeqQueueItem;

  protected SequenceQueueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seqEsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seqEsName = seqEsName;
  }

  public abstract void setSeqQueueItem(@Nullable SequenceQueueListItem seqQueueItem);

  @Nullable
  public SequenceQueueListItem getSeqQueueItem() {
    return mSeqQueueItem;
  }

  @NonNull
  public static SequenceQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the deprecated overload, where
    // inflation happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // builds the binding from the result.
    return ViewDataBinding.<SequenceQueueItemBinding>inflateInternal(inflater, R.layout.sequence_queue_item, root, attachToRoot, component);
  }

  @NonNull
  public static SequenceQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached view with no parent layout parameters.
    return ViewDataBinding.<SequenceQueueItemBinding>inflateInternal(inflater, R.layout.sequence_queue_item, null, false, component);
  }

  public static SequenceQueueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SequenceQueueItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. view should belong to the
    // sequence_queue_item layout.
    return (SequenceQueueItemBinding)bind(component, view, R.layout.sequence_queue_item);
  }
}
