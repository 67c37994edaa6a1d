/*
 * Declares the binding for the exercise-details layout: eight view references fixed at
 * construction and a bindable ExerciseDetailsFragment variable. Subclasses must provide the
 * setter. The static inflate and bind overloads fill in the default binding component when none is
 * given. They then delegate to ViewDataBinding, which picks the concrete class registered for
 * R.layout.fragment_exercise_details.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ExerciseDetailsFragment;
import it.dorriza.euleriaapp.view.CustomButton;

public abstract class FragmentExerciseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView angoloRegistrato;

  @NonNull
  public final TextView descriptionExercise;

  @NonNull
  public final TextView exerciseTitle;

  @NonNull
  public final VideoView exserciseVideoView;

  @NonNull
  public final TextView labelAngoloRegistrato;

  @NonNull
  public final CustomButton nuovaRegistrazioneButton;

  @NonNull
  public final CustomButton startButton;

  @NonNull
  public final CustomButton stessaRegistrazioneButton;

  /**
   * Holds the variable that the subclass setter assigns and getExerciseDetails returns; it is null
   * until set.
   */
  @Bindable
  protected ExerciseDetailsFragment mExerciseDetails;

  /**
   * Receives views already found and cast by the subclass; each is stored once in a final field
   * and is never replaced afterwards.
   */
  protected FragmentExerciseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView angoloRegistrato, TextView descriptionExercise,
      TextView exerciseTitle, VideoView exserciseVideoView, TextView labelAngoloRegistrato,
      CustomButton nuovaRegistrazioneButton, CustomButton startButton,
      CustomButton stessaRegistrazioneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angoloRegistrato = angoloRegistrato;
    this.descriptionExercise = descriptionExercise;
    this.exerciseTitle = exerciseTitle;
    this.exserciseVideoView = exserciseVideoView;
    this.labelAngoloRegistrato = labelAngoloRegistrato;
    this.nuovaRegistrazioneButton = nuovaRegistrazioneButton;
    this.startButton = startButton;
    this.stessaRegistrazioneButton = stessaRegistrazioneButton;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the variable schedules a
   * rebind.
   */
  public abstract void setExerciseDetails(@Nullable ExerciseDetailsFragment exerciseDetails);

  @Nullable
  public ExerciseDetailsFragment getExerciseDetails() {
    return mExerciseDetails;
  }

  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the matching binding in one call; with attachToRoot true the
    // new view is added to root.
    return ViewDataBinding.<FragmentExerciseDetailsBinding>inflateInternal(inflater, R.layout.fragment_exercise_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created without a parent or parent layout
    // params.
    return ViewDataBinding.<FragmentExerciseDetailsBinding>inflateInternal(inflater, R.layout.fragment_exercise_details, null, false, component);
  }

  public static FragmentExerciseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExerciseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view having come from
    // fragment_exercise_details.
    return (FragmentExerciseDetailsBinding)bind(component, view, R.layout.fragment_exercise_details);
  }
}
