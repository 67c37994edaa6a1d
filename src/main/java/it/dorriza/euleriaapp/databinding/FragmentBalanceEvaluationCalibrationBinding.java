/*
 * Holds a typed, public final reference to each named view in the
 * fragment_balance_evaluation_calibration layout, plus one bindable fragment reference. Instances
 * come from the static inflate and bind methods, which hand the layout id to the data binding
 * library. The library then builds a concrete subclass, whose constructor calls the protected one
 * here with the views it found. The fragment reference is read through the getter here and written
 * only through the abstract setter that a subclass supplies.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.BalanceEvaluationCalibrationFragment;
import it.dorriza.euleriaapp.view.CustomCircumference;

/**
 * Abstract, so only a concrete subclass that knows how the views are laid out can pass them in.
 * Callers obtain instances through the static factories rather than a constructor.
 */
public abstract class FragmentBalanceEvaluationCalibrationBinding extends ViewDataBinding {
    @NonNull
    public final TextView accessoriesLabel;
    @NonNull
    public final TextView balanceEvalMsg;
    @NonNull
    public final ImageView balanceImage;
    @NonNull
    public final CardView balanceInfoSensor1Card;
    @NonNull
    public final ConstraintLayout balanceInfoSensor1Constraint;
    @NonNull
    public final ConstraintLayout balanceInfoSensor1ConstrintText;
    @NonNull
    public final ImageView balanceInfoSensor1Image;
    @NonNull
    public final TextView balanceInfoSensor1Text;
    @NonNull
    public final TextView balanceName;
    @NonNull
    public final TextView balanceOption;
    @NonNull
    public final ImageView balanceSensorPositioning;
    @NonNull
    public final CardView balanceSensorPositioningCard;
    @NonNull
    public final ConstraintLayout balanceSensorPositioningConstraint;
    @NonNull
    public final TextureView balanceVideo;
    @NonNull
    public final TextView calibrationInProgressAcqEval;
    @NonNull
    public final ConstraintLayout calibrationInProgressLayout;
    @NonNull
    public final CustomCircumference circle;
    @NonNull
    public final ConstraintLayout constraintLayout18;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final ConstraintLayout constraintSensorHeight;
    @NonNull
    public final TextView continueWithBalanceEvaluation;
    @NonNull
    public final TextView continueWithSensorHeight;
    @NonNull
    public final ConstraintLayout countdownCircle;
    @NonNull
    public final TextView goBackToCalibPage;
    @NonNull
    public final TextView goBackToMainPage;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final TextView minus;
    @NonNull
    public final ConstraintLayout opacityFilter;
    @NonNull
    public final TextView plus;
    @NonNull
    public final CardView preparationCard;
    @NonNull
    public final TextView textCountDown;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView textView29;
    @NonNull
    public final TextView valueIncm;
    @Bindable
    protected BalanceEvaluationCalibrationFragment mBalanceEvaluationCalibration;

    /**
     * Views arrive in a fixed positional order that matches the field list, after the three values
     * meant for ViewDataBinding. Swapping two arguments of the same type would still compile but
     * would attach the wrong views to those fields.
     */
    protected FragmentBalanceEvaluationCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accessoriesLabel, TextView balanceEvalMsg, ImageView balanceImage,
        CardView balanceInfoSensor1Card, ConstraintLayout balanceInfoSensor1Constraint,
        ConstraintLayout balanceInfoSensor1ConstrintText, ImageView balanceInfoSensor1Image,
        TextView balanceInfoSensor1Text, TextView balanceName, TextView balanceOption,
        ImageView balanceSensorPositioning, CardView balanceSensorPositioningCard,
        ConstraintLayout balanceSensorPositioningConstraint, TextureView balanceVideo,
        TextView calibrationInProgressAcqEval, ConstraintLayout calibrationInProgressLayout,
        CustomCircumference circle, ConstraintLayout constraintLayout18,
        ConstraintLayout constraintLayout3, ConstraintLayout constraintSensorHeight,
        TextView continueWithBalanceEvaluation, TextView continueWithSensorHeight,
        ConstraintLayout countdownCircle, TextView goBackToCalibPage, TextView goBackToMainPage,
        Guideline guideline2, Guideline guideline3, Guideline guideline4, TextView minus,
        ConstraintLayout opacityFilter, TextView plus, CardView preparationCard,
        TextView textCountDown, TextView textView, TextView textView19, TextView textView26,
        TextView textView27, TextView textView28, TextView textView29, TextView valueIncm) {
        // Must run first, as Java requires. It hands the component, the root view and the local
        // field count to ViewDataBinding before any view field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessoriesLabel = accessoriesLabel;
        this.balanceEvalMsg = balanceEvalMsg;
        this.balanceImage = balanceImage;
        this.balanceInfoSensor1Card = balanceInfoSensor1Card;
        this.balanceInfoSensor1Constraint = balanceInfoSensor1Constraint;
        this.balanceInfoSensor1ConstrintText = balanceInfoSensor1ConstrintText;
        this.balanceInfoSensor1Image = balanceInfoSensor1Image;
        this.balanceInfoSensor1Text = balanceInfoSensor1Text;
        this.balanceName = balanceName;
        this.balanceOption = balanceOption;
        this.balanceSensorPositioning = balanceSensorPositioning;
        this.balanceSensorPositioningCard = balanceSensorPositioningCard;
        this.balanceSensorPositioningConstraint = balanceSensorPositioningConstraint;
        this.balanceVideo = balanceVideo;
        this.calibrationInProgressAcqEval = calibrationInProgressAcqEval;
        this.calibrationInProgressLayout = calibrationInProgressLayout;
        this.circle = circle;
        this.constraintLayout18 = constraintLayout18;
        this.constraintLayout3 = constraintLayout3;
        this.constraintSensorHeight = constraintSensorHeight;
        this.continueWithBalanceEvaluation = continueWithBalanceEvaluation;
        this.continueWithSensorHeight = continueWithSensorHeight;
        this.countdownCircle = countdownCircle;
        this.goBackToCalibPage = goBackToCalibPage;
        this.goBackToMainPage = goBackToMainPage;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.minus = minus;
        this.opacityFilter = opacityFilter;
        this.plus = plus;
        this.preparationCard = preparationCard;
        this.textCountDown = textCountDown;
        this.textView = textView;
        this.textView19 = textView19;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.valueIncm = valueIncm;
    }

    /**
     * Abstract because storing the value belongs to the concrete subclass. The getter below only
     * reads mBalanceEvaluationCalibration.
     */
    public abstract void setBalanceEvaluationCalibration(
        @Nullable BalanceEvaluationCalibrationFragment balanceEvaluationCalibration);

    /**
     * Returns whatever the setter last stored, or null if the setter has never run.
     */
    @Nullable
    public BalanceEvaluationCalibrationFragment getBalanceEvaluationCalibration() {
        return mBalanceEvaluationCalibration;
    }

    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one, then delegates to
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. A non-null root also
        // supplies layout parameters. The result of inflateInternal is cast to this binding type
        // for the layout id given.
        return (FragmentBalanceEvaluationCalibrationBinding)ViewDataBinding.<FragmentBalanceEvaluationCalibrationBinding>inflateInternal(
            inflater, R.layout.fragment_balance_evaluation_calibration, root, attachToRoot,
                component);
    }

    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so no parent layout parameters are applied to the inflated
        // root view.
        return (FragmentBalanceEvaluationCalibrationBinding)ViewDataBinding.<FragmentBalanceEvaluationCalibrationBinding>inflateInternal(
            inflater, R.layout.fragment_balance_evaluation_calibration, null, false,
                component);
    }

    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding bind(@NonNull View view) {
        // Builds a binding over a view tree already inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBalanceEvaluationCalibrationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Hands the layout id to ViewDataBinding.bind, which builds the binding for that layout
        // from the given view. The cast holds because the id names this binding's own layout.
        return (FragmentBalanceEvaluationCalibrationBinding)bind(component, view, R.layout.fragment_balance_evaluation_calibration);
    }
}
