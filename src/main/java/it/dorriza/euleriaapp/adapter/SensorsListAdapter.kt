/*
 * Shows a list of ProductSensor kits in a RecyclerView, one card per kit, with each card's image
 * and name resolved from the sensor's label. The adapter owns the kit list and a parallel list of
 * Boolean selection flags. Each holder reads those flags through its link back to the adapter when
 * it is attached to the window, and uses them to pick an outlined or a plain background. Holders
 * also expose methods that callers use to show each of the two sensors as active or inactive and
 * to show battery icons. Because bind hides all of these views, callers must set them again after
 * a rebind.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.ProductSensorItemBinding

class SensorsListAdapter : RecyclerView.Adapter<SensorsListAdapter.SensorsViewHolder>() {

    /**
     * Backing list for getItemCount and binding. It is changed in place by updateList,
     * addElementToList and clearAll, and each of them then calls notifyDataSetChanged.
     */
    private var hardwareList = ArrayList<ProductSensor>()
    /**
     * Called with the kit, its holder and its position when a card is tapped; while it is null,
     * taps do nothing.
     */
    var itemClickListener: ((ProductSensor, SensorsViewHolder, Int) -> Unit)? = null
    /**
     * One flag per item, read in onViewAttachedToWindow. The flags only count when the list's size
     * equals itemCount; otherwise every card gets the normal background.
     */
    private var selectionList:ArrayList<Boolean> = ArrayList()



    /**
     * Keeps resources and context beside the binding so the state methods below can swap drawables
     * on their own.
     */
    class SensorsViewHolder(val itemBinding: ProductSensorItemBinding, private var resources: Resources, private var context: Context) : RecyclerView.ViewHolder(
        itemBinding.root
        ) {
        fun bind(hardware: ProductSensor) {
            // image and name resources are looked up by the sensor label
            val kitImgId = resources.getIdentifier(hardware.label!!, "drawable", context.packageName)
            itemBinding.imgKit.setImageDrawable(resources.getDrawable(kitImgId, context?.theme))
            val kitNameId = resources.getIdentifier(hardware.label!!, "string", context.packageName)
            itemBinding.kitName.setText(resources.getString(kitNameId))
            itemBinding.sensor1Battery.visibility = View.GONE  // at the beginning i dont show them
            itemBinding.sensor2Battery.visibility = View.GONE
            itemBinding.sensor2kit.visibility = View.GONE
            itemBinding.sensor1Kit.visibility = View.GONE


        }

        // Set by linkAdapterReference from onCreateViewHolder; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var adapterReference: SensorsListAdapter

        fun setSelectionUI()
        {
            itemBinding.constraintWholeSensor.background = resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
        }

        fun setNormalUI()
        {
            itemBinding.constraintWholeSensor.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
        }

        // Must run before the holder is attached, because onViewAttachedToWindow reads
        // adapterReference.
        fun linkAdapterReference(adapter: SensorsListAdapter)
        {
            adapterReference = adapter
        }

        fun sensor1Active()
        {
            itemBinding.sensor1Kit.visibility = View.VISIBLE
            itemBinding.sensor1Kit.setImageDrawable(resources.getDrawable(R.drawable.sensor1, context?.theme))
        }

        fun sensor2Active()
        {
            itemBinding.sensor2kit.visibility = View.VISIBLE
            itemBinding.sensor2kit.setImageDrawable(resources.getDrawable(R.drawable.sensor2, context?.theme))
        }

        // Besides showing the dimmed first-sensor image, this hides that sensor's battery icon, so
        // any level shown earlier disappears.
        fun sensor1Inactive()
        {
            itemBinding.sensor1Kit.visibility = View.VISIBLE
            itemBinding.sensor1Battery.visibility = View.GONE
            itemBinding.sensor1Kit.setImageDrawable(resources.getDrawable(R.drawable.sensor1d, context?.theme))
        }

        fun sensor2Inactive()
        {
            itemBinding.sensor2kit.visibility = View.VISIBLE
            itemBinding.sensor2Battery.visibility = View.GONE
            itemBinding.sensor2kit.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
        }

        fun sensor1BatteryInactive()
        {
            itemBinding.sensor1Battery.visibility = View.VISIBLE
            itemBinding.sensor1Battery.setImageDrawable(resources.getDrawable(R.drawable.battery_inactive, context?.theme))
        }

        fun sensor2BatteryInactive()
        {
            itemBinding.sensor2Battery.visibility = View.VISIBLE
            itemBinding.sensor2Battery.setImageDrawable(resources.getDrawable(R.drawable.battery_inactive, context?.theme))
        }

        // Picks one of five icons by falling thresholds: 90 and up shows full, 70 to 89 three
        // quarters, 45 to 69 half, 20 to 44 a quarter, and anything lower, negatives included,
        // empty. For example, 72 fails the first test and passes the second, so it shows
        // battery_75_black.
        fun sensor1Battery(batteryValue:Int)
        {
            itemBinding.sensor1Battery.visibility = View.VISIBLE
            if(batteryValue>=90)
            {
                itemBinding?.sensor1Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }
            else if (batteryValue >= 70)
            {
                itemBinding.sensor1Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }
            else if (batteryValue>=45)
            {
                itemBinding?.sensor1Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }
            else if (batteryValue>=20)
            {
                itemBinding?.sensor1Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }
            else{
                itemBinding?.sensor1Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }

        // Uses the same thresholds as sensor1Battery, applied to the second sensor's battery icon.
        fun sensor2Battery(batteryValue:Int)
        {
            itemBinding.sensor2Battery.visibility = View.VISIBLE
            if(batteryValue>=90)
            {
                itemBinding?.sensor2Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }
            else if (batteryValue >= 70)
            {
                itemBinding?.sensor2Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }
            else if (batteryValue>=45)
            {
                itemBinding?.sensor2Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }
            else if (batteryValue>=20)
            {
                itemBinding?.sensor2Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }
            else{
                itemBinding?.sensor2Battery?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }

        // Hides both sensor images and both battery icons, leaving the card as bind left it.
        fun setTheUiToNormalFromConnection()
        {
            itemBinding.sensor1Kit.visibility = View.GONE
            itemBinding.sensor1Battery.visibility = View.GONE
            itemBinding.sensor2kit.visibility = View.GONE
            itemBinding.sensor2Battery.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorsViewHolder {
        val itemBinding = ProductSensorItemBinding.inflate(LayoutInflater.from(parent.context))
        val shadd= SensorsViewHolder(itemBinding,parent.resources, parent.context)

        // Gives the holder this adapter so that onViewAttachedToWindow can read selectionList
        // through it.
        shadd.linkAdapterReference(this)

        return shadd
    }

    override fun onBindViewHolder(holder: SensorsViewHolder, position: Int) {
        val h = hardwareList[position]
        holder.bind(h)
        // Each bind sets a new listener, replacing the one from whatever item this holder showed
        // before. The position passed to the callback is the one captured at bind time.
        holder.itemBinding.kitCard.setOnClickListener {
            itemClickListener?.let { click ->
                val h = hardwareList[position]
                click(h, holder, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return hardwareList.size
    }

    /**
     * Refills the existing list instead of swapping the reference. selectionList is left
     * untouched, so if its size no longer matches, every card draws as normal.
     */
    fun updateList(newList: List<ProductSensor>){
        hardwareList.clear()
        hardwareList.addAll(newList)
        notifyDataSetChanged()
    }


    /**
     * Keeps the caller's list itself, not a copy, so later updateSelectionList writes show up in
     * that caller's list.
     */
    fun setSelectionList(list: ArrayList<Boolean>)
    {
        selectionList.clear()
        selectionList = list
    }

    // sets the given position and deselects every other one
    fun updateSelectionList(position:Int,value:Boolean)
    {
        // Position must lie inside the list or set throws IndexOutOfBoundsException. For example,
        // [true, false, false] with position 2 and value true becomes [false, false, true].
        selectionList.set(position,value)
        val size = selectionList.size
        if(size>0)
        {
            for (i in 0 until size){
                if(i!=position)
                {
                    selectionList.set(i,false)
                }
            }
        }
    }

    fun addElementToList(newElement: ProductSensor)
    {
        hardwareList.add(newElement)
        notifyDataSetChanged()
    }

    /**
     * Clears items and flags together, so both sizes start matched at zero.
     */
    fun clearAll()
    {
        hardwareList.clear()
        selectionList.clear()
        notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: SensorsViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Selection is honoured only while there is one flag per item. For example, 3 items with 2
        // flags draws every card as normal.
        if(holder.adapterReference.selectionList.size==holder.adapterReference.itemCount)
        {
            if(holder.adapterReference.selectionList.get(holder.adapterPosition))
            {
                holder.setSelectionUI()
            }
            else
            {
                holder.setNormalUI()
            }
        }
        else
        {
            holder.setNormalUI()
        }
    }




}
