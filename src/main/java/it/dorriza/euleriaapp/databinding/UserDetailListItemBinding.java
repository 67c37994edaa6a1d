/*
 * Holds typed references to the views of one user_detail_list_item row: repetition counts, pain
 * values, date, progress bar, percentage and a notes input with its buttons. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal with that layout's id, and
 * bind wraps an existing view. Overloads without a component argument look up DataBindingUtil's
 * default component and then call the overload that takes one. Callers fill or read the row
 * through the public final fields; for example, they read the typed notes from inputNotesEdit and
 * set the counts through the repetition text views.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;

public abstract class UserDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNotes;

  @NonNull
  public final TextView addNotesButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView decorator1;

  @NonNull
  public final TextView decorator2;

  @NonNull
  public final TextView executionDate;

  @NonNull
  public final AppCompatImageView exerciseImgLayout;

  @NonNull
  public final TextView exercisesPercentage;

  @NonNull
  public final LinearLayout imgeContainer;

  @NonNull
  public final TextInputEditText inputNotesEdit;

  @NonNull
  public final TextView labelPain;

  @NonNull
  public final TextView labelRepetitions;

  @NonNull
  public final TextView maxPain;

  @NonNull
  public final TextView nameOfExercise;

  @NonNull
  public final TextView notesButton;

  @NonNull
  public final ConstraintLayout notesButtonConst;

  @NonNull
  public final TextView numberOfRepetitionsToDo;

  @NonNull
  public final TextView numeberOfDoneRepetitions;

  @NonNull
  public final TextView painFelt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textInputLayoutNotes;

  @NonNull
  public final CardView userDetailCardView;

  /**
   * The 22 view parameters must arrive in exactly this order. Many of them are TextViews of the
   * same type, so two swapped arguments would still compile but would attach the wrong views to
   * fields without any error.
   */
  protected UserDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNotes, TextView addNotesButton, ConstraintLayout constraintLayout,
      TextView decorator1, TextView decorator2, TextView executionDate,
      AppCompatImageView exerciseImgLayout, TextView exercisesPercentage,
      LinearLayout imgeContainer, TextInputEditText inputNotesEdit, TextView labelPain,
      TextView labelRepetitions, TextView maxPain, TextView nameOfExercise, TextView notesButton,
      ConstraintLayout notesButtonConst, TextView numberOfRepetitionsToDo,
      TextView numeberOfDoneRepetitions, TextView painFelt, ProgressBar progressBar,
      TextInputLayout textInputLayoutNotes, CardView userDetailCardView) {
    // _localFieldCount is passed on to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNotes = addNotes;
    this.addNotesButton = addNotesButton;
    this.constraintLayout = constraintLayout;
    this.decorator1 = decorator1;
    this.decorator2 = decorator2;
    this.executionDate = executionDate;
    this.exerciseImgLayout = exerciseImgLayout;
    this.exercisesPercentage = exercisesPercentage;
    this.imgeContainer = imgeContainer;
    this.inputNotesEdit = inputNotesEdit;
    this.labelPain = labelPain;
    this.labelRepetitions = labelRepetitions;
    this.maxPain = maxPain;
    this.nameOfExercise = nameOfExercise;
    this.notesButton = notesButton;
    this.notesButtonConst = notesButtonConst;
    this.numberOfRepetitionsToDo = numberOfRepetitionsToDo;
    this.numeberOfDoneRepetitions = numeberOfDoneRepetitions;
    this.painFelt = painFelt;
    this.progressBar = progressBar;
    this.textInputLayoutNotes = textInputLayoutNotes;
    this.userDetailCardView = userDetailCardView;
  }

  @NonNull
  public static UserDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current DataBindingUtil default component, read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_detail_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root immediately or only sized
    // against it.
    return ViewDataBinding.<UserDetailListItemBinding>inflateInternal(inflater, R.layout.user_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the parentless path: no container, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_detail_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters from the root tag of the layout are not resolved
    // against any container, and the caller must attach the view.
    return ViewDataBinding.<UserDetailListItemBinding>inflateInternal(inflater, R.layout.user_detail_list_item, null, false, component);
  }

  public static UserDetailListItemBinding bind(@NonNull View view) {
    // The view must come from user_detail_list_item; the default component is filled in before
    // delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserDetailListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The leading component argument makes this the inherited ViewDataBinding.bind, not a
    // recursive call; it returns a ViewDataBinding that the cast narrows.
    return (UserDetailListItemBinding)bind(component, view, R.layout.user_detail_list_item);
  }
}
