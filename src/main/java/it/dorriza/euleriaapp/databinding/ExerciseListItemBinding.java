/*
 * Declares the five views of an exercise list item for the data-binding library, which supplies
 * the concrete instance. Every inflate overload ends in inflateInternal with the
 * exercise_list_item layout, and every bind overload ends in the base class's bind for that same
 * layout id, so the layout resource and this type stay paired. Overloads without a component
 * argument fill in DataBindingUtil's default component, while the deprecated ones take it
 * explicitly.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public abstract class ExerciseListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTextView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final AppCompatImageView exerciseImageView;

  @NonNull
  public final TextView exerciseNameListItem;

  @NonNull
  public final TextView workDescription;

  /**
   * Subclasses pass in views already found in the layout. _localFieldCount tells the base class
   * how many observable fields it will track.
   */
  protected ExerciseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTextView, ConstraintLayout constraint, AppCompatImageView exerciseImageView,
      TextView exerciseNameListItem, TextView workDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextView = addTextView;
    this.constraint = constraint;
    this.exerciseImageView = exerciseImageView;
    this.exerciseNameListItem = exerciseNameListItem;
    this.workDescription = workDescription;
  }

  @NonNull
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, so the inflater itself attaches when
    // attachToRoot is true.
    return ViewDataBinding.<ExerciseListItemBinding>inflateInternal(inflater, R.layout.exercise_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the item is created detached, with no parent layout params.
    return ViewDataBinding.<ExerciseListItemBinding>inflateInternal(inflater, R.layout.exercise_list_item, null, false, component);
  }

  public static ExerciseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExerciseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps exercise_list_item to a subclass of this type, so a view
    // from another layout fails here.
    return (ExerciseListItemBinding)bind(component, view, R.layout.exercise_list_item);
  }
}
