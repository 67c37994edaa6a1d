/*
 * Holds measurement state that screens share when they obtain it from the same
 * ViewModelStoreOwner. Angle readings and plot series are MutableLiveData that observers watch.
 * The quaternion, Euler and record collections are plain fields that callers read and write
 * directly. Assigning a LiveData value notifies observers, but changing one of the lists it holds
 * in place does not.
 */
package it.dorriza.euleriaapp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Pair

class DataViewModel : ViewModel() {
    val TAG = DataViewModel::class.java.simpleName
    var wasLiveGraphFragementOpen: Boolean = false

    var angle: MutableLiveData<Double> = MutableLiveData()
    var maxReadAngle: MutableLiveData<Double> = MutableLiveData()
    val percAngle: MutableLiveData<Double> = MutableLiveData()

    val mDataList: ArrayList<HashMap<String, Any?>?> = ArrayList()
    val mDataListEval: ArrayList<HashMap<String, Any?>?> = ArrayList()

    /**
     * Quaternion arrays have four components and Euler arrays three; all start zero-filled until a
     * caller replaces or fills them.
     */
    var quatMed1: DoubleArray = DoubleArray(4)
    var quatMed2: DoubleArray = DoubleArray(4)
    var quatMed1Eval: DoubleArray = DoubleArray(4)
    var quatMed2Eval: DoubleArray = DoubleArray(4)

    var eulerMed1: DoubleArray = DoubleArray(3)
    var eulerMed2: DoubleArray = DoubleArray(3)

    /**
     * These start as empty lists rather than null, so readers get a non-null value before any
     * assignment.
     */
    val dataToPlot: MutableLiveData<ArrayList<Int>> = MutableLiveData(ArrayList())
    val dataPercAngle: MutableLiveData<ArrayList<Int>> = MutableLiveData(ArrayList())
    val dataCompensationAngle: MutableLiveData<ArrayList<Int>> = MutableLiveData(ArrayList())
    val listCoordinates: MutableLiveData<ArrayList<Pair<Double, Double>>> = MutableLiveData(ArrayList())
    val listCoordinatesBalanceEval: MutableLiveData<ArrayList<Pair<Double, Double>>> = MutableLiveData(ArrayList())
    val dataChanged: MutableLiveData<Long> = MutableLiveData(0L)
    val maxAngle: MutableLiveData<Double> = MutableLiveData()
    val percAngleMax: MutableLiveData<Double> = MutableLiveData()
    val isDetailPanelOpen: MutableLiveData<Boolean> = MutableLiveData()

    var isUserListEmpty = true

    val isUserListEmpty2: MutableLiveData<Boolean> = MutableLiveData()

    val showProgressBar: MutableLiveData<Boolean> = MutableLiveData()



    /**
     * Returns the instance kept in the owner's ViewModelStore and builds one with the no-argument
     * constructor on first request. The receiver itself is not returned, so repeated calls with
     * one owner share state, while different owners get separate instances.
     */
    fun getInstance(owner: ViewModelStoreOwner): DataViewModel {
        return ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(
            DataViewModel::class.java
        )
    }


}
