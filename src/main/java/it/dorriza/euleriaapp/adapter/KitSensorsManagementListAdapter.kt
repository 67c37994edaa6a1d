/*
 * Feeds a RecyclerView a mixed list of header, kit and decorator items, picking a layout and
 * holder from the runtime class of each item. getItemViewType turns the item class into 0, 1 or 2,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item at that
 * position to the type its holder expects. Kit holders keep a reference to the adapter, so their
 * button clicks reach the listener given to the constructor. The list is replaced whole through
 * updateList, while getList hands out the same backing list.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.LayoutKitDecoratorBinding
import it.dorriza.euleriaapp.databinding.LayoutKitInSettingItemBinding
import it.dorriza.euleriaapp.databinding.LayoutMessageKitInSettingsBinding

/**
 * The listener receives the use-kit and disconnect presses from every kit row; the adapter itself
 * never changes kit state.
 */
class KitSensorsManagementListAdapter(kitSensorListener: KitSensorManagementButtonSelection): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds items of three accepted classes only; any other object makes getItemViewType throw
     * when that position is laid out.
     */
    private var itemList = ArrayList<Any>()
    /**
     * Kept in a field so the inner kit holders can reach it through adapterReference.
     */
    private var myListener: KitSensorManagementButtonSelection = kitSensorListener
    private val TAG = KitSensorsManagementListAdapter::class.java.simpleName

    // Creation of one of the three different view holders depending on the viewType passed in
    // (0 = header, 1 = kit, 2 = decorator)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // These numbers must match the ones getItemViewType returns, or a holder would be paired
        // with the wrong item class.
        val viewHolder = when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches each row itself.
                val layoutBinding = LayoutMessageKitInSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListItemKitHeaderViewHolder(layoutBinding)
            }
            1 -> {
                val layoutBinding = LayoutKitInSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The kit holder also gets resources and context, which it uses to look up
                // drawables and strings by the kit label.
                ListItemKitViewHolder(layoutBinding, parent.resources, parent.context)
            }
            2 -> {
                val layoutBinding = LayoutKitDecoratorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListItemKitDecoratorViewHolder(layoutBinding)
            }
            else -> {
                // Reached only for a number getItemViewType never returns for the three accepted
                // classes.
                throw IllegalArgumentException("Invalid ViewType")
            }
        }

        // Gives the kit viewHolder a reference to the Adapter (to reach the listener from the button clicks)
        if(viewType == 1) {
            // Linking at creation is enough, because a holder is reused across positions and the
            // link stays valid for every later bind.
            val concreteViewHolder = viewHolder as ListItemKitViewHolder
            concreteViewHolder.linkAdapter(this)
        }

        return viewHolder
    }

    // Set of parameters for the three different view holders
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches because the holder was created for the view type of the item at this
        // position; other holder classes fall through and nothing is bound.
        when(holder) {
            is ListItemKitViewHolder -> {
                holder.bind(itemList[position] as ListItemKit)
            }
            is ListItemKitHeaderViewHolder -> {
                holder.bind(itemList[position] as ListItemKitHeader)
            }
            is ListItemKitDecoratorViewHolder -> {
                holder.bind(itemList[position] as ListItemKitDecorator)
            }
        }
    }

    // Maps each item to its view type
    override fun getItemViewType(position: Int): Int {
        // The numbers returned here are the contract with onCreateViewHolder.
        return when(itemList[position]) {
            is ListItemKitHeader -> 0
            is ListItemKit -> 1
            is ListItemKitDecorator -> 2
            else -> throw IllegalArgumentException("Invalid ItemType")
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Returns the backing list itself, so a caller that changes it must also notify the adapter
     * before the rows update.
     */
    fun getList(): ArrayList<Any> {
        return itemList
    }

    /**
     * clear runs before addAll, so passing the list from getList leaves the adapter empty.
     */
    fun updateList(updateList: List<Any>) {
        itemList.clear()
        itemList.addAll(updateList)
        // Full refresh: every visible row is rebound, which resets each kit row from its state
        // code.
        notifyDataSetChanged()
    }

    // ViewHolder of the part of the UI addressed to the list of selectable Kit products
    inner class ListItemKitViewHolder(val listItemKitBinding: LayoutKitInSettingItemBinding, private var resources: Resources, private var context: Context):
        RecyclerView.ViewHolder(listItemKitBinding.root) {
        /**
         * Set by linkAdapter when the holder is created; a click before that would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var adapterReference: KitSensorsManagementListAdapter

        /**
         * Resets shared views first and then applies the look for the kit state, because a
         * recycled view still carries what the previous item set.
         */
        fun bind(listItemKit: ListItemKit) {

            // Hands the item to data binding so expressions in the layout can read it.
            listItemKitBinding.itemKit = listItemKit
            // itemFromListItemKit.first is a Pair of the kit and its state code (0 connected,
            // 1 available, 2 not available).
            val kit = listItemKit.getItemFromListItemKit().first.first

            // Dynamic image in correspondence with the Kit product
            val kitImgId = resources!!.getIdentifier(kit.label,
                "drawable", context!!.packageName)

            // kit.label must name a drawable; getIdentifier returns 0 when none matches and
            // getDrawable then throws Resources.NotFoundException.
            listItemKitBinding?.imageKitInSettings?.setImageDrawable(resources!!.getDrawable(kitImgId,
                context!!.theme))

            // Dynamic text regarding the information of the Kit product
            val kitNameID = resources!!.getIdentifier(kit.label,
                "string", context!!.packageName)

            // The same label must also name a string resource, with the same 0 lookup failure
            // otherwise.
            listItemKitBinding?.itemKitName?.setText(resources.getString(kitNameID))
            // A code other than 0, 1 or 2 matches no branch below, so the row keeps the reset
            // views plus whatever buttons and container the recycled view last showed.
            val kitState = listItemKit.getItemFromListItemKit().first.second

            // These elements start hidden - each state below shows the ones it needs
            listItemKitBinding?.sensor1BatteryInSettings?.visibility = View.GONE
            listItemKitBinding?.sensor2BatteryInsettings?.visibility = View.GONE
            listItemKitBinding?.sensor1InSettings?.visibility = View.GONE
            listItemKitBinding?.sensor2InSettings?.visibility = View.GONE

            // Every button starts out clickable
            setButtonsAsClickable()

            // ************* BEGIN: Button Use Kit click ******************

            listItemKitBinding?.useKitButtonInSettings?.setOnClickListener {
                // The row switches to a connecting look before the listener answers and stays that
                // way until a rebind or changeUiInCaseOfConnectionFailure changes it.
                listItemKitBinding?.sensorContainerInSettings?.visibility = View.VISIBLE
                listItemKitBinding?.useKitButtonInSettings?.visibility = View.GONE
                listItemKitBinding?.connectButtonInSettings?.visibility = View.VISIBLE
                // The label becomes the connection string followed by three dots, for example
                // "Connection...".
                listItemKitBinding?.connectButtonInSettings?.text = resources.getString(R.string.connection) + "..."
                // adapterPosition is read when the click happens, so it follows the row after
                // moves; it is -1 (NO_POSITION) while the row is being removed.
                adapterReference.myListener.onButtonUseKitPressed(kit, this.adapterPosition)
            }

            // ************* END: Button Use Kit click ******************

            // ************* BEGIN: Button Disconnect click ******************

            listItemKitBinding?.disconnectButtonInSettings?.setOnClickListener {
                // Only the sensor and battery icons are hidden here; buttons and status text keep
                // their state until the list is updated.
                listItemKitBinding?.sensor1BatteryInSettings?.visibility = View.GONE
                listItemKitBinding?.sensor2BatteryInsettings?.visibility = View.GONE
                listItemKitBinding?.sensor1InSettings?.visibility = View.GONE
                listItemKitBinding?.sensor2InSettings?.visibility = View.GONE

                // Only the kit is passed, so the listener finds the row by the kit, not by
                // position.
                adapterReference.myListener.onButtonDisconnectPressed(kit)
            }

            // ************* END: Button Disconnect click ******************

            when (kitState) {

                // ************* CONNECTED KIT CASE ******************

                0 -> {
                    // Connected: both sensor icons and the disconnect button are shown, the use
                    // and connect buttons are hidden.
                    listItemKitBinding?.sensorContainerInSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.sensor1InSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.sensor2InSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.imageStatusKit?.setImageDrawable(resources.getDrawable(R.drawable.connected_k, context!!.theme))
                    listItemKitBinding?.useKitButtonInSettings?.visibility = View.GONE
                    listItemKitBinding?.useKitButtonInactiveInSettings?.visibility = View.GONE
                    listItemKitBinding?.connectButtonInSettings?.visibility = View.GONE
                    listItemKitBinding?.disconnectButtonInSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.statusKitSettings?.text = resources.getText(R.string.kitIsConnected)

                    // The second element of the item must be a Pair of numbers; any other value
                    // makes this cast throw ClassCastException. A negative value means the sensor
                    // has no reading.
                    val batterySensor1 = ((listItemKit.getItemFromListItemKit().second as Pair<Number, Number>).first).toInt()
                    val batterySensor2 = ((listItemKit.getItemFromListItemKit().second as Pair<Number, Number>).second).toInt()

                    // Example: Pair(85, -1) shows sensor 1 with the battery_75_black icon and its
                    // active image, and sensor 2 with battery_inactive and sensor2d.
                    if (batterySensor1 >= 0) {
                        listItemKitBinding?.sensor1BatteryInSettings?.visibility = View.VISIBLE
                        updateBatterySensor1(batterySensor1)
                        setSensor1ToUiActive()
                    } else {
                        listItemKitBinding?.sensor1BatteryInSettings?.visibility = View.VISIBLE
                        listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_inactive))
                        setSensor1ToUiInactive()
                    }

                    if (batterySensor2 >= 0) {
                        listItemKitBinding?.sensor2BatteryInsettings?.visibility = View.VISIBLE
                        updateBatterySensor2(batterySensor2)
                        setSensor2ToUiActive()
                    } else {
                        listItemKitBinding?.sensor2BatteryInsettings?.visibility = View.VISIBLE
                        listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_inactive))
                        setSensor2ToUiInactive()
                    }
                }

                // ************* CASE KIT AVAILABLE FOR CONNECTION ******************

                1 -> {
                    // Available: only the use-kit button is shown, and the sensor area stays
                    // hidden.
                    listItemKitBinding?.sensorContainerInSettings?.visibility = View.GONE
                    listItemKitBinding?.imageStatusKit?.setImageDrawable(resources.getDrawable(R.drawable.active, context!!.theme))
                    listItemKitBinding?.statusKitSettings?.text = resources.getText(R.string.kitReadyForUsage)
                    // The label is reset here because a failed connection may have set "retry" on
                    // this same recycled button.
                    listItemKitBinding?.useKitButtonInSettings?.text = resources.getString(R.string.withKit)
                    listItemKitBinding?.useKitButtonInSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.useKitButtonInactiveInSettings?.visibility = View.GONE
                    listItemKitBinding?.disconnectButtonInSettings?.visibility = View.GONE
                    listItemKitBinding?.connectButtonInSettings?.visibility = View.GONE
                }

                // ************* CASE KIT NOT AVAILABLE FOR CONNECTION / USAGE ******************

                2 -> {
                    // Not available: the inactive use-kit button replaces the active one, so no
                    // connection can start from this row.
                    listItemKitBinding?.sensorContainerInSettings?.visibility = View.GONE
                    listItemKitBinding?.imageStatusKit?.setImageDrawable(resources.getDrawable(R.drawable.inactive, context!!.theme))
                    listItemKitBinding?.statusKitSettings?.text = resources.getText(R.string.kitNotAvailable)
                    listItemKitBinding?.useKitButtonInactiveInSettings?.visibility = View.VISIBLE
                    listItemKitBinding?.useKitButtonInSettings?.visibility = View.GONE
                    listItemKitBinding?.disconnectButtonInSettings?.visibility = View.GONE
                    listItemKitBinding?.connectButtonInSettings?.visibility = View.GONE
                }
            }
        }

        /**
         * Blocks clicks on both buttons without hiding them; the next bind undoes this through
         * setButtonsAsClickable.
         */
        fun setButtonsAsNotClickable() {
            listItemKitBinding.useKitButtonInSettings.isClickable = false
            listItemKitBinding.disconnectButtonInSettings.isClickable = false
        }

        /**
         * Called on every bind so a block left by setButtonsAsNotClickable does not carry over to
         * a reused row.
         */
        fun setButtonsAsClickable() {
            listItemKitBinding.useKitButtonInSettings.isClickable = true
            listItemKitBinding.disconnectButtonInSettings.isClickable = true
        }

        fun updateBatterySensor1(batteryValue: Int) {
            // Bands: 90 and above full, 70 to 89 three quarters, 45 to 69 half, 20 to 44 quarter,
            // anything lower empty. For example 72 picks battery_75_black and 19 picks
            // battery_0_black.
            if (batteryValue >= 90) {
                listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            } else if (batteryValue >= 70) {
                listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            } else if (batteryValue >= 45) {
                listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            } else if (batteryValue >= 20) {
                listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            } else {
                listItemKitBinding?.sensor1BatteryInSettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }

        /**
         * Same bands as updateBatterySensor1, applied to the second sensor's battery icon.
         */
        fun updateBatterySensor2(batteryValue: Int) {
            if (batteryValue >= 90) {
                listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            } else if (batteryValue >= 70) {
                listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            } else if (batteryValue >= 45) {
                listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            } else if (batteryValue >= 20) {
                listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            } else {
                listItemKitBinding?.sensor2BatteryInsettings?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }

        /**
         * Brings back the use-kit button labelled retry, so pressing it calls
         * onButtonUseKitPressed again for the same kit.
         */
        fun changeUiInCaseOfConnectionFailure() {
            // button config after a failed connection
            listItemKitBinding?.useKitButtonInSettings?.setText(resources.getString(R.string.retry))
            listItemKitBinding?.useKitButtonInSettings?.visibility = View.VISIBLE
            listItemKitBinding?.connectButtonInSettings?.visibility = View.GONE
        }

        /**
         * Each sensor setter also makes its icon visible, since bind hides it first.
         */
        fun setSensor1ToUiInactive() {
            listItemKitBinding?.sensor1InSettings?.setImageDrawable(resources.getDrawable(R.drawable.sensor1d, context?.theme))
            listItemKitBinding?.sensor1InSettings?.visibility = View.VISIBLE
        }

        /**
         * sensor2d is the image used when the second sensor reports a negative battery value.
         */
        fun setSensor2ToUiInactive() {
            listItemKitBinding?.sensor2InSettings?.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
            listItemKitBinding?.sensor2InSettings?.visibility = View.VISIBLE
        }

        /**
         * The active image is set only when the first sensor reports a battery value of zero or
         * more.
         */
        fun setSensor1ToUiActive() {
            listItemKitBinding?.sensor1InSettings?.setImageDrawable(resources.getDrawable(R.drawable.sensor1, context?.theme))
            listItemKitBinding?.sensor1InSettings?.visibility = View.VISIBLE
        }

        /**
         * The active image is set only when the second sensor reports a battery value of zero or
         * more.
         */
        fun setSensor2ToUiActive() {
            listItemKitBinding?.sensor2InSettings?.setImageDrawable(resources.getDrawable(R.drawable.sensor2, context?.theme))
            listItemKitBinding?.sensor2InSettings?.visibility = View.VISIBLE
        }

        /**
         * Called once from onCreateViewHolder, before the first bind installs click listeners that
         * use this reference.
         */
        fun linkAdapter(reference: KitSensorsManagementListAdapter) {
            adapterReference = reference
        }
    }

    /**
     * Header rows only hand their item to data binding; the layout shows the content.
     */
    inner class ListItemKitHeaderViewHolder(val listItemKitHeaderBinding: LayoutMessageKitInSettingsBinding):
        RecyclerView.ViewHolder(listItemKitHeaderBinding.root) {
        fun bind(listItemKitHeader: ListItemKitHeader) {
            listItemKitHeaderBinding.headerKit = listItemKitHeader
        }
    }

    /**
     * Decorator rows are bound the same way as headers and have no click handling.
     */
    inner class ListItemKitDecoratorViewHolder(val listItemKitDecoratorBinding: LayoutKitDecoratorBinding):
        RecyclerView.ViewHolder(listItemKitDecoratorBinding.root) {
        fun bind(listItemKitDecorator: ListItemKitDecorator) {
            listItemKitDecoratorBinding.decoratorKit = listItemKitDecorator
        }
    }
}
