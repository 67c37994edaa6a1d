/*
 * Displays a queue of exercises in a RecyclerView as one flat list that mixes tool headers,
 * exercise rows and decorator rows. getItemViewType maps each entry's class to 0, 1 or 2.
 * onCreateViewHolder inflates the matching binding for that number, and onBindViewHolder casts the
 * entry to the type its holder expects. Headers and items turn their string codes into display
 * text through string resources looked up by name, and show a placeholder when the lookup fails.
 * The list contents change through updateList, which replaces everything and redraws every row.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.SequenceQueueDecoratorBinding
import it.dorriza.euleriaapp.databinding.SequenceQueueHeaderBinding
import it.dorriza.euleriaapp.databinding.SequenceQueueItemBinding

class SequenceQueueListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries of any type are accepted here, but only the three list classes can be displayed; any
     * other entry makes getItemViewType throw when its row is laid out.
     */
    private val itemList : ArrayList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The branch numbers must stay in step with getItemViewType's mapping, because any value
        // without a branch throws.
        val viewHolder = when (viewType) {

            0 -> {
                val binding = SequenceQueueHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Resources and context are kept so that bind can look up strings by name in the
                // app's own package.
                HeaderViewHolder(binding, parent.resources, parent.context)
            }

            1 -> {
                val binding = SequenceQueueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding, parent.resources, parent.context)
            }

            2 -> {
                val binding = SequenceQueueDecoratorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DecoratorViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid ViewType")
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder was created for the type number that getItemViewType
        // chose from this same entry's class.
        if (holder is ItemViewHolder) {
            holder.bind(itemList[position] as SequenceQueueListItem)
        } else if (holder is HeaderViewHolder) {
            holder.bind(itemList[position] as SequenceQueueListHeader)
        } else if (holder is DecoratorViewHolder) {
            holder.bind(itemList[position] as SequenceQueueListDecorator)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * This returns the backing list itself, not a copy, so any edits made through it are not
     * reported to the RecyclerView.
     */
    fun getList() :ArrayList<Any>
    {
        return itemList
    }

    // 0 = header, 1 = exercise item, 2 = decorator
    override fun getItemViewType(position: Int): Int {
        // For example, [Header("mirror"), Item(code), Decorator] yields the types 0, 1 and 2.
        return when (itemList[position]) {
            is SequenceQueueListHeader -> 0
            is SequenceQueueListItem -> 1
            is SequenceQueueListDecorator -> 2
            else -> throw IllegalArgumentException("Invalid ItemType")
        }
    }

    fun updateList(updateList: List<Any>){

        // Clearing first means updateList(emptyList()) leaves no rows, and notifyDataSetChanged
        // makes every visible row rebind.
        itemList.clear()
        itemList.addAll(updateList)
        notifyDataSetChanged()
    }


    inner class ItemViewHolder(val itemBinding: SequenceQueueItemBinding, private var res: Resources, private var context: Context) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(listItem: SequenceQueueListItem) {
            itemBinding.seqQueueItem = listItem
            // The exercise code names a string resource holding the display name
            try {
                // getIdentifier returns 0 when no string has this name, and getString(0) then
                // throws, so the catch shows the placeholder.
                val exNameID: Int = res.getIdentifier(  listItem.theExerciseCode, "string", context.packageName);
                val exName: String = res.getString(exNameID)
                itemBinding.seqEsName.setText(exName)
            } catch (e : Exception) {
                itemBinding.seqEsName.setText("- no info -")
            }

        }
    }

    inner class HeaderViewHolder(val headerBinding: SequenceQueueHeaderBinding, private var res: Resources, private var context: Context) : RecyclerView.ViewHolder(headerBinding.root) {
        fun bind(headerItem: SequenceQueueListHeader) {
            headerBinding.seqQueueHeader = headerItem
            try {
                val toolID: Int = res.getIdentifier(headerItem.theToolForHeader, "string", context.packageName);
                val tool: String = res.getString(toolID)
                headerBinding.toolName.setText(tool)
            } catch (e : Exception) {
                headerBinding.toolName.setText("- no info -")
            }
            // The background colour is chosen from the raw tool name, not from the looked-up
            // label, and any other name leaves the background as it was.
            when (headerItem.theToolForHeader)
            {
                "mirror" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_pink_outline_white_background, context.theme))
                "stairs" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_cyan_outline_white_background, context.theme))
                "free_body" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_green_outline_white_background, context.theme))
                "bed" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_violet_outline_white_background, context.theme))
                "parallel_bars" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context.theme))
                "wall_bars" -> headerBinding.toolLayout.setBackground(res.getDrawable(R.drawable.rounded_blue_outline_white_background, context.theme))
                else -> { }
            }
        }
    }

    inner class DecoratorViewHolder(val decoratorBinding: SequenceQueueDecoratorBinding) : RecyclerView.ViewHolder(decoratorBinding.root) {
        /**
         * The body is empty, so a decorator row shows only its inflated layout.
         */
        fun bind(decoratorItem: SequenceQueueListDecorator) {

        }
    }
}
