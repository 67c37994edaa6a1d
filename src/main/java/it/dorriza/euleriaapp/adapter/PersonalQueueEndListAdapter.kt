/*
 * Shows a mixed list of headers, exercise result rows and decorators in a RecyclerView. Elements
 * enter only through updateList, which replaces the whole backing list and redraws every row. For
 * each position, getItemViewType turns the element's runtime class into a view type number, and
 * onCreateViewHolder inflates the matching binding for that number. onBindViewHolder then casts
 * the element back to its class. Headers show a localized tool name with a tool-specific outline,
 * and items show an exercise name, a state icon and a score.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.PersonalQueueDecoratorBinding
import it.dorriza.euleriaapp.databinding.PersonalQueueHeaderBinding
import it.dorriza.euleriaapp.databinding.SequenceQueueEndItemBinding

class PersonalQueueEndListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any element that is not a header, item or decorator makes getItemViewType throw
     * IllegalArgumentException when that position is laid out.
     */
    private val itemList:ArrayList<Any> = arrayListOf()

    // View types: 0 = header, 1 = exercise item, 2 = decorator
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType){
        0 -> HeaderViewHolder(
            PersonalQueueHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.resources,
            parent.context
        )
        1 -> ItemViewHolder(
            SequenceQueueEndItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.resources,
            parent.context
        )
        2 -> DecoratorViewHolder(
            PersonalQueueDecoratorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw IllegalArgumentException("Invalid ViewType")
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast succeeds because the holder's class was chosen from the same element's class
        // through getItemViewType.
        when(holder) {
            is ItemViewHolder -> holder.bind(itemList[position] as PersonalQueueListItem)
            is HeaderViewHolder -> holder.bind(itemList[position] as PersonalQueueListHeader)
            is DecoratorViewHolder -> holder.bind(itemList[position] as PersonalQueueListDecorator)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it are not drawn until a
     * notify call or updateList runs.
     */
    fun getList():ArrayList<Any>{
        return itemList
    }

    /**
     * These numbers must stay in step with the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when(itemList[position]){
            is PersonalQueueListHeader -> 0
            is PersonalQueueListItem -> 1
            is PersonalQueueListDecorator -> 2
            else -> throw IllegalArgumentException("Invalid ItemType")
        }

    /**
     * Because clear runs before addAll, passing the list from getList() empties the adapter.
     */
    fun updateList( updateList : List<Any>){
        itemList.clear()
        itemList.addAll(updateList)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(val headerBinding : PersonalQueueHeaderBinding, private var res:Resources, private var context: Context): RecyclerView.ViewHolder(headerBinding.root){
        fun bind(headerItem : PersonalQueueListHeader) {
            headerBinding.personalSeqQueueHeader = headerItem
            // getIdentifier returns 0 when no string resource has the tool's name, and
            // getString(0) then throws Resources.NotFoundException.
            val toolID = res.getIdentifier(headerItem.theToolForHeader,"string", context.packageName)
            val tool = res.getString(toolID)
            headerBinding.toolName.text = tool
            // A tool name not listed sets no background, so a recycled header keeps the drawable
            // from its previous binding.
            when(headerItem.theToolForHeader){
                "mirror" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_pink_outline_white_background, context.theme)
                "stairs" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_cyan_outline_white_background, context.theme)
                "free_body" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_green_outline_white_background, context.theme)
                "bed" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_violet_outline_white_background, context.theme)
                "parallel_bars" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context.theme)
                "wall_bars" -> headerBinding.toolLayout.background = res.getDrawable(R.drawable.rounded_blue_outline_white_background, context.theme)
            }
        }

    }

    inner class ItemViewHolder(val itemBinding:SequenceQueueEndItemBinding, private var res:Resources, private var context: Context): RecyclerView.ViewHolder(itemBinding.root){

        fun bind(listItem:PersonalQueueListItem){
            itemBinding.personalSeqQueueItem = listItem
            val personalEsSeq = listItem.theExerciseCode;

            // Any lookup failure, such as an unknown code giving id 0, falls back to the
            // placeholder text.
            var exName = try{
                val exNameID = res.getIdentifier(personalEsSeq.ex_code,"string", context.packageName)
                res.getString(exNameID)
            } catch (e:Exception){
                "- no info -"
            }

            // A state other than these two sets no icon, visibility or name, so a recycled row
            // keeps the values from its previous binding or layout.
            when (personalEsSeq.state) {
                "skipped" -> {
                    // Only pain == true shows the pain icon. For example, pain = false or null
                    // shows ic_skipped.
                    val id: Int = if (personalEsSeq.pain != null){
                        if(personalEsSeq.pain == true) R.drawable.ic_pain_signaled else R.drawable.ic_skipped
                    } else R.drawable.ic_skipped
                    itemBinding.stateIc.setImageDrawable(
                        res.getDrawable(id, context.theme)
                    )

                    itemBinding.doneExercise.visibility = View.VISIBLE
                    itemBinding.doneSeqEsName.text = exName
                }
                "completed" -> {
                    // This follows the skipped branch, but the non-pain icon here is ic_checked.
                    val id: Int = if (personalEsSeq.pain != null){
                        if(personalEsSeq.pain == true) R.drawable.ic_pain_signaled else R.drawable.ic_checked
                    } else R.drawable.ic_checked
                    itemBinding.stateIc.setImageDrawable(
                        res.getDrawable(id, context.theme)
                    )
                    itemBinding.doneExercise.visibility = View.VISIBLE
                    itemBinding.doneSeqEsName.text = exName
                }

            }

            // A null score throws NullPointerException here. A score of 75 sets progress to 75 and
            // the text to "75%".
            itemBinding.progressBarEndOfEx.progress = personalEsSeq.score!!
            itemBinding.exercisesPercentageEndOfEx.text = "${ personalEsSeq.score!!}%"

        }
    }

    inner class DecoratorViewHolder(val decoratorBinding: PersonalQueueDecoratorBinding): RecyclerView.ViewHolder(decoratorBinding.root)
    {
        /**
         * Binds no data, so the decorator row looks exactly as its layout was inflated.
         */
        fun bind(decoratorItem:PersonalQueueListDecorator){
        }
    }
}
