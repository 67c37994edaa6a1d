/*
 * Shows a mixed list in a RecyclerView: body-part rows, each wrapped in a BodyPartsListItem, and
 * device-info decorator rows (ListItemDeviceInfoDecorator). getItemViewType maps each element's
 * class to view type 1 or 2. onCreateViewHolder inflates the matching binding for that type, and
 * onBindViewHolder casts the element back to fill the row. Selection lives in a Boolean list
 * parallel to the items, supplied through setSelectionList and changed by updateSelectionList. It
 * is applied to a row's look only when the row is attached to the window. Taps on body-part rows
 * go to itemClickListener along with the holder, which exposes setSelectionUI and setNormalUI.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsTable
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTable
import it.dorriza.euleriaapp.databinding.JointLayoutItemBinding
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoDecoratorBinding

class BodyPartsListAdapter()
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Receives the tapped item, its holder and its adapter position. While this is null, taps do
     * nothing.
     */
    var itemClickListener: ((bodyPart: BodyPartsListItem, holder: BodyPartsViewHolder, position: Int) -> Unit)?=null
    /**
     * Holds only BodyPartsListItem and ListItemDeviceInfoDecorator elements. Any other element
     * makes getItemViewType throw IllegalArgumentException.
     */
    private var listOfBodyParts = ArrayList<Any>()
    /**
     * Indexed like listOfBodyParts. After setSelectionList, this is the caller's own list object,
     * not a copy, so changes on either side are shared.
     */
    private var selectionList = ArrayList<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        // The viewType values are the ones produced by getItemViewType.
        when(viewType){
            1->{
                val binding = JointLayoutItemBinding.inflate(LayoutInflater.from(parent.context))
                val resources = parent.resources
                val context = parent.context
                viewHolder = BodyPartsViewHolder(binding,resources,context)
            }
            2->{
                val binding = LayoutDeviceInfoDecoratorBinding.inflate(LayoutInflater.from(parent.context))
                viewHolder = BodyPartsDecoratorViewHolder(binding)
            }
            else->{
                throw IllegalArgumentException("Invalid ViewType")
            }
        }

        // Only body-part holders get the adapter link and a click listener, so decorator rows
        // report no taps.
        if(viewType==1)
        {
            (viewHolder as BodyPartsViewHolder).apply {
                linkAdapterToViewHolder(this@BodyPartsListAdapter)
                itemView.setOnClickListener {
                    // The position is read at tap time because the holder is reused for other
                    // rows. NO_POSITION is returned while the item is being removed or before a
                    // pending data change has been laid out.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The cast holds because a BodyPartsViewHolder is only created for view type
                    // 1, which only BodyPartsListItem elements get.
                    itemClickListener?.invoke(listOfBodyParts[position] as BodyPartsListItem,this,position)
                }
            }
        }

        return viewHolder
    }

    /**
     * Only the content is filled here. The selected or normal look is set in
     * onViewAttachedToWindow, not on bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is BodyPartsViewHolder->{
                holder.bind(listOfBodyParts[position] as BodyPartsListItem)
            }

            is BodyPartsDecoratorViewHolder->
            {
                holder.bind(listOfBodyParts[position] as ListItemDeviceInfoDecorator)
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfBodyParts.size
    }

    // 1: body part item, 2: device info decorator
    override fun getItemViewType(position: Int): Int {
        return when(listOfBodyParts[position]){
            is BodyPartsListItem->{1}
            is ListItemDeviceInfoDecorator->{2}
            else->{throw IllegalArgumentException("Invalid ItemType")}
        }
    }

    /**
     * A row is highlighted only when selectionList has exactly one entry per item and its entry is
     * true; otherwise it gets the normal look. For example, with 5 items and a 5-entry list whose
     * index 2 is true, row 2 is highlighted. With a 4-entry list, or an empty one, every row is
     * normal.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(holder is BodyPartsViewHolder){
            // adapterReference is this adapter, linked in onCreateViewHolder.
            if (holder.adapterReference.selectionList.size==holder.adapterReference.itemCount) {
                if (holder.adapterReference.selectionList[holder.adapterPosition]) {
                    holder.setSelectionUI()
                    return
                }
            }
            holder.setNormalUI()
        }
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to newList do not show
     * up. Every row is then redrawn.
     */
    fun updateList(newList:List<Any>){
        listOfBodyParts.clear()
        listOfBodyParts.addAll(newList)
        notifyDataSetChanged()
    }

    fun setSelectionList(list:ArrayList<Boolean>){
        // Passing a different list empties the previous one, which also affects anyone else
        // holding that list. Passing the same object again keeps its contents.
        if (selectionList !== list) selectionList.clear()
        selectionList=list
    }

    /**
     * Keeps at most one entry true: sets the entry at position to value and every other entry to
     * false. For example, [true,false,false] with (2,true) becomes [false,false,true]. A position
     * outside the list throws before anything changes. No notify call is made, so visible rows
     * keep their look until restyled or reattached.
     */
    fun updateSelectionList(position: Int, value :Boolean)
    {
        selectionList[position] = value
        val listSize = selectionList.size
        if(listSize>0)
        {
            for(i in 0..(listSize-1)){
                if(i!=position){
                    selectionList[i]=false
                }
            }
        }
    }

    /**
     * Adds the element as a new BodyPartsListItem. selectionList does not grow with it, so its
     * size stops matching itemCount, and onViewAttachedToWindow then draws every row normally
     * until a matching list is set.
     */
    fun addElementToList(newElement: EvalBodyParts){
        listOfBodyParts.add(BodyPartsListItem(newElement))
        notifyDataSetChanged()
    }

    inner class BodyPartsViewHolder(
        val binding : JointLayoutItemBinding,
        private val resources: Resources,
        private val context: Context
    ) :RecyclerView.ViewHolder(binding.root){

        /**
         * Assigned by linkAdapterToViewHolder right after creation. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adapterReference : BodyPartsListAdapter

        /**
         * Each supported type supplies one code, which is used as the resource name for both the
         * drawable and the string. getIdentifier returns 0 for an unknown name, so getDrawable or
         * getString throws, and the catch shows the fallback image or "NO INFO". A null code fails
         * at !! and falls back the same way. An element of any other type leaves the recycled
         * row's previous image and text unchanged.
         */
        fun bind (bodyPartItem :BodyPartsListItem){
            val bodyPart = bodyPartItem.getBodyPart()
            if(bodyPart is EvalBodyParts){
                try {
                    val imgID: Int = resources.getIdentifier(
                        bodyPart.body_part_code!!, "drawable",
                        context.packageName
                    )
                    binding.listItemPatientExerciseImgLayout.setImageDrawable(
                        resources.getDrawable(
                            imgID,context.theme
                        )
                    )
                }catch (e:Exception){
                    binding.listItemPatientExerciseImgLayout.setImageDrawable(
                        resources.getDrawable(R.drawable.backgroud_pause_menu,context.theme))
                }
                try {
                    val nameID: Int = resources.getIdentifier(
                        bodyPart.body_part_code!!, "string",
                        context.packageName
                    )

                    binding.jointNameTextView.text = resources.getString(nameID)

                } catch (e: Exception) {
                    binding.jointNameTextView.text = "NO INFO"
                }
            } else if (bodyPart is StrengthEvaluationBodyPartTable) {
                try {
                    val imgID: Int = resources.getIdentifier(
                        bodyPart.code!!, "drawable",
                        context.packageName
                    )
                    binding.listItemPatientExerciseImgLayout.setImageDrawable(
                        resources.getDrawable(
                            imgID,context.theme
                        )
                    )
                }catch (e:Exception){
                    binding.listItemPatientExerciseImgLayout.setImageDrawable(
                        resources.getDrawable(R.drawable.backgroud_pause_menu,context.theme))
                }
                try {
                    val nameID: Int = resources.getIdentifier(
                            bodyPart.code!!, "string",
                            context.packageName
                    )

                    binding.jointNameTextView.text = resources.getString(nameID)

                } catch (e: Exception) {
                    binding.jointNameTextView.text = "NO INFO"
                }
            } else if (bodyPart is BalanceEvaluationsTable){
                  try{
                      val imgID: Int = resources.getIdentifier(
                          bodyPart.balance_evaluation_code!!, "drawable",
                          context.packageName
                      )
                      binding.listItemPatientExerciseImgLayout.setImageDrawable(
                          resources.getDrawable(
                              imgID,context.theme
                          )
                      )
                  }catch (e:Exception){
                      binding.listItemPatientExerciseImgLayout.setImageDrawable(
                          resources.getDrawable(R.drawable.backgroud_pause_menu,context.theme))
                  }
                 try {
                     val nameID: Int = resources.getIdentifier(
                         bodyPart.balance_evaluation_code!!, "string",
                         context.packageName
                     )

                     val nameInArray = resources.getString(nameID)

                     binding.jointNameTextView.text = nameInArray

                 } catch (e: Exception) {
                     binding.jointNameTextView.text = "NO INFO"
                 }
              }
        }

        fun linkAdapterToViewHolder(adapter: BodyPartsListAdapter){
            adapterReference = adapter
        }

        /**
         * Selected look: mask shown, blue background, white name text.
         */
        fun setSelectionUI() {
            binding.jointItemImgMask.visibility=View.VISIBLE
            binding.jointItemConstraint.background = resources.getDrawable(R.drawable.blue_bg,context.theme)
            binding.jointNameTextView.setTextColor(resources.getColor(R.color.white,context.theme))
        }

        /**
         * Reverts every change made by setSelectionUI.
         */
        fun setNormalUI() {
            binding.jointItemImgMask.visibility=View.GONE
            binding.jointItemConstraint.background = resources.getDrawable(R.drawable.white_bg,context.theme)
            binding.jointNameTextView.setTextColor(resources.getColor(R.color.basic_text_color,context.theme))
        }

    }

    inner class BodyPartsDecoratorViewHolder(
        val binding: LayoutDeviceInfoDecoratorBinding
    ): RecyclerView.ViewHolder(binding.root){

        fun bind(decorator: ListItemDeviceInfoDecorator){
            // The decorator is also handed to the layout's data-binding variable.
            binding.decoratorDevice=decorator
            // An empty decoratorText hides both the sensors label and the kit decorator view.
            // Otherwise the text is written into the label.
            if(decorator.decoratorText.equals("")){
                binding.textViewOtherSensors.visibility = View.INVISIBLE
                binding.decoratorInKitDecorator.visibility = View.INVISIBLE
            }else {
                binding.textViewOtherSensors.text = decorator.decoratorText
            }
        }
    }
}
