/*
 * Holds the view models for a balance-evaluation acquisition and computes 95% sway-ellipse
 * statistics from the paired coordinate lists xInCm and yInCm. The navigation helpers either
 * re-enter this same destination to restart or move to the results destination. onDestroyView
 * empties the lists shared through DataViewModel before dropping every reference. Both
 * calculations need xInCm and yInCm to be assigned and of equal size before they are called. Each
 * one recomputes the means, sample variances and covariance on its own.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.PI
import kotlin.math.sqrt
import kotlin.math.pow

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface, DotSyncCallback,
    View.OnClickListener{

    /**
     * Set to null in onDestroyView, so any access after that sees null.
     */
    internal var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null
    internal var mDataViewModel: DataViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * Must be assigned before either calculation runs, or Kotlin throws
     * UninitializedPropertyAccessException; xInCm[i] and yInCm[i] form one sample.
     */
    private lateinit var xInCm: ArrayList<Double>
    private lateinit var yInCm: ArrayList<Double>

    // Callbacks run from onClick
    private fun clearCoordinatesAndRestart() {
        // Empties the shared coordinate list before re-navigating, so the new acquisition starts
        // empty; restartAcquisition re-navigates without clearing.
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
    }

    private fun restartAcquisition() {
        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
    }

    private fun showResults() {
        requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
    }

    private fun stopAndGoBack() {
        stopStreaming()
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        // These clears must come before the view model reference is nulled, because afterwards the
        // safe calls would skip them.
        mDataViewModel?.dataPercAngle?.value?.clear()
        mDataViewModel?.mDataListEval?.clear()
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        super.onDestroyView()
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null
        mDataViewModel = null
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onClick(v: View?) {
    }


    //Calcola l'area dell'ellissi
    fun calculateSwayArea(): Double {
        // Unequal sizes throw IllegalArgumentException. An empty list averages to NaN, and a
        // single sample divides by n - 1 = 0.
        require(yInCm.size == xInCm.size) { "Le liste AP e ML devono avere la stessa dimensione." }

        // Critical value for two degrees of freedom, which scales the variances to the 95%
        // ellipse.
        val chi2_95 = 5.9915 // Valore chi-quadro per il 95% di confidenza
        val n = yInCm.size.toDouble()

        // Calcolo della media
        val meanAP = yInCm.average()
        val meanML = xInCm.average()

        // Calcolo della varianza per ciascuna direzione
        val varianceAP = yInCm.sumOf { (it - meanAP).pow(2) } / (n - 1)
        val varianceML = xInCm.sumOf { (it - meanML).pow(2) } / (n - 1)

        // Calcolo della covarianza
        var covariance = 0.0
        for (i in yInCm.indices) {
            covariance += (yInCm[i] - meanAP) * (xInCm[i] - meanML)
        }
        covariance /= (n - 1)

        // Calcolo della correlazione
        val correlation = covariance / sqrt(varianceAP * varianceML)

        // Calcolo dell'area dell'ellissi AP/ML
        val area = PI * chi2_95 * sqrt(varianceML * varianceAP * (1 - correlation.pow(2))) //sway

        return area
    }

    // Funzione per calcolare il perimetro di un'ellisse basato sugli autovalori della matrice di covarianza
    fun calculatePerimeter(): Double {
        require(yInCm.size == xInCm.size) { "Le liste AP e ML devono avere la stessa dimensione." }

        val chi2_95 = 5.9915 // Valore chi-quadro per il 95% di confidenza
        val n = yInCm.size.toDouble()

        // Calcolo della media
        val meanAP = yInCm.average()
        val meanML = xInCm.average()

        // Calcolo della varianza per ciascuna direzione
        val varianceAP = yInCm.sumOf { (it - meanAP).pow(2) } / (n - 1)
        val varianceML = xInCm.sumOf { (it - meanML).pow(2) } / (n - 1)

        // Calcolo della covarianza
        var covariance = 0.0
        for (i in yInCm.indices) {
            covariance += (yInCm[i] - meanAP) * (xInCm[i] - meanML)
        }
        covariance /= (n - 1)

        // Calcolo degli autovalori della matrice di covarianza (2x2)
        val determinant = varianceML * varianceAP - covariance * covariance
        val trace = varianceML + varianceAP

        // Gli autovalori sono le soluzioni dell'equazione caratteristica
        val sqrtDiscriminant = sqrt(trace * trace - 4 * determinant).coerceAtLeast(0.0)
        val eigenvalue1 = (trace + sqrtDiscriminant) / 2
        val eigenvalue2 = (trace - sqrtDiscriminant) / 2

        // Calcolo del semi-asse maggiore e minore in base agli autovalori
        val axisMajor = sqrt(chi2_95 * eigenvalue1)
        val axisMinor = sqrt(chi2_95 * eigenvalue2)

        // Calcolo del perimetro (approssimato con la formula di Ramanujan)
        val a = axisMajor
        val b = axisMinor
        // When a = b = r, h = 0 and the perimeter reduces to 2πr, the circle's circumference.
        val h = (a - b).pow(2) / (a + b).pow(2)
        val perimeter = PI * (a + b) * (1 + (3 * h) / (10 + sqrt(4 - 3 * h)))

        return perimeter
    }

}
