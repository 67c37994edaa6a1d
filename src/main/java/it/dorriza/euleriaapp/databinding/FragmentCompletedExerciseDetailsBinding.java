/*
 * Gives typed access to the nineteen id-bearing views of the completed-exercise details layout and
 * carries one nullable CompletedExerciseDetailsFragment variable. Callers obtain an instance
 * through the static inflate overloads, which build the layout, or through bind, which wraps a
 * view already built from it. All of these paths funnel into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_completed_exercise_details, and the overloads
 * without a component substitute DataBindingUtil's default component. The protected constructor
 * receives the views from a concrete subclass, which also decides how setCompletedExercise stores
 * the variable that getCompletedExercise returns.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.CompletedExerciseDetailsFragment;

public abstract class FragmentCompletedExerciseDetailsBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable variable. It is written only through the subclass's setter and
   * stays null until that setter runs.
   */
  @Bindable
  protected CompletedExerciseDetailsFragment mCompletedExercise;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView dateOfExecution;

  @NonNull
  public final TextView decoratorCompleteEsDetails;

  @NonNull
  public final ImageView exerciseImgCompleteExDetails;

  @NonNull
  public final TextView exercisesPercentageCompleteEsDetails;

  @NonNull
  public final TextView goToExercisesCDE;

  @NonNull
  public final TextView goToPastExercisesCDE;

  @NonNull
  public final TextView idPain;

  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final TextView labelPain;

  @NonNull
  public final TextView labelRepetitionsCompletedExeDetails;

  @NonNull
  public final TextView maxPainLevelCDE;

  @NonNull
  public final TextView numberOfDoneRepetitionsCED;

  @NonNull
  public final TextView numerOfTodoRepetitiosCDE;

  @NonNull
  public final ProgressBar progressBarCompleteEsDetails;

  @NonNull
  public final FrameLayout resultFrame;

  @NonNull
  public final TextView titleOfFragment;

  @NonNull
  public final TextView titleOfTheExercise;

  /**
   * Argument order must match the order in which the subclass casts its bindings array. Swapping
   * two views of the same type, such as two TextViews, would compile but silently attach fields to
   * the wrong views.
   */
  protected FragmentCompletedExerciseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout6, TextView dateOfExecution, TextView decoratorCompleteEsDetails,
      ImageView exerciseImgCompleteExDetails, TextView exercisesPercentageCompleteEsDetails,
      TextView goToExercisesCDE, TextView goToPastExercisesCDE, TextView idPain, CardView imgContainer,
      TextView labelPain, TextView labelRepetitionsCompletedExeDetails, TextView maxPainLevelCDE,
      TextView numberOfDoneRepetitionsCED, TextView numerOfTodoRepetitiosCDE,
      ProgressBar progressBarCompleteEsDetails, FrameLayout resultFrame, TextView titleOfFragment,
      TextView titleOfTheExercise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout6 = constraintLayout6;
    this.dateOfExecution = dateOfExecution;
    this.decoratorCompleteEsDetails = decoratorCompleteEsDetails;
    this.exerciseImgCompleteExDetails = exerciseImgCompleteExDetails;
    this.exercisesPercentageCompleteEsDetails = exercisesPercentageCompleteEsDetails;
    this.goToExercisesCDE = goToExercisesCDE;
    this.goToPastExercisesCDE = goToPastExercisesCDE;
    this.idPain = idPain;
    this.imgContainer = imgContainer;
    this.labelPain = labelPain;
    this.labelRepetitionsCompletedExeDetails = labelRepetitionsCompletedExeDetails;
    this.maxPainLevelCDE = maxPainLevelCDE;
    this.numberOfDoneRepetitionsCED = numberOfDoneRepetitionsCED;
    this.numerOfTodoRepetitiosCDE = numerOfTodoRepetitiosCDE;
    this.progressBarCompleteEsDetails = progressBarCompleteEsDetails;
    this.resultFrame = resultFrame;
    this.titleOfFragment = titleOfFragment;
    this.titleOfTheExercise = titleOfTheExercise;
  }

  /**
   * Abstract, so what a call triggers depends entirely on the subclass.
   */
  public abstract void setCompletedExercise(
      @Nullable CompletedExerciseDetailsFragment CompletedExercise);

  /**
   * Returns the last stored value as is, or null if none was set.
   */
  @Nullable
  public CompletedExerciseDetailsFragment getCompletedExercise() {
    return mCompletedExercise;
  }

  /**
   * This is the usual entry point. With attachToRoot true the inflated hierarchy is added to root,
   * and with false root only supplies layout params.
   */
  @NonNull
  public static FragmentCompletedExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above with an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentCompletedExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompletedExerciseDetailsBinding>inflateInternal(inflater, R.layout.fragment_completed_exercise_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params until it is
   * added to a container.
   */
  @NonNull
  public static FragmentCompletedExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false to inflateInternal, so the result is always detached.
   */
  @NonNull
  @Deprecated
  public static FragmentCompletedExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompletedExerciseDetailsBinding>inflateInternal(inflater, R.layout.fragment_completed_exercise_details, null, false, component);
  }

  /**
   * For a hierarchy already inflated from this layout, this reuses it and creates a binding for
   * it.
   */
  public static FragmentCompletedExerciseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type, using the given component or null.
   */
  @Deprecated
  public static FragmentCompletedExerciseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCompletedExerciseDetailsBinding)bind(component, view, R.layout.fragment_completed_exercise_details);
  }
}
