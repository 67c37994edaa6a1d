/*
 * Binds one fixed layout to its views. A static table gives each view id a slot number. The
 * constructor walks the inflated tree into an array using that table, then hands each slot, cast
 * to its view type, to the parent's view fields. The root ConstraintLayout sits at slot 0 and is
 * kept here. A single long of dirty flags, guarded by locking on this object, records whether a
 * rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings takes it
 * and clears it. No fields or variables are tracked, so a rebind writes nothing into any view.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

/**
 * Keeps no state of its own beyond the root view and the dirty flags. Every named view lives in
 * the parent as a field filled once by the constructor below.
 */
public class FragmentAcquisitionStrenghtBindingImpl extends FragmentAcquisitionStrenghtBinding {
    /**
     * Null because this layout has no included layouts whose bindings must be mapped, and
     * mapBindings accepts null for that case.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array built by mapBindings. Slots run from 1 to
     * 112 with no gaps and no repeats. Slot 0 is left for the root view, which has no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, before any instance is built, so every constructor
        // call reads the complete table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.movement_img, 1);
        sViewsWithIds.put(R.id.guideline14, 2);
        sViewsWithIds.put(R.id.containerTimerLeft, 3);
        sViewsWithIds.put(R.id.timeExecutionLeft, 4);
        sViewsWithIds.put(R.id.timeRestLeft, 5);
        sViewsWithIds.put(R.id.labelTimerLeft, 6);
        sViewsWithIds.put(R.id.labelRestLeft, 7);
        sViewsWithIds.put(R.id.containerLeftRegistration, 8);
        sViewsWithIds.put(R.id.progressBarLeftRegistrationBack, 9);
        sViewsWithIds.put(R.id.progressBarLeftRegistrationFollow, 10);
        sViewsWithIds.put(R.id.progressBarLeftRegistration, 11);
        sViewsWithIds.put(R.id.rotationConstraintLeft, 12);
        sViewsWithIds.put(R.id.constraintLayout8, 13);
        sViewsWithIds.put(R.id.leftAngleRegistrationCircle, 14);
        sViewsWithIds.put(R.id.leftAngleLayout, 15);
        sViewsWithIds.put(R.id.leftAngleRegistration, 16);
        sViewsWithIds.put(R.id.leftAngleLabel, 17);
        sViewsWithIds.put(R.id.leftAnglePauseTime, 18);
        sViewsWithIds.put(R.id.leftAnglePauseLabel, 19);
        sViewsWithIds.put(R.id.constrintSideLeft, 20);
        sViewsWithIds.put(R.id.sideTextViewLeft, 21);
        sViewsWithIds.put(R.id.containerTimerRight, 22);
        sViewsWithIds.put(R.id.timeExecutionRight, 23);
        sViewsWithIds.put(R.id.timeRestRight, 24);
        sViewsWithIds.put(R.id.labelTimerRight, 25);
        sViewsWithIds.put(R.id.labelRestRight, 26);
        sViewsWithIds.put(R.id.containerRightRegistration, 27);
        sViewsWithIds.put(R.id.progressBarRightRegistrationBack, 28);
        sViewsWithIds.put(R.id.progressBarRightRegistrationFollow, 29);
        sViewsWithIds.put(R.id.progressBarRightRegistration, 30);
        sViewsWithIds.put(R.id.rotationConstraintRight, 31);
        sViewsWithIds.put(R.id.constraintLayout9, 32);
        sViewsWithIds.put(R.id.rigtAngleRegistrationCircle, 33);
        sViewsWithIds.put(R.id.rightAngleLayout, 34);
        sViewsWithIds.put(R.id.rightAngleRegistration, 35);
        sViewsWithIds.put(R.id.rightLabelAngle, 36);
        sViewsWithIds.put(R.id.rightAnglePause, 37);
        sViewsWithIds.put(R.id.rightAnglePauseLabel, 38);
        sViewsWithIds.put(R.id.constrintSideRight, 39);
        sViewsWithIds.put(R.id.sideTextViewRight, 40);
        sViewsWithIds.put(R.id.containerTimerNoSide, 41);
        sViewsWithIds.put(R.id.timeExecutionNoSide, 42);
        sViewsWithIds.put(R.id.timeRestNoSide, 43);
        sViewsWithIds.put(R.id.labelTimerNoSide, 44);
        sViewsWithIds.put(R.id.labelRestNoSide, 45);
        sViewsWithIds.put(R.id.containerNoSideRegistration, 46);
        sViewsWithIds.put(R.id.progressBarNoSideRegistrationBack, 47);
        sViewsWithIds.put(R.id.progressBarNoSideRegistrationFollow, 48);
        sViewsWithIds.put(R.id.progressBarNoSideRegistration, 49);
        sViewsWithIds.put(R.id.rotationConstraintNoSide, 50);
        sViewsWithIds.put(R.id.constraintLayoutNoSide, 51);
        sViewsWithIds.put(R.id.noSideAngleRegistrationCircle, 52);
        sViewsWithIds.put(R.id.noSideAngleLayout, 53);
        sViewsWithIds.put(R.id.noSideAngleRegistration, 54);
        sViewsWithIds.put(R.id.noSideAngleLabel, 55);
        sViewsWithIds.put(R.id.noSideAnglePauseTime, 56);
        sViewsWithIds.put(R.id.noSideAnglePauseLabel, 57);
        sViewsWithIds.put(R.id.layoutDynoReConnection, 58);
        sViewsWithIds.put(R.id.dynoConnectionMesg1, 59);
        sViewsWithIds.put(R.id.dynamometerInstruction, 60);
        sViewsWithIds.put(R.id.layoutDynoConnectionMessage3, 61);
        sViewsWithIds.put(R.id.dynoConnectionMessage3, 62);
        sViewsWithIds.put(R.id.saveAndExitFromDynaReConnection, 63);
        sViewsWithIds.put(R.id.saveAndExitFromDynaReConnectionInactive, 64);
        sViewsWithIds.put(R.id.researchingDyna, 65);
        sViewsWithIds.put(R.id.continueWithDynoActiveForce, 66);
        sViewsWithIds.put(R.id.retryDynoConnectionForce, 67);
        sViewsWithIds.put(R.id.retryDynoConnectionActiveForce, 68);
        sViewsWithIds.put(R.id.constraintLayout15, 69);
        sViewsWithIds.put(R.id.muscle, 70);
        sViewsWithIds.put(R.id.muscle_movement, 71);
        sViewsWithIds.put(R.id.constraintLayout13, 72);
        sViewsWithIds.put(R.id.repetition_strength_recycler, 73);
        sViewsWithIds.put(R.id.avgConstraintLayout, 74);
        sViewsWithIds.put(R.id.avgLable, 75);
        sViewsWithIds.put(R.id.avgValueTextView, 76);
        sViewsWithIds.put(R.id.button_pause_evaluation, 77);
        sViewsWithIds.put(R.id.mesuringUnit, 78);
        sViewsWithIds.put(R.id.mesuringUnitValue, 79);
        sViewsWithIds.put(R.id.guideline5, 80);
        sViewsWithIds.put(R.id.opacityFilter, 81);
        sViewsWithIds.put(R.id.pauseMenuEvalForce, 82);
        sViewsWithIds.put(R.id.pause_title_eval_force, 83);
        sViewsWithIds.put(R.id.nextMovementEvalButtonForce, 84);
        sViewsWithIds.put(R.id.nextSideEvalButtonForce, 85);
        sViewsWithIds.put(R.id.resetAndRepeatEvalForce, 86);
        sViewsWithIds.put(R.id.saveAndExitEvalForce, 87);
        sViewsWithIds.put(R.id.close_menu_repetition_force, 88);
        sViewsWithIds.put(R.id.evalMenuInnerPannelForce, 89);
        sViewsWithIds.put(R.id.innerPannelMsg1Force, 90);
        sViewsWithIds.put(R.id.innerPannelMsg2Force, 91);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval, 92);
        sViewsWithIds.put(R.id.confirm_repeat_and_reset_eval_force, 93);
        sViewsWithIds.put(R.id.cancel_exit_eval_force, 94);
        sViewsWithIds.put(R.id.cancel_reset_eval_force, 95);
        sViewsWithIds.put(R.id.nextSideCircle, 96);
        sViewsWithIds.put(R.id.circle, 97);
        sViewsWithIds.put(R.id.text_count_down, 98);
        sViewsWithIds.put(R.id.guideline11, 99);
        // For example, FLRoot gets slot 100 here, so after mapping its view is bindings[100]. That
        // is the first view passed to the parent constructor below.
        sViewsWithIds.put(R.id.FLRoot, 100);
        sViewsWithIds.put(R.id.FLRoot1, 101);
        sViewsWithIds.put(R.id.associaDispositivoButton, 102);
        sViewsWithIds.put(R.id.follow_registration_button, 103);
        sViewsWithIds.put(R.id.followRegistrationButton1, 104);
        sViewsWithIds.put(R.id.infoTextView, 105);
        sViewsWithIds.put(R.id.leftRegistrationWrapperLayout, 106);
        sViewsWithIds.put(R.id.noSideRegistrationWrapperLayout, 107);
        sViewsWithIds.put(R.id.notificheLinearLayout, 108);
        sViewsWithIds.put(R.id.numericalEvaluationForce, 109);
        sViewsWithIds.put(R.id.remote_button, 110);
        sViewsWithIds.put(R.id.rightRegistrationWrapperLayout, 111);
        sViewsWithIds.put(R.id.startRegistrationButton, 112);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point. mapBindings walks the view tree under root and returns an array of 113
     * entries. Slot n holds the view whose id this table maps to n, or stays null where no such
     * view was found. The private constructor then distributes that array.
     */
    public FragmentAcquisitionStrenghtBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 113 must be one more than the highest slot in sViewsWithIds (112). A view added
        // at slot 113 without raising this size would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 113, sIncludes, sViewsWithIds));
    }
    /**
     * Assigns the slot array positionally. The order of the casts follows the parent constructor's
     * parameter list, not slot order, so both lists must be edited together when a view is added
     * or removed.
     */
    private FragmentAcquisitionStrenghtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are watched, which is why
        // onFieldChange answers false. Each cast must match the view type actually found in that
        // slot, or construction fails with ClassCastException. A null slot casts without error and
        // leaves that parent field null.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[100]
            , (android.view.View) bindings[101]
            , (android.widget.TextView) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (it.dorriza.euleriaapp.view.CustomCircumference) bindings[97]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (androidx.constraintlayout.widget.Guideline) bindings[99]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[106]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.TextView) bindings[109]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.ProgressBar) bindings[48]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.ProgressBar) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[110]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.FrameLayout) bindings[111]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the layout root. It has no entry in sViewsWithIds and no parent field, so this
        // is the only reference kept to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root view carried into mapping, so that tag is no longer set once the
        // binding is built.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that later lookups starting from the view can
        // find it. It runs after mapping, once every field is assigned.
        setRootTag(root);
        // Marks the bindings dirty and schedules the first pass. By this point the field
        // initializer has already set mDirtyFlags to all ones, and this call narrows it to the
        // single bit 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the lock so it cannot interleave with the copy-and-clear in
        // executeBindings. requestRebind is called after the lock is released, so the lock is not
        // held while the pass is scheduled.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set, that is, from invalidateAll until the next
        // executeBindings clears the flags. Locking makes the read see a flag written on another
        // thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id and any value, stores neither, and answers true, so calling this
        // from outside changes nothing in the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because the constructor registered a local field count of 0, no observed field exists to
        // change, so this always reports that nothing changed.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A flag set by invalidateAll after this
        // point therefore survives for the next pass instead of being lost between the read and
        // the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
