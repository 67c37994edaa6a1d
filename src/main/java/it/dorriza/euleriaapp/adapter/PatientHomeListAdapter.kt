/*
 * Feeds a RecyclerView from a mixed list of HeaderItem, ListItemPatientHome and DecoratorItem
 * objects, choosing view type 0, 1 or 2 from each object's class and inflating a matching
 * data-binding layout. Only exercise rows (type 1) get a click handler and a back-reference to the
 * adapter. When attached to the window, they use that reference to read a parallel selectionList
 * and switch between selected and unselected styling. Callers replace the rows with updateList and
 * the flags with setSelectionList or updateSelectionList. The flags are indexed by adapter
 * position, so selectionList needs an entry for every position an exercise row occupies.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.databinding.DecoratorPateientHomeBinding
import it.dorriza.euleriaapp.databinding.HeaderItemLayoutBinding
import it.dorriza.euleriaapp.databinding.ListItemPatientHomeLayoutBinding
import it.dorriza.euleriaapp.utils.Utils

class PatientHomeListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Accepts any object, but getItemViewType throws for anything other than the three handled
     * classes; updateList refills this same instance.
     */
    private var itemList: ArrayList<Any> = ArrayList()
    /**
     * Indexed by adapter position, which also counts headers and decorators, so entries line up
     * with itemList positions rather than with exercise rows only.
     */
    private var selectionList: ArrayList<Boolean> = ArrayList()
    /**
     * Receives the tapped row's ResultsExercises, its holder and the position captured at bind
     * time; while null, taps do nothing.
     */
    var itemClickListener: ((ResultsExercises, ItemViewHolder, Int) -> Unit)? = null
    private val TAG = PatientHomeListAdapter::class.java.simpleName

    /**
     * Returns the live list rather than a copy, so edits made through it skip
     * notifyDataSetChanged.
     */
    fun getList(): ArrayList<Any> {
        return itemList
    }

    /**
     * Stores the caller's list by reference and requests no redraw, so later updateSelectionList
     * writes also show in the caller's list.
     */
    fun setSelectionList(list: ArrayList<Boolean>) {
        selectionList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Codes match getItemViewType: 0 header, 1 exercise row, 2 decorator; any other value
        // throws.
        when (viewType) {
            0 -> {
                val binding = HeaderItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder =  HeaderViewHolder(binding)
            }
            1 -> {
                val binding = ListItemPatientHomeLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Exercise rows keep Resources and Context to resolve drawables, strings and
                // colors by name when bound.
                val res = parent.resources
                val context = parent.context
                viewHolder = ItemViewHolder(binding, res, context )
            }
            2 -> {
                val binding = DecoratorPateientHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder =  DecoratorPatientViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid ViewType")
        }

        // Only exercise holders need the adapter, which onViewAttachedToWindow uses to reach
        // selectionList.
        if(viewType == 1) {
            (viewHolder as ItemViewHolder).linkAdapter(this)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                holder.bind(itemList[position] as ListItemPatientHome)
                // The lambda captures the bind-time position and re-reads itemList at that index
                // when tapped.
                holder.itemView.setOnClickListener {
                    itemClickListener?.let { it((itemList[position] as ListItemPatientHome).getResult(), holder, position) }
                }
            }
            is HeaderViewHolder -> {
                holder.bind(itemList[position] as HeaderItem)
            }
            is DecoratorPatientViewHolder -> {
                holder.bind(itemList[position] as DecoratorItem)
            }
            else -> {

            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Chosen by class, e.g. [HeaderItem, ListItemPatientHome, ListItemPatientHome,
        // DecoratorItem] yields 0, 1, 1, 2.
        val type = when(itemList[position]) {
            is HeaderItem -> 0
            is ListItemPatientHome -> 1
            is DecoratorItem -> 2
            else -> throw IllegalArgumentException("Invalid ItemType")
        }
        return type
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Styling is applied on attach rather than in bind, so a row scrolled back into view is
        // repainted from its current flag.
        if(holder.itemViewType == 1) {
            val tempHolder = holder as ItemViewHolder
            // Throws if selectionList has no entry at this adapter position.
            if (tempHolder.adapterReference.selectionList[tempHolder.adapterPosition] == false)
                tempHolder.changeToUINotSelected()
            else
                tempHolder.changeToUISelected()
        }
    }

    //View Holder for Header Item
    inner class HeaderViewHolder(val headerBinding: HeaderItemLayoutBinding): RecyclerView.ViewHolder(headerBinding.root) {

        /**
         * Passes the header to the binding variable and also sets its date text directly.
         */
        fun bind(headerItem: HeaderItem) {
            headerBinding.setHeader(headerItem)
            headerBinding.headerItemText.setText(headerItem.date)
        }

    }

    //View Holder for Decorator Item
    inner class DecoratorPatientViewHolder(val decoratorBinding: DecoratorPateientHomeBinding): RecyclerView.ViewHolder(decoratorBinding.root) {

        fun bind(decoratorItem: DecoratorItem) { }

    }

    //View Holder for List of Item
    inner class ItemViewHolder(val itemBinding: ListItemPatientHomeLayoutBinding, private var res: Resources, private var context: Context): RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Set by linkAdapter right after creation; reading it earlier throws because it is
         * lateinit.
         */
        lateinit var adapterReference: PatientHomeListAdapter

        fun linkAdapter(adapter: PatientHomeListAdapter) {
            adapterReference = adapter
        }

        fun bind(listItem: ListItemPatientHome) {

            //try to get the image resource from the exercise code, falling back to a default image
            try {
                // For exercise code X this looks up drawable X_1; if none exists, getIdentifier
                // returns 0, getDrawable throws and the catch uses esercizio_paziente.
                val resID = res.getIdentifier(listItem.getResult().exCode + "_1", "drawable", context.packageName)
                itemBinding.listItemPatientExerciseImgLayout.setBackground(res.getDrawable(resID, context.theme))
            }catch (e:Exception){
                itemBinding.listItemPatientExerciseImgLayout.setBackground(res.getDrawable(R.drawable.esercizio_paziente, context.theme))
            }

            //try to get the localized name from the exercise code, falling back to the stored name
            try{
                //find string resource named after the exercise code
                val stringId = res.getIdentifier(listItem.getResult().exCode , "string", context.packageName)
                // An unknown name yields id 0, whose getString throws, so the stored nomeEsercizio
                // is shown instead.
                itemBinding.listItemPatientNameOfExercise.setText(res.getString(stringId))
            }catch (e:Exception){
                itemBinding.listItemPatientNameOfExercise.setText(listItem.getResult().nomeEsercizio)
            }

            // dataSessione and score must be non-null here, otherwise the !! operator throws
            // during binding.
            val dateToShow = listItem.getResult().dataSessione!!
            itemBinding.listItemPatientExecutionDate.setText(Utils.executionDateFormatterPatient(dateToShow))

            itemBinding.listItemPatientProgressBar.visibility = View.VISIBLE
            // The same score drives the bar and the label, e.g. 75 gives progress 75 and the text
            // 75%.
            itemBinding.listItemPatientProgressBar.progress = listItem.getResult().score!!

            itemBinding.listItemPatientExercisesPercentage.visibility = View.VISIBLE
            itemBinding.listItemPatientExercisesPercentage.text = "${listItem.getResult().score!!}%"

        }

        /**
         * Every property set here is reset in changeToUINotSelected, which recycled holders rely
         * on to drop a previous row's selected look.
         */
        fun changeToUISelected () {
            itemBinding.listItemPatientProgressBar.progressDrawable = res.getDrawable(R.drawable.custom_progressbar_selection, context.theme)
            itemBinding.listItemPatientDetailCardView.setCardBackgroundColor(res.getColor(R.color.circular_progress_default_progress, context.theme))
            itemBinding.listItemPatientImgMask.visibility = View.VISIBLE
            itemBinding.listItemPatientExecutionDate.setTextColor(res.getColor(R.color.white, context.theme))
            itemBinding.listItemPatientNameOfExercise.setTextColor(res.getColor(R.color.white, context.theme))
            itemBinding.listItemPatientExercisesPercentage.setTextColor(res.getColor(R.color.white, context.theme))
        }

        /**
         * Runs for each attached exercise row whose flag is false, restoring default colors,
         * hiding the mask and resetting the progress drawable.
         */
        fun changeToUINotSelected () {
            itemBinding.listItemPatientExercisesPercentage.setTextColor(res.getColor(R.color.basic_text_color, context.theme))
            itemBinding.listItemPatientImgMask.visibility = View.GONE
            itemBinding.listItemPatientExecutionDate.setTextColor(res.getColor(R.color.basic_text_color, context.theme))
            itemBinding.listItemPatientNameOfExercise.setTextColor(res.getColor(R.color.basic_text_color, context.theme))
            itemBinding.listItemPatientDetailCardView.setCardBackgroundColor(res.getColor(R.color.white, context.theme))
            itemBinding.listItemPatientProgressBar.progressDrawable = res.getDrawable(R.drawable.result_progressbar, context.theme)
        }

    }

    /**
     * Clears and refills the existing list, then redraws all rows; selectionList is left as is, so
     * its size may stop matching.
     */
    fun updateList(updateList: List<Any>) {
        this.itemList.clear()
        this.itemList.addAll(updateList)
        notifyDataSetChanged()
    }

    /**
     * Sets the flag at position, then clears every other one, so at most one flag stays true; e.g.
     * [true,false,false] with position 2 and true becomes [false,false,true]. No redraw is
     * requested, so visible rows restyle only when re-attached.
     */
    fun updateSelectionList(  position: Int, value: Boolean) {
        selectionList[position] = value
        val selectionListSize= selectionList.size
        if(selectionListSize>0){
            for( i in 0 until  selectionListSize){
                if(i != position)
                    selectionList[i] = false
            }
        }
    }

}
