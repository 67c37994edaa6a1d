/*
 * Holds typed references to the views of the fragment_acquisition_balance_evaluation layout, plus
 * one bindable fragment variable. Its static factories either inflate that layout or bind a view
 * that already exists. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, so the concrete subclass registered for that
 * layout builds the instance and supplies the views. The protected constructor takes the root, a
 * local field count and one argument per view, and assigns each view to its final field once, so
 * the view references never change afterwards. The fragment variable is written only through the
 * abstract setter and read back through the getter.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.AcquisitionBalanceEvaluationFragment;
import it.dorriza.euleriaapp.view.CircleBalanceInCm;
import it.dorriza.euleriaapp.view.CustomCircumference;

/**
 * Abstract so that a subclass decides how the views are found and what setting the fragment
 * variable does. Callers work only with this type, which every factory returns.
 */
public abstract class FragmentAcquisitionBalanceEvaluationBinding extends ViewDataBinding {
    /**
     * The view fields are declared in alphabetical order of their names, and the constructor
     * parameters use the same order. A subclass passes views by position, so the two lists must
     * stay aligned or a view ends up in the wrong field.
     */
    @NonNull
    public final TextView balanceEvaluationNameInDetails;
    @NonNull
    public final TextView balanceEvaluationNameInExec;
    @NonNull
    public final TextView balanceEvaluationOptionsInDetails;
    @NonNull
    public final TextView balanceEvaluationOptionsInExec;
    @NonNull
    public final TextView balanceEvaluationSideInDetails;
    @NonNull
    public final TextView balanceEvaluationWarningRicalib1;
    @NonNull
    public final TextView balanceEvaluationWarningRicalib2;
    @NonNull
    public final ImageView balanceImageDetails;
    @NonNull
    public final CardView balanceImgCard;
    /**
     * The subclass in this document passes the root view, slot 0 of its bindings array, for this
     * field rather than one of the views mapped by id.
     */
    @NonNull
    public final ConstraintLayout balanceMainConstrint;
    @NonNull
    public final CardView balanceProgressCard;
    @NonNull
    public final CardView biofeedbackCard;
    @NonNull
    public final ImageView bullseye;
    @NonNull
    public final TextView buttonPauseEvaluation;
    @NonNull
    public final TextView calibrationStatus;

    @NonNull
    public final TextView cancelExitEvalBalance;
    @NonNull
    public final CustomCircumference circle;
    @NonNull
    public final CircleBalanceInCm circleBalance;
    @NonNull
    public final ImageView circleBioefeedbackOff;
    @NonNull
    public final TextView closeMenuBalanceEval;
    @NonNull
    public final TextView confirmSaveAndExitEval;
    @NonNull
    public final ConstraintLayout constraintLayout16;
    @NonNull
    public final ConstraintLayout countdownCircle;
    @NonNull
    public final ConstraintLayout detailsConstraintEvaluationBalance;
    @NonNull
    public final ConstraintLayout evalMenuInnerPannelBalance;
    @NonNull
    public final TextView evaluationName;

    @NonNull
    public final ConstraintLayout executionConstraintEvaluationBalance;
    @NonNull
    public final Guideline guideline11;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final TextView innerPannelMsg1Balance;
    @NonNull
    public final TextView innerPannelMsg2Balance;
    @NonNull
    public final TextView labelBiofeedbackPreferences;
    @NonNull
    public final RelativeLayout layoutSwitchBiofeedback;
    @NonNull
    public final ConstraintLayout nextSideCircle;
    @NonNull
    public final TextView nextSideEvalButtonBalance;
    @NonNull
    public final ConstraintLayout opacityFilter;
    @NonNull
    public final ConstraintLayout pauseMenuEvalBalance;
    @NonNull
    public final TextView pauseTitleEvalBalance;
    @NonNull
    public final TextView percentageQ1Text;
    @NonNull
    public final TextView percentageQ2Text;
    @NonNull
    public final TextView percentageQ3Text;
    @NonNull
    public final TextView percentageQ4Text;
    @NonNull
    public final ConstraintLayout preferencesBiofeedbackLayout;
    @NonNull
    public final ProgressBar progressBarTime;
    @NonNull
    public final TextView resetAndRepeatEvalBalance;
    @NonNull
    public final TextView retractabileButton;
    @NonNull
    public final TextView saveAndExitEvalBalance;
    @NonNull
    public final TextView sideOffBiofeedback;
    @NonNull
    public final TextView sideOnBiofeedback;
    @NonNull
    public final TextView startBalanceEvaluation;
    @NonNull
    public final SwitchCompat switchBiofeedback;
    @NonNull
    public final TextView textCountDown;
    @NonNull
    public final TextView textNextSide;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView trunkIncliantionText;
    /**
     * Protected so the subclass setter can store into it directly. It stays null until a setter
     * call stores a value.
     */
    @Bindable
    protected AcquisitionBalanceEvaluationFragment mAcquisitionBalanceEvaluation;

    /**
     * _localFieldCount tells the base class how many observable local fields to track, and the
     * subclass here passes 0. The remaining arguments are stored as given, with no null checks,
     * despite the NonNull annotations on the fields.
     */
    protected FragmentAcquisitionBalanceEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView balanceEvaluationNameInDetails, TextView balanceEvaluationNameInExec,
            TextView balanceEvaluationOptionsInDetails, TextView balanceEvaluationOptionsInExec,
            TextView balanceEvaluationSideInDetails, TextView balanceEvaluationWarningRicalib1,
            TextView balanceEvaluationWarningRicalib2, ImageView balanceImageDetails,
            CardView balanceImgCard, ConstraintLayout balanceMainConstrint,
            CardView balanceProgressCard, CardView biofeedbackCard, ImageView bullseye,
            TextView buttonPauseEvaluation, TextView calibrationStatus, TextView cancelExitEvalBalance,
            CustomCircumference circle, CircleBalanceInCm circleBalance,
            ImageView circleBioefeedbackOff, TextView closeMenuBalanceEval,
            TextView confirmSaveAndExitEval, ConstraintLayout constraintLayout16,
            ConstraintLayout countdownCircle, ConstraintLayout detailsConstraintEvaluationBalance,
            ConstraintLayout evalMenuInnerPannelBalance,
            TextView evaluationName, ConstraintLayout executionConstraintEvaluationBalance, Guideline guideline11,
            ImageView imageView7, TextView innerPannelMsg1Balance, TextView innerPannelMsg2Balance,
            TextView labelBiofeedbackPreferences, RelativeLayout layoutSwitchBiofeedback,
            ConstraintLayout nextSideCircle, TextView nextSideEvalButtonBalance,
            ConstraintLayout opacityFilter, ConstraintLayout pauseMenuEvalBalance,
            TextView pauseTitleEvalBalance, TextView percentageQ1Text, TextView percentageQ2Text,
            TextView percentageQ3Text, TextView percentageQ4Text,
            ConstraintLayout preferencesBiofeedbackLayout, ProgressBar progressBarTime,
            TextView resetAndRepeatEvalBalance, TextView retractabileButton,
            TextView saveAndExitEvalBalance, TextView sideOffBiofeedback, TextView sideOnBiofeedback,
            TextView startBalanceEvaluation, SwitchCompat switchBiofeedback, TextView textCountDown,
            TextView textNextSide, TextView textView21, TextView trunkIncliantionText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment pairs a parameter with the field of the same name. Adding a view means
        // adding a field, a parameter in the matching alphabetical slot, and an assignment here.
        this.balanceEvaluationNameInDetails = balanceEvaluationNameInDetails;
        this.balanceEvaluationNameInExec = balanceEvaluationNameInExec;
        this.balanceEvaluationOptionsInDetails = balanceEvaluationOptionsInDetails;
        this.balanceEvaluationOptionsInExec = balanceEvaluationOptionsInExec;
        this.balanceEvaluationSideInDetails = balanceEvaluationSideInDetails;
        this.balanceEvaluationWarningRicalib1 = balanceEvaluationWarningRicalib1;
        this.balanceEvaluationWarningRicalib2 = balanceEvaluationWarningRicalib2;
        this.balanceImageDetails = balanceImageDetails;
        this.balanceImgCard = balanceImgCard;
        this.balanceMainConstrint = balanceMainConstrint;
        this.balanceProgressCard = balanceProgressCard;
        this.biofeedbackCard = biofeedbackCard;
        this.bullseye = bullseye;
        this.buttonPauseEvaluation = buttonPauseEvaluation;
        this.calibrationStatus = calibrationStatus;
        this.cancelExitEvalBalance = cancelExitEvalBalance;
        this.circle = circle;
        this.circleBalance = circleBalance;
        this.circleBioefeedbackOff = circleBioefeedbackOff;
        this.closeMenuBalanceEval = closeMenuBalanceEval;
        this.confirmSaveAndExitEval = confirmSaveAndExitEval;
        this.constraintLayout16 = constraintLayout16;
        this.countdownCircle = countdownCircle;
        this.detailsConstraintEvaluationBalance = detailsConstraintEvaluationBalance;
        this.evalMenuInnerPannelBalance = evalMenuInnerPannelBalance;
        this.evaluationName = evaluationName;
        this.executionConstraintEvaluationBalance = executionConstraintEvaluationBalance;
        this.guideline11 = guideline11;
        this.imageView7 = imageView7;
        this.innerPannelMsg1Balance = innerPannelMsg1Balance;
        this.innerPannelMsg2Balance = innerPannelMsg2Balance;
        this.labelBiofeedbackPreferences = labelBiofeedbackPreferences;
        this.layoutSwitchBiofeedback = layoutSwitchBiofeedback;
        this.nextSideCircle = nextSideCircle;
        this.nextSideEvalButtonBalance = nextSideEvalButtonBalance;
        this.opacityFilter = opacityFilter;
        this.pauseMenuEvalBalance = pauseMenuEvalBalance;
        this.pauseTitleEvalBalance = pauseTitleEvalBalance;
        this.percentageQ1Text = percentageQ1Text;
        this.percentageQ2Text = percentageQ2Text;
        this.percentageQ3Text = percentageQ3Text;
        this.percentageQ4Text = percentageQ4Text;
        this.preferencesBiofeedbackLayout = preferencesBiofeedbackLayout;
        this.progressBarTime = progressBarTime;
        this.resetAndRepeatEvalBalance = resetAndRepeatEvalBalance;
        this.retractabileButton = retractabileButton;
        this.saveAndExitEvalBalance = saveAndExitEvalBalance;
        this.sideOffBiofeedback = sideOffBiofeedback;
        this.sideOnBiofeedback = sideOnBiofeedback;
        this.startBalanceEvaluation = startBalanceEvaluation;
        this.switchBiofeedback = switchBiofeedback;
        this.textCountDown = textCountDown;
        this.textNextSide = textNextSide;
        this.textView21 = textView21;
        this.trunkIncliantionText = trunkIncliantionText;
    }

    /**
     * The subclass's setVariable routes variable id 1 to this method. Null is accepted and clears
     * the variable.
     */
    public abstract void setAcquisitionBalanceEvaluation(@Nullable AcquisitionBalanceEvaluationFragment acquisitionBalanceEvaluation);

    /**
     * Returns the last value passed to the setter, or null if the setter has never been called.
     */
    @Nullable
    public AcquisitionBalanceEvaluationFragment getAcquisitionBalanceEvaluation() {
        return mAcquisitionBalanceEvaluation;
    }

    /**
     * Uses the default component held by DataBindingUtil, so a component set there reaches
     * bindings made this way. The root and attachToRoot values are passed through unchanged and
     * are used as LayoutInflater uses them: when attachToRoot is true and root is non-null, the
     * inflated tree is added to root.
     */
    @NonNull
    public static FragmentAcquisitionBalanceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form that takes the component explicitly. The layout id is fixed to
     * fragment_acquisition_balance_evaluation, which is why the result can be typed as this
     * binding.
     */
    @NonNull
    @Deprecated
    public static FragmentAcquisitionBalanceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding for it. The explicit type
        // argument fixes the return type, so callers need no cast.
        return ViewDataBinding.<FragmentAcquisitionBalanceEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acquisition_balance_evaluation, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The new tree is not attached anywhere, and the caller must add the
     * root view to a parent itself.
     */
    @NonNull
    public static FragmentAcquisitionBalanceEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAcquisitionBalanceEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Root is null and attachToRoot is false, so this matches calling the four-argument
        // overload without a parent.
        return ViewDataBinding.<FragmentAcquisitionBalanceEvaluationBinding>inflateInternal(inflater, R.layout.fragment_acquisition_balance_evaluation, null, false, component);
    }

    /**
     * The view passed in must be the root of an inflated fragment_acquisition_balance_evaluation
     * layout, because the two-argument form casts its result to this type.
     */
    public static FragmentAcquisitionBalanceEvaluationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAcquisitionBalanceEvaluationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base class helper builds a binding for the given layout id. If the result were some
        // other binding type, this cast would throw ClassCastException.
        return (FragmentAcquisitionBalanceEvaluationBinding)bind(component, view, R.layout.fragment_acquisition_balance_evaluation);
    }
}
