/*
 * Sets up a dialog that cannot be cancelled, holding a RecyclerView laid out in a five-column grid
 * and backed by a SensorsListAdapter. The constructor's hardware list and
 * HardwareSelectionInterface are kept in fields. All view setup happens in onCreate, after the
 * binding is inflated and set as content.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.databinding.ProductSensorSelectionDialogBinding

class ProductSensorsSelectionDialog(
    context: Context,
    hardwareList: List<String>,
    hardwareSelectionListener: HardwareSelectionInterface
) :
    Dialog(context) {

    private lateinit var binding: ProductSensorSelectionDialogBinding
    private var list: List<String> = hardwareList
    private val listener: HardwareSelectionInterface = hardwareSelectionListener
    /**
     * Created lazily on first access, which is its assignment to the RecyclerView in onCreate; the
     * click handler set right after goes to that same instance.
     */
    private val hardwareAdapter by lazy {  SensorsListAdapter()  }


    interface HardwareSelectionInterface {
        fun onSelection(productSet: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductSensorSelectionDialogBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // A span count of 5 places items five per row, so 12 items fill rows of 5, 5 and 2.
        val gridLayoutManager = GridLayoutManager(context,5)

        binding.hardwareSelecionRecyclerView.layoutManager = gridLayoutManager

        binding.hardwareSelecionRecyclerView.adapter = hardwareAdapter

        hardwareAdapter.itemClickListener = { productSet, item, _ ->
        }

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        setCancelable(false)
    }
}
