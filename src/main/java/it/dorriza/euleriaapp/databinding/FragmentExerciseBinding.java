/*
 * Holds typed references to the views of the exercise layout: a Toolbar, a SearchView, radio
 * buttons and radio groups, text views, image views, guidelines, containers and a RecyclerView. It
 * also carries one bindable variable, mExercise of type ExerciseFragment. setExercise is abstract
 * and left to the concrete subclass, and getExercise reads the field back. The static inflate and
 * bind overloads follow the usual data binding pattern: those without a component pass
 * DataBindingUtil's default component, and the Object-typed ones call inflateInternal or bind with
 * R.layout.fragment_exercise. The protected constructor stores each view in a final field once, in
 * alphabetical parameter order.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ExerciseFragment;

/**
 * Abstract because the variable setter and the binding pass belong to the concrete subclass;
 * callers get an instance only from inflate or bind.
 */
public abstract class FragmentExerciseBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton bedRradioButton;

  @NonNull
  public final TextView calibrationPositionTextView;

  /**
   * AppCompatImageView, so it supports AppCompat tinting and vector drawables on older platform
   * versions.
   */
  @NonNull
  public final AppCompatImageView deleteInstrumentChosen;

  @NonNull
  public final AppCompatImageView deletePositionChosen;

  @NonNull
  public final RadioButton espalierRadioButton;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; setSupportActionBar and
   * its menu calls need this type.
   */
  @NonNull
  public final Toolbar exercisesToolbar;

  @NonNull
  public final TextView fictionalMenuButton;

  @NonNull
  public final LinearLayout filterOptionsLayout;

  @NonNull
  public final RadioButton freeBodyRadioButton;

  /**
   * The three guidelines draw nothing; they are anchors that other views in the layout constrain
   * against.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView instrumentChosen;

  @NonNull
  public final ConstraintLayout instrumentChosenLayout;

  @NonNull
  public final RadioButton instrumentsNoFilter;

  /**
   * A RadioGroup keeps at most one of its direct RadioButton children checked; a check-change
   * listener set on the group reports which id was chosen.
   */
  @NonNull
  public final RadioGroup instrumentsRadioButtonGroup;

  @NonNull
  public final TextView instrumentsTextView;

  @NonNull
  public final RadioButton layingRadioButton;

  @NonNull
  public final LinearLayout menuFilterLayput;

  @NonNull
  public final RadioButton mirrorRadioButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RadioButton noFiltersRadioButton;

  @NonNull
  public final ConstraintLayout offlineCostraint;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final RadioButton parallelsRadioButton;

  @NonNull
  public final TextView positionChosen;

  @NonNull
  public final ConstraintLayout positionChosenLayout;

  /**
   * The second RadioGroup, separate from instrumentsRadioButtonGroup, so one button can be checked
   * in each group at the same time.
   */
  @NonNull
  public final RadioGroup positionRadioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * This is the platform android.widget.SearchView, not the appcompat one, so its listener and
   * query-hint calls must use the platform class.
   */
  @NonNull
  public final SearchView searchViewExercise;

  @NonNull
  public final RadioButton sittingRadioButton;

  @NonNull
  public final RadioButton stairsRadioButton;

  @NonNull
  public final RadioButton standingRadioButton;

  @NonNull
  public final TextView surnameTextView;

  @NonNull
  public final TextView tittleTextView;

  @Bindable
  protected ExerciseFragment mExercise;

  /**
   * Parameters are positional and in alphabetical field order, with _localFieldCount passed to
   * ViewDataBinding; the subclass must pass its views in this exact order.
   */
  protected FragmentExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton bedRradioButton, TextView calibrationPositionTextView,
      AppCompatImageView deleteInstrumentChosen, AppCompatImageView deletePositionChosen,
      RadioButton espalierRadioButton, Toolbar exercisesToolbar, TextView fictionalMenuButton,
      LinearLayout filterOptionsLayout, RadioButton freeBodyRadioButton, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, TextView instrumentChosen,
      ConstraintLayout instrumentChosenLayout, RadioButton instrumentsNoFilter,
      RadioGroup instrumentsRadioButtonGroup, TextView instrumentsTextView,
      RadioButton layingRadioButton, LinearLayout menuFilterLayput, RadioButton mirrorRadioButton,
      TextView nameTextView, RadioButton noFiltersRadioButton, ConstraintLayout offlineCostraint,
      TextView offlineText, RadioButton parallelsRadioButton, TextView positionChosen,
      ConstraintLayout positionChosenLayout, RadioGroup positionRadioGroup,
      RecyclerView recyclerView, ConstraintLayout relativeLayout, SearchView searchViewExercise,
      RadioButton sittingRadioButton, RadioButton stairsRadioButton,
      RadioButton standingRadioButton, TextView surnameTextView, TextView tittleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bedRradioButton = bedRradioButton;
    this.calibrationPositionTextView = calibrationPositionTextView;
    this.deleteInstrumentChosen = deleteInstrumentChosen;
    this.deletePositionChosen = deletePositionChosen;
    this.espalierRadioButton = espalierRadioButton;
    this.exercisesToolbar = exercisesToolbar;
    this.fictionalMenuButton = fictionalMenuButton;
    this.filterOptionsLayout = filterOptionsLayout;
    this.freeBodyRadioButton = freeBodyRadioButton;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.instrumentChosen = instrumentChosen;
    this.instrumentChosenLayout = instrumentChosenLayout;
    this.instrumentsNoFilter = instrumentsNoFilter;
    this.instrumentsRadioButtonGroup = instrumentsRadioButtonGroup;
    this.instrumentsTextView = instrumentsTextView;
    this.layingRadioButton = layingRadioButton;
    this.menuFilterLayput = menuFilterLayput;
    this.mirrorRadioButton = mirrorRadioButton;
    this.nameTextView = nameTextView;
    this.noFiltersRadioButton = noFiltersRadioButton;
    this.offlineCostraint = offlineCostraint;
    this.offlineText = offlineText;
    this.parallelsRadioButton = parallelsRadioButton;
    this.positionChosen = positionChosen;
    this.positionChosenLayout = positionChosenLayout;
    this.positionRadioGroup = positionRadioGroup;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.searchViewExercise = searchViewExercise;
    this.sittingRadioButton = sittingRadioButton;
    this.stairsRadioButton = stairsRadioButton;
    this.standingRadioButton = standingRadioButton;
    this.surnameTextView = surnameTextView;
    this.tittleTextView = tittleTextView;
  }

  /**
   * Abstract here; the concrete binding class stores the value and triggers any rebinding of
   * expressions that read it.
   */
  public abstract void setExercise(@Nullable ExerciseFragment exercise);

  /**
   * Returns the last value assigned, or null if nothing has been set yet.
   */
  @Nullable
  public ExerciseFragment getExercise() {
    return mExercise;
  }

  /**
   * Uses the default binding component; set attachToRoot to false when the caller or a fragment
   * manager will add the view to root itself.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_exercise and binds it in one step, returning the concrete binding
    // typed as this class.
    return ViewDataBinding.<FragmentExerciseBinding>inflateInternal(inflater, R.layout.fragment_exercise, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters of the layout's root element are not
   * resolved until the view is attached somewhere.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mirror the parentless overload above, here with an explicit
    // component.
    return ViewDataBinding.<FragmentExerciseBinding>inflateInternal(inflater, R.layout.fragment_exercise, null, false, component);
  }

  /**
   * For a view tree that is already inflated from fragment_exercise; it binds to that tree without
   * inflating again.
   */
  public static FragmentExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that comes back from the lookup by layout id and view
    // to this type.
    return (FragmentExerciseBinding)bind(component, view, R.layout.fragment_exercise);
  }
}
