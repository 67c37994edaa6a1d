/*
 * Binds the start screen's layout to a MainActivityStartFragment and turns eight clickable views
 * into calls on that fragment's navigation methods. A static table gives each layout view id a
 * slot in the array that mapBindings fills, and the constructor casts those slots into the
 * superclass's view fields. The constructor then gives each of eight OnClickListener objects a
 * source number and calls invalidateAll. A flag word, guarded by synchronizing on this, records
 * pending work, and executeBindings attaches the listeners only when the full-invalidate bit is
 * set. On a click, _internalCallbackOnClick reads the current fragment and calls the method picked
 * by the source number, doing nothing when no fragment is set.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each of the eight listener objects can route its
 * click back here, tagged with its own source number.
 */
public class FragmentMainActivityStartBindingImpl extends FragmentMainActivityStartBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings gets no include information.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array, using slots 9 to 83. Slots 0 to
     * 8 are not in this table; they hold the root and the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.controlFrame, 9);
        sViewsWithIds.put(R.id.layout_menu, 10);
        sViewsWithIds.put(R.id.menu, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.linearLayout5, 13);
        sViewsWithIds.put(R.id.exercise_layout, 14);
        sViewsWithIds.put(R.id.sequences_layout, 15);
        sViewsWithIds.put(R.id.evaluation_layout, 16);
        sViewsWithIds.put(R.id.linearLayout6, 17);
        sViewsWithIds.put(R.id.sensors_status_mask, 18);
        sViewsWithIds.put(R.id.sensors_status, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.kitNameLayoutActive, 21);
        sViewsWithIds.put(R.id.kitNameTextView, 22);
        sViewsWithIds.put(R.id.kitNameLayout, 23);
        sViewsWithIds.put(R.id.kitNameTextViewActive, 24);
        sViewsWithIds.put(R.id.device1, 25);
        sViewsWithIds.put(R.id.device2, 26);
        sViewsWithIds.put(R.id.main_layout, 27);
        sViewsWithIds.put(R.id.frame_main, 28);
        sViewsWithIds.put(R.id.frame_details, 29);
        sViewsWithIds.put(R.id.layoutMask, 30);
        sViewsWithIds.put(R.id.layoutSensorConnectionProblem, 31);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage1, 32);
        sViewsWithIds.put(R.id.kitConnectionFailedMessage, 33);
        sViewsWithIds.put(R.id.containerFirstMessageErrorConnectionBeforStartingEs, 34);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2FirstPart, 35);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2SecondPart, 36);
        sViewsWithIds.put(R.id.textViewComma, 37);
        sViewsWithIds.put(R.id.kitConnectionProblemMessage2ThirdPart, 38);
        sViewsWithIds.put(R.id.changeKitButtonKitProblemActive, 39);
        sViewsWithIds.put(R.id.saveAndExitKitButton, 40);
        sViewsWithIds.put(R.id.saveAndExitKitButtonInactive, 41);
        sViewsWithIds.put(R.id.changeKitButtonInExerciseActive, 42);
        sViewsWithIds.put(R.id.changeKitButtonInExerciseInactive, 43);
        sViewsWithIds.put(R.id.changeKitButtonKitProblemInactive, 44);
        sViewsWithIds.put(R.id.riconnectionButtonKitProblemInactive, 45);
        sViewsWithIds.put(R.id.riconnectionButtonKitProblemActive, 46);
        sViewsWithIds.put(R.id.textViewConnectionDone, 47);
        sViewsWithIds.put(R.id.layoutCalibrationProblem, 48);
        sViewsWithIds.put(R.id.calibErrorMessage1, 49);
        sViewsWithIds.put(R.id.calibErrorMessage2, 50);
        sViewsWithIds.put(R.id.saveAndExitInCalibButton, 51);
        sViewsWithIds.put(R.id.saveAndExitInCalibInactive, 52);
        sViewsWithIds.put(R.id.changeKitButtonInCalib, 53);
        sViewsWithIds.put(R.id.retryRicalibActive, 54);
        sViewsWithIds.put(R.id.layaoutKitSelection, 55);
        sViewsWithIds.put(R.id.kitSelectionMesg1, 56);
        sViewsWithIds.put(R.id.kitSelectionMessage2, 57);
        sViewsWithIds.put(R.id.layoutRecyclerContainer, 58);
        sViewsWithIds.put(R.id.recyclerSensorSelection, 59);
        sViewsWithIds.put(R.id.textViewReserching, 60);
        sViewsWithIds.put(R.id.textViewNoKitFound, 61);
        sViewsWithIds.put(R.id.layoutKitMessage3, 62);
        sViewsWithIds.put(R.id.kitSelectionMessge3, 63);
        sViewsWithIds.put(R.id.continueWithoutKitButton, 64);
        sViewsWithIds.put(R.id.continueWithoutKitButtonInactive, 65);
        sViewsWithIds.put(R.id.useKitButton, 66);
        sViewsWithIds.put(R.id.useKitButtonActive, 67);
        sViewsWithIds.put(R.id.confirm_buttonKit, 68);
        sViewsWithIds.put(R.id.refreshButton, 69);
        sViewsWithIds.put(R.id.layoutDynoConnection, 70);
        sViewsWithIds.put(R.id.dynoConnectionMesg1, 71);
        sViewsWithIds.put(R.id.dynamometerInstruction, 72);
        sViewsWithIds.put(R.id.layoutDynoConnectionMessage3, 73);
        sViewsWithIds.put(R.id.dynoConnectionMessge3, 74);
        sViewsWithIds.put(R.id.goBackFromDyno, 75);
        sViewsWithIds.put(R.id.goBackFromDynoInactive, 76);
        sViewsWithIds.put(R.id.continueWithDyno, 77);
        sViewsWithIds.put(R.id.continueWithDynoActive, 78);
        sViewsWithIds.put(R.id.retryDynoConnection, 79);
        sViewsWithIds.put(R.id.retryDynoConnectionActive, 80);
        sViewsWithIds.put(R.id.retryDynoScanActive, 81);
        sViewsWithIds.put(R.id.lowBatteryConstraint, 82);
        sViewsWithIds.put(R.id.offlineText, 83);
    }
    /**
     * Bit 0x1 means the fragment variable changed, and bit 0x2 means a full invalidate. Starting
     * at -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text views in slots 2, 4 and 8 take click listeners but have no field in the superclass, so
     * this class keeps its own references to them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The number after each name does not match its source number: mCallback13 is source 1, and
     * the sources run up to mCallback20, which is source 8.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree under root and fills an 84-element array, with indices 0 to
     * 83 matching the slots above. The private constructor then casts those slots.
     */
    public FragmentMainActivityStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 84 here has to cover the highest slot in sViewsWithIds, which is 83; a smaller size
        // would leave no room for the later views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    private FragmentMainActivityStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to handle. The casts follow the superclass's parameter order, so a view whose
        // layout type differs from its cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[74]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[83]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageButton) bindings[1]
            );
        // These views were found by tag rather than by id. Their tags are cleared once they sit in
        // their fields.
        this.evaluationButton.setTag(null);
        this.exerciseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.sequenceButton.setTag(null);
        this.settingsButton.setTag(null);
        this.userButton.setTag(null);
        // Links this binding to the root view so that later lookups of the binding through the
        // root find this instance.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        // Source numbers: 1 is userButton, 2 is slot 2, 3 is exerciseButton, 4 is slot 4, 5 is
        // sequenceButton, 6 is evaluationButton, 7 is settingsButton and 8 is slot 8.
        // _internalCallbackOnClick switches on these numbers.
        mCallback19 = new OnClickListener(this, 7);
        mCallback16 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 5);
        mCallback13 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 6);
        // Comes after the listeners are assigned, because the rebind it requests attaches them in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit rather than adding to it. That loses nothing,
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so the initial -1, 0x1 and 0x2 all return true
            // until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable this binding accepts. Any other id returns false and changes
        // nothing, and a value that is not a MainActivityStartFragment throws ClassCastException
        // on the cast.
        if (27 == variableId) {
            setMainActivityStartFragment((it.dorriza.euleriaapp.fragment.MainActivityStartFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainActivityStartFragment(@Nullable it.dorriza.euleriaapp.fragment.MainActivityStartFragment MainActivityStartFragment) {
        // Null is allowed: after that, every click is ignored because each case checks the field
        // for null. The field is read at click time, so clicks use the new fragment whether or not
        // a rebind has run.
        this.mMainActivityStartFragment = MainActivityStartFragment;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings tests only 0x2. A rebind caused by this setter
            // alone leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no field change can require a rebind, so the answer is
        // always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under one lock. A flag set by another thread while the
        // views are updated is then kept for the next pass rather than erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // Only invalidateAll sets 0x2. With flags 0x2 after the constructor, all eight listeners
        // are attached; with flags 0x1 after setMainActivityStartFragment alone, this block is
        // skipped and the listeners already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.evaluationButton.setOnClickListener(mCallback18);
            this.exerciseButton.setOnClickListener(mCallback15);
            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView4.setOnClickListener(mCallback16);
            this.mboundView8.setOnClickListener(mCallback20);
            this.sequenceButton.setOnClickListener(mCallback17);
            this.settingsButton.setOnClickListener(mCallback19);
            this.userButton.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each source number picks one navigation call: 1 and 2 go to goToUserFragment, 3 and 4 to
        // goToExerciseFragment, 5 to goToSequences, 6 to goToEvaluationFragment, and 7 and 8 to
        // goToSettingsFragment. The clicked view itself is not passed on.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        // The field is read once into a local, and the test and the call both use that local. A
        // setter running on another thread between the two cannot turn the call into a null
        // dereference.
        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToUserFragment();
        }
        break;
        }
        // The text view in slot 2 opens the same user screen as userButton in case 1.
        case 2: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToUserFragment();
        }
        break;
        }
        case 3: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToExerciseFragment();
        }
        break;
        }
        // The text view in slot 4 opens the same exercise screen as exerciseButton in case 3.
        case 4: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToExerciseFragment();
        }
        break;
        }
        case 5: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToSequences();
        }
        break;
        }
        // Source 6 comes from evaluationButton, whose listener is mCallback18.
        case 6: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToEvaluationFragment();
        }
        break;
        }
        case 7: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToSettingsFragment();
        }
        break;
        }
        // The text view in slot 8 opens settings, as settingsButton does in case 7.
        case 8: {
        // mainActivityStartFragment
        it.dorriza.euleriaapp.fragment.MainActivityStartFragment mainActivityStartFragment = mMainActivityStartFragment;
        // mainActivityStartFragment != null
        boolean mainActivityStartFragmentJavaLangObjectNull = false;

        mainActivityStartFragmentJavaLangObjectNull = (mainActivityStartFragment) != (null);
        if (mainActivityStartFragmentJavaLangObjectNull) {

            mainActivityStartFragment.goToSettingsFragment();
        }
        break;
        }
        // A source number outside 1 to 8 does nothing. No listener here is created with such a
        // number.
        default:
        break;
        }
    }
}
