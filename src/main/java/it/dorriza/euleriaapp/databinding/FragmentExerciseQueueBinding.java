/*
 * Declares the binding for the exercise-queue layout: two guidelines, three TextViews, a
 * RecyclerView inside a RelativeLayout, and a bindable ExerciseQueueFragment variable. The view
 * fields are final and set once by the subclass constructor. The static factories add the default
 * binding component when it is not supplied. They then delegate to ViewDataBinding, using
 * R.layout.fragment_exercise_queue to select the concrete binding.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ExerciseQueueFragment;

public abstract class FragmentExerciseQueueBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final TextView iniziaEsQueue;

  @NonNull
  public final TextView numberOfExercises;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView8;

  /**
   * The current queue fragment variable; null until the subclass setter runs.
   */
  @Bindable
  protected ExerciseQueueFragment mExerciseQue;

  /**
   * Each view is stored exactly once; callers read these fields directly instead of calling
   * findViewById.
   */
  protected FragmentExerciseQueueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline17, Guideline guideline18, TextView iniziaEsQueue,
      TextView numberOfExercises, RecyclerView recyclerView, RelativeLayout relativeLayout,
      TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.iniziaEsQueue = iniziaEsQueue;
    this.numberOfExercises = numberOfExercises;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.textView8 = textView8;
  }

  /**
   * Left abstract so the concrete binding controls what happens when the variable changes.
   */
  public abstract void setExerciseQue(@Nullable ExerciseQueueFragment exerciseQue);

  @Nullable
  public ExerciseQueueFragment getExerciseQue() {
    return mExerciseQue;
  }

  @NonNull
  public static FragmentExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result is the same as the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the queue layout and returns its binding; root is only used as the parent when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentExerciseQueueBinding>inflateInternal(inflater, R.layout.fragment_exercise_queue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExerciseQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view: no parent and no attachment.
    return ViewDataBinding.<FragmentExerciseQueueBinding>inflateInternal(inflater, R.layout.fragment_exercise_queue, null, false, component);
  }

  public static FragmentExerciseQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExerciseQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the view must be the root of an inflated fragment_exercise_queue.
    return (FragmentExerciseQueueBinding)bind(component, view, R.layout.fragment_exercise_queue);
  }
}
