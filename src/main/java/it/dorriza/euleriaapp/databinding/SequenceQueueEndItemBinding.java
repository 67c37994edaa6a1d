/*
 * Declares the data-binding type for the sequence_queue_end_item layout: five views found by the
 * layout's ids and one bindable PersonalQueueListItem. The class is abstract, so the instances
 * returned by inflate and bind come from ViewDataBinding's static helpers, which build a concrete
 * subclass for this layout. The item setter is abstract and left to that subclass, while the
 * getter here only reads mPersonalSeqQueueItem.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem;

public abstract class SequenceQueueEndItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout doneExercise;

  @NonNull
  public final TextView doneSeqEsName;

  @NonNull
  public final TextView exercisesPercentageEndOfEx;

  @NonNull
  public final ProgressBar progressBarEndOfEx;

  @NonNull
  public final ImageView stateIc;

  @Bindable
  protected PersonalQueueListItem mPersonalSeqQueueItem;

  protected SequenceQueueEndItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout doneExercise, TextView doneSeqEsName, TextView exercisesPercentageEndOfEx,
      ProgressBar progressBarEndOfEx, ImageView stateIc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneExercise = doneExercise;
    this.doneSeqEsName = doneSeqEsName;
    this.exercisesPercentageEndOfEx = exercisesPercentageEndOfEx;
    this.progressBarEndOfEx = progressBarEndOfEx;
    this.stateIc = stateIc;
  }

  public abstract void setPersonalSeqQueueItem(@Nullable PersonalQueueListItem personalSeqQueueItem);

  @Nullable
  public PersonalQueueListItem getPersonalSeqQueueItem() {
    return mPersonalSeqQueueItem;
  }

  @NonNull
  public static SequenceQueueEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and delegates to
    // the deprecated overload that takes a component, which does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight to inflateInternal, which
    // inflates the layout and creates the binding in one call.
    return ViewDataBinding.<SequenceQueueEndItemBinding>inflateInternal(inflater, R.layout.sequence_queue_end_item, root, attachToRoot, component);
  }

  @NonNull
  public static SequenceQueueEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SequenceQueueEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SequenceQueueEndItemBinding>inflateInternal(inflater, R.layout.sequence_queue_end_item, null, false, component);
  }

  public static SequenceQueueEndItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SequenceQueueEndItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast. view must be the root of a
    // sequence_queue_end_item layout.
    return (SequenceQueueEndItemBinding)bind(component, view, R.layout.sequence_queue_end_item);
  }
}
