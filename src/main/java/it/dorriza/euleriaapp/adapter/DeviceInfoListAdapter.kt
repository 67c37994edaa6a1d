/*
 * Shows device information in a RecyclerView as a list of mixed rows: headers, device items,
 * decorators and specification blocks. updateList replaces the backing list. getItemViewType turns
 * each element's class into a number from 0 to 3, onCreateViewHolder inflates the matching binding
 * and holder for that number, and onBindViewHolder casts the element back to the holder's model
 * type. Item and header rows fill their views differently for sensor kits, dynamometers and tablet
 * centers. The numeric codes in getItemViewType and onCreateViewHolder must stay in step, because
 * each side trusts the other's mapping.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductDynamometer
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoDecoratorBinding
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoHeaderBinding
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoItemBinding
import it.dorriza.euleriaapp.databinding.LayoutDeviceInfoSpecificsBinding

class DeviceInfoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds elements of any class, but getItemViewType accepts only the four ListItemDeviceInfo
     * types and throws for anything else.
     */
    private var itemList: ArrayList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so 0 is header, 1 is item, 2 is decorator and
        // 3 is specifications; any other number throws.
        val currentViewholder: RecyclerView.ViewHolder = when (viewType) {
            // header
            0 -> {
                DeviceInfoHeaderViewHolder(
                    LayoutDeviceInfoHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), parent.resources, parent.context
                )
            }
            // item
            1 -> {
                DeviceInfoItemViewHolder(
                    LayoutDeviceInfoItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), parent.resources, parent.context
                )
            }
            // decorator
            2 -> {
                DeviceInfoDecoratorViewHolder(
                    LayoutDeviceInfoDecoratorBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),parent.resources, parent.context
                )
            }
            // specifications
            3 -> {
                // The specifications layout is inflated without the parent, and its holder
                // receives no Resources or Context, because its bind only copies values.
                DeviceInfoSpecificationsViewHolder(
                    LayoutDeviceInfoSpecificsBinding.inflate(
                        LayoutInflater.from(parent.context)
                    )
                )
            }
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
        return currentViewholder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder class was chosen from the element's class, so each cast matches the element
        // at this position; an element of another type would throw ClassCastException.
        if (holder is DeviceInfoItemViewHolder) {
            holder.bind(itemList[position] as ListItemDeviceInfoItem)
        } else if (holder is DeviceInfoHeaderViewHolder) {
            holder.bind(itemList[position] as ListItemDeviceInfoHeader)
        } else if (holder is DeviceInfoDecoratorViewHolder) {
            holder.bind(itemList[position] as ListItemDeviceInfoDecorator)
        } else if (holder is DeviceInfoSpecificationsViewHolder){
            holder.bind(itemList[position] as ListItemDeviceInfoSpecifications)
        }
        // Each row keeps its own holder, so views that bind sets to GONE or INVISIBLE for one
        // element are never reused for a different element.
        holder.setIsRecyclable(false);
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the code that onCreateViewHolder uses to pick the layout.
        when (itemList[position]) {
            is ListItemDeviceInfoHeader -> return 0
            is ListItemDeviceInfoItem -> return 1
            is ListItemDeviceInfoDecorator -> return 2
            is ListItemDeviceInfoSpecifications -> return 3
        }
        throw IllegalArgumentException("Invalid ItemType")
    }

    /**
     * Copies the given elements into itemList, so later changes to the caller's list do not reach
     * the adapter, then redraws every row.
     */
    fun updateList(updateList: List<Any>) {
        itemList.clear()
        itemList.addAll(updateList)
        notifyDataSetChanged()
    }

    inner class DeviceInfoItemViewHolder(val itemBinding: LayoutDeviceInfoItemBinding,private var resources: Resources, private var context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Setting the binding variable comes first; the explicit text and visibility changes after
         * it fill the views per device class.
         */
        fun bind(item: ListItemDeviceInfoItem) {
            itemBinding.deviceInfoItem = item

            // Only ProductSensor, ProductDynamometer and TabletCenter are handled; any other
            // element leaves the views as inflated.
            val currentItemClass = item.getTheElement()

            if (currentItemClass is ProductSensor) {

                val kit = item.getTheElement() as ProductSensor
                try {
                    // kit.label is read as the name of a string resource; getIdentifier returns 0
                    // when none exists, getString(0) then throws, and the catch shows "NO INFO".
                    // For example, if the kit string is "Kit" and the label resolves to "Upper",
                    // the name becomes "Kit upper".
                    val kitNameId =
                        resources.getIdentifier(kit.label, "string", context.packageName)
                    val kitName = resources.getString(kitNameId);
                    itemBinding.deviceName.text =
                        resources.getString(R.string.kit) + " " + kitName.lowercase()
                } catch (e: Exception) {
                    itemBinding.deviceName.text = "NO INFO"
                }


                //Add serial
                itemBinding.serialLabel.visibility = View.VISIBLE
                itemBinding.serailValue.visibility = View.VISIBLE
                itemBinding.serialLabel.text = resources.getString(R.string.serial) + ":"
                itemBinding.serailValue.text = kit.id_device

                // A sensor kit has two Bluetooth addresses, so the version label and value views
                // are reused for the second address, labeled "1:" and "2:".
                itemBinding.deviceIDLabel.text =
                    resources.getString(R.string.bluetoothAddressAbbreviation) + " 1:"
                itemBinding.deviceIDTextView.text = kit.bt_address_1
                itemBinding.versionLabel.text =
                    resources.getString(R.string.bluetoothAddressAbbreviation) + " 2:"
                itemBinding.textViewValue.text = kit.bt_address_2
            } else if (currentItemClass is ProductDynamometer) {
                val kit = item.getTheElement() as ProductDynamometer


                //Add serial
                itemBinding.serialLabel.visibility = View.VISIBLE
                itemBinding.serailValue.visibility = View.VISIBLE
                itemBinding.serialLabel.text = resources.getString(R.string.serial) + ":"
                // The serial shown for a dynamometer is its sensor_kit value rather than a device
                // id.
                itemBinding.serailValue.text = kit.sensor_kit

                itemBinding.deviceName.text = resources.getString(R.string.acc_dyna)
                itemBinding.deviceIDLabel.text =
                    resources.getString(R.string.bluetoothAddressAbbreviation) + ":"
                itemBinding.deviceIDTextView.text = kit.bt_address
                // INVISIBLE hides the unused second-address slot but keeps its space, so the row
                // height matches sensor rows.
                itemBinding.versionLabel.visibility = View.INVISIBLE
                itemBinding.textViewValue.visibility = View.INVISIBLE
            } else if (currentItemClass is TabletCenter) {
                //Remove serial
                itemBinding.serialLabel.visibility = View.GONE
                // GONE removes the serial views and their space, since a tablet row shows no
                // serial.
                itemBinding.serailValue.visibility = View.GONE
                val tablet = item.getTheElement() as TabletCenter
                itemBinding.deviceName.text = tablet.tabletName
                //Add version, or hide it when missing
                if (tablet.appVersione != null) {
                    itemBinding.versionLabel.text =
                        resources.getString(R.string.gymVersionMessage) + " :"
                    itemBinding.textViewValue.text = tablet.appVersione
                } else {
                    itemBinding.versionLabel.visibility = View.GONE
                    itemBinding.textViewValue.visibility = View.GONE
                }
                //Remove BT Address
                itemBinding.deviceIDLabel.visibility = View.GONE
                itemBinding.deviceIDTextView.visibility = View.GONE
            }
        }
    }

    inner class DeviceInfoHeaderViewHolder(val headerBinding: LayoutDeviceInfoHeaderBinding,private var resources: Resources, private var context: Context) :
        RecyclerView.ViewHolder(headerBinding.root) {
        /**
         * Like the item holder, but it adds a status line and handles only sensor kits and
         * tablets; a dynamometer header keeps its inflated content.
         */
        fun bind(header: ListItemDeviceInfoHeader) {
            headerBinding.deviceInfoHeader = header
            val deviceInfoHeader = header.getTheElementForHeader()
            if (deviceInfoHeader is ProductSensor) {
                val kit = header.getTheElementForHeader() as ProductSensor
                // Same resource lookup as the item row: a missing resource name falls back to "NO
                // INFO".
                try {
                    val kitNameId =
                        resources.getIdentifier(kit.label, "string", context.packageName)
                    val kitName = resources.getString(kitNameId);
                    headerBinding.deviceNameHeader.text =
                        resources.getString(R.string.kit) + " " + kitName.lowercase()
                } catch (e: Exception) {
                    headerBinding.deviceNameHeader.text = "NO INFO"
                }

                //Add Status info
                headerBinding.deviceStatusHeader.text =
                    resources.getString(R.string.kitNowInUsageMessage)

                //Add bt address
                headerBinding.deviceIDLabelHeader.text =
                    resources.getString(R.string.bluetoothAddressAbbreviation) + " 1:"
                headerBinding.deviceIDTextViewHeader.text = kit.bt_address_1
                // The version slot again carries the kit's second Bluetooth address.
                headerBinding.versionLabelHeader.text =
                    resources.getString(R.string.bluetoothAddressAbbreviation) + " 2:"
                headerBinding.textViewValueHeader.text = kit.bt_address_2
            } else if (deviceInfoHeader is TabletCenter) {
                val tablet = header.getTheElementForHeader() as TabletCenter
                headerBinding.deviceNameHeader.text = tablet.tabletName

                //Add Status info
                headerBinding.deviceStatusHeader.text =
                    resources.getString(R.string.thisDeviceMessage)

                //Add version, or hide it when missing
                if (tablet.appVersione != null) {
                    // When appVersione is present the header shows the version; the else branch
                    // removes both views.
                    headerBinding.versionLabelHeader.text =
                        resources.getString(R.string.gymVersionMessage) + " :"
                    headerBinding.textViewValueHeader.text = tablet.appVersione
                } else {
                    headerBinding.versionLabelHeader.visibility = View.GONE
                    headerBinding.textViewValueHeader.visibility = View.GONE
                }

                //Remove BT
                headerBinding.deviceIDLabelHeader.visibility = View.GONE
                headerBinding.deviceIDTextViewHeader.visibility = View.GONE
            }
        }
    }

    inner class DeviceInfoSpecificationsViewHolder(val specificationsBinding: LayoutDeviceInfoSpecificsBinding): RecyclerView.ViewHolder(specificationsBinding.root){
        fun bind(specifications: ListItemDeviceInfoSpecifications){
            specificationsBinding.infoSpecifications = specifications
            // getSpecifications() may return null; the safe calls then leave these four views with
            // null text.
            specificationsBinding.udiTextView.text = specifications.getSpecifications()?.uid
            specificationsBinding.snTextView.text = specifications.getSpecifications()?.sn
            specificationsBinding.mdTextview.text = specifications.getSpecifications()?.md
            specificationsBinding.refTextView.text = specifications.getSpecifications()?.ref
            // Takes the first four characters of data as the year; data shorter than four
            // characters throws StringIndexOutOfBoundsException.
            val year = specifications.getSpecifications()?.data?.substring(0, 4)
            // Takes the last two characters of data as the month, so "2023-11" gives month "11"
            // and the view shows "2023-11"; if the specifications or data are null, the !! throws
            // NullPointerException.
            val month = specifications.getSpecifications()?.data?.substring(specifications.getSpecifications()?.data?.length!!.minus(2), specifications.getSpecifications()?.data?.length!!)
            specificationsBinding.wareTextView.text = "$year-$month"
        }
    }

    inner class DeviceInfoDecoratorViewHolder(val decoratorBinding: LayoutDeviceInfoDecoratorBinding,private var resources: Resources, private var context: Context) :
        RecyclerView.ViewHolder(decoratorBinding.root) {
        fun bind(decorator: ListItemDeviceInfoDecorator) {
            decoratorBinding.decoratorDevice = decorator
            // An empty decorator text hides the text and the decorator view with INVISIBLE,
            // keeping the row's space; any other text is shown as given.
            if (decorator.decoratorText == "") {
                decoratorBinding.textViewOtherSensors.visibility = View.INVISIBLE
                decoratorBinding.decoratorInKitDecorator.visibility = View.INVISIBLE
            } else {
                decoratorBinding.textViewOtherSensors.text = decorator.decoratorText
            }
        }
    }
}
