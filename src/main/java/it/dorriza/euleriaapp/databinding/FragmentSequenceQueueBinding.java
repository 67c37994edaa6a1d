/*
 * Declares the four typed views of the sequence-queue layout and static factories that inflate
 * fragment_sequence_queue or bind an existing view to it. Unlike the other base bindings here, it
 * declares no bindable variable, so there is no setter or getter. The factories all end in
 * ViewDataBinding.inflateInternal or the inherited bind, with DataBindingUtil's default component
 * unless one is passed.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;

public abstract class FragmentSequenceQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView expectedDurationTV;

  @NonNull
  public final TextView programNameInQueue;

  @NonNull
  public final RecyclerView sequenceQueueRecycler;

  /**
   * Typed as plain View, so callers must cast to use anything specific to the actual widget.
   */
  @NonNull
  public final View startTheSequence;

  /**
   * Fields are assigned in parameter order; the subclass decides which found view goes to which
   * parameter.
   */
  protected FragmentSequenceQueueBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView expectedDurationTV, TextView programNameInQueue, RecyclerView sequenceQueueRecycler, View startTheSequence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expectedDurationTV = expectedDurationTV;
    this.programNameInQueue = programNameInQueue;
    this.sequenceQueueRecycler = sequenceQueueRecycler;
    this.startTheSequence = startTheSequence;
  }

  @NonNull
  public static FragmentSequenceQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sequence_queue, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSequenceQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the view
    // is added to.
    return ViewDataBinding.<FragmentSequenceQueueBinding>inflateInternal(inflater, R.layout.fragment_sequence_queue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSequenceQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sequence_queue, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSequenceQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, and LayoutInflater drops its root layout
    // parameters.
    return ViewDataBinding.<FragmentSequenceQueueBinding>inflateInternal(inflater, R.layout.fragment_sequence_queue, null, false, component);
  }

  public static FragmentSequenceQueueBinding bind(@NonNull View view) {
    // Delegates with the default component, for a view already inflated from this layout.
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
  public static FragmentSequenceQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on the view if present, otherwise creates one; the cast assumes
    // the view came from fragment_sequence_queue.
    return (FragmentSequenceQueueBinding)bind(component, view, R.layout.fragment_sequence_queue);
  }
}
