/*
 * Shows a mutable queue of ExersciseQueue items in a RecyclerView, where each row lets the user
 * choose repetitions, times, body side and typology, and writes each choice straight back into the
 * shared list. onCreateViewHolder links every holder to this adapter, and bind then reads and
 * writes the item at adapterPosition through that link rather than through its argument alone.
 * bind picks a balance or normal layout from the item's movement, then runs sideSelection and
 * typeSelection, and only afterwards marks the item as selected, so a first bind writes defaults
 * while later binds restore stored state. Holding times parked while an item is "rep" are kept in
 * an identity map so that switching back to "iso" restores them. Deleting a row removes it from
 * the list and reports its position through ExQueueInterface.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExersciseQueue
import it.dorriza.euleriaapp.databinding.ListViewItemBinding
import it.dorriza.euleriaapp.interfaces.ExQueueInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import java.util.IdentityHashMap

/**
 * Adapter over exList, which it edits in place: rows add, remove and change items, and the caller
 * sees those edits through the same list object, also returned by getList.
 */
class ExerciseQueListAdapter(
    val exList: MutableList<ExersciseQueue>,
    private val exQueueInterface: ExQueueInterface
) : RecyclerView.Adapter<ExerciseQueListAdapter.ExerciseQueViewHolder>() {

    /**
     * Simple class name, used as the prefix of every log message written here.
     */
    private val TAG = ExerciseQueListAdapter::class.java.simpleName

    /**
     * Holds one row's binding plus the Resources and Context needed to look up strings, drawables
     * and arrays while binding; inner, so it can reach TAG and oldHoldingTime.
     */
    inner class ExerciseQueViewHolder(
        var bin: ListViewItemBinding,
        private var res: Resources,
        private var context: Context
    ) :
        RecyclerView.ViewHolder(bin.root) {
        /**
         * True while the row's time fields are expanded; it lives on the holder, not on the item,
         * so it follows the view when RecyclerView reuses it for another position.
         */
        private var hasBeenTouched: Boolean = false
        /**
         * Set by linkAdapter right after construction; any use before that throws
         * UninitializedPropertyAccessException, so bind must only run on holders made by
         * onCreateViewHolder.
         */
        private lateinit var adapter: ExerciseQueListAdapter

        /**
         * Fills the row from es, installs every listener, and finally flags the item as selected;
         * the listeners look up the item by adapterPosition each time they fire, so they act on
         * whatever item sits there at that moment.
         */
        fun bind(es: ExersciseQueue) {

            bin.exerciseNameTextViewLV.text = es.title
            // Delete tap: the position is read when the tap happens, not when the row was bound,
            // so it stays right after earlier removals shift rows.
            bin.layoutDeleteEx.setOnClickListener{
                KotlinLogger.logInfo("$TAG an es was deleted from the queue")
                val pos = adapterPosition
                // NO_POSITION means the holder is no longer tied to a list position, for example
                // while its removal is still pending, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // The list is changed before the notify calls so the RecyclerView sees the new
                // size; the interface then gets the removed index, which now points at the item
                // that followed.
                adapter.exList.removeAt(pos)
                adapter.notifyItemRemoved(pos)
                adapter.notifyItemChanged(pos)
                adapter.exQueueInterface.onItemDeleteClick(pos)
            }
            /**
             * Method call to set up the main label of the view like the label_n_ripetizioni
             */
            val idRestLabel: Int = res.getIdentifier(es.label_time_rest, "string", context.packageName)
            // Each label field holds a string resource name, turned into an id at runtime;
            // getIdentifier returns 0 for an unknown name and getString(0) then throws
            // Resources.NotFoundException, so these names must match real string resources.
            val idWorkLabel: Int = res.getIdentifier(es.label_time_work, "string", context.packageName)
            val idBackLabel: Int = res.getIdentifier(es.label_time_back, "string", context.packageName)
            val idForthLabel: Int = res.getIdentifier(es.label_time_forth, "string", context.packageName)

            bin.labeRestTime.text = res.getString(idRestLabel)
            bin.labelHoldingTime.text = res.getString(idWorkLabel)
            bin.labelForwordTIme.text = res.getString(idForthLabel)
            bin.labelReturnTime.text = res.getString(idBackLabel)

            /**
             * Button to expand and reduce the UI of the item
             */
            bin.modifyTimesButton.setOnClickListener {

                // Toggles the expanded time section: the first tap shows the fields and an up
                // arrow, the next tap hides them and shows a down arrow.
                if (!hasBeenTouched) {
                    KotlinLogger.logInfo("$TAG modifyTimesButton click listener, item was click to expand view")

                    hasBeenTouched = true
                    bin.modifyTimesButton.background =
                        res.getDrawable(R.drawable.ic_arrow_up, context.theme)
                    bin.textLayoutRepetition.visibility = VISIBLE
                    bin.expansionOfCard.text = res.getString(R.string.textExpansion2)
                    bin.labelForwordTIme.visibility = VISIBLE
                    bin.labelReturnTime.visibility = VISIBLE
                    bin.textLayoutForwordTime.visibility = VISIBLE
                    bin.textLayoutReturnTime.visibility = VISIBLE
                    bin.textInputLayoutTimeRest.visibility = VISIBLE
                    bin.labeRestTime.visibility = VISIBLE

                    // The holding-time field is shown on expand only for "iso" items, since a
                    // "rep" item has its holding time set to zero.
                    if(adapter.exList[adapterPosition].exerciseType.equals("iso")){
                        bin.textInputLayoutHoldingTime.visibility = VISIBLE
                        KotlinLogger.logInfo("$TAG modifyTimesButton click listener, item was click to expand view in iso mode")
                        bin.labelHoldingTime.visibility = VISIBLE
                    }

                } else{
                    // Collapse hides the holding-time field whatever the type, so expand and
                    // collapse stay symmetric for iso items.
                    KotlinLogger.logInfo("$TAG modifyTimesButton click listener, item was click to reduce view")
                    hasBeenTouched = false
                    bin.modifyTimesButton.background =
                        res.getDrawable(R.drawable.ic_arrow_down, context.theme)
                    bin.expansionOfCard.text = res.getString(R.string.textExpansion1)
                    bin.labelForwordTIme.visibility = GONE
                    bin.labelReturnTime.visibility = GONE
                    bin.textLayoutForwordTime.visibility = GONE
                    bin.textLayoutReturnTime.visibility = GONE
                    bin.textInputLayoutHoldingTime.visibility = GONE
                    bin.textInputLayoutTimeRest.visibility = GONE
                    bin.labelHoldingTime.visibility = GONE
                    bin.labeRestTime.visibility = GONE

                }

            }
            /**
             * If the item was selected extract the swithces base on position List and order the ui based on the type of
             * exercise contained
             */
            bin.switchRoomTyplogy.setOnCheckedChangeListener(null)
            // An item bound before restores its switches from stored fields; the typology listener
            // was detached just above so that setting isChecked here does not run a previous
            // listener that would write into the list.
            if (adapter.exList[adapterPosition].wasSelected!!) {

                /**
                 * We must decide before what to draw about typology
                 */
                if (adapter.exList[adapterPosition].exerciseType.equals("rep")) {
                    // Only "rep" turns the typology switch on; any other stored type, "iso"
                    // included, falls to the else branch and shows the isometric side.
                    bin.switchRoomTyplogy.isChecked=true
                    bin.isometricSide.visibility = GONE
                    bin.repetitionSide.visibility = VISIBLE

                } else {
                    // Reached for "iso" and also for "balance"; for balance the typology layout is
                    // hidden later by setUiForBalanceExercises.
                    bin.switchRoomTyplogy.isChecked=false
                    bin.isometricSide.visibility = VISIBLE
                    bin.repetitionSide.visibility = GONE
                }

                /**
                 * The bin UI changes state from left or right position that moves the dpiral and the name
                 * of the member.
                 */
                if (!adapter.exList[adapterPosition].only_bilateral!!) {

                    // Items that allow one side get the side switch; its state comes from
                    // posSensosrs, compared with the localized right and left strings.
                    bin.layoutSwitchSide.visibility = VISIBLE
                    bin.cosLayoutBi.visibility = GONE

                    // If posSensosrs matches neither string, the switch keeps its current state
                    // and no side listener is set here, although sideSelection still runs
                    // afterwards from the layout setup.
                    if (adapter.exList[adapterPosition].posSensosrs.equals(res.getString(R.string.rightPosition))
                    ) {
                        KotlinLogger.logInfo("$TAG if item was selected and is not bilateral, side selection right")
                        bin.switchRoomAvailability.isChecked = true
                        bin.sideSx.visibility = GONE
                        bin.sideDx.visibility = VISIBLE
                        // Re-registers the side listener so that later toggles write the side of
                        // the item now shown in this row.
                        sideSelection(adapter.exList[adapterPosition])
                    } else if (adapter.exList[adapterPosition].posSensosrs.equals(res.getString(R.string.leftPosition))
                    ) {
                        KotlinLogger.logInfo("$TAG if item was selected  and is not bilateral, side selection left")
                        bin.switchRoomAvailability.isChecked = false
                        bin.sideSx.visibility = VISIBLE
                        bin.sideDx.visibility = GONE
                        sideSelection(adapter.exList[adapterPosition])
                    }
                } else {
                    sideSelection(adapter.exList[adapterPosition])
                }

                /**
                 * The selectedd item need to follow another completion flow wrt the newly added one. We
                 * have to after select the needed ui basing on the type of movement
                 */
                when(adapter.exList[adapterPosition].movement?.equals("balance")!!){
                    // movement is compared with "balance" and the result forced with !!, so a null
                    // movement throws here; any other non-null value gets the normal layout.
                    true ->  setUiForBalanceExercises(es)
                    false ->  setUiForNormalExercise(es)
                }


            } else {
                /**
                 * the added items always start as repetition, so the holding time is saved
                 * and set to 0
                 */

                oldHoldingTime[es] = es.time_holding!!
                // A new item starts as repetition: its holding time was stashed just above, keyed
                // by this item object, and is then zeroed; for example 5.0 is stored, time_holding
                // becomes 0.0, and switching to iso later brings back 5.0.
                adapter.exList[adapterPosition].time_holding =(0.0F)

                /**
                 * set up the UI based on the type of movement
                 */

                when(adapter.exList[adapterPosition].movement?.equals("balance")!!){
                  // Same layout choice as for selected items, made after the holding time has been
                  // zeroed so the normal layout shows 0.0.
                  true ->  setUiForBalanceExercises(es)
                  false ->  setUiForNormalExercise(es)
                }

            }

            /**
             * in the end we always invoke the type selection to set the listener for the switch
             */

            typeSelection(es)

            // Set only after the UI and typology setup, so that sideSelection and typeSelection
            // still see the item as new and write the default side and type.
            adapter.exList[adapterPosition].wasSelected = true


        }

        /**
         * Called once by onCreateViewHolder; this is the only place the lateinit adapter field is
         * set.
         */
        fun linkAdapter(adap: ExerciseQueListAdapter) {
            adapter = adap
        }

        /**
         * Balance rows show only a duration picker: all repetition, time, side and typology
         * controls plus the expand button are hidden, and the duration is stored in time_forward.
         */
        private fun setUiForBalanceExercises(es: ExersciseQueue) {
            bin.textLayoutActivityDuration.visibility=VISIBLE

            bin.textLayoutRepetition.visibility = GONE
            bin.labelForwordTIme.visibility = GONE
            bin.labelReturnTime.visibility = GONE
            bin.textLayoutForwordTime.visibility = GONE
            bin.textLayoutReturnTime.visibility = GONE
            bin.textInputLayoutHoldingTime.visibility = GONE
            bin.textInputLayoutTimeRest.visibility = GONE
            bin.labelHoldingTime.visibility = GONE
            bin.labeRestTime.visibility = GONE
            bin.layoutSwitchSide.visibility = GONE
            bin.labelTypology.visibility = GONE
            bin.layoutSwitchTyplogy.visibility = GONE
            bin.expansionOfCard.visibility = GONE
            bin.modifyTimesButton.visibility = GONE
            bin.decoratorListViewDetails3.visibility = GONE
            bin.decoratorListViewDetails4.visibility = GONE

            // The duration label reuses the item's label_time_forth resource name, so that name
            // must resolve like the ones used in bind.
            val idForthLabel: Int
                    = res.getIdentifier(es.label_time_forth, "string", context.packageName)

            bin.labelRepetitionsOrTime.text = res.getString(idForthLabel)

            // Forcing the type to "balance" here is what makes typeSelection skip its reset to
            // "rep" for this item.
            adapter.exList[adapterPosition].exerciseType = ("balance")
            // The stored float is shown as a whole number, for example 30.0 becomes "30"; a null
            // time_forward yields the text "null".
            bin.inputDuration.setText(adapter.exList[adapterPosition].time_forward?.toInt().toString())
            val tempi =
                res.getStringArray(R.array.timeValues)
            val arrayAdpter: ArrayAdapter<String> =
                ArrayAdapter(context, R.layout.drop_down_esercizi, tempi)

            // The dropdown entries come from the timeValues array and must parse as numbers, since
            // the selection listener converts them with toFloat.
            bin.inputDuration.setAdapter(arrayAdpter)

            bin.inputDuration.setOnItemClickListener { _, _, posArray, _ ->
                KotlinLogger.logInfo("$TAG input duration for a balance exercise was clicked")
                // Writes the chosen duration into the item at the current position; a non-numeric
                // entry would throw NumberFormatException.
                adapter.exList[adapterPosition].time_forward = arrayAdpter.getItem(posArray)!!.toFloat()
            }

            // Clearing focus on dismissal lets the text layout leave its focused state once the
            // dropdown closes.
            bin.inputDuration.setOnDismissListener {
                bin.textLayoutActivityDuration.clearFocus()
            }

            // Balance items still run sideSelection, which writes the default side or the
            // single-space marker for new items.
            sideSelection(es)

        }

        /**
         * Undoes what the balance layout hid, apart from the time fields, whose visibility is left
         * to the expand toggle, and fills every field from the stored values.
         */
        private fun setUiForNormalExercise(es:ExersciseQueue) {

            bin.labelRepetitionsOrTime.text = res.getString(R.string.label_n_ripetizioni)
            bin.textLayoutRepetition.visibility = VISIBLE
            bin.layoutSwitchSide.visibility = VISIBLE
            bin.labelTypology.visibility = VISIBLE
            bin.layoutSwitchTyplogy.visibility = VISIBLE
            bin.textLayoutActivityDuration.visibility=GONE

            bin.expansionOfCard.visibility = VISIBLE
            bin.modifyTimesButton.visibility = VISIBLE
            bin.decoratorListViewDetails3.visibility = VISIBLE
            bin.decoratorListViewDetails4.visibility = VISIBLE

            // Values are shown with plain toString, so floats appear as "3.0" and a null field
            // appears as "null".
            bin.inputRepetition.setText(adapter.exList[adapterPosition].number_of_repetitions.toString())
            bin.inputForwordTime.setText(adapter.exList[adapterPosition].time_forward.toString())
            bin.inputReturnTime.setText(adapter.exList[adapterPosition].time_return.toString())
            bin.inputRestTime.setText(adapter.exList[adapterPosition].time_rest.toString())
            // For a new item this shows 0.0, because bind zeroed the holding time before calling
            // this method.
            bin.inputHoldingTime.setText(adapter.exList[adapterPosition].time_holding.toString())

            val idTempi: Array<String> =
                res.getStringArray(R.array.numberOfRepetition)

            val arrayAdpter: ArrayAdapter<String> =
                ArrayAdapter(context, R.layout.drop_down_esercizi, idTempi)

            val idTempiEx: Array<String> =
                res.getStringArray(R.array.exercisesTimeValues)

            // One adapter built from exercisesTimeValues backs both the forward-time and
            // return-time fields.
            val ArrayAdpterTimeValuesForExercise: ArrayAdapter<String> =
                ArrayAdapter(context, R.layout.dropdown_time_values_exercises, idTempiEx)

            bin.inputRepetition.setAdapter(arrayAdpter)
            bin.inputRepetition.setOnItemClickListener { _, _, position, _ ->
                KotlinLogger.logInfo("$TAG an item in input repetition for a normal exercise was clicked")
                // Repetition entries are parsed with toInt, so the numberOfRepetition array must
                // hold whole numbers.
                adapter.exList[adapterPosition].number_of_repetitions =
                    arrayAdpter.getItem(position)!!.toInt()
            }

            bin.inputRepetition.setOnDismissListener {
                bin.textLayoutRepetition.clearFocus()
            }

            bin.inputForwordTime.setAdapter(ArrayAdpterTimeValuesForExercise)
            bin.inputReturnTime.setAdapter(ArrayAdpterTimeValuesForExercise)

            bin.inputForwordTime.setOnItemClickListener { _, _, position, _ ->
                KotlinLogger.logInfo("$TAG an item in inputForwordTime for a normal exercise was clicked")
                adapter.exList[adapterPosition].time_forward =
                    ArrayAdpterTimeValuesForExercise.getItem(position)!!.toFloat()
            }

            bin.inputForwordTime.setOnDismissListener {
                bin.textLayoutForwordTime.clearFocus()
            }

            bin.inputReturnTime.setOnItemClickListener { _, _, position, _ ->
                KotlinLogger.logInfo("$TAG an item in inputReturnTime for a normal exercise was clicked")
                // Unlike the other pickers this uses a safe call, so a null adapter item stores
                // null instead of throwing.
                adapter.exList[adapterPosition].time_return =
                    ArrayAdpterTimeValuesForExercise.getItem(position)?.toFloat()
            }

            bin.inputReturnTime.setOnDismissListener {
                bin.textLayoutReturnTime.clearFocus()
            }

            // The exercisesIsometricTimeValues entries back both the holding-time and the
            // rest-time fields.
            val idTempiIso: Array<String> =
                res.getStringArray(R.array.exercisesIsometricTimeValues)

            val ArrayAdaopterIsometricTimeValues: ArrayAdapter<String> =
                ArrayAdapter(context, R.layout.dropdown_isometric_time_values, idTempiIso)

            bin.inputHoldingTime.setAdapter(ArrayAdaopterIsometricTimeValues)
            bin.inputRestTime.setAdapter(ArrayAdaopterIsometricTimeValues)

            // A holding time picked here is the value that the typology switch later stashes when
            // the item goes back to "rep".
            bin.inputHoldingTime.setOnItemClickListener { _, _, position, _ ->
                KotlinLogger.logInfo("$TAG an item in inputHoldingTime for a normal exercise was clicked")
                adapter.exList[adapterPosition].time_holding =
                    ArrayAdaopterIsometricTimeValues.getItem(position)!!.toFloat()
            }

            bin.inputHoldingTime.setOnDismissListener {
                bin.textInputLayoutHoldingTime.clearFocus()
            }

            bin.inputRestTime.setOnItemClickListener { _, _, position, _ ->
                KotlinLogger.logInfo("$TAG an item in inputRestTime for a normal exercise was clicked")
                adapter.exList[adapterPosition].time_rest =
                    ArrayAdaopterIsometricTimeValues.getItem(position)!!.toFloat()
            }

            bin.inputRestTime.setOnDismissListener {
                bin.textInputLayoutTimeRest.clearFocus()
            }

            // Side handling runs last, after all time fields are set up.
            sideSelection(es)

        }

        /**
         * Sets up side controls from only_bilateral, which must be non-null; for new items it also
         * writes the default side.
         */
        private fun sideSelection(es: ExersciseQueue) {

            if (!(es.only_bilateral!!)) {
                KotlinLogger.logInfo("$TAG function sideSelection non bilateral exercise")
                bin.layoutSwitchSide.visibility = VISIBLE
                bin.cosLayoutBi.visibility = GONE

                // Only a new item gets the right side written; a selected item keeps its stored
                // side.
                if (!adapter.exList[adapterPosition].wasSelected!!) {
                    adapter.exList[adapterPosition].posSensosrs = (res.getString(R.string.rightPosition))
                }

                // Each toggle shows the matching side graphic and stores the localized side
                // string: checked means right, unchecked means left.
                bin.switchRoomAvailability.setOnCheckedChangeListener { btn, _ ->
                    if (btn.isChecked) {
                        KotlinLogger.logInfo("$TAG switchside  side dx was selected")

                        bin.sideSx.visibility = GONE
                        bin.sideDx.visibility = VISIBLE
                        adapter.exList[adapterPosition].posSensosrs = (res.getString(R.string.rightPosition))
                    } else {
                        KotlinLogger.logInfo("$TAG switchside  side sx was selected")
                        bin.sideSx.visibility = VISIBLE
                        bin.sideDx.visibility = GONE
                        adapter.exList[adapterPosition].posSensosrs = (res.getString(R.string.leftPosition))
                    }
                }
            } else {
                // Bilateral items show a fixed layout without a switch; new ones get a single
                // space as their side value.
                bin.cosLayoutBi.visibility = VISIBLE
                bin.layoutSwitchSide.visibility = GONE
                if (!adapter.exList[adapterPosition].wasSelected!!) {
                    adapter.exList[adapterPosition].posSensosrs = (" ")
                }
            }

        }

        /**
         * Sets the default typology for new items and installs the listener that moves an item
         * between "rep" and "iso".
         */
        private fun typeSelection(es: ExersciseQueue) {

            // Only items not yet marked as selected are reset to "rep" with the switch on; a
            // balance item keeps the "balance" type its UI setup gave it.
            if (!adapter.exList[adapterPosition].wasSelected!! && !adapter.exList[adapterPosition].exerciseType.equals("balance")) {
                // Turning the switch on with the listener still detached keeps this default from
                // running the stash logic below.
                adapter.exList[adapterPosition].exerciseType = ("rep")
                bin.switchRoomTyplogy.isChecked=true
            }

            // On means repetition, off means isometric; each change rewrites exerciseType and
            // shows the matching side view.
            bin.switchRoomTyplogy.setOnCheckedChangeListener { btn, _ ->

                if (btn.isChecked) {
                    KotlinLogger.logInfo("$TAG switch typology, repetition was selected ")

                    bin.isometricSide.visibility = GONE
                    bin.repetitionSide.visibility = VISIBLE
                    adapter.exList[adapterPosition].exerciseType = ("rep")
                    bin.textInputLayoutHoldingTime.visibility = GONE
                    bin.labelHoldingTime.visibility = GONE
                    val temp = 0.0F
                    // The current holding time is stashed before being zeroed, so a later switch
                    // to iso can restore it.
                    oldHoldingTime[adapter.exList[adapterPosition]] = adapter.exList[adapterPosition].time_holding!!
                    adapter.exList[adapterPosition].time_holding =(temp)


                } else {
                    KotlinLogger.logInfo("$TAG switch typology, isometric was selected ")
                    bin.isometricSide.visibility = VISIBLE
                    bin.repetitionSide.visibility = GONE
                    adapter.exList[adapterPosition].exerciseType = ("iso")
                    // Restores the stashed value for this exact item, or 0.0 if nothing was
                    // stashed.
                    adapter.exList[adapterPosition].time_holding = (oldHoldingTime[adapter.exList[adapterPosition]] ?: 0.0f)
                    // Passing false as the filter argument sets the text without filtering, so the
                    // dropdown list is not opened.
                    bin.inputHoldingTime.setText(adapter.exList[adapterPosition].time_holding.toString()
                        ,false)


                    // The holding field is only revealed when the row is already expanded;
                    // otherwise the next expand shows it because the type is now "iso".
                    if (hasBeenTouched) {
                        bin.textInputLayoutHoldingTime.visibility = VISIBLE
                        bin.labelHoldingTime.visibility = VISIBLE
                    }

                }

            }

        }

    }

    /**
     * Inflates the row binding, takes Resources and Context from the parent, and links the new
     * holder to this adapter before returning it, which bind requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseQueViewHolder {
        val bin = ListViewItemBinding.inflate(LayoutInflater.from(parent.context))
        val res = parent.resources
        val context = parent.context
        val viewHolder = ExerciseQueViewHolder(bin, res, context)
        viewHolder.linkAdapter(this)
        return viewHolder
    }

    /**
     * position is used only to fetch the item passed in; bind itself reads and writes through
     * adapterPosition.
     */
    override fun onBindViewHolder(holder: ExerciseQueViewHolder, position: Int) {
        val currentEs = exList[position]
        holder.bind(currentEs)
    }

    /**
     * The count always follows exList, which the holders edit directly.
     */
    override fun getItemCount(): Int = exList.size

    /**
     * Appends to the end of the list; for a list of 3 the new item lands at index 3 and the insert
     * is reported there.
     */
    fun addExercise(exercise: ExersciseQueue) {
        /**
         *  add an exercise to the current list and invalidate the list so the new item is
         *  added to the bottom of the list
         */
        Log.i(TAG, "Function addExercise, adding new exercise to the list")

        exList.add(exercise)
        notifyItemInserted(exList.size - 1)
    }

    /**
     * The whole list is gone, so a full data-set change is reported instead of per-item removals.
     */
    fun clearAll() {
        Log.i(TAG, "Function clearAll, clearing the list")
        exList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns exList itself rather than a copy, so it reflects every edit the rows have made.
     */
    fun getList(): List<ExersciseQueue> {
        Log.i(TAG, "Function getList, returning the current list")
        return exList
    }

    /**
     * Each item's stashed holding time, keyed by the item itself (by identity, since its equality
     * changes with its fields), so switching an item to "iso" restores that item's own time.
     */
    private val oldHoldingTime = IdentityHashMap<ExersciseQueue, Float>()
}
