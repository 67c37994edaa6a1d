/*
 * Gives typed access to the views of the fragment_acquisition_evaluation layout through the
 * Android data binding library. Each view reference is a public final field, set once in the
 * protected constructor and not reassigned. Callers get an instance only through the static
 * factories: the inflate overloads build the view tree from the layout resource, and the bind
 * overloads wrap a view tree that already exists. Every factory that takes no component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so all creation ends in one
 * of two calls into ViewDataBinding.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;

/**
 * The class is abstract and its constructor protected, so code outside it never constructs it
 * directly; the inflate and bind factories return the instance that ViewDataBinding produces for
 * this layout id, cast to this type.
 */
public abstract class FragmentAcquisitionEvaluationBinding extends ViewDataBinding {
    /**
     * The only field typed as a plain View, so a caller needing a subtype API must cast it after
     * checking its real class.
     */
    @NonNull
    public final View acquisitionEvaluationView;

    /**
     * avgConstraintLayout holds the label and value TextViews that follow; setting its visibility
     * affects both children together, and the misspelt avgLable must keep that spelling wherever
     * it is referenced.
     */
    @NonNull
    public final ConstraintLayout avgConstraintLayout;

    @NonNull
    public final TextView avgLable;

    @NonNull
    public final TextView avgValueTextView;

    /**
     * Four action TextViews whose names carry NoMovement, grouped with constraintNoMovement and
     * the two message fields; they are TextViews rather than Buttons, so click handling is
     * whatever listener the caller attaches.
     */
    @NonNull
    public final TextView buttonContinueTryingNoMovement;

    @NonNull
    public final TextView buttonPauseEvaluation;

    @NonNull
    public final TextView buttonRecalibrateNoMovement;

    @NonNull
    public final TextView buttonSaveAndExitNoMovement;

    /**
     * Cancel and confirm actions for the exit, save and repeat-with-reset choices; callers tell
     * them apart by field, since all share the TextView type.
     */
    @NonNull
    public final TextView cancelExitEval;

    @NonNull
    public final TextView closeMenuRepetition;

    @NonNull
    public final TextView confirmRepeatAndResetEval;

    @NonNull
    public final TextView confirmSaveAndExitEval;

    /**
     * Numbered constraint layouts keep their layout ids as names, so their role is known only from
     * the layout XML, not from this class.
     */
    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final ConstraintLayout constraintLayoutNoSide;

    @NonNull
    public final ConstraintLayout constraintNoMovement;

    /**
     * constrintSideLeft and constrintSideRight keep the spelling of their ids; renaming a field
     * here without changing the XML id would break the link between them.
     */
    @NonNull
    public final ConstraintLayout constrintSideLeft;

    @NonNull
    public final ConstraintLayout constrintSideRight;

    /**
     * One registration container per side variant: left, no-side and right. The angle, circle,
     * pause and progress-bar fields below follow the same three-way split.
     */
    @NonNull
    public final ConstraintLayout containerLeftRegistration;

    @NonNull
    public final ConstraintLayout containerNoSideRegistration;

    @NonNull
    public final ConstraintLayout containerRightRegistration;

    @NonNull
    public final ConstraintLayout evalMenuInnerPannel;

    @NonNull
    public final TextView firstMessageOfNoMovement;

    /**
     * Guidelines only position other views in a ConstraintLayout and are not drawn, so they rarely
     * need runtime changes beyond moving their guide percent or offset.
     */
    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline8;

    @NonNull
    public final Guideline guideline9;

    /**
     * Image and text for the rest and work states; the matching cards and constraint layouts
     * appear further down as restCardViewEval and workCardViewEval.
     */
    @NonNull
    public final ImageView imgRestEval;

    @NonNull
    public final ImageView imgWorkEval;

    /**
     * Two message TextViews inside evalMenuInnerPannel, whose misspelt name is kept as it stands.
     */
    @NonNull
    public final TextView innerPannelMsg1;

    @NonNull
    public final TextView innerPannelMsg2;

    /**
     * Left-side angle widgets: a label, a layout, a pause label and time, a registration text and
     * a registration circle. The no-side and right sets below mirror this shape.
     */
    @NonNull
    public final TextView leftAngleLabel;

    @NonNull
    public final ConstraintLayout leftAngleLayout;

    @NonNull
    public final TextView leftAnglePauseLabel;

    @NonNull
    public final TextView leftAnglePauseTime;

    @NonNull
    public final TextView leftAngleRegistration;

    @NonNull
    public final ConstraintLayout leftAngleRegistrationCircle;

    @NonNull
    public final TextView movementTextView;

    /**
     * A TextureView draws content from a SurfaceTexture, so anything rendering into movementVideo
     * has to wait until that surface is available before it can draw.
     */
    @NonNull
    public final TextureView movementVideo;

    /**
     * Controls for going on to the next movement and the next side.
     */
    @NonNull
    public final TextView nextMovementEvalButton;

    @NonNull
    public final TextView nextSideEvalButton;

    /**
     * No-side angle widgets, laid out in the same way as the left set.
     */
    @NonNull
    public final TextView noSideAngleLabel;

    @NonNull
    public final ConstraintLayout noSideAngleLayout;

    @NonNull
    public final TextView noSidePauseLabel;

    @NonNull
    public final TextView noSidePauseTime;

    @NonNull
    public final TextView noSideRegistration;

    @NonNull
    public final ConstraintLayout noSideRegistrationCircle;

    /**
     * Root layout of the pause menu and its title; the menu's actions are the cancel, confirm,
     * reset and save TextViews declared elsewhere in this class.
     */
    @NonNull
    public final ConstraintLayout pauseMenuEval;

    @NonNull
    public final TextView pauseTitleEval;

    /**
     * Nine progress bars, three per side variant: a plain bar plus Back and Follow bars for left,
     * no-side and right. The code here does not set their progress or maximum.
     */
    @NonNull
    public final ProgressBar progressBarLeftRegistration;

    @NonNull
    public final ProgressBar progressBarLeftRegistrationBack;

    @NonNull
    public final ProgressBar progressBarLeftRegistrationFollow;

    @NonNull
    public final ProgressBar progressBarNoSideRegistration;

    @NonNull
    public final ProgressBar progressBarNoSideRegistrationBack;

    @NonNull
    public final ProgressBar progressBarNoSideRegistrationFollow;

    @NonNull
    public final ProgressBar progressBarRightRegistration;

    @NonNull
    public final ProgressBar progressBarRightRegistrationBack;

    @NonNull
    public final ProgressBar progressBarRightRegistrationFollow;

    /**
     * The binding exposes queueConstraint only as a ConstraintLayout; its contents are defined in
     * the layout XML.
     */
    @NonNull
    public final ConstraintLayout queueConstraint;

    @NonNull
    public final TextView recalibrateButtonEval;

    /**
     * A RecyclerView shows nothing until the caller sets a layout manager and an adapter on it.
     */
    @NonNull
    public final RecyclerView recyclerEvalValues;

    @NonNull
    public final TextView resetAndRepeatEval;

    /**
     * Rest card, its inner constraint layout and its text, matching imgRestEval declared above.
     */
    @NonNull
    public final CardView restCardViewEval;

    @NonNull
    public final ConstraintLayout restConstraintLayoutEval;

    @NonNull
    public final TextView restTextViewEval;

    /**
     * The right-side set is named less regularly than the left one: rightAnglePause matches
     * leftAnglePauseTime, and rightLabelAngle matches leftAngleLabel.
     */
    @NonNull
    public final ConstraintLayout rightAngleLayout;

    @NonNull
    public final TextView rightAnglePause;

    @NonNull
    public final TextView rightAnglePauseLabel;

    @NonNull
    public final TextView rightAngleRegistration;

    @NonNull
    public final TextView rightLabelAngle;

    /**
     * rigtAngleRegistrationCircle keeps its misspelling, which must match the layout id.
     */
    @NonNull
    public final ConstraintLayout rigtAngleRegistrationCircle;

    /**
     * One rotation constraint layout per side variant, again split into left, no-side and right.
     */
    @NonNull
    public final ConstraintLayout rotationConstraintLeft;

    @NonNull
    public final ConstraintLayout rotationConstraintNoSide;

    @NonNull
    public final ConstraintLayout rotationConstraintRight;

    /**
     * Save-and-exit action, followed by the second no-movement message and the left and right side
     * labels.
     */
    @NonNull
    public final TextView saveAndExitEval;

    @NonNull
    public final TextView secondMessageOfNoMovement;

    @NonNull
    public final TextView sideTextViewLeft;

    @NonNull
    public final TextView sideTextViewRight;

    /**
     * Work card, its inner constraint layout and its text, matching imgWorkEval declared above.
     */
    @NonNull
    public final CardView workCardViewEval;

    @NonNull
    public final ConstraintLayout workConstraintLayoutEval;

    @NonNull
    public final TextView workTextViewEval;

    /**
     * Takes every view in the same order as the field declarations, and the body assigns them in
     * that order. Adding or removing a view means changing the field, the parameter and the
     * assignment together, because the arguments are matched by position.
     */
    protected FragmentAcquisitionEvaluationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View acquisitionEvaluationView, ConstraintLayout avgConstraintLayout, TextView avgLable,
        TextView avgValueTextView, TextView buttonContinueTryingNoMovement,
        TextView buttonPauseEvaluation, TextView buttonRecalibrateNoMovement,
        TextView buttonSaveAndExitNoMovement, TextView cancelExitEval,
        TextView closeMenuRepetition, TextView confirmRepeatAndResetEval,
        TextView confirmSaveAndExitEval, ConstraintLayout constraintLayout11,
        ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout8,
        ConstraintLayout constraintLayout9, ConstraintLayout constraintLayoutNoSide,
        ConstraintLayout constraintNoMovement, ConstraintLayout constrintSideLeft,
        ConstraintLayout constrintSideRight, ConstraintLayout containerLeftRegistration,
        ConstraintLayout containerNoSideRegistration, ConstraintLayout containerRightRegistration,
        ConstraintLayout evalMenuInnerPannel, TextView firstMessageOfNoMovement, Guideline guideline10,
        Guideline guideline8, Guideline guideline9, ImageView imgRestEval, ImageView imgWorkEval,
        TextView innerPannelMsg1, TextView innerPannelMsg2, TextView leftAngleLabel,
        ConstraintLayout leftAngleLayout, TextView leftAnglePauseLabel, TextView leftAnglePauseTime,
        TextView leftAngleRegistration, ConstraintLayout leftAngleRegistrationCircle,
        TextView movementTextView, TextureView movementVideo, TextView nextMovementEvalButton,
        TextView nextSideEvalButton, TextView noSideAngleLabel, ConstraintLayout noSideAngleLayout,
        TextView noSidePauseLabel, TextView noSidePauseTime, TextView noSideRegistration,
        ConstraintLayout noSideRegistrationCircle, ConstraintLayout pauseMenuEval,
        TextView pauseTitleEval, ProgressBar progressBarLeftRegistration,
        ProgressBar progressBarLeftRegistrationBack, ProgressBar progressBarLeftRegistrationFollow,
        ProgressBar progressBarNoSideRegistration, ProgressBar progressBarNoSideRegistrationBack,
        ProgressBar progressBarNoSideRegistrationFollow, ProgressBar progressBarRightRegistration,
        ProgressBar progressBarRightRegistrationBack, ProgressBar progressBarRightRegistrationFollow,
        ConstraintLayout queueConstraint, TextView recalibrateButtonEval,
        RecyclerView recyclerEvalValues, TextView resetAndRepeatEval, CardView restCardViewEval,
        ConstraintLayout restConstraintLayoutEval, TextView restTextViewEval,
        ConstraintLayout rightAngleLayout, TextView rightAnglePause, TextView rightAnglePauseLabel,
        TextView rightAngleRegistration, TextView rightLabelAngle,
        ConstraintLayout rigtAngleRegistrationCircle, ConstraintLayout rotationConstraintLeft,
        ConstraintLayout rotationConstraintNoSide, ConstraintLayout rotationConstraintRight,
        TextView saveAndExitEval, TextView secondMessageOfNoMovement, TextView sideTextViewLeft,
        TextView sideTextViewRight, CardView workCardViewEval,
        ConstraintLayout workConstraintLayoutEval, TextView workTextViewEval) {
        // Java requires the superclass constructor to run first; it receives the binding
        // component, the root view and the count of observable local fields that ViewDataBinding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as it is, without checks, so a field's value is exactly what the
        // creating code passed in.
        this.acquisitionEvaluationView = acquisitionEvaluationView;
        this.avgConstraintLayout = avgConstraintLayout;
        this.avgLable = avgLable;
        this.avgValueTextView = avgValueTextView;
        this.buttonContinueTryingNoMovement = buttonContinueTryingNoMovement;
        this.buttonPauseEvaluation = buttonPauseEvaluation;
        this.buttonRecalibrateNoMovement = buttonRecalibrateNoMovement;
        this.buttonSaveAndExitNoMovement = buttonSaveAndExitNoMovement;
        this.cancelExitEval = cancelExitEval;
        this.closeMenuRepetition = closeMenuRepetition;
        this.confirmRepeatAndResetEval = confirmRepeatAndResetEval;
        this.confirmSaveAndExitEval = confirmSaveAndExitEval;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayoutNoSide = constraintLayoutNoSide;
        this.constraintNoMovement = constraintNoMovement;
        this.constrintSideLeft = constrintSideLeft;
        this.constrintSideRight = constrintSideRight;
        this.containerLeftRegistration = containerLeftRegistration;
        this.containerNoSideRegistration = containerNoSideRegistration;
        this.containerRightRegistration = containerRightRegistration;
        this.evalMenuInnerPannel = evalMenuInnerPannel;
        this.firstMessageOfNoMovement = firstMessageOfNoMovement;
        this.guideline10 = guideline10;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.imgRestEval = imgRestEval;
        this.imgWorkEval = imgWorkEval;
        this.innerPannelMsg1 = innerPannelMsg1;
        this.innerPannelMsg2 = innerPannelMsg2;
        this.leftAngleLabel = leftAngleLabel;
        this.leftAngleLayout = leftAngleLayout;
        this.leftAnglePauseLabel = leftAnglePauseLabel;
        this.leftAnglePauseTime = leftAnglePauseTime;
        this.leftAngleRegistration = leftAngleRegistration;
        this.leftAngleRegistrationCircle = leftAngleRegistrationCircle;
        this.movementTextView = movementTextView;
        this.movementVideo = movementVideo;
        this.nextMovementEvalButton = nextMovementEvalButton;
        this.nextSideEvalButton = nextSideEvalButton;
        this.noSideAngleLabel = noSideAngleLabel;
        this.noSideAngleLayout = noSideAngleLayout;
        this.noSidePauseLabel = noSidePauseLabel;
        this.noSidePauseTime = noSidePauseTime;
        this.noSideRegistration = noSideRegistration;
        this.noSideRegistrationCircle = noSideRegistrationCircle;
        this.pauseMenuEval = pauseMenuEval;
        this.pauseTitleEval = pauseTitleEval;
        this.progressBarLeftRegistration = progressBarLeftRegistration;
        this.progressBarLeftRegistrationBack = progressBarLeftRegistrationBack;
        this.progressBarLeftRegistrationFollow = progressBarLeftRegistrationFollow;
        this.progressBarNoSideRegistration = progressBarNoSideRegistration;
        this.progressBarNoSideRegistrationBack = progressBarNoSideRegistrationBack;
        this.progressBarNoSideRegistrationFollow = progressBarNoSideRegistrationFollow;
        this.progressBarRightRegistration = progressBarRightRegistration;
        this.progressBarRightRegistrationBack = progressBarRightRegistrationBack;
        this.progressBarRightRegistrationFollow = progressBarRightRegistrationFollow;
        this.queueConstraint = queueConstraint;
        this.recalibrateButtonEval = recalibrateButtonEval;
        this.recyclerEvalValues = recyclerEvalValues;
        this.resetAndRepeatEval = resetAndRepeatEval;
        this.restCardViewEval = restCardViewEval;
        this.restConstraintLayoutEval = restConstraintLayoutEval;
        this.restTextViewEval = restTextViewEval;
        this.rightAngleLayout = rightAngleLayout;
        this.rightAnglePause = rightAnglePause;
        this.rightAnglePauseLabel = rightAnglePauseLabel;
        this.rightAngleRegistration = rightAngleRegistration;
        this.rightLabelAngle = rightLabelAngle;
        this.rigtAngleRegistrationCircle = rigtAngleRegistrationCircle;
        this.rotationConstraintLeft = rotationConstraintLeft;
        this.rotationConstraintNoSide = rotationConstraintNoSide;
        this.rotationConstraintRight = rotationConstraintRight;
        this.saveAndExitEval = saveAndExitEval;
        this.secondMessageOfNoMovement = secondMessageOfNoMovement;
        this.sideTextViewLeft = sideTextViewLeft;
        this.sideTextViewRight = sideTextViewRight;
        this.workCardViewEval = workCardViewEval;
        this.workConstraintLayoutEval = workConstraintLayoutEval;
        this.workTextViewEval = workTextViewEval;
    }

    /**
     * Inflates the layout under the given parent, using the default binding component.
     */
    @NonNull
    public static FragmentAcquisitionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so component handling lives in a single place.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component-taking overload is deprecated; new callers should use the overload without a
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentAcquisitionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout for this resource id. With attachToRoot set to
        // false, root is used only to produce correct layout parameters, and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<FragmentAcquisitionEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acquisition_evaluation, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for callers that attach the root view later.
     */
    @NonNull
    public static FragmentAcquisitionEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload, which passes a null root and false for
        // attachToRoot.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAcquisitionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, any layout parameters on the root element of the XML are not applied
        // when it is inflated.
        return ViewDataBinding.<FragmentAcquisitionEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acquisition_evaluation, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from this same layout.
     */
    public static FragmentAcquisitionEvaluationBinding bind(@NonNull View view) {
        // Supplies the default component and forwards to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated like the other component-taking factory.
     */
    @Deprecated
    public static FragmentAcquisitionEvaluationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind returns the general binding type, so the cast narrows it to this
        // class. That cast is valid only when the view was inflated from
        // fragment_acquisition_evaluation.
        return (FragmentAcquisitionEvaluationBinding)bind(component, view, R.layout.fragment_acquisition_evaluation);
    }
}
