/*
 * Concrete binding for fragment_user_details_list that routes six clickable views to a
 * UserDetailsListFragment. The constructor maps a 24-slot array and casts slots 1 to 23 into the
 * parent's fields in parameter order. It then creates six listeners with source ids 1 to 6 and
 * calls invalidateAll. The first executeBindings, driven by bit 0x2, attaches all six listeners
 * and sets nothing else. Later fragment changes set only bit 0x1 and rely on
 * _internalCallbackOnClick reading the current fragment field on every click.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.dorriza.euleriaapp.R;

public class FragmentUserDetailsListBindingImpl extends FragmentUserDetailsListBinding implements it.dorriza.euleriaapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 23 are found by view id through this table. Slot 0 is the root and slots 1 to
        // 6 are the six click targets, which are not listed.
        sViewsWithIds.put(R.id.constraintActivities, 7);
        sViewsWithIds.put(R.id.textViewActivities2, 8);
        sViewsWithIds.put(R.id.constraintEvaluation, 9);
        sViewsWithIds.put(R.id.textViewEvaluations, 10);
        sViewsWithIds.put(R.id.infoForMoreActivities, 11);
        sViewsWithIds.put(R.id.infoForMoreEvaluations, 12);
        sViewsWithIds.put(R.id.layoutEvaluations, 13);
        sViewsWithIds.put(R.id.recyclerEvaluationsDetails, 14);
        sViewsWithIds.put(R.id.layoutActivities, 15);
        sViewsWithIds.put(R.id.labelNoExercise, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.state, 18);
        sViewsWithIds.put(R.id.textViewActivities, 19);
        sViewsWithIds.put(R.id.userName, 20);
        sViewsWithIds.put(R.id.constraintLayout2, 21);
        sViewsWithIds.put(R.id.userSurname, 22);
        sViewsWithIds.put(R.id.guideline15, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public FragmentUserDetailsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indexes 0 to 23, one per mapped view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentUserDetailsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field example: bindings[3] becomes addNewEvaluationButton and bindings[1]
        // becomes addNewExerciseButton, following the parent constructor's parameter order rather
        // than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            );
        // Tags are cleared only on the root and the six views taken by slot index, not on those
        // found through sViewsWithIds.
        this.addNewEvaluationButton.setTag(null);
        this.addNewExerciseButton.setTag(null);
        this.addNewProgramButton.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userExercisesCloseOptions.setTag(null);
        this.userExercisesOptions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 6);
        mCallback25 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 4);
        mCallback23 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 2);
        mCallback26 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 5);
        mCallback24 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 3);
        mCallback22 = new it.dorriza.euleriaapp.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 bit is dropped, which has no effect because
                // executeBindings never tests it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the id this binding passes to notifyPropertyChanged; other ids return false and
        // change nothing. The cast throws ClassCastException if a non-null value of another type
        // is passed.
        if (43 == variableId) {
            setUserDetail((it.dorriza.euleriaapp.fragment.UserDetailsListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable it.dorriza.euleriaapp.fragment.UserDetailsListFragment UserDetail) {
        this.mUserDetail = UserDetail;
        synchronized(this) {
            // Bit 0x1 alone schedules a pass that re-attaches nothing: in executeBindings, 0x1 &
            // 0x2 = 0. The new fragment is still reached because the callbacks read mUserDetail
            // when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter racing with this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        it.dorriza.euleriaapp.fragment.UserDetailsListFragment userDetail = mUserDetail;
        // True once per invalidateAll, so each listener is set on its view again only after
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addNewEvaluationButton.setOnClickListener(mCallback24);
            this.addNewExerciseButton.setOnClickListener(mCallback22);
            this.addNewProgramButton.setOnClickListener(mCallback23);
            this.edit.setOnClickListener(mCallback27);
            this.userExercisesCloseOptions.setOnClickListener(mCallback26);
            this.userExercisesOptions.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // userDetail != null
        boolean userDetailJavaLangObjectNull = false;
        // userDetail
        it.dorriza.euleriaapp.fragment.UserDetailsListFragment userDetail = mUserDetail;



        // Each case uses the fragment captured once at the top of the method and calls nothing if
        // it is null. A click before setUserDetail, or after setting null, is therefore dropped,
        // and an id outside 1 to 6 matches no case.
        switch(sourceId) {
            case 1: {
                // userDetail.onAddButtonClick()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.onAddButtonClick();
                }
                break;
            }
            case 2: {
                // userDetail.onAddProgramButtonClick()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.onAddProgramButtonClick();
                }
                break;
            }
            // Reached from addNewEvaluationButton, whose listener carries id 3.
            case 3: {
                // userDetail.onAddEvaluationButtonClick()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.onAddEvaluationButtonClick();
                }
                break;
            }
            // Id 4 comes from userExercisesOptions and id 5 from userExercisesCloseOptions, so
            // opening and closing the menu are driven by separate views.
            case 4: {
                // userDetail.onOpenMenuUserDetails()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.onOpenMenuUserDetails();
                }
                break;
            }
            case 5: {
                // userDetail.onCloseMenuUserDetails()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.onCloseMenuUserDetails();
                }
                break;
            }
            // Id 6 comes from the edit view.
            case 6: {
                // userDetail.editTheUser()
                userDetailJavaLangObjectNull = (userDetail) != (null);
                if (userDetailJavaLangObjectNull) {
                    userDetail.editTheUser();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
