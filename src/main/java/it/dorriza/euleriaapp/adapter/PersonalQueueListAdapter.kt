/*
 * Shows a personal exercise queue as a RecyclerView list that mixes three row kinds: tool headers,
 * exercise items and decorator rows. getItemViewType picks the row kind from the class of each
 * element in itemList. onCreateViewHolder then inflates the matching binding, and each holder's
 * bind turns resource names from the data into text, backgrounds and icons. updateList replaces
 * the whole list and redraws every row. A separate boolean list tracks a selection, and after each
 * in-range update call at most one position in it is true.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.PersonalQueueDecoratorBinding
import it.dorriza.euleriaapp.databinding.PersonalQueueHeaderBinding
import it.dorriza.euleriaapp.databinding.PersonalQueueItemBinding
import it.dorriza.euleriaapp.utils.KotlinLogger

class PersonalQueueListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Prefix for the log line written in setTheUi.
     */
    private val TAG: String = PersonalQueueListAdapter::class.java.simpleName
    /**
     * Holds PersonalQueueListHeader, PersonalQueueListItem and PersonalQueueListDecorator objects
     * in display order; any other element type makes getItemViewType throw.
     */
    private var itemList: ArrayList<Any> = ArrayList()
    private var inProgressSelectionList: ArrayList<Boolean> = ArrayList()
    private var exItemPos: ArrayList<Int> = ArrayList()

    /**
     * Unknown view types throw, so every type returned by getItemViewType must have a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = PersonalQueueHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = HeaderViewHolder(binding, parent.resources, parent.context)
            }
            VIEW_TYPE_ITEM -> {
                val binding = PersonalQueueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = ItemViewHolder(binding, parent.resources, parent.context)
            }
            VIEW_TYPE_DECORATOR -> {
                val binding = PersonalQueueDecoratorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = DecoratorViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
        // Only item holders get the adapter reference; reading adapterReference on them before
        // this assignment would throw, because it is lateinit.
        if (viewType == VIEW_TYPE_ITEM) {
            (holder as ItemViewHolder).adapterReference = this
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder ->
            {
                // The cast matches the holder type because getItemViewType and onCreateViewHolder
                // use the same class-to-type mapping.
                holder.bind(itemList[position] as PersonalQueueListItem)
                // Item holders are never reused for another position. setTheUi changes only some
                // views for each state, so a fresh holder keeps one row's settings from leaking
                // into another row.
                holder.setIsRecyclable(false)
            }
            is HeaderViewHolder -> {
                holder.bind(itemList[position] as PersonalQueueListHeader)
            }
            is DecoratorViewHolder -> {
                holder.bind(itemList[position] as PersonalQueueListDecorator)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Returns the live backing list, not a copy; a caller that changes it must notify the adapter
     * itself.
     */
    fun getList(): ArrayList<Any>{
        return itemList
    }

    /**
     * Checks the element's class rather than its type property, although the two agree (0, 1, 2).
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]){
            is PersonalQueueListHeader -> VIEW_TYPE_HEADER
            is PersonalQueueListItem -> VIEW_TYPE_ITEM
            is PersonalQueueListDecorator -> VIEW_TYPE_DECORATOR
            else -> throw IllegalArgumentException("Invalid ItemType")
        }
    }

    /**
     * Copies the given elements into the existing list, then rebinds every row because no finer
     * change is reported.
     */
    fun updateList(updateList: List<Any>) {
        itemList.clear()
        itemList.addAll(updateList)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(
        val headerBinding: PersonalQueueHeaderBinding,
        private var res: Resources,
        private var context: Context
    ) : RecyclerView.ViewHolder(headerBinding.root) {
        fun bind(headerItem: PersonalQueueListHeader) {
            headerBinding.personalSeqQueueHeader = headerItem
            // theToolForHeader must name an existing string resource: getIdentifier returns 0 when
            // none is found, and getString(0) then throws.
            val toolID = res.getIdentifier(headerItem.theToolForHeader, "string", context.packageName)
            val tool = res.getString(toolID)
            headerBinding.toolName.text = tool
            // Each of the six known tool names gets its own colored outline; any other name keeps
            // the layout's default background.
            when (headerItem.theToolForHeader){
                "mirror" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_pink_outline_white_background, context.theme)
                }
                "stairs" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_cyan_outline_white_background, context.theme)
                }
                "free_body" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_green_outline_white_background, context.theme)
                }
                "bed" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_violet_outline_white_background, context.theme)
                }
                "parallel_bars" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context.theme)
                }
                "wall_bars" ->{
                    headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_blue_outline_white_background, context.theme)
                }
            }

        }
    }

    inner class ItemViewHolder(val itemBinding: PersonalQueueItemBinding,private var res : Resources, private var context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {
        lateinit var adapterReference: PersonalQueueListAdapter

        fun bind(listItem: PersonalQueueListItem) {
            itemBinding.personalSeqQueueItem = listItem
            val personalEsSeq = listItem.theExerciseCode
            setTheUi(personalEsSeq)
        }

        /**
         * Builds the row from the exercise state. "completed" and "skipped" show the done layout
         * with a status icon, "next" highlights the name box, and null shows the plain box. Any
         * other state leaves the row as inflated.
         */
        fun setTheUi(personalEsSeq: PersonalSequenceExerciseTable){
            var exName : String
            // A missing resource gives id 0, which getString rejects by throwing; the catch then
            // shows a placeholder name instead.
            try {
                val exNameID = res.getIdentifier(personalEsSeq.ex_code,"string",context.packageName)
                exName = res.getString(exNameID)
            }catch (e: Exception){
                exName = "- no info -"
            }
            KotlinLogger.logInfo("$TAG $exName $adapterPosition ${personalEsSeq.state}")
            when(personalEsSeq.state){
                "completed" -> {
                    // pain is nullable, so both a null value and false select the normal icon;
                    // only true selects the pain icon.
                    if (personalEsSeq.pain != null){
                        if (personalEsSeq.pain){
                            itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_pain_signaled,context.theme))
                        }
                        else{
                            itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_checked,context.theme))
                        }
                    }
                    else{
                        itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_checked,context.theme))
                    }
                    itemBinding.notDoneExercise.visibility = View.GONE
                    itemBinding.doneExercise.visibility = View.VISIBLE
                    itemBinding.doneSeqEsName.text = exName
                }
                "skipped" -> {
                    // Same pain rule as for completed rows, but the normal icon is the skipped
                    // one.
                    if (personalEsSeq.pain != null){
                        if (personalEsSeq.pain){
                            itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_pain_signaled,context.theme))
                        }
                        else{
                            itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_skipped,context.theme))
                        }
                    }
                    else{
                        itemBinding.stateIc.setImageDrawable(res.getDrawable(R.drawable.ic_skipped,context.theme))
                    }
                    itemBinding.notDoneExercise.visibility = View.GONE
                    itemBinding.doneExercise.visibility = View.VISIBLE
                    itemBinding.doneSeqEsName.text = exName
                }
                "next" -> {
                    itemBinding.seqEsNameLayout.background = res.getDrawable(R.drawable.outline_text_box_16,context.theme)
                    itemBinding.nextEsLayout.visibility = View.VISIBLE
                    itemBinding.seqEsName.text = exName
                }
                null ->{
                    itemBinding.seqEsName.text = exName

                    itemBinding.seqEsNameLayout.background = res.getDrawable(R.drawable.rounded_white_bg,context.theme)
                    itemBinding.nextEsLayout.visibility = View.GONE
                }
                else ->{
                }
            }
        }
    }

    /**
     * Decorator rows have fixed content from their layout, so bind sets nothing.
     */
    inner class DecoratorViewHolder(val decoratorBinding: PersonalQueueDecoratorBinding) :
        RecyclerView.ViewHolder(decoratorBinding.root) {
        fun bind(decoratorItem: PersonalQueueListDecorator) {
        }
    }

    /**
     * These values equal the type property of the header (0), item (1) and decorator (2) classes.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_DECORATOR = 2
    }

    /**
     * Takes the caller's list object itself, so later updates write into the caller's list.
     */
    fun setInProgressSelectionList(list: ArrayList<Boolean>){
        inProgressSelectionList.clear()
        inProgressSelectionList = list
    }

    /**
     * Positions past the end are ignored. Otherwise the position gets the value and every other
     * entry becomes false. For example, [true, false, true] with (1, true) becomes [false, true,
     * false], while (1, false) makes every entry false.
     */
    fun updateInProgressSelectionList(position: Int, value : Boolean){
        if (position < inProgressSelectionList.size) {
            if (value) {
                notifyDataSetChanged()
            }
            inProgressSelectionList[position] = value
            for (i in 0 until inProgressSelectionList.size) {
                if (i != position) {
                    inProgressSelectionList[i] = false
                }
            }
        }
    }
}
