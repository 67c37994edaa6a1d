/*
 * Concrete binding for the results details layout. It finds the views by id once, hands them to
 * the parent constructor, and after that tracks only a dirty flag, because it holds no variables
 * or observed fields. The static table maps each view id to a slot in the array that mapBindings
 * fills while it walks the tree; the private constructor reads those slots by number, and slot 0
 * is the root layout. Construction ends with invalidateAll, which marks the binding dirty and
 * requests a rebind; executeBindings then only clears the flag.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public class FragmentEvaluationResultsDetailsBindingImpl extends FragmentEvaluationResultsDetailsBinding  {

    /**
     * No included layouts are declared, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index. The indexes run from 1 to 39 with no gaps or repeats,
     * which leaves 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id evalResultDetailBodyPart goes into slot 1, and the constructor
        // later passes bindings[1] as the field evalResultDetailBodyPart. Adding a view needs a
        // new slot here, a larger array size in mapBindings and a matching argument in the
        // constructor.
        sViewsWithIds.put(R.id.evalResultDetailBodyPart, 1);
        sViewsWithIds.put(R.id.textViewMovements, 2);
        sViewsWithIds.put(R.id.movementsContainer, 3);
        sViewsWithIds.put(R.id.movementsRecycler, 4);
        sViewsWithIds.put(R.id.movementNameInDetails, 5);
        sViewsWithIds.put(R.id.textViewResults, 6);
        sViewsWithIds.put(R.id.containerValues, 7);
        sViewsWithIds.put(R.id.recylerValuesEvalDetails, 8);
        sViewsWithIds.put(R.id.leftSideContainer, 9);
        sViewsWithIds.put(R.id.leftSideEvalDetails, 10);
        sViewsWithIds.put(R.id.rightSideContainer, 11);
        sViewsWithIds.put(R.id.rightSideEvalDeatails, 12);
        sViewsWithIds.put(R.id.leftSideConstraintAvg, 13);
        sViewsWithIds.put(R.id.avgLabel1, 14);
        sViewsWithIds.put(R.id.leftSideAvgValue, 15);
        sViewsWithIds.put(R.id.noSideAvgConstraint, 16);
        sViewsWithIds.put(R.id.noSideAvgLabel, 17);
        sViewsWithIds.put(R.id.noSideAvgValue, 18);
        sViewsWithIds.put(R.id.rightSideConstraintAvg, 19);
        sViewsWithIds.put(R.id.avgLabel2, 20);
        sViewsWithIds.put(R.id.rightSideAvgValue, 21);
        sViewsWithIds.put(R.id.pieChartDifference, 22);
        sViewsWithIds.put(R.id.constraintDifferencesBetweenSides, 23);
        sViewsWithIds.put(R.id.labelDifference, 24);
        sViewsWithIds.put(R.id.differenceValue, 25);
        sViewsWithIds.put(R.id.labelDifferenceSide, 26);
        sViewsWithIds.put(R.id.barChartValues, 27);
        sViewsWithIds.put(R.id.confirm_save_and_exit_eval_details, 28);
        sViewsWithIds.put(R.id.repeat_eval_details, 29);
        sViewsWithIds.put(R.id.leftLabel, 30);
        sViewsWithIds.put(R.id.leftValue, 31);
        sViewsWithIds.put(R.id.rightLabel, 32);
        sViewsWithIds.put(R.id.rightValue, 33);
        sViewsWithIds.put(R.id.repeatEvalDetailsConstraint, 34);
        sViewsWithIds.put(R.id.repeatEvalDetailsInnerPannel, 35);
        sViewsWithIds.put(R.id.repeatEvalDetailsMsg1, 36);
        sViewsWithIds.put(R.id.repeatEvalDetailsMsg2, 37);
        sViewsWithIds.put(R.id.proceedButton, 38);
        sViewsWithIds.put(R.id.repeatEvalDetailCancelRepeat, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root and returns an array of 40 entries, one for each slot
     * from 0 to 39.
     */
    public FragmentEvaluationResultsDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 40 is one more than the largest slot index (39 + 1), so every slot in the table
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Reads the slots by number in the parent's parameter order. For example, slot 14 is passed
     * first and becomes avgLabel1, and slot 20 is passed second and becomes avgLabel2. The local
     * field count is 0 because no observable objects are tracked.
     */
    private FragmentEvaluationResultsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (com.github.mikephil.charting.charts.BarChart) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.github.mikephil.charting.charts.PieChart) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root view before setRootTag attaches this binding to it, so the
        // binding can be recovered from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first binding pass, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit (value 1) in place of the all-ones start value, under
                // the same lock that executeBindings uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // straight away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The field starts as all ones, so the binding is
            // pending even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding holds no variables, so nothing is stored; it still returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so a field change never triggers a rebind; with a local
        // field count of 0, no field is registered anyway.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidateAll that comes later starts a
        // new pending state; no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
