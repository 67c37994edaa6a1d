/*
 * Binds the patient main screen layout to a PatientMainActivityFragment so that five buttons pass
 * their taps to that fragment. At construction, the static id table and the views' binding tags
 * locate every view into one slot array. The private constructor hands those views to the parent
 * binding and then builds five click listeners, each with its own source id. mDirtyFlags, guarded
 * by the binding's own lock, records what changed: invalidateAll and the fragment setter mark it
 * and request a rebind, and executeBindings later consumes it. Taps go through
 * _internalCallbackOnClick, which reads the fragment current at the moment of the click.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.PatientMainActivityFragment;
import it.dorriza.euleriaapp.generated.callback.OnClickListener;

public class FragmentPatientMainActivityBindingImpl extends FragmentPatientMainActivityBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because this binding tracks no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that needs only a reference to its slot in the bindings
     * array, 6 to 90. Slots 1 to 5 are absent here because those views are located through their
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.controlFrame, 6);
        sViewsWithIds.put(R.id.patient_layout_menu, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.logo, 9);
        sViewsWithIds.put(R.id.linearLayout4, 10);
        sViewsWithIds.put(R.id.linearLayout3, 11);
        sViewsWithIds.put(R.id.linearLayout7, 12);
        sViewsWithIds.put(R.id.linearLayout8, 13);
        sViewsWithIds.put(R.id.linearLayout9, 14);
        sViewsWithIds.put(R.id.sensors_status_maskPatient, 15);
        sViewsWithIds.put(R.id.sensors_statusPatient, 16);
        sViewsWithIds.put(R.id.textView3Patient, 17);
        sViewsWithIds.put(R.id.kitNameLayoutActivePatient, 18);
        sViewsWithIds.put(R.id.kitNameTextViewPatient, 19);
        sViewsWithIds.put(R.id.kitNameLayoutPatient, 20);
        sViewsWithIds.put(R.id.kitNameTextViewActivePatient, 21);
        sViewsWithIds.put(R.id.device1Patient, 22);
        sViewsWithIds.put(R.id.device2Patient, 23);
        sViewsWithIds.put(R.id.patient_main_layout, 24);
        sViewsWithIds.put(R.id.patient_frame_main, 25);
        sViewsWithIds.put(R.id.patient_frame_details, 26);
        sViewsWithIds.put(R.id.layoutMaskPatient, 27);
        sViewsWithIds.put(R.id.layoutSensorConnectionProblemPatient, 28);
        sViewsWithIds.put(R.id.containerFirstMessageErrorConnectionBeforStartingEs, 29);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2FirstPartPatient, 30);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2SecondPartPatient, 31);
        sViewsWithIds.put(R.id.textViewComma, 32);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage1Patient, 33);
        sViewsWithIds.put(R.id.kitConnectionFailedMessagePatient, 34);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2ThirdPartPatient, 35);
        sViewsWithIds.put(R.id.changeKitButtonKitProblemActivePatient, 36);
        sViewsWithIds.put(R.id.changeKitButtonKitProblemInactivePatient, 37);
        sViewsWithIds.put(R.id.riconnectionButtonKitProblemInactivePatient, 38);
        sViewsWithIds.put(R.id.riconnectionButtonKitProblemActivePatient, 39);
        sViewsWithIds.put(R.id.saveAndExitKitButton, 40);
        sViewsWithIds.put(R.id.saveAndExitKitButtonInactive, 41);
        sViewsWithIds.put(R.id.changeKitButtonInExerciseActive, 42);
        sViewsWithIds.put(R.id.changeKitButtonInExerciseInactive, 43);
        sViewsWithIds.put(R.id.textViewConnectionDonePatient, 44);
        sViewsWithIds.put(R.id.layoutCalibrationProblemPatient, 45);
        sViewsWithIds.put(R.id.calibErrorMessage1Patient, 46);
        sViewsWithIds.put(R.id.calibErrorMessage2Patient, 47);
        sViewsWithIds.put(R.id.saveAndExitInCalibButtonPatient, 48);
        sViewsWithIds.put(R.id.saveAndExitInCalibInactivePatient, 49);
        sViewsWithIds.put(R.id.changeKitButtonInCalibPatient, 50);
        sViewsWithIds.put(R.id.retryRicalibActivePatient, 51);
        sViewsWithIds.put(R.id.layoutKitSelectionPatient, 52);
        sViewsWithIds.put(R.id.kitSelectionMesg1Patient, 53);
        sViewsWithIds.put(R.id.kitSelectionMessage2Patient, 54);
        sViewsWithIds.put(R.id.containerKitChange, 55);
        sViewsWithIds.put(R.id.textViewKitNowInUsage, 56);
        sViewsWithIds.put(R.id.kitCardConnected, 57);
        sViewsWithIds.put(R.id.constraintWholeSensorConnected, 58);
        sViewsWithIds.put(R.id.imgKitConnected, 59);
        sViewsWithIds.put(R.id.kitNameConnected, 60);
        sViewsWithIds.put(R.id.caonstraintSensorsBatteriesConnected, 61);
        sViewsWithIds.put(R.id.sensor2kitConnected, 62);
        sViewsWithIds.put(R.id.sensor1KitConnected, 63);
        sViewsWithIds.put(R.id.sensor1BatteryConnected, 64);
        sViewsWithIds.put(R.id.sensor2BatteryConnected, 65);
        sViewsWithIds.put(R.id.decoratorKitSelection, 66);
        sViewsWithIds.put(R.id.textViewKitAvailable, 67);
        sViewsWithIds.put(R.id.kitChangeResearching, 68);
        sViewsWithIds.put(R.id.kitChangeNoneFound, 69);
        sViewsWithIds.put(R.id.layoutRecyclerChangeContainerPatient, 70);
        sViewsWithIds.put(R.id.recyclerSensorChangeSelectionPatient, 71);
        sViewsWithIds.put(R.id.researchingForKits, 72);
        sViewsWithIds.put(R.id.noKitFoundTextView, 73);
        sViewsWithIds.put(R.id.layoutRecyclerContainerPatient, 74);
        sViewsWithIds.put(R.id.recyclerSensorSelectionPatient, 75);
        sViewsWithIds.put(R.id.layoutKitMessage3Patient, 76);
        sViewsWithIds.put(R.id.kitSelectionMessge3Patient, 77);
        sViewsWithIds.put(R.id.cancelKitChangeButtonPatient, 78);
        sViewsWithIds.put(R.id.cancelKitChangeButtonPatientInactive, 79);
        sViewsWithIds.put(R.id.useKitButtonPatient, 80);
        sViewsWithIds.put(R.id.useKitButtonActivePatient, 81);
        sViewsWithIds.put(R.id.button_exit_from_kit, 82);
        sViewsWithIds.put(R.id.confirmKitButtonActivePatient, 83);
        sViewsWithIds.put(R.id.isConnectingButton, 84);
        sViewsWithIds.put(R.id.refreshButtonPatient, 85);
        sViewsWithIds.put(R.id.buttonConnect, 86);
        sViewsWithIds.put(R.id.laird, 87);
        sViewsWithIds.put(R.id.listaSensori, 88);
        sViewsWithIds.put(R.id.loadingSensors, 89);
        sViewsWithIds.put(R.id.noSensorsPatient, 90);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each listener is created once with a fixed source id from 1 to 5, which
     * _internalCallbackOnClick switches on. They are attached to their buttons only in an
     * executeBindings pass where bit 0x2 is set.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This is the entry point when the layout is inflated or bound. mapBindings walks the view
     * tree under root once and fills the slot array that the private constructor then reads.
     */
    public FragmentPatientMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 91 is the size of the bindings array: slots 0 to 90, where 0 is the root and 90 is the
        // highest index in sViewsWithIds. Adding a view with an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it to the parent in the parent's parameter
     * order. The 0 tells the parent there are no observable fields to watch, which is why
     * onFieldChange never has anything to report.
     */
    private FragmentPatientMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[84]
            , (androidx.cardview.widget.CardView) bindings[57]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[77]
            , (android.view.View) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[90]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[80]
            );
        // These views were found by their tags, so clearing the tags once the views are held
        // leaves the tag slot free for other use.
        this.existButton.setTag(null);
        this.homeButton.setTag(null);
        this.kitSelectionButton.setTag(null);
        // Slot 0 is the root ConstraintLayout; the parent constructor receives no slot-0 argument,
        // so the view is held here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pateintsExerciseButton.setTag(null);
        this.sequencesButton.setTag(null);
        // Ties this binding to the root view so the binding can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The ids passed here must match the cases in _internalCallbackOnClick; a listener given
        // an id with no matching case would do nothing on click.
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Runs last, once the listeners exist, so that the first executeBindings pass attaches
        // them. It also replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2 is the only bit
                // executeBindings acts on and a pending 0x1 would trigger nothing.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock makes a flag set on another thread visible. Any nonzero bit, 0x1
        // alone included, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only when the id matches a variable declared by this layout.
        boolean variableSet = true;
        // 31 is the id of the patientManinActivityFragment variable
        if (31 == variableId) {
            // The cast fails with ClassCastException for an object of another type; null passes
            // through and clears the fragment.
            setPatientManinActivityFragment((it.dorriza.euleriaapp.fragment.PatientMainActivityFragment) variable);
        }
        else {
            // An unknown id leaves the binding untouched and reports false, so a caller setting
            // variables by id can tell that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatientManinActivityFragment(@Nullable it.dorriza.euleriaapp.fragment.PatientMainActivityFragment PatientManinActivityFragment) {
        // The listeners read this field on every tap, so a new fragment takes effect on the next
        // click without needing a rebind.
        this.mPatientManinActivityFragment = PatientManinActivityFragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. executeBindings checks only 0x2, so the pass
            // this triggers leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that variable 31 now has
        // a new value.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.dorriza.euleriaapp.fragment.PatientMainActivityFragment patientManinActivityFragment = mPatientManinActivityFragment;

        // Only invalidateAll sets 0x2, whether from the constructor or a later call. For example,
        // after setPatientManinActivityFragment alone dirtyFlags is 0x1, 0x1 & 0x2 is 0, and the
        // listeners are left as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            this.existButton.setOnClickListener(mCallback5);
            this.homeButton.setOnClickListener(mCallback1);
            this.kitSelectionButton.setOnClickListener(mCallback4);
            this.pateintsExerciseButton.setOnClickListener(mCallback2);
            this.sequencesButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // patientManinActivityFragment != null
        boolean patientManinActivityFragmentJavaLangObjectNull = false;
        // patientManinActivityFragment
        it.dorriza.euleriaapp.fragment.PatientMainActivityFragment patientManinActivityFragment = mPatientManinActivityFragment;

        // sourceId is the id fixed in the listener that fired. For example, a tap on homeButton
        // arrives through mCallback1 as 1 and reaches onHomeButtonPressed. An id outside 1 to 5
        // matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // patientManinActivityFragment != null
                patientManinActivityFragmentJavaLangObjectNull = (patientManinActivityFragment) != (null);
                // With no fragment set, or after it was set to null, the tap is dropped silently
                // rather than throwing.
                if (patientManinActivityFragmentJavaLangObjectNull) {
                    patientManinActivityFragment.onHomeButtonPressed();
                }
                break;
            }
            case 2: {
                // patientManinActivityFragment != null
                patientManinActivityFragmentJavaLangObjectNull = (patientManinActivityFragment) != (null);
                if (patientManinActivityFragmentJavaLangObjectNull) {
                    // pateintsExerciseButton is wired to mCallback2 in executeBindings, so its
                    // taps arrive here.
                    patientManinActivityFragment.onExercisesButtonPressed();
                }
                break;
            }
            case 3: {
                // patientManinActivityFragment != null
                patientManinActivityFragmentJavaLangObjectNull = (patientManinActivityFragment) != (null);
                if (patientManinActivityFragmentJavaLangObjectNull) {
                    patientManinActivityFragment.onSequencesButtonPressed();
                }
                break;
            }
            case 4: {
                // patientManinActivityFragment != null
                patientManinActivityFragmentJavaLangObjectNull = (patientManinActivityFragment) != (null);
                if (patientManinActivityFragmentJavaLangObjectNull) {
                    // kitSelectionButton uses mCallback4 and lands in this case.
                    patientManinActivityFragment.onKitSelectionChangePress();
                }
                break;
            }
            case 5: {
                // patientManinActivityFragment != null
                patientManinActivityFragmentJavaLangObjectNull = (patientManinActivityFragment) != (null);
                if (patientManinActivityFragmentJavaLangObjectNull) {
                    // existButton is wired to mCallback5, so its taps are the ones that reach
                    // onExistPressed.
                    patientManinActivityFragment.onExistPressed();
                }
                break;
            }
        }
    }
}
