/*
 * Declares the binding for the base exercise queue layout: five views passed in through a subclass
 * constructor, plus the fragment as its one bindable variable. The static inflate and bind
 * factories resolve the layout through ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil's default component and then delegate.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.BaseExerciseQueueFragment;

public abstract class FragmentBaseExerciseQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView goToExercises;

  @NonNull
  public final TextView goToPastExercises;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textViewPromptSelection;

  @NonNull
  public final TextView titleBaseExerciseQueue;

  /**
   * Marked bindable so the layout can observe it. A subclass's setBaseExerciseQue writes it and
   * getBaseExerciseQue reads it; it is null until set.
   */
  @Bindable
  protected BaseExerciseQueueFragment mBaseExerciseQue;

  protected FragmentBaseExerciseQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goToExercises, TextView goToPastExercises, ImageView imageView5,
      TextView textViewPromptSelection, TextView titleBaseExerciseQueue) {
    // The base class must be set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToExercises = goToExercises;
    this.goToPastExercises = goToPastExercises;
    this.imageView5 = imageView5;
    this.textViewPromptSelection = textViewPromptSelection;
    this.titleBaseExerciseQueue = titleBaseExerciseQueue;
  }

  /**
   * Implemented by the concrete subclass; the getter below returns whatever that implementation
   * stored.
   */
  public abstract void setBaseExerciseQue(@Nullable BaseExerciseQueueFragment baseExerciseQue);

  @Nullable
  public BaseExerciseQueueFragment getBaseExerciseQue() {
    return mBaseExerciseQue;
  }

  @NonNull
  public static FragmentBaseExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_base_exercise_queue and builds the matching binding for it; the component
    // may be null.
    return ViewDataBinding.<FragmentBaseExerciseQueueBinding>inflateInternal(inflater, R.layout.fragment_base_exercise_queue, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBaseExerciseQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the parent overload but passes no parent and never attaches, so the caller must
    // add the returned root to a container itself.
    return ViewDataBinding.<FragmentBaseExerciseQueueBinding>inflateInternal(inflater, R.layout.fragment_base_exercise_queue, null, false, component);
  }

  public static FragmentBaseExerciseQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseExerciseQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes the binding found belongs
    // to this layout type.
    return (FragmentBaseExerciseQueueBinding)bind(component, view, R.layout.fragment_base_exercise_queue);
  }
}
