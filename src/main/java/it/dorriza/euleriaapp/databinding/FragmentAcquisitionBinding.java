/*
 * Holds direct, typed references to the views of the fragment_acquisition layout, so callers can
 * reach each widget without repeated lookups. The static inflate methods build the view tree from
 * that layout resource and hand its root to bind. bind looks up every required child by id in a
 * fixed order, then either passes them all to the private constructor or throws as soon as one is
 * absent. Each public field is final and set only by that constructor, so a caller that receives
 * an instance can rely on every field being non-null. getRoot returns the top FrameLayout, which
 * is the view to display.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.Circle;
import it.dorriza.euleriaapp.view.CustomCircleBlur;
import it.dorriza.euleriaapp.view.CustomCircumference;

/**
 * Instances come only from bind, because the constructor is private. The class adds no behaviour
 * to the views beyond holding them, so every listener, text update or visibility change is done by
 * whoever holds the binding.
 */
public final class FragmentAcquisitionBinding implements ViewBinding {
    /**
     * Top of the layout tree, returned by getRoot. It is typed FrameLayout because bind casts the
     * view it receives to FrameLayout, so a layout whose root is another class fails at that cast
     * once all child lookups have passed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field below holds the view found under the matching id in bind. The field name
     * is the id in camel case: angle_cardiview becomes angleCardiview, and time_cardview becomes
     * timeCardview.
     */
    @NonNull
    public final CardView angleCardiview;

    @NonNull
    public final ConstraintLayout angleCompensationLayout;

    @NonNull
    public final TextView averagePercText;

    @NonNull
    public final TextView averageText;

    /**
     * Typed as plain View, so whatever widget class sits under background_view satisfies the
     * lookup; only its presence is checked. The same holds for backgroundViewWork.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final View backgroundViewWork;

    /**
     * CustomCircleBlur, Circle and CustomCircumference come from the app's own view package. bind
     * expects exactly those classes, or subclasses of them, under blur_circle, circle and
     * follow_circle.
     */
    @NonNull
    public final CustomCircleBlur blurCircle;

    @NonNull
    public final TextView buttonFinishEx;

    @NonNull
    public final ConstraintLayout buttons;

    @NonNull
    public final TextView cancelRepetitionPainSignalingButton;

    @NonNull
    public final Circle circle;

    @NonNull
    public final TextView closeMenuRepetition;

    @NonNull
    public final TextView confirmRepetitionPainSignalingButton;

    @NonNull
    public final TextView contineTheSequence;

    @NonNull
    public final ConstraintLayout countdownCircle;

    @NonNull
    public final TextView doneActivities;

    @NonNull
    public final TextView exercisesPercentageEndOfExSeq;

    @NonNull
    public final TextView exitTheSequence;

    @NonNull
    public final TextView finishTheSequence;

    @NonNull
    public final CustomCircumference followCircle;

    /**
     * The TextInputEditText here and the TextInputLayout in textLayoutNoteSeq are held as separate
     * fields, so each is reachable directly without walking from one to the other.
     */
    @NonNull
    public final TextInputEditText inputNoteSeq;

    @NonNull
    public final TextView labelNoteSeq;

    @NonNull
    public final ConstraintLayout mainWidgetLayoutSeq;

    @NonNull
    public final ConstraintLayout maskOfEs;

    @NonNull
    public final TextView maxtext;

    @NonNull
    public final TextView msg2Seq;

    @NonNull
    public final TextView msgSeq;

    @NonNull
    public final FloatingActionButton musicButton;

    @NonNull
    public final TextView nextButtonMenuRepetition;

    @NonNull
    public final TextView numberOfDoneActiviteis;

    @NonNull
    public final TextView painMessage1Seq;

    @NonNull
    public final TextView painSignalingSeq;

    /**
     * The binding only finds this SeekBar. It sets no range, progress or listener, so those come
     * from the layout or from the holder.
     */
    @NonNull
    public final SeekBar painSlider2;

    @NonNull
    public final TextView painText;

    @NonNull
    public final TextView pauseExName;

    @NonNull
    public final ConstraintLayout pauseMenuRepetition;

    @NonNull
    public final TextView pauseTitleRepetition;

    @NonNull
    public final TextView percentageSignSeq;

    @NonNull
    public final TextView personalSeqName;

    /**
     * The binding supplies the RecyclerView but sets no adapter on it; any adapter is attached by
     * the holder before items appear.
     */
    @NonNull
    public final RecyclerView personalSequenceQueueRecycler;

    @NonNull
    public final ProgressBar progressBarEndOfExSeq;

    @NonNull
    public final ConstraintLayout queueSeqConstraint;

    @NonNull
    public final TextView recalibrateButtonMenuRepetition;

    @NonNull
    public final TextView repeatButtonMenuRepetition;

    @NonNull
    public final TextView repeatButtonSequence;

    @NonNull
    public final CardView repetitionCardview;

    @NonNull
    public final ConstraintLayout seekbarTextLayout;

    @NonNull
    public final ImageButton showDetailButton;

    @NonNull
    public final TextView signalPainButtonMenuRepetition;

    @NonNull
    public final ConstraintLayout signalPainLayout;

    @NonNull
    public final TextView simpleChronometer;

    @NonNull
    public final TextView simpleChronometer2;

    /**
     * A second FrameLayout, distinct from the root. It is found by id like any other child and is
     * not what getRoot returns.
     */
    @NonNull
    public final FrameLayout slidePanel;

    @NonNull
    public final TextView terminateExercise;

    @NonNull
    public final TextView textAngle;

    @NonNull
    public final TextView textCountDown;

    @NonNull
    public final TextInputLayout textLayoutNoteSeq;

    @NonNull
    public final TextView textRepetition;

    /**
     * textView, textView10, textView11, textView12 and textView9 follow their ids exactly.
     * textView9 comes after textView12 because the order is by name as text, not by number.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textViewEmoticon;

    /**
     * textViewPain0 through textViewPain8 are separate fields with separate checks in bind. None
     * is grouped into an array, so code that treats them as a set must list each one.
     */
    @NonNull
    public final TextView textViewPain0;

    @NonNull
    public final TextView textViewPain1;

    @NonNull
    public final TextView textViewPain2;

    @NonNull
    public final TextView textViewPain3;

    @NonNull
    public final TextView textViewPain4;

    @NonNull
    public final TextView textViewPain5;

    @NonNull
    public final TextView textViewPain6;

    @NonNull
    public final TextView textViewPain7;

    @NonNull
    public final TextView textViewPain8;

    @NonNull
    public final TextView textWarningCompensation;

    /**
     * Last field. timeCardview is also the final lookup in bind, so when it alone is missing,
     * every earlier lookup has already run.
     */
    @NonNull
    public final CardView timeCardview;

    private FragmentAcquisitionBinding(@NonNull FrameLayout rootView, @NonNull CardView angleCardiview,
            @NonNull ConstraintLayout angleCompensationLayout, @NonNull TextView averagePercText, @NonNull TextView averageText, @NonNull View backgroundView,
            @NonNull View backgroundViewWork, @NonNull CustomCircleBlur blurCircle,
            @NonNull TextView buttonFinishEx, @NonNull ConstraintLayout buttons,
            @NonNull TextView cancelRepetitionPainSignalingButton, @NonNull Circle circle,
            @NonNull TextView closeMenuRepetition, @NonNull TextView confirmRepetitionPainSignalingButton,
            @NonNull TextView contineTheSequence, @NonNull ConstraintLayout countdownCircle,
            @NonNull TextView doneActivities, @NonNull TextView exercisesPercentageEndOfExSeq,
            @NonNull TextView exitTheSequence, @NonNull TextView finishTheSequence,
            @NonNull CustomCircumference followCircle, @NonNull TextInputEditText inputNoteSeq,
            @NonNull TextView labelNoteSeq, @NonNull ConstraintLayout mainWidgetLayoutSeq,
            @NonNull ConstraintLayout maskOfEs, @NonNull TextView maxtext, @NonNull TextView msg2Seq, @NonNull TextView msgSeq,
            @NonNull FloatingActionButton musicButton, @NonNull TextView nextButtonMenuRepetition,
            @NonNull TextView numberOfDoneActiviteis, @NonNull TextView painMessage1Seq,
            @NonNull TextView painSignalingSeq, @NonNull SeekBar painSlider2, @NonNull TextView painText,
            @NonNull TextView pauseExName, @NonNull ConstraintLayout pauseMenuRepetition,
            @NonNull TextView pauseTitleRepetition, @NonNull TextView percentageSignSeq,
            @NonNull TextView personalSeqName, @NonNull RecyclerView personalSequenceQueueRecycler,
            @NonNull ProgressBar progressBarEndOfExSeq, @NonNull ConstraintLayout queueSeqConstraint,
            @NonNull TextView recalibrateButtonMenuRepetition,
            @NonNull TextView repeatButtonMenuRepetition, @NonNull TextView repeatButtonSequence,
            @NonNull CardView repetitionCardview, @NonNull ConstraintLayout seekbarTextLayout,
            @NonNull ImageButton showDetailButton, @NonNull TextView signalPainButtonMenuRepetition,
            @NonNull ConstraintLayout signalPainLayout, @NonNull TextView simpleChronometer,
            @NonNull TextView simpleChronometer2, @NonNull FrameLayout slidePanel, @NonNull TextView terminateExercise,
            @NonNull TextView textAngle, @NonNull TextView textCountDown,
            @NonNull TextInputLayout textLayoutNoteSeq, @NonNull TextView textRepetition,
            @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView textView9, @NonNull TextView textViewEmoticon,
            @NonNull TextView textViewPain0, @NonNull TextView textViewPain1,
            @NonNull TextView textViewPain2, @NonNull TextView textViewPain3,
            @NonNull TextView textViewPain4, @NonNull TextView textViewPain5,
            @NonNull TextView textViewPain6, @NonNull TextView textViewPain7,
            @NonNull TextView textViewPain8, @NonNull TextView textWarningCompensation,
            @NonNull CardView timeCardview) {
        // Each assignment copies one argument into the field of the same name. The caller in bind
        // must still pass arguments in exactly this parameter order.
        this.rootView = rootView;
        this.angleCardiview = angleCardiview;
        this.angleCompensationLayout = angleCompensationLayout;
        this.averagePercText = averagePercText;
        this.averageText = averageText;
        this.backgroundView = backgroundView;
        this.backgroundViewWork = backgroundViewWork;
        this.blurCircle = blurCircle;
        this.buttonFinishEx = buttonFinishEx;
        this.buttons = buttons;
        this.cancelRepetitionPainSignalingButton = cancelRepetitionPainSignalingButton;
        this.circle = circle;
        this.closeMenuRepetition = closeMenuRepetition;
        this.confirmRepetitionPainSignalingButton = confirmRepetitionPainSignalingButton;
        this.contineTheSequence = contineTheSequence;
        this.countdownCircle = countdownCircle;
        this.doneActivities = doneActivities;
        this.exercisesPercentageEndOfExSeq = exercisesPercentageEndOfExSeq;
        this.exitTheSequence = exitTheSequence;
        this.finishTheSequence = finishTheSequence;
        this.followCircle = followCircle;
        this.inputNoteSeq = inputNoteSeq;
        this.labelNoteSeq = labelNoteSeq;
        this.mainWidgetLayoutSeq = mainWidgetLayoutSeq;
        this.maskOfEs = maskOfEs;
        this.maxtext = maxtext;
        this.msg2Seq = msg2Seq;
        this.msgSeq = msgSeq;
        this.musicButton = musicButton;
        this.nextButtonMenuRepetition = nextButtonMenuRepetition;
        this.numberOfDoneActiviteis = numberOfDoneActiviteis;
        this.painMessage1Seq = painMessage1Seq;
        this.painSignalingSeq = painSignalingSeq;
        this.painSlider2 = painSlider2;
        this.painText = painText;
        this.pauseExName = pauseExName;
        this.pauseMenuRepetition = pauseMenuRepetition;
        this.pauseTitleRepetition = pauseTitleRepetition;
        this.percentageSignSeq = percentageSignSeq;
        this.personalSeqName = personalSeqName;
        this.personalSequenceQueueRecycler = personalSequenceQueueRecycler;
        this.progressBarEndOfExSeq = progressBarEndOfExSeq;
        this.queueSeqConstraint = queueSeqConstraint;
        this.recalibrateButtonMenuRepetition = recalibrateButtonMenuRepetition;
        this.repeatButtonMenuRepetition = repeatButtonMenuRepetition;
        this.repeatButtonSequence = repeatButtonSequence;
        this.repetitionCardview = repetitionCardview;
        this.seekbarTextLayout = seekbarTextLayout;
        this.showDetailButton = showDetailButton;
        this.signalPainButtonMenuRepetition = signalPainButtonMenuRepetition;
        this.signalPainLayout = signalPainLayout;
        this.simpleChronometer = simpleChronometer;
        this.simpleChronometer2 = simpleChronometer2;
        this.slidePanel = slidePanel;
        this.terminateExercise = terminateExercise;
        this.textAngle = textAngle;
        this.textCountDown = textCountDown;
        this.textLayoutNoteSeq = textLayoutNoteSeq;
        this.textRepetition = textRepetition;
        this.textView = textView;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView9 = textView9;
        this.textViewEmoticon = textViewEmoticon;
        this.textViewPain0 = textViewPain0;
        this.textViewPain1 = textViewPain1;
        this.textViewPain2 = textViewPain2;
        this.textViewPain3 = textViewPain3;
        this.textViewPain4 = textViewPain4;
        this.textViewPain5 = textViewPain5;
        this.textViewPain6 = textViewPain6;
        this.textViewPain7 = textViewPain7;
        this.textViewPain8 = textViewPain8;
        this.textWarningCompensation = textWarningCompensation;
        // Last store. Because every field is final, once the constructor returns no field of the
        // binding is ever reassigned.
        this.timeCardview = timeCardview;
    }

    /**
     * Satisfies ViewBinding. The narrower FrameLayout return type, allowed by Java's covariant
     * returns, saves callers a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The same object bind received, so displaying it, for example with
        // setContentView(binding.getRoot()), shows the very tree that the public fields point
        // into.
        return rootView;
    }

    /**
     * Convenience form for a caller with no parent. It delegates with a null parent and
     * attachToParent false, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build layout parameters from. Layout
        // attributes on the root element therefore take effect only once the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, LayoutInflater uses it to create layout parameters for the root;
     * attachToParent decides whether the root is also added to it. When attachToParent is true,
     * parent must not be null, since parent.addView is called on it.
     */
    @NonNull
    public static FragmentAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. LayoutInflater.inflate returns the parent
        // instead of the inflated view when it attaches, and bind needs the inflated FrameLayout
        // itself as its root.
        View root = inflater.inflate(R.layout.fragment_acquisition, parent, false);
        // Attaching by hand after inflating yields the same tree as attachToRoot true, while root
        // still names the inflated view rather than the parent.
        if (attachToParent) {
            // addView keeps the layout parameters that inflate generated against parent, so the
            // root is sized by the layout's own width and height attributes.
            parent.addView(root);
        }
        // The lookups run after the view may already have been added. If a required child is
        // missing, the exception comes from bind while the root remains a child of parent.
        return bind(root);
    }

    /**
     * Accepts any view, not only one produced by inflate here. It works as long as the view is a
     * FrameLayout whose subtree carries every required id with the expected class.
     */
    @NonNull
    public static FragmentAcquisitionBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error message.
        int id;
        // Labelled block: break missingId skips the rest of the block, including the return, and
        // falls through to the throw after it. The String local named missingId further down does
        // not clash with this label, because Java keeps labels in a separate namespace.
        missingId: {
            // id is assigned before each lookup, not after, so a break always leaves in id the
            // lookup that just failed. For example, if angle_cardiview is absent, id still equals
            // R.id.angle_cardiview when the throw runs.
            id = R.id.angle_cardiview;
            // findChildViewById is generic and returns whatever View carries the id; the
            // assignment to CardView narrows it. A view of another class under this id therefore
            // throws ClassCastException here instead of reaching the missing-id message.
            CardView angleCardiview = ViewBindings.findChildViewById(rootView, id);
            if (angleCardiview == null) {
                break missingId;
            }

            // Every constant named in these lookups must exist in R.id. Removing or renaming the
            // id in the layout makes the reference here fail to compile rather than fail at run
            // time.
            id = R.id.angleCompensationLayout;
            ConstraintLayout angleCompensationLayout = ViewBindings.findChildViewById(rootView, id);
            if (angleCompensationLayout == null) {
                break missingId;
            }

            id = R.id.averagePercText;
            TextView averagePercText = ViewBindings.findChildViewById(rootView, id);
            if (averagePercText == null) {
                break missingId;
            }

            id = R.id.averageText;
            TextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            // Looked up as plain View, like backgroundViewWork below. The only way these two
            // checks fail is absence, never a class mismatch.
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.background_view_work;
            View backgroundViewWork = ViewBindings.findChildViewById(rootView, id);
            if (backgroundViewWork == null) {
                break missingId;
            }

            // Lookups for the app's own view classes work like the rest. The layout must declare
            // CustomCircleBlur under blur_circle, or the narrowing assignment throws
            // ClassCastException.
            id = R.id.blur_circle;
            CustomCircleBlur blurCircle = ViewBindings.findChildViewById(rootView, id);
            if (blurCircle == null) {
                break missingId;
            }

            id = R.id.button_finish_ex;
            TextView buttonFinishEx = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinishEx == null) {
                break missingId;
            }

            id = R.id.buttons;
            ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.cancel_repetition_pain_signaling_button;
            TextView cancelRepetitionPainSignalingButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelRepetitionPainSignalingButton == null) {
                break missingId;
            }

            // Same rule for Circle: the view under R.id.circle must be a Circle or a subclass for
            // this assignment to succeed.
            id = R.id.circle;
            Circle circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.close_menu_repetition;
            TextView closeMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (closeMenuRepetition == null) {
                break missingId;
            }

            id = R.id.confirm_repetition_pain_signaling_button;
            TextView confirmRepetitionPainSignalingButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmRepetitionPainSignalingButton == null) {
                break missingId;
            }

            id = R.id.contineTheSequence;
            TextView contineTheSequence = ViewBindings.findChildViewById(rootView, id);
            if (contineTheSequence == null) {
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

            id = R.id.exercisesPercentageEndOfExSeq;
            TextView exercisesPercentageEndOfExSeq = ViewBindings.findChildViewById(rootView, id);
            if (exercisesPercentageEndOfExSeq == null) {
                break missingId;
            }

            id = R.id.exit_the_sequence;
            TextView exitTheSequence = ViewBindings.findChildViewById(rootView, id);
            if (exitTheSequence == null) {
                break missingId;
            }

            id = R.id.finishTheSequence;
            TextView finishTheSequence = ViewBindings.findChildViewById(rootView, id);
            if (finishTheSequence == null) {
                break missingId;
            }

            // The view under follow_circle must be a CustomCircumference; any other class fails at
            // this assignment, not at the null check.
            id = R.id.follow_circle;
            CustomCircumference followCircle = ViewBindings.findChildViewById(rootView, id);
            if (followCircle == null) {
                break missingId;
            }

            id = R.id.input_noteSeq;
            TextInputEditText inputNoteSeq = ViewBindings.findChildViewById(rootView, id);
            if (inputNoteSeq == null) {
                break missingId;
            }

            id = R.id.label_noteSeq;
            TextView labelNoteSeq = ViewBindings.findChildViewById(rootView, id);
            if (labelNoteSeq == null) {
                break missingId;
            }

            id = R.id.mainWidgetLayoutSeq;
            ConstraintLayout mainWidgetLayoutSeq = ViewBindings.findChildViewById(rootView, id);
            if (mainWidgetLayoutSeq == null) {
                break missingId;
            }

            id = R.id.maskOfEs;
            ConstraintLayout maskOfEs = ViewBindings.findChildViewById(rootView, id);
            if (maskOfEs == null) {
                break missingId;
            }

            id = R.id.maxtext;
            TextView maxtext = ViewBindings.findChildViewById(rootView, id);
            if (maxtext == null) {
                break missingId;
            }

            id = R.id.msg2Seq;
            TextView msg2Seq = ViewBindings.findChildViewById(rootView, id);
            if (msg2Seq == null) {
                break missingId;
            }

            id = R.id.msgSeq;
            TextView msgSeq = ViewBindings.findChildViewById(rootView, id);
            if (msgSeq == null) {
                break missingId;
            }

            id = R.id.musicButton;
            FloatingActionButton musicButton = ViewBindings.findChildViewById(rootView, id);
            if (musicButton == null) {
                break missingId;
            }

            id = R.id.next_button_menu_repetition;
            TextView nextButtonMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonMenuRepetition == null) {
                break missingId;
            }

            id = R.id.numberOfDoneActiviteis;
            TextView numberOfDoneActiviteis = ViewBindings.findChildViewById(rootView, id);
            if (numberOfDoneActiviteis == null) {
                break missingId;
            }

            id = R.id.painMessage1Seq;
            TextView painMessage1Seq = ViewBindings.findChildViewById(rootView, id);
            if (painMessage1Seq == null) {
                break missingId;
            }

            id = R.id.painSignalingSeq;
            TextView painSignalingSeq = ViewBindings.findChildViewById(rootView, id);
            if (painSignalingSeq == null) {
                break missingId;
            }

            // The view under painSlider2 must be a SeekBar. A plain ProgressBar there would fail
            // this assignment, since SeekBar is the narrower class.
            id = R.id.painSlider2;
            SeekBar painSlider2 = ViewBindings.findChildViewById(rootView, id);
            if (painSlider2 == null) {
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

            id = R.id.pauseMenuRepetition;
            ConstraintLayout pauseMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (pauseMenuRepetition == null) {
                break missingId;
            }

            id = R.id.pause_title_repetition;
            TextView pauseTitleRepetition = ViewBindings.findChildViewById(rootView, id);
            if (pauseTitleRepetition == null) {
                break missingId;
            }

            id = R.id.percentageSignSeq;
            TextView percentageSignSeq = ViewBindings.findChildViewById(rootView, id);
            if (percentageSignSeq == null) {
                break missingId;
            }

            id = R.id.personalSeqName;
            TextView personalSeqName = ViewBindings.findChildViewById(rootView, id);
            if (personalSeqName == null) {
                break missingId;
            }

            // The view under this id must be an androidx RecyclerView, matching the import, for
            // the assignment to succeed.
            id = R.id.personalSequenceQueueRecycler;
            RecyclerView personalSequenceQueueRecycler = ViewBindings.findChildViewById(rootView, id);
            if (personalSequenceQueueRecycler == null) {
                break missingId;
            }

            id = R.id.progressBarEndOfExSeq;
            ProgressBar progressBarEndOfExSeq = ViewBindings.findChildViewById(rootView, id);
            if (progressBarEndOfExSeq == null) {
                break missingId;
            }

            id = R.id.queueSeqConstraint;
            ConstraintLayout queueSeqConstraint = ViewBindings.findChildViewById(rootView, id);
            if (queueSeqConstraint == null) {
                break missingId;
            }

            id = R.id.recalibrate_button_menu_repetition;
            TextView recalibrateButtonMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (recalibrateButtonMenuRepetition == null) {
                break missingId;
            }

            id = R.id.repeat_button_menu_repetition;
            TextView repeatButtonMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (repeatButtonMenuRepetition == null) {
                break missingId;
            }

            id = R.id.repeat_button_sequence;
            TextView repeatButtonSequence = ViewBindings.findChildViewById(rootView, id);
            if (repeatButtonSequence == null) {
                break missingId;
            }

            id = R.id.repetition_cardview;
            CardView repetitionCardview = ViewBindings.findChildViewById(rootView, id);
            if (repetitionCardview == null) {
                break missingId;
            }

            id = R.id.seekbar_text_layout;
            ConstraintLayout seekbarTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarTextLayout == null) {
                break missingId;
            }

            id = R.id.show_detail_button;
            ImageButton showDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (showDetailButton == null) {
                break missingId;
            }

            id = R.id.signal_pain_button_menu_repetition;
            TextView signalPainButtonMenuRepetition = ViewBindings.findChildViewById(rootView, id);
            if (signalPainButtonMenuRepetition == null) {
                break missingId;
            }

            id = R.id.signal_pain_layout;
            ConstraintLayout signalPainLayout = ViewBindings.findChildViewById(rootView, id);
            if (signalPainLayout == null) {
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

            // slidePanel is searched for like every other child; it is not the root, even though
            // both are FrameLayouts.
            id = R.id.slidePanel;
            FrameLayout slidePanel = ViewBindings.findChildViewById(rootView, id);
            if (slidePanel == null) {
                break missingId;
            }

            id = R.id.terminate_exercise;
            TextView terminateExercise = ViewBindings.findChildViewById(rootView, id);
            if (terminateExercise == null) {
                break missingId;
            }

            id = R.id.text_angle;
            TextView textAngle = ViewBindings.findChildViewById(rootView, id);
            if (textAngle == null) {
                break missingId;
            }

            id = R.id.text_count_down;
            TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
            if (textCountDown == null) {
                break missingId;
            }

            id = R.id.text_layout_noteSeq;
            TextInputLayout textLayoutNoteSeq = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutNoteSeq == null) {
                break missingId;
            }

            id = R.id.text_repetition;
            TextView textRepetition = ViewBindings.findChildViewById(rootView, id);
            if (textRepetition == null) {
                break missingId;
            }

            // The textView group is checked in text order: textView, textView10, textView11,
            // textView12, then textView9.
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

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            // Lookup order follows field order. Reordering these blocks would not change a
            // successful result, only which id is reported when several are missing.
            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textViewEmoticon;
            TextView textViewEmoticon = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmoticon == null) {
                break missingId;
            }

            // Each pain text view is checked on its own. When, say, textViewPain4 is absent,
            // textViewPain0 through textViewPain3 have already been found but are dropped along
            // with the exception.
            id = R.id.textViewPain0;
            TextView textViewPain0 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain0 == null) {
                break missingId;
            }

            id = R.id.textViewPain1;
            TextView textViewPain1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain1 == null) {
                break missingId;
            }

            id = R.id.textViewPain2;
            TextView textViewPain2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain2 == null) {
                break missingId;
            }

            id = R.id.textViewPain3;
            TextView textViewPain3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain3 == null) {
                break missingId;
            }

            id = R.id.textViewPain4;
            TextView textViewPain4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain4 == null) {
                break missingId;
            }

            id = R.id.textViewPain5;
            TextView textViewPain5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain5 == null) {
                break missingId;
            }

            id = R.id.textViewPain6;
            TextView textViewPain6 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain6 == null) {
                break missingId;
            }

            id = R.id.textViewPain7;
            TextView textViewPain7 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain7 == null) {
                break missingId;
            }

            id = R.id.textViewPain8;
            TextView textViewPain8 = ViewBindings.findChildViewById(rootView, id);
            if (textViewPain8 == null) {
                break missingId;
            }

            id = R.id.textWarningCompensation;
            TextView textWarningCompensation = ViewBindings.findChildViewById(rootView, id);
            if (textWarningCompensation == null) {
                break missingId;
            }

            // Final lookup; reaching the next line means every required view was found.
            id = R.id.time_cardview;
            CardView timeCardview = ViewBindings.findChildViewById(rootView, id);
            if (timeCardview == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Many are TextView,
            // so swapping two would still compile yet store each view in the other's field. The
            // cast of rootView to FrameLayout happens only here, after all lookups succeed.
            return new FragmentAcquisitionBinding((FrameLayout) rootView, angleCardiview,
                    angleCompensationLayout, averagePercText, averageText, backgroundView, backgroundViewWork, blurCircle,
                    buttonFinishEx, buttons, cancelRepetitionPainSignalingButton, circle,
                    closeMenuRepetition, confirmRepetitionPainSignalingButton, contineTheSequence,
                    countdownCircle, doneActivities, exercisesPercentageEndOfExSeq, exitTheSequence,
                    finishTheSequence, followCircle, inputNoteSeq, labelNoteSeq, mainWidgetLayoutSeq,
                    maskOfEs, maxtext, msg2Seq, msgSeq, musicButton, nextButtonMenuRepetition,
                    numberOfDoneActiviteis, painMessage1Seq, painSignalingSeq, painSlider2,
                    painText, pauseExName, pauseMenuRepetition, pauseTitleRepetition,
                    percentageSignSeq, personalSeqName, personalSequenceQueueRecycler,
                    progressBarEndOfExSeq, queueSeqConstraint, recalibrateButtonMenuRepetition,
                    repeatButtonMenuRepetition, repeatButtonSequence, repetitionCardview,
                    seekbarTextLayout, showDetailButton, signalPainButtonMenuRepetition,
                    signalPainLayout, simpleChronometer, simpleChronometer2, slidePanel, terminateExercise,
                    textAngle, textCountDown, textLayoutNoteSeq, textRepetition, textView,
                    textView10, textView11, textView12, textView9, textViewEmoticon, textViewPain0,
                    textViewPain1, textViewPain2, textViewPain3, textViewPain4, textViewPain5,
                    textViewPain6, textViewPain7, textViewPain8, textWarningCompensation,
                    timeCardview);
        }
        // getResourceName turns the numeric id into its full name, in the form package:id/entry,
        // so the message names the layout id rather than a bare number; for example, it ends in
        // id/time_cardview.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException reports a required view that was not found. Callers see only the
        // first missing id in lookup order, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
