/*
 * Holds direct references to twenty-one named child views of the fragment_acquisition_first_acces
 * layout plus its FrameLayout root, through the androidx view binding API. Callers either use
 * inflate, which inflates the layout and hands the root to bind, or call bind on a view already
 * inflated. bind looks up every id in turn. It either builds an instance whose references are all
 * non-null, or throws a NullPointerException naming the first id it could not find.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.view.CustomCircleBlur;

/**
 * All fields are final and set only in the private constructor, so an instance never changes after
 * bind returns it.
 */
public final class FragmentAcquisitionFirstAccesBinding implements ViewBinding {
    /**
     * Comes from the view passed to bind, cast at the end, so bind throws ClassCastException if
     * the layout's root is not a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView angleCardiview;

    @NonNull
    public final CardView angleMaxCardiview;

    @NonNull
    public final View backgroundView;

    /**
     * findChildViewById's generic result is assigned straight to this project view type, so a view
     * of another type under blur_circle makes bind throw ClassCastException at that lookup.
     */
    @NonNull
    public final CustomCircleBlur blurCircle;

    @NonNull
    public final TextView buttonFinishEx;

    @NonNull
    public final TextView buttonSkipEx;

    @NonNull
    public final ConstraintLayout buttons;

    @NonNull
    public final TextView cadInfoTextView;

    @NonNull
    public final CardView cardInfo;

    @NonNull
    public final ConstraintLayout cardInfoLayout;

    @NonNull
    public final ConstraintLayout costraintDetailsCards;

    @NonNull
    public final TextView resetAngle;

    @NonNull
    public final TextView ricalibrationButtonAngleRegistration;

    @NonNull
    public final ImageButton showDetailButton;

    @NonNull
    public final TextView startButton;

    @NonNull
    public final TextView textAngle;

    @NonNull
    public final TextView textAngleMax;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final ConstraintLayout toolTextLayout;

    @NonNull
    public final TextView toolTv;

    /**
     * Only bind calls this, and only after every lookup succeeded, so none of the arguments is
     * null.
     */
    private FragmentAcquisitionFirstAccesBinding(@NonNull FrameLayout rootView,
            @NonNull CardView angleCardiview, @NonNull CardView angleMaxCardiview,
            @NonNull View backgroundView, @NonNull CustomCircleBlur blurCircle,
            @NonNull TextView buttonFinishEx, @NonNull TextView buttonSkipEx,
            @NonNull ConstraintLayout buttons, @NonNull TextView cadInfoTextView,
            @NonNull CardView cardInfo, @NonNull ConstraintLayout cardInfoLayout,
            @NonNull ConstraintLayout costraintDetailsCards, @NonNull TextView resetAngle,
            @NonNull TextView ricalibrationButtonAngleRegistration,
            @NonNull ImageButton showDetailButton, @NonNull TextView startButton,
            @NonNull TextView textAngle, @NonNull TextView textAngleMax,
            @NonNull TextView textView12, @NonNull TextView textView9,
            @NonNull ConstraintLayout toolTextLayout, @NonNull TextView toolTv) {
        this.rootView = rootView;
        this.angleCardiview = angleCardiview;
        this.angleMaxCardiview = angleMaxCardiview;
        this.backgroundView = backgroundView;
        this.blurCircle = blurCircle;
        this.buttonFinishEx = buttonFinishEx;
        this.buttonSkipEx = buttonSkipEx;
        this.buttons = buttons;
        this.cadInfoTextView = cadInfoTextView;
        this.cardInfo = cardInfo;
        this.cardInfoLayout = cardInfoLayout;
        this.costraintDetailsCards = costraintDetailsCards;
        this.resetAngle = resetAngle;
        this.ricalibrationButtonAngleRegistration = ricalibrationButtonAngleRegistration;
        this.showDetailButton = showDetailButton;
        this.startButton = startButton;
        this.textAngle = textAngle;
        this.textAngleMax = textAngleMax;
        this.textView12 = textView12;
        this.textView9 = textView9;
        this.toolTextLayout = toolTextLayout;
        this.toolTv = toolTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view that was passed to bind, not a parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static FragmentAcquisitionFirstAccesBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not resolved
        // against any container, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAcquisitionFirstAccesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so inflate returns the
        // layout's own root rather than the parent, which is what bind expects. If attachToParent
        // is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_acquisition_first_acces, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAcquisitionFirstAccesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so after a break the variable still holds the
        // id that failed. For example, if angle_cardiview is found but angleMax_cardiview is not,
        // id equals R.id.angleMax_cardiview when control leaves the block.
        missingId: {
            id = R.id.angle_cardiview;
            // Searches the views under rootView for the id. The checks run in a fixed order and
            // stop at the first missing view, so at most one id is reported.
            CardView angleCardiview = ViewBindings.findChildViewById(rootView, id);
            if (angleCardiview == null) {
                break missingId;
            }

            id = R.id.angleMax_cardiview;
            CardView angleMaxCardiview = ViewBindings.findChildViewById(rootView, id);
            if (angleMaxCardiview == null) {
                break missingId;
            }

            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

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

            id = R.id.button_skip_ex;
            TextView buttonSkipEx = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkipEx == null) {
                break missingId;
            }

            id = R.id.buttons;
            ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.cad_info_textView;
            TextView cadInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (cadInfoTextView == null) {
                break missingId;
            }

            id = R.id.card_info;
            CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = R.id.card_info_layout;
            ConstraintLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoLayout == null) {
                break missingId;
            }

            id = R.id.costraintDetailsCards;
            ConstraintLayout costraintDetailsCards = ViewBindings.findChildViewById(rootView, id);
            if (costraintDetailsCards == null) {
                break missingId;
            }

            id = R.id.resetAngle;
            TextView resetAngle = ViewBindings.findChildViewById(rootView, id);
            if (resetAngle == null) {
                break missingId;
            }

            id = R.id.ricalibration_button_angle_registration;
            TextView ricalibrationButtonAngleRegistration = ViewBindings.findChildViewById(rootView, id);
            if (ricalibrationButtonAngleRegistration == null) {
                break missingId;
            }

            id = R.id.show_detail_button;
            ImageButton showDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (showDetailButton == null) {
                break missingId;
            }

            id = R.id.startButton;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.text_angle;
            TextView textAngle = ViewBindings.findChildViewById(rootView, id);
            if (textAngle == null) {
                break missingId;
            }

            id = R.id.text_angleMax;
            TextView textAngleMax = ViewBindings.findChildViewById(rootView, id);
            if (textAngleMax == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.toolTextLayout;
            ConstraintLayout toolTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolTextLayout == null) {
                break missingId;
            }

            id = R.id.toolTv;
            TextView toolTv = ViewBindings.findChildViewById(rootView, id);
            if (toolTv == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned a view.
            return new FragmentAcquisitionFirstAccesBinding((FrameLayout) rootView, angleCardiview,
                    angleMaxCardiview, backgroundView, blurCircle, buttonFinishEx, buttonSkipEx,
                    buttons, cadInfoTextView, cardInfo, cardInfoLayout, costraintDetailsCards,
                    resetAngle, ricalibrationButtonAngleRegistration, showDetailButton, startButton,
                    textAngle, textAngleMax, textView12, textView9, toolTextLayout, toolTv);
        }
        // Converts the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
