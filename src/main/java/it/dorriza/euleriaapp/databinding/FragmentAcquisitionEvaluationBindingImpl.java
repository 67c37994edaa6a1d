/*
 * Binds the evaluation fragment's layout to typed view references through the androidx data
 * binding library. A static table gives each view id a slot number. The public constructor has
 * mapBindings walk the inflated tree once into an array, and the private constructor casts those
 * slots to their widget types and passes them to the superclass in its parameter order. The layout
 * declares no variables or observed fields, so each binding pass only clears a dirty-flag word.
 * invalidateAll sets that word and schedules a pass, executeBindings resets it to zero without
 * touching any view, and hasPendingBindings reports whether it is nonzero.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentAcquisitionEvaluationBindingImpl extends FragmentAcquisitionEvaluationBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are indices into the array mapBindings returns. Each
     * value from 1 to 82 is used exactly once, and slot 0 is left for the root. For example,
     * R.id.movement_video maps to 2, so the view found with that id lands in bindings[2], which
     * the private constructor later casts to TextureView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayout11, 1);
        sViewsWithIds.put(R.id.movement_video, 2);
        sViewsWithIds.put(R.id.containerNoSideRegistration, 3);
        sViewsWithIds.put(R.id.progressBarNoSideRegistrationBack, 4);
        sViewsWithIds.put(R.id.progressBarNoSideRegistrationFollow, 5);
        sViewsWithIds.put(R.id.progressBarNoSideRegistration, 6);
        sViewsWithIds.put(R.id.rotationConstraintNoSide, 7);
        sViewsWithIds.put(R.id.constraintLayoutNoSide, 8);
        sViewsWithIds.put(R.id.noSideRegistrationCircle, 9);
        sViewsWithIds.put(R.id.noSideAngleLayout, 10);
        sViewsWithIds.put(R.id.noSideRegistration, 11);
        sViewsWithIds.put(R.id.noSideAngleLabel, 12);
        sViewsWithIds.put(R.id.noSidePauseTime, 13);
        sViewsWithIds.put(R.id.noSidePauseLabel, 14);
        sViewsWithIds.put(R.id.containerLeftRegistration, 15);
        sViewsWithIds.put(R.id.progressBarLeftRegistrationBack, 16);
        sViewsWithIds.put(R.id.progressBarLeftRegistrationFollow, 17);
        sViewsWithIds.put(R.id.progressBarLeftRegistration, 18);
        sViewsWithIds.put(R.id.rotationConstraintLeft, 19);
        sViewsWithIds.put(R.id.constraintLayout8, 20);
        sViewsWithIds.put(R.id.leftAngleRegistrationCircle, 21);
        sViewsWithIds.put(R.id.leftAngleLayout, 22);
        sViewsWithIds.put(R.id.leftAngleRegistration, 23);
        sViewsWithIds.put(R.id.leftAngleLabel, 24);
        sViewsWithIds.put(R.id.leftAnglePauseTime, 25);
        sViewsWithIds.put(R.id.leftAnglePauseLabel, 26);
        sViewsWithIds.put(R.id.constrintSideLeft, 27);
        sViewsWithIds.put(R.id.sideTextViewLeft, 28);
        sViewsWithIds.put(R.id.containerRightRegistration, 29);
        sViewsWithIds.put(R.id.progressBarRightRegistrationBack, 30);
        sViewsWithIds.put(R.id.progressBarRightRegistrationFollow, 31);
        sViewsWithIds.put(R.id.progressBarRightRegistration, 32);
        sViewsWithIds.put(R.id.rotationConstraintRight, 33);
        sViewsWithIds.put(R.id.constraintLayout9, 34);
        sViewsWithIds.put(R.id.rigtAngleRegistrationCircle, 35);
        sViewsWithIds.put(R.id.rightAngleLayout, 36);
        sViewsWithIds.put(R.id.rightAngleRegistration, 37);
        sViewsWithIds.put(R.id.rightLabelAngle, 38);
        sViewsWithIds.put(R.id.rightAnglePause, 39);
        sViewsWithIds.put(R.id.rightAnglePauseLabel, 40);
        sViewsWithIds.put(R.id.constrintSideRight, 41);
        sViewsWithIds.put(R.id.sideTextViewRight, 42);
        sViewsWithIds.put(R.id.guideline10, 43);
        sViewsWithIds.put(R.id.constraintNoMovement, 44);
        sViewsWithIds.put(R.id.firstMessageOfNoMovement, 45);
        sViewsWithIds.put(R.id.secondMessageOfNoMovement, 46);
        sViewsWithIds.put(R.id.button_save_and_exit_no_movement, 47);
        sViewsWithIds.put(R.id.button_recalibrate_no_movement, 48);
        sViewsWithIds.put(R.id.button_continue_trying_no_movement, 49);
        sViewsWithIds.put(R.id.queueConstraint, 50);
        sViewsWithIds.put(R.id.restCardViewEval, 51);
        sViewsWithIds.put(R.id.restConstraintLayoutEval, 52);
        sViewsWithIds.put(R.id.imgRestEval, 53);
        sViewsWithIds.put(R.id.restTextViewEval, 54);
        sViewsWithIds.put(R.id.workCardViewEval, 55);
        sViewsWithIds.put(R.id.workConstraintLayoutEval, 56);
        sViewsWithIds.put(R.id.imgWorkEval, 57);
        sViewsWithIds.put(R.id.workTextViewEval, 58);
        sViewsWithIds.put(R.id.movementTextView, 59);
        sViewsWithIds.put(R.id.constraintLayout5, 60);
        sViewsWithIds.put(R.id.recyclerEvalValues, 61);
        sViewsWithIds.put(R.id.avgConstraintLayout, 62);
        sViewsWithIds.put(R.id.avgLable, 63);
        sViewsWithIds.put(R.id.avgValueTextView, 64);
        sViewsWithIds.put(R.id.button_pause_evaluation, 65);
        sViewsWithIds.put(R.id.pauseMenuEval, 66);
        sViewsWithIds.put(R.id.pause_title_eval, 67);
        sViewsWithIds.put(R.id.nextMovementEvalButton, 68);
        sViewsWithIds.put(R.id.nextSideEvalButton, 69);
        sViewsWithIds.put(R.id.recalibrate_button_eval, 70);
        sViewsWithIds.put(R.id.resetAndRepeatEval, 71);
        sViewsWithIds.put(R.id.saveAndExitEval, 72);
        sViewsWithIds.put(R.id.close_menu_repetition, 73);
        sViewsWithIds.put(R.id.evalMenuInnerPannel, 74);
        sViewsWithIds.put(R.id.innerPannelMsg1, 75);
        sViewsWithIds.put(R.id.innerPannelMsg2, 76);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval, 77);
        sViewsWithIds.put(R.id.confirm_repeat_and_reset_eval, 78);
        sViewsWithIds.put(R.id.cancel_exit_eval, 79);
        sViewsWithIds.put(R.id.guideline8, 80);
        sViewsWithIds.put(R.id.guideline9, 81);
        // This entry holds the highest slot, 82, which is why the array is one larger at 83
        // entries.
        sViewsWithIds.put(R.id.acquisitionEvaluationView, 82);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * A null bindingComponent is accepted. The tree is scanned once here, and the resulting array
     * goes straight to the private constructor, so no view is looked up twice.
     */
    public FragmentAcquisitionEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 83 slots. Slot 0 is the root layout and slots 1 to 82 come from
        // sViewsWithIds, so giving any id a slot above 82 means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order; the first
     * view argument is bindings[82], the acquisitionEvaluationView entry. If a slot holds a
     * different widget type than its cast, construction fails with ClassCastException. The 0
     * passed after root is the count of observed local fields, which agrees with onFieldChange
     * never reacting.
     */
    private FragmentAcquisitionEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (androidx.constraintlayout.widget.Guideline) bindings[81]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[59]
            , (android.view.TextureView) bindings[2]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.TextView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (android.widget.TextView) bindings[71]
            , (androidx.cardview.widget.CardView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[58]
            );
        // Slot 0 is the outer ConstraintLayout and is kept here rather than handed to the
        // superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0. setRootTag then
        // attaches this binding object to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 1 and requests a first pass. Because the field starts with every
        // bit set, hasPendingBindings already returns true before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings,
        // so a set bit cannot be lost between the two.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment invalidateAll runs until the next executeBindings clears
        // the word. There are no child bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen under one lock. An invalidateAll that arrives afterwards sets
        // a fresh bit that the following pass will see, and until then hasPendingBindings returns
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
