/*
 * Gives typed access to the views of the strength information layout and holds one bindable
 * reference to an EvaluationStrenghtInfoFragment. The static inflate and bind methods create or
 * wrap the view tree through the base binding class, which returns a subclass instance. That
 * subclass fills every view field through the constructor and has to implement setStrenghtInfo.
 * Until the setter is called, getStrenghtInfo returns null, so callers must set the fragment
 * before they rely on it.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import it.dorriza.euleriaapp.fragment.EvaluationStrenghtInfoFragment;

public abstract class FragmentEvaluationStrenghtInfoBinding extends ViewDataBinding {

    /**
     * View fields are final and set once in the constructor, each one to the view that a subclass
     * passes for it.
     */
    @NonNull
    public final TextView accessoriesLabel;

    @NonNull
    public final TextView continueWithForceEvaluation;

    @NonNull
    public final ConstraintLayout firstInfoStrengthConstrint;

    @NonNull
    public final ConstraintLayout firstInfoStrengthImg;

    @NonNull
    public final TextView firstInfoStrengthText;

    @NonNull
    public final CardView firstStrengthInfo;

    @NonNull
    public final ConstraintLayout fourthInfoStrengthConstrint;

    @NonNull
    public final ConstraintLayout fourthInfoStrengthImg;

    @NonNull
    public final TextView fourthInfoStrengthText;

    @NonNull
    public final CardView fourthStrengthInfo;

    @NonNull
    public final TextView goBackToMainPage;

    /**
     * The guidelines are held like any other view, although in a ConstraintLayout they only
     * position other views and draw nothing themselves.
     */
    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final TextView muscleMovement;

    @NonNull
    public final TextView muscleName;

    @NonNull
    public final TextView muscleSide;

    /**
     * Typed as TextureView, so callers can reach its surface texture without a cast.
     */
    @NonNull
    public final TextureView muscleVideo;

    @NonNull
    public final CardView preparationCard;

    @NonNull
    public final ConstraintLayout secondInfoStrengthConstrint;

    @NonNull
    public final ConstraintLayout secondInfoStrengthImg;

    @NonNull
    public final TextView secondInfoStrengthText;

    @NonNull
    public final CardView secondStrengthInfo;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final ConstraintLayout thirdInfoStrengthConstrint;

    @NonNull
    public final ConstraintLayout thirdInfoStrengthImg;

    @NonNull
    public final TextView thirdInfoStrengthText;

    @NonNull
    public final CardView thirdStrengthInfo;

    @Bindable
    protected EvaluationStrenghtInfoFragment mStrenghtInfo;

    /**
     * The arguments follow the field declaration order and are matched only by position. Many of
     * them share a type (TextView, ConstraintLayout, CardView, Guideline), so a swapped argument
     * compiles but wires the wrong view.
     */
    protected FragmentEvaluationStrenghtInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView accessoriesLabel, TextView continueWithForceEvaluation,
        ConstraintLayout firstInfoStrengthConstrint, ConstraintLayout firstInfoStrengthImg,
        TextView firstInfoStrengthText, CardView firstStrengthInfo,
        ConstraintLayout fourthInfoStrengthConstrint, ConstraintLayout fourthInfoStrengthImg,
        TextView fourthInfoStrengthText, CardView fourthStrengthInfo, TextView goBackToMainPage,
        Guideline guideline2, Guideline guideline3, Guideline guideline4, TextView muscleMovement,
        TextView muscleName, TextView muscleSide, TextureView muscleVideo, CardView preparationCard,
        ConstraintLayout secondInfoStrengthConstrint, ConstraintLayout secondInfoStrengthImg,
        TextView secondInfoStrengthText, CardView secondStrengthInfo, TextView textView19,
        ConstraintLayout thirdInfoStrengthConstrint, ConstraintLayout thirdInfoStrengthImg,
        TextView thirdInfoStrengthText, CardView thirdStrengthInfo) {
        // The base class is set up before any view field is stored; the lines below only copy
        // references.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessoriesLabel = accessoriesLabel;
        this.continueWithForceEvaluation = continueWithForceEvaluation;
        this.firstInfoStrengthConstrint = firstInfoStrengthConstrint;
        this.firstInfoStrengthImg = firstInfoStrengthImg;
        this.firstInfoStrengthText = firstInfoStrengthText;
        this.firstStrengthInfo = firstStrengthInfo;
        this.fourthInfoStrengthConstrint = fourthInfoStrengthConstrint;
        this.fourthInfoStrengthImg = fourthInfoStrengthImg;
        this.fourthInfoStrengthText = fourthInfoStrengthText;
        this.fourthStrengthInfo = fourthStrengthInfo;
        this.goBackToMainPage = goBackToMainPage;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.muscleMovement = muscleMovement;
        this.muscleName = muscleName;
        this.muscleSide = muscleSide;
        this.muscleVideo = muscleVideo;
        this.preparationCard = preparationCard;
        this.secondInfoStrengthConstrint = secondInfoStrengthConstrint;
        this.secondInfoStrengthImg = secondInfoStrengthImg;
        this.secondInfoStrengthText = secondInfoStrengthText;
        this.secondStrengthInfo = secondStrengthInfo;
        this.textView19 = textView19;
        this.thirdInfoStrengthConstrint = thirdInfoStrengthConstrint;
        this.thirdInfoStrengthImg = thirdInfoStrengthImg;
        this.thirdInfoStrengthText = thirdInfoStrengthText;
        this.thirdStrengthInfo = thirdStrengthInfo;
    }

    /**
     * The subclass decides how the value is stored and whether views refresh afterwards; null is
     * accepted.
     */
    public abstract void setStrenghtInfo(@Nullable EvaluationStrenghtInfoFragment strenghtInfo);

    @Nullable
    public EvaluationStrenghtInfoFragment getStrenghtInfo() {
        return mStrenghtInfo;
    }

    /**
     * Inflates the layout; root gives layout parameters, and it also becomes the parent when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentEvaluationStrenghtInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the data binding utility's default component, so callers never pass one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationStrenghtInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This call, the one in the two-argument inflate and the one in bind all name the same
        // layout resource, and all three must change together.
        return ViewDataBinding.<FragmentEvaluationStrenghtInfoBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strenght_info, root, attachToRoot, component);
    }

    /**
     * Builds a tree with no parent and does not attach it, so no parent layout parameters are
     * applied.
     */
    @NonNull
    public static FragmentEvaluationStrenghtInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationStrenghtInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false leaves adding the root view to a container to the
        // caller.
        return ViewDataBinding.<FragmentEvaluationStrenghtInfoBinding>inflateInternal(inflater, R.layout.fragment_evaluation_strenght_info, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating one; the view is expected to be the root of
     * this layout.
     */
    public static FragmentEvaluationStrenghtInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvaluationStrenghtInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast down to this
        // class.
        return (FragmentEvaluationStrenghtInfoBinding)bind(component, view, R.layout.fragment_evaluation_strenght_info);
    }
}
