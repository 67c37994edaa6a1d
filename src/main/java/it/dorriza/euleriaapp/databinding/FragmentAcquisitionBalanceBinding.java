/*
 * Holds a typed reference to each view of the R.layout.fragment_acquisition_balance layout, so
 * callers can reach them without their own id lookups. Callers start from either inflate overload,
 * which inflates the layout, attaches it to a parent if asked, and hands the root to bind, or they
 * call bind directly on a tree inflated elsewhere. bind looks up 76 child ids in a fixed order and
 * passes the results, with the root, to the private constructor, which stores each one in a final
 * field. The result is all or nothing: a complete binding, a NullPointerException naming the first
 * missing id, or a ClassCastException if the root or a child has a different class than its field
 * expects.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.Circle;
import it.dorriza.euleriaapp.view.CircleBalance;
import it.dorriza.euleriaapp.view.CustomCircleBlur;

/**
 * Every field is final and set once in the constructor, so an instance describes the view tree as
 * it was when bind ran; binding the same tree twice gives two objects that point at the same
 * views.
 */
public final class FragmentAcquisitionBalanceBinding implements ViewBinding {
  /**
   * Declared as FrameLayout rather than View because bind casts the root to that class; getRoot
   * hands back this exact object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the assignment in bind accepts any view class at this id, and only
   * View methods are reachable through the field.
   */
  @NonNull
  public final View backgroundViewAcqBalance;

  /**
   * The view at R.id.blur_circle must be a CustomCircleBlur or a subclass. findChildViewById
   * returns an unchecked generic result, so a different class fails with ClassCastException at the
   * assignment in bind, not at this field.
   */
  @NonNull
  public final CustomCircleBlur blurCircle;

  @NonNull
  public final TextView buttonFinishExBalance;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final TextView cancelBalancePainSignalingButton;

  /**
   * circle and circle2 share the Circle type. In the constructor call they sit next to each other,
   * so swapping them would still compile and would bind each field to the other view.
   */
  @NonNull
  public final Circle circle;

  @NonNull
  public final Circle circle2;

  /**
   * Typed as CircleBalance, a class separate from Circle, and found by the camelCase id
   * circleBalance, unlike the snake_case ids around it.
   */
  @NonNull
  public final CircleBalance circleBalance;

  @NonNull
  public final TextView closeMenuBalance;

  @NonNull
  public final TextView confirmBalancePainSignalingButton;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final TextView contineTheSequenceBalance;

  @NonNull
  public final ConstraintLayout countdownCircle;

  @NonNull
  public final TextView doneActivities;

  @NonNull
  public final ConstraintLayout exerciseDetailsImg;

  @NonNull
  public final ImageView exerciseImage;

  @NonNull
  public final TextView exerciseSide;

  @NonNull
  public final TextView exercisesPercentageEndOfExBalance;

  @NonNull
  public final TextView exitTheSequenceBalance;

  @NonNull
  public final TextView finishTheSequenceBalance;

  /**
   * Guideline is a View subclass from ConstraintLayout, so the four guidelines are found by id and
   * required like every other child; if any one is absent from the layout, bind fails.
   */
  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final ImageView imageView2;

  /**
   * inputNote and textLayoutNote are bound as two separate fields, one TextInputEditText and one
   * TextInputLayout, found by the ids input_note and text_layout_note. Each lookup is checked on
   * its own.
   */
  @NonNull
  public final TextInputEditText inputNote;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final ConstraintLayout mainWidgetLayout;

  @NonNull
  public final ConstraintLayout maskOfEs;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  /**
   * A Material FloatingActionButton, found by the id musicButton. That class extends ImageButton,
   * so ImageView methods are also available through this field.
   */
  @NonNull
  public final FloatingActionButton musicButton;

  @NonNull
  public final TextView nextButtonMenuBalance;

  @NonNull
  public final TextView numberOfDoneActiviteisBalance;

  @NonNull
  public final TextView painMessage1;

  @NonNull
  public final TextView painSignalingBalance;

  /**
   * The only SeekBar in the binding. Its range and listener are not set here; whatever the layout
   * declares is what callers get.
   */
  @NonNull
  public final SeekBar painSliderBalance2;

  @NonNull
  public final TextView painText;

  @NonNull
  public final TextView pauseExName;

  @NonNull
  public final ConstraintLayout pauseMenuBalance;

  @NonNull
  public final TextView pauseTitleBalance;

  @NonNull
  public final TextView percentQ1;

  @NonNull
  public final TextView percentQ2;

  @NonNull
  public final TextView percentQ3;

  @NonNull
  public final TextView percentQ4;

  @NonNull
  public final TextView percentageSign;

  @NonNull
  public final TextView personalSeqName;

  /**
   * The RecyclerView is bound bare: no adapter or layout manager is attached here, so any code
   * that fills it must set those itself after bind returns.
   */
  @NonNull
  public final RecyclerView personalSequenceQueueRecycler;

  /**
   * A ProgressBar whose progress and maximum come from the layout; the binding stores the
   * reference and sets no values.
   */
  @NonNull
  public final ProgressBar progressBarEndOfExBalance;

  @NonNull
  public final ConstraintLayout queueSeqConstraint;

  @NonNull
  public final TextView recalibrateButtonMenuBalance;

  @NonNull
  public final TextView repeatButtonMenuBalance;

  @NonNull
  public final TextView repeatButtonSequenceBalance;

  /**
   * CardView is a FrameLayout subclass from AndroidX, bound like any other container; its children
   * are reached through their own fields only if they have ids of their own.
   */
  @NonNull
  public final CardView repetitionCardview;

  @NonNull
  public final ConstraintLayout seekbarTextLayoutBalance;

  @NonNull
  public final ImageButton showDetailButton;

  @NonNull
  public final TextView signalPainButtonMenuBalance;

  @NonNull
  public final ConstraintLayout signalPainLayoutBalance;

  /**
   * simpleChronometer and simpleChronometer2 are typed as TextView, so only TextView methods are
   * reachable through them, whatever subclass the layout places there.
   */
  @NonNull
  public final TextView simpleChronometer;

  @NonNull
  public final TextView simpleChronometer2;

  @NonNull
  public final TextView terminateExerciseBalance;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextInputLayout textLayoutNote;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView10Balance;

  @NonNull
  public final TextView textView9Balance;

  /**
   * The nine fields textViewPain0Balance to textViewPain8Balance are separate TextViews with no
   * array or list over them; code that treats them as a sequence must name each one, and renaming
   * an id renames its field.
   */
  @NonNull
  public final TextView textViewPain0Balance;

  @NonNull
  public final TextView textViewPain1Balance;

  @NonNull
  public final TextView textViewPain2Balance;

  @NonNull
  public final TextView textViewPain3Balance;

  @NonNull
  public final TextView textViewPain4Balance;

  @NonNull
  public final TextView textViewPain5Balance;

  @NonNull
  public final TextView textViewPain6Balance;

  @NonNull
  public final TextView textViewPain7Balance;

  @NonNull
  public final TextView textViewPain8Balance;

  private FragmentAcquisitionBalanceBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundViewAcqBalance, @NonNull CustomCircleBlur blurCircle,
      @NonNull TextView buttonFinishExBalance, @NonNull ConstraintLayout buttons,
      @NonNull TextView cancelBalancePainSignalingButton, @NonNull Circle circle,
      @NonNull Circle circle2, @NonNull CircleBalance circleBalance,
      @NonNull TextView closeMenuBalance, @NonNull TextView confirmBalancePainSignalingButton,
      @NonNull ConstraintLayout constraintLayout17, @NonNull TextView contineTheSequenceBalance,
      @NonNull ConstraintLayout countdownCircle, @NonNull TextView doneActivities,
      @NonNull ConstraintLayout exerciseDetailsImg, @NonNull ImageView exerciseImage,
      @NonNull TextView exerciseSide, @NonNull TextView exercisesPercentageEndOfExBalance,
      @NonNull TextView exitTheSequenceBalance, @NonNull TextView finishTheSequenceBalance,
      @NonNull Guideline guideline21, @NonNull Guideline guideline22,
      @NonNull Guideline guideline23, @NonNull Guideline guideline24, @NonNull ImageView imageView2,
      @NonNull TextInputEditText inputNote, @NonNull TextView labelNote,
      @NonNull ConstraintLayout mainWidgetLayout, @NonNull ConstraintLayout maskOfEs,
      @NonNull TextView msg, @NonNull TextView msg2, @NonNull FloatingActionButton musicButton,
      @NonNull TextView nextButtonMenuBalance, @NonNull TextView numberOfDoneActiviteisBalance,
      @NonNull TextView painMessage1, @NonNull TextView painSignalingBalance,
      @NonNull SeekBar painSliderBalance2, @NonNull TextView painText,
      @NonNull TextView pauseExName, @NonNull ConstraintLayout pauseMenuBalance,
      @NonNull TextView pauseTitleBalance, @NonNull TextView percentQ1, @NonNull TextView percentQ2,
      @NonNull TextView percentQ3, @NonNull TextView percentQ4, @NonNull TextView percentageSign,
      @NonNull TextView personalSeqName, @NonNull RecyclerView personalSequenceQueueRecycler,
      @NonNull ProgressBar progressBarEndOfExBalance, @NonNull ConstraintLayout queueSeqConstraint,
      @NonNull TextView recalibrateButtonMenuBalance, @NonNull TextView repeatButtonMenuBalance,
      @NonNull TextView repeatButtonSequenceBalance, @NonNull CardView repetitionCardview,
      @NonNull ConstraintLayout seekbarTextLayoutBalance, @NonNull ImageButton showDetailButton,
      @NonNull TextView signalPainButtonMenuBalance, @NonNull ConstraintLayout signalPainLayoutBalance,
      @NonNull TextView simpleChronometer, @NonNull TextView simpleChronometer2,
      @NonNull TextView terminateExerciseBalance, @NonNull TextView textCountDown,
      @NonNull TextInputLayout textLayoutNote, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView10Balance,
      @NonNull TextView textView9Balance, @NonNull TextView textViewPain0Balance,
      @NonNull TextView textViewPain1Balance, @NonNull TextView textViewPain2Balance,
      @NonNull TextView textViewPain3Balance, @NonNull TextView textViewPain4Balance,
      @NonNull TextView textViewPain5Balance, @NonNull TextView textViewPain6Balance,
      @NonNull TextView textViewPain7Balance, @NonNull TextView textViewPain8Balance) {
    // Each argument is stored as a reference with no check or copy, so the fields point at the
    // same objects that live in the inflated tree.
    this.rootView = rootView;
    this.backgroundViewAcqBalance = backgroundViewAcqBalance;
    this.blurCircle = blurCircle;
    this.buttonFinishExBalance = buttonFinishExBalance;
    this.buttons = buttons;
    this.cancelBalancePainSignalingButton = cancelBalancePainSignalingButton;
    this.circle = circle;
    this.circle2 = circle2;
    this.circleBalance = circleBalance;
    this.closeMenuBalance = closeMenuBalance;
    this.confirmBalancePainSignalingButton = confirmBalancePainSignalingButton;
    this.constraintLayout17 = constraintLayout17;
    this.contineTheSequenceBalance = contineTheSequenceBalance;
    this.countdownCircle = countdownCircle;
    this.doneActivities = doneActivities;
    this.exerciseDetailsImg = exerciseDetailsImg;
    this.exerciseImage = exerciseImage;
    this.exerciseSide = exerciseSide;
    this.exercisesPercentageEndOfExBalance = exercisesPercentageEndOfExBalance;
    this.exitTheSequenceBalance = exitTheSequenceBalance;
    this.finishTheSequenceBalance = finishTheSequenceBalance;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.imageView2 = imageView2;
    this.inputNote = inputNote;
    this.labelNote = labelNote;
    this.mainWidgetLayout = mainWidgetLayout;
    this.maskOfEs = maskOfEs;
    this.msg = msg;
    this.msg2 = msg2;
    this.musicButton = musicButton;
    this.nextButtonMenuBalance = nextButtonMenuBalance;
    this.numberOfDoneActiviteisBalance = numberOfDoneActiviteisBalance;
    this.painMessage1 = painMessage1;
    this.painSignalingBalance = painSignalingBalance;
    this.painSliderBalance2 = painSliderBalance2;
    this.painText = painText;
    this.pauseExName = pauseExName;
    this.pauseMenuBalance = pauseMenuBalance;
    this.pauseTitleBalance = pauseTitleBalance;
    this.percentQ1 = percentQ1;
    this.percentQ2 = percentQ2;
    this.percentQ3 = percentQ3;
    this.percentQ4 = percentQ4;
    this.percentageSign = percentageSign;
    this.personalSeqName = personalSeqName;
    this.personalSequenceQueueRecycler = personalSequenceQueueRecycler;
    this.progressBarEndOfExBalance = progressBarEndOfExBalance;
    this.queueSeqConstraint = queueSeqConstraint;
    this.recalibrateButtonMenuBalance = recalibrateButtonMenuBalance;
    this.repeatButtonMenuBalance = repeatButtonMenuBalance;
    this.repeatButtonSequenceBalance = repeatButtonSequenceBalance;
    this.repetitionCardview = repetitionCardview;
    this.seekbarTextLayoutBalance = seekbarTextLayoutBalance;
    this.showDetailButton = showDetailButton;
    this.signalPainButtonMenuBalance = signalPainButtonMenuBalance;
    this.signalPainLayoutBalance = signalPainLayoutBalance;
    this.simpleChronometer = simpleChronometer;
    this.simpleChronometer2 = simpleChronometer2;
    this.terminateExerciseBalance = terminateExerciseBalance;
    this.textCountDown = textCountDown;
    this.textLayoutNote = textLayoutNote;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView10Balance = textView10Balance;
    this.textView9Balance = textView9Balance;
    this.textViewPain0Balance = textViewPain0Balance;
    this.textViewPain1Balance = textViewPain1Balance;
    this.textViewPain2Balance = textViewPain2Balance;
    this.textViewPain3Balance = textViewPain3Balance;
    this.textViewPain4Balance = textViewPain4Balance;
    this.textViewPain5Balance = textViewPain5Balance;
    this.textViewPain6Balance = textViewPain6Balance;
    this.textViewPain7Balance = textViewPain7Balance;
    this.textViewPain8Balance = textViewPain8Balance;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, which is legal as a
   * covariant override and matches the cast made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. With a null
   * parent, LayoutInflater does not build layout params from the root element's layout_
   * attributes, so those attributes have no effect until the caller adds the root to a parent with
   * params of its own.
   */
  @NonNull
  public static FragmentAcquisitionBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root's layout_ attributes turn into layout params even when
   * attachToParent is false. If attachToParent is true, parent must not be null, because addView
   * is then called on it.
   */
  @NonNull
  public static FragmentAcquisitionBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater no matter what attachToParent says. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's root, and bind would
    // then search the wrong tree and cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_acquisition_balance, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own FrameLayout. With
    // attachToParent true and a null parent, this line throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attachment, so a bind failure here comes after the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout holding all 76 ids among its
   * descendants. ViewBindings.findChildViewById searches the children of rootView, so an id
   * carried only by rootView itself is not found. Each call builds a new binding; no result is
   * cached.
   */
  @NonNull
  public static FragmentAcquisitionBalanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id still in "id" for the error message.
    int id;
    // The labeled block lets any failed lookup skip straight to the exception below with a plain
    // break. The normal path leaves the block only through the return at its end.
    missingId: {
      // Lookups run in alphabetical order of the field names, not in layout order. If several ids
      // are missing, only the first in this order is reported: with both circle and textView
      // absent, the message names circle.
      id = R.id.background_view_acq_balance;
      // Each id check follows the same three steps: set id first, look it up, then break on null.
      // Setting id before the lookup is what lets the message name the view that failed.
      View backgroundViewAcqBalance = ViewBindings.findChildViewById(rootView, id);
      if (backgroundViewAcqBalance == null) {
        break missingId;
      }

      id = R.id.blur_circle;
      CustomCircleBlur blurCircle = ViewBindings.findChildViewById(rootView, id);
      if (blurCircle == null) {
        break missingId;
      }

      id = R.id.button_finish_ex_balance;
      TextView buttonFinishExBalance = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinishExBalance == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_balance_pain_signaling_button;
      TextView cancelBalancePainSignalingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBalancePainSignalingButton == null) {
        break missingId;
      }

      id = R.id.circle;
      Circle circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      Circle circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      // Field names are the camelCase form of the layout ids, whatever style the id uses:
      // circleBalance stays as it is, while close_menu_balance below becomes closeMenuBalance.
      id = R.id.circleBalance;
      CircleBalance circleBalance = ViewBindings.findChildViewById(rootView, id);
      if (circleBalance == null) {
        break missingId;
      }

      id = R.id.close_menu_balance;
      TextView closeMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuBalance == null) {
        break missingId;
      }

      id = R.id.confirm_balance_pain_signaling_button;
      TextView confirmBalancePainSignalingButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmBalancePainSignalingButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.contineTheSequenceBalance;
      TextView contineTheSequenceBalance = ViewBindings.findChildViewById(rootView, id);
      if (contineTheSequenceBalance == null) {
        break missingId;
      }

      id = R.id.countdown_circle;
      ConstraintLayout countdownCircle = ViewBindings.findChildViewById(rootView, id);
      if (countdownCircle == null) {
        break missingId;
      }

      id = R.id.done_activities;
      TextView doneActivities = ViewBindings.findChildViewById(rootView, id);
      if (doneActivities == null) {
        break missingId;
      }

      id = R.id.exerciseDetailsImg;
      ConstraintLayout exerciseDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailsImg == null) {
        break missingId;
      }

      id = R.id.exerciseImage;
      ImageView exerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (exerciseImage == null) {
        break missingId;
      }

      id = R.id.exerciseSide;
      TextView exerciseSide = ViewBindings.findChildViewById(rootView, id);
      if (exerciseSide == null) {
        break missingId;
      }

      id = R.id.exercisesPercentageEndOfExBalance;
      TextView exercisesPercentageEndOfExBalance = ViewBindings.findChildViewById(rootView, id);
      if (exercisesPercentageEndOfExBalance == null) {
        break missingId;
      }

      // Ids that mix both styles still turn into one camelCase name: exit_the_sequenceBalance
      // gives exitTheSequenceBalance.
      id = R.id.exit_the_sequenceBalance;
      TextView exitTheSequenceBalance = ViewBindings.findChildViewById(rootView, id);
      if (exitTheSequenceBalance == null) {
        break missingId;
      }

      id = R.id.finishTheSequenceBalance;
      TextView finishTheSequenceBalance = ViewBindings.findChildViewById(rootView, id);
      if (finishTheSequenceBalance == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.input_note;
      TextInputEditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.label_note;
      TextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      id = R.id.mainWidgetLayout;
      ConstraintLayout mainWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainWidgetLayout == null) {
        break missingId;
      }

      id = R.id.maskOfEs;
      ConstraintLayout maskOfEs = ViewBindings.findChildViewById(rootView, id);
      if (maskOfEs == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      // The declared type must match what the layout holds here as well: a plain ImageButton at
      // this id would fail the FloatingActionButton assignment with ClassCastException.
      id = R.id.musicButton;
      FloatingActionButton musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.next_button_menu_balance;
      TextView nextButtonMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonMenuBalance == null) {
        break missingId;
      }

      id = R.id.numberOfDoneActiviteisBalance;
      TextView numberOfDoneActiviteisBalance = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDoneActiviteisBalance == null) {
        break missingId;
      }

      id = R.id.painMessage1;
      TextView painMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (painMessage1 == null) {
        break missingId;
      }

      id = R.id.painSignalingBalance;
      TextView painSignalingBalance = ViewBindings.findChildViewById(rootView, id);
      if (painSignalingBalance == null) {
        break missingId;
      }

      id = R.id.painSliderBalance2;
      SeekBar painSliderBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (painSliderBalance2 == null) {
        break missingId;
      }

      id = R.id.painText;
      TextView painText = ViewBindings.findChildViewById(rootView, id);
      if (painText == null) {
        break missingId;
      }

      id = R.id.pauseExName;
      TextView pauseExName = ViewBindings.findChildViewById(rootView, id);
      if (pauseExName == null) {
        break missingId;
      }

      id = R.id.pauseMenuBalance;
      ConstraintLayout pauseMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (pauseMenuBalance == null) {
        break missingId;
      }

      id = R.id.pause_title_balance;
      TextView pauseTitleBalance = ViewBindings.findChildViewById(rootView, id);
      if (pauseTitleBalance == null) {
        break missingId;
      }

      id = R.id.percentQ1;
      TextView percentQ1 = ViewBindings.findChildViewById(rootView, id);
      if (percentQ1 == null) {
        break missingId;
      }

      id = R.id.percentQ2;
      TextView percentQ2 = ViewBindings.findChildViewById(rootView, id);
      if (percentQ2 == null) {
        break missingId;
      }

      id = R.id.percentQ3;
      TextView percentQ3 = ViewBindings.findChildViewById(rootView, id);
      if (percentQ3 == null) {
        break missingId;
      }

      id = R.id.percentQ4;
      TextView percentQ4 = ViewBindings.findChildViewById(rootView, id);
      if (percentQ4 == null) {
        break missingId;
      }

      id = R.id.percentageSign;
      TextView percentageSign = ViewBindings.findChildViewById(rootView, id);
      if (percentageSign == null) {
        break missingId;
      }

      id = R.id.personalSeqName;
      TextView personalSeqName = ViewBindings.findChildViewById(rootView, id);
      if (personalSeqName == null) {
        break missingId;
      }

      id = R.id.personalSequenceQueueRecycler;
      RecyclerView personalSequenceQueueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personalSequenceQueueRecycler == null) {
        break missingId;
      }

      id = R.id.progressBarEndOfExBalance;
      ProgressBar progressBarEndOfExBalance = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEndOfExBalance == null) {
        break missingId;
      }

      id = R.id.queueSeqConstraint;
      ConstraintLayout queueSeqConstraint = ViewBindings.findChildViewById(rootView, id);
      if (queueSeqConstraint == null) {
        break missingId;
      }

      id = R.id.recalibrate_button_menu_balance;
      TextView recalibrateButtonMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (recalibrateButtonMenuBalance == null) {
        break missingId;
      }

      id = R.id.repeat_button_menu_balance;
      TextView repeatButtonMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (repeatButtonMenuBalance == null) {
        break missingId;
      }

      // repeat_button_sequenceBalance and repeat_button_menu_balance differ only in their last
      // words, yet they are separate views, each checked on its own.
      id = R.id.repeat_button_sequenceBalance;
      TextView repeatButtonSequenceBalance = ViewBindings.findChildViewById(rootView, id);
      if (repeatButtonSequenceBalance == null) {
        break missingId;
      }

      id = R.id.repetition_cardview;
      CardView repetitionCardview = ViewBindings.findChildViewById(rootView, id);
      if (repetitionCardview == null) {
        break missingId;
      }

      id = R.id.seekbar_text_layout_balance;
      ConstraintLayout seekbarTextLayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextLayoutBalance == null) {
        break missingId;
      }

      id = R.id.show_detail_button;
      ImageButton showDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailButton == null) {
        break missingId;
      }

      id = R.id.signal_pain_button_menu_balance;
      TextView signalPainButtonMenuBalance = ViewBindings.findChildViewById(rootView, id);
      if (signalPainButtonMenuBalance == null) {
        break missingId;
      }

      id = R.id.signal_pain_layout_balance;
      ConstraintLayout signalPainLayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (signalPainLayoutBalance == null) {
        break missingId;
      }

      id = R.id.simple_chronometer;
      TextView simpleChronometer = ViewBindings.findChildViewById(rootView, id);
      if (simpleChronometer == null) {
        break missingId;
      }

      id = R.id.simple_chronometer2;
      TextView simpleChronometer2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleChronometer2 == null) {
        break missingId;
      }

      id = R.id.terminate_exercise_balance;
      TextView terminateExerciseBalance = ViewBindings.findChildViewById(rootView, id);
      if (terminateExerciseBalance == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.text_layout_note;
      TextInputLayout textLayoutNote = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutNote == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView10Balance;
      TextView textView10Balance = ViewBindings.findChildViewById(rootView, id);
      if (textView10Balance == null) {
        break missingId;
      }

      id = R.id.textView9Balance;
      TextView textView9Balance = ViewBindings.findChildViewById(rootView, id);
      if (textView9Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain0Balance;
      TextView textViewPain0Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain0Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain1Balance;
      TextView textViewPain1Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain1Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain2Balance;
      TextView textViewPain2Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain2Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain3Balance;
      TextView textViewPain3Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain3Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain4Balance;
      TextView textViewPain4Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain4Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain5Balance;
      TextView textViewPain5Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain5Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain6Balance;
      TextView textViewPain6Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain6Balance == null) {
        break missingId;
      }

      id = R.id.textViewPain7Balance;
      TextView textViewPain7Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain7Balance == null) {
        break missingId;
      }

      // This is the last of the 76 lookups; reaching the return below means every required child
      // was found with the expected class.
      id = R.id.textViewPain8Balance;
      TextView textViewPain8Balance = ViewBindings.findChildViewById(rootView, id);
      if (textViewPain8Balance == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a layout whose root has
      // another class fails here with ClassCastException rather than with the missing-view
      // exception. The argument list repeats the constructor's order one for one.
      return new FragmentAcquisitionBalanceBinding((FrameLayout) rootView,
          backgroundViewAcqBalance, blurCircle, buttonFinishExBalance, buttons,
          cancelBalancePainSignalingButton, circle, circle2, circleBalance, closeMenuBalance,
          confirmBalancePainSignalingButton, constraintLayout17, contineTheSequenceBalance,
          countdownCircle, doneActivities, exerciseDetailsImg, exerciseImage, exerciseSide,
          exercisesPercentageEndOfExBalance, exitTheSequenceBalance, finishTheSequenceBalance,
          guideline21, guideline22, guideline23, guideline24, imageView2, inputNote, labelNote,
          mainWidgetLayout, maskOfEs, msg, msg2, musicButton, nextButtonMenuBalance,
          numberOfDoneActiviteisBalance, painMessage1, painSignalingBalance, painSliderBalance2,
          painText, pauseExName, pauseMenuBalance, pauseTitleBalance, percentQ1, percentQ2,
          percentQ3, percentQ4, percentageSign, personalSeqName, personalSequenceQueueRecycler,
          progressBarEndOfExBalance, queueSeqConstraint, recalibrateButtonMenuBalance,
          repeatButtonMenuBalance, repeatButtonSequenceBalance, repetitionCardview,
          seekbarTextLayoutBalance, showDetailButton, signalPainButtonMenuBalance,
          signalPainLayoutBalance, simpleChronometer, simpleChronometer2, terminateExerciseBalance,
          textCountDown, textLayoutNote, textView, textView10, textView10Balance, textView9Balance,
          textViewPain0Balance, textViewPain1Balance, textViewPain2Balance, textViewPain3Balance,
          textViewPain4Balance, textViewPain5Balance, textViewPain6Balance, textViewPain7Balance,
          textViewPain8Balance);
    }
    // This is reached only through a break, so id is the one that failed. getResourceName returns
    // the full qualified name. For example, a missing R.id.circle gives
    // "it.dorriza.euleriaapp:id/circle".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws. Callers therefore
    // need no null check on the result or on any of its fields, but they must be ready for this
    // exception if the layout and the binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
