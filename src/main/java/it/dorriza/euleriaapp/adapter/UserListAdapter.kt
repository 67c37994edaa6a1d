/*
 * Shows Users in a RecyclerView row by row with the full name and the last three characters of the
 * login code, and styles each row from a parallel list of Boolean selection flags. A tap passes
 * the user, its holder and this adapter to the supplied callback, which can then call
 * updateSelectionList and changeColors. Row colors are not set in onBindViewHolder but when a row
 * is attached to the window. That step reads the flag list through the holder's adapter reference.
 * The normal look only appears once setSelectionList has supplied a list whose size equals
 * itemCount.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.Users
import it.dorriza.euleriaapp.databinding.UserListItemBinding

class UserListAdapter(private val onItemClicked: (Users, UserViewHolder, UserListAdapter) -> Unit ): ListAdapter<Users, UserListAdapter.UserViewHolder>(DiffCallback){

    private val TAG = UserListAdapter::class.java.simpleName

    /**
     * One flag per item position. It starts empty, so until a list of matching size is set, every
     * attached row gets the highlighted look.
     */
    private var selectionList: ArrayList<Boolean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val viewHolder = UserViewHolder(UserListItemBinding.inflate(
            LayoutInflater.from(parent.context)), parent.resources, parent.context)
        viewHolder.itemView.setOnClickListener {
            // The position is read at tap time because holders are reused for other positions.
            // NO_POSITION means the item is gone or layout is pending, so the tap is dropped.
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClicked(getItem(position), viewHolder, this)
        }

        // onViewAttachedToWindow reaches the selection list through this reference, so it must be
        // set before the holder is attached.
        viewHolder.linkAdapter(this)
        return viewHolder
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // Only text is set here; colors are applied on attach.
        holder.bind(getItem(position))
    }

    inner class UserViewHolder(var bindingUListItem: UserListItemBinding, private val res: Resources, private val context: Context): RecyclerView.ViewHolder(bindingUListItem.root){

        lateinit var adpaterReference: UserListAdapter

        fun bind(user: Users){

            bindingUListItem.nameULA.text = user.name + " " + user.surname
            val utCode = user.login_code
            if (utCode != null) {
                // Only the last three characters of the login code are shown
                val printCode = utCode.substring(utCode.length - 3, utCode.length)
                bindingUListItem.loginCode.text = printCode
            }
        }

        fun linkAdapter(adapter: UserListAdapter){
            adpaterReference = adapter
        }

        /**
         * Gives the row the highlighted look: accent card background, white name and code, and
         * details hidden.
         */
        fun changeColors(){
            Log.i(TAG, "Function changeColors, changing selected item tot this state")
            bindingUListItem.utenteCardView.setCardBackgroundColor(res.getColor(R.color.circular_progress_default_progress, context.theme))
            bindingUListItem.nameULA.setTextColor(res.getColor(R.color.white, context.theme))
            bindingUListItem.loginCode.setTextColor(res.getColor(R.color.white, context.theme))
            bindingUListItem.detailsULA.visibility = View.GONE
        }
    }

    override fun onViewAttachedToWindow(holder: UserViewHolder) {
        super.onViewAttachedToWindow(holder)


        // With 5 items and a 5-entry list, a false flag at the holder's position gives the normal
        // look. A true flag, or a list of any other size, gives the highlighted look.
        if (holder.adpaterReference.selectionList.size==holder.adpaterReference.itemCount){

            if (!holder.adpaterReference.selectionList[holder.adapterPosition]){
                holder.bindingUListItem.detailsULA.visibility = View.VISIBLE
                holder.bindingUListItem.nameULA.setTextColor(holder.itemView.resources.getColor(R.color.basic_text_color))
                holder.bindingUListItem.loginCode.setTextColor(holder.itemView.resources.getColor(R.color.circular_progress_default_progress))
                holder.bindingUListItem.utenteCardView.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.white))

            }else{
                holder.changeColors()
            }
        }else{
            holder.changeColors()
        }

    }

    fun setSelectionList(list: ArrayList<Boolean>){
        // Empties the previous list before replacing it, so a caller still holding it sees it
        // cleared, unless the same instance is passed back.
        if (selectionList !== list) selectionList.clear()
        selectionList = list
    }

    // Sets the given position and deselects every other one
    fun updateSelectionList(position: Int, value: Boolean){
        // The position must already exist in the list, since the value is assigned by index and
        // the list never grows. For example, [true, false, true] with (1, true) becomes [false,
        // true, false].
        selectionList[position] = value

        if (selectionList.size>0){
            for (i in 0 until selectionList.size){
                if (i!= position){
                    selectionList[i] = false
                }
            }
        }
    }

    fun getSelectionList(): List<Boolean>{
        // Returns the list itself rather than a copy, so later updates are visible to the caller.
        return selectionList
    }
    companion object{
        private val DiffCallback = object : DiffUtil.ItemCallback<Users>(){
            override fun areItemsTheSame(oldItem: Users, newItem: Users): Boolean {
                // Items count as the same only when they are the same instance. Contents are
                // compared by userId alone, so a change of name under the same id does not rebind
                // the row.
                return oldItem===newItem
            }

            override fun areContentsTheSame(oldItem: Users, newItem: Users): Boolean {
                return oldItem.userId == newItem.userId
            }

        }
    }




}
