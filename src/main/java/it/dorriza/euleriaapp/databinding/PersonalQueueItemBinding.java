/*
 * Declares the data-binding base for one personal_queue_item row. It exposes eight views, among
 * them the doneExercise and notDoneExercise layouts, their name text views and the stateIc icon.
 * The row carries a bindable PersonalQueueListItem, stored through the abstract setter that
 * PersonalQueueItemBindingImpl implements. Every factory overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.personal_queue_item, and the plain forms add the default
 * component.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem;

public abstract class PersonalQueueItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout doneExercise;

  @NonNull
  public final TextView doneSeqEsName;

  @NonNull
  public final TextView nextActivity;

  @NonNull
  public final ConstraintLayout nextEsLayout;

  @NonNull
  public final ConstraintLayout notDoneExercise;

  @NonNull
  public final TextView seqEsName;

  @NonNull
  public final ConstraintLayout seqEsNameLayout;

  @NonNull
  public final ImageView stateIc;

  /**
   * Holds the row's item once the setter has run; the getter returns it, or null before any set.
   */
  @Bindable
  protected PersonalQueueListItem mPersonalSeqQueueItem;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks, and
   * PersonalQueueItemBindingImpl passes 0. The eight views arrive already resolved and cast by the
   * subclass, in the order its bindings array supplies them.
   */
  protected PersonalQueueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout doneExercise, TextView doneSeqEsName, TextView nextActivity,
      ConstraintLayout nextEsLayout, ConstraintLayout notDoneExercise, TextView seqEsName,
      ConstraintLayout seqEsNameLayout, ImageView stateIc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneExercise = doneExercise;
    this.doneSeqEsName = doneSeqEsName;
    this.nextActivity = nextActivity;
    this.nextEsLayout = nextEsLayout;
    this.notDoneExercise = notDoneExercise;
    this.seqEsName = seqEsName;
    this.seqEsNameLayout = seqEsNameLayout;
    this.stateIc = stateIc;
  }

  /**
   * Implementations decide what setting the item triggers; PersonalQueueItemBindingImpl only
   * stores it in mPersonalSeqQueueItem.
   */
  public abstract void setPersonalSeqQueueItem(@Nullable PersonalQueueListItem personalSeqQueueItem);

  @Nullable
  public PersonalQueueListItem getPersonalSeqQueueItem() {
    return mPersonalSeqQueueItem;
  }

  @NonNull
  public static PersonalQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout, attaching it to root only when attachToRoot is true, and returns
    // the runtime-created binding cast to this type.
    return ViewDataBinding.<PersonalQueueItemBinding>inflateInternal(inflater, R.layout.personal_queue_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalQueueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row gets no parent-derived layout params and is never attached.
    return ViewDataBinding.<PersonalQueueItemBinding>inflateInternal(inflater, R.layout.personal_queue_item, null, false, component);
  }

  public static PersonalQueueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalQueueItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from personal_queue_item, or the runtime cannot produce this binding type
    // for the cast.
    return (PersonalQueueItemBinding)bind(component, view, R.layout.personal_queue_item);
  }
}
