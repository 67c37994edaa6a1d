/*
 * Declares the typed view fields and the inflate and bind entry points for the
 * intermediate-exercise layout. A concrete subclass supplies the variable setter and the binding
 * logic. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_exercises_intermediate, using DataBindingUtil's default component when the
 * caller passes none. Besides its views, the layout carries one bindable variable, an
 * ExercisesIntermediateFragment, held in mExercisesIntermediate.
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
import it.dorriza.euleriaapp.fragment.ExercisesIntermediateFragment;
import it.dorriza.euleriaapp.view.CustomCircumference;

public abstract class FragmentExercisesIntermediateBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundNextEs;

  /**
   * Custom CustomCircumference view taken from the layout; the binding only stores the reference
   * and never touches it.
   */
  @NonNull
  public final CustomCircumference circle;

  @NonNull
  public final TextView nextEsLabel;

  @NonNull
  public final TextView nextExercise;

  @NonNull
  public final View opacityFilter2;

  @NonNull
  public final TextView textCountDown;

  /**
   * Written only through the subclass's setter and returned by getExercisesIntermediate. It stays
   * null until a setter call.
   */
  @Bindable
  protected ExercisesIntermediateFragment mExercisesIntermediate;

  /**
   * The subclass passes 0 as _localFieldCount because no observable fields are tracked. The view
   * arguments must arrive in this parameter order, which is alphabetical by field name.
   */
  protected FragmentExercisesIntermediateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backgroundNextEs, CustomCircumference circle, TextView nextEsLabel,
      TextView nextExercise, View opacityFilter2, TextView textCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundNextEs = backgroundNextEs;
    this.circle = circle;
    this.nextEsLabel = nextEsLabel;
    this.nextExercise = nextExercise;
    this.opacityFilter2 = opacityFilter2;
    this.textCountDown = textCountDown;
  }

  public abstract void setExercisesIntermediate(
      @Nullable ExercisesIntermediateFragment ExercisesIntermediate);

  @Nullable
  public ExercisesIntermediateFragment getExercisesIntermediate() {
    return mExercisesIntermediate;
  }

  @NonNull
  public static FragmentExercisesIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater's rules: with attachToRoot true, the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExercisesIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_exercises_intermediate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExercisesIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExercisesIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_exercises_intermediate, null, false, component);
  }

  @NonNull
  public static FragmentExercisesIntermediateBinding bind(@NonNull View view) {
    // Binds to an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExercisesIntermediateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library call creates the binding for this layout id, and its result is narrowed to this
    // abstract type.
    return (FragmentExercisesIntermediateBinding)bind(component, view, R.layout.fragment_exercises_intermediate);
  }
}
