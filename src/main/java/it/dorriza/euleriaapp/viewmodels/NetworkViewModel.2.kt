package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationResponse
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.ModulesResponseClass
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.PatientLoginResponse
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.RequestAplicationVersion
import it.dorriza.euleriaapp.data.ResponseVersion
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SequenceResponse
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

/**
 * Every request runs in viewModelScope, so any request still running is cancelled when the
 * ViewModel is cleared.
 */
class NetworkViewModel(
    val app: Application, private val netRepo: NetworkRepository
) : AndroidViewModel(app) {
    //usato per la verifica della connessione
    private var _isConnectionOn = MutableLiveData<Boolean>()
    private var _connectionP = MutableLiveData<Response<ArrayList<Any>>>()
    lateinit var productSensorsResponse2: LiveData<Resource<ProductSensorResponse>>

    //usato per la verifica dell'aggiornamento della App
    var versionResponse2: MutableLiveData<Resource<ResponseVersion>> = MutableLiveData()

    //usato nel casodi richieste fallite alle quali si riprova ad inviare la richiesta ad un certo momento di connessione
    val failedResultResponse2: LiveData<Resource<ResultResponse>> = MutableLiveData()
    val failedSequenceResponse2: LiveData<Resource<SequenceResponse>> = MutableLiveData()

    //viene richiesta su quella corrente in corso con i dati di stato, mettendo quelli in pending che non so ancora se
    //sono giusti da aggiornare
    val currentEvaluationResponse: LiveData<Resource<GymEvaluationResponse>> = MutableLiveData()

    //viene richiesta la sessione offline solo se la connessione è presente
    val offlineEvaluationResponse: LiveData<Resource<GymEvaluationResponse>> = MutableLiveData()

    //usato per l'aggiornamento del catalogo delle mappe
    val updateMapResponse: LiveData<Resource<UpdateMapResoponse>> = MutableLiveData()

    //usato per la richiesta di aggiornamento dei tool personalizzati per il cliente/paziente
    val updateToolResponse: LiveData<Resource<UpdateMapResoponse>> = MutableLiveData()

    //usato per l'aggiornamento delle sequenze salvate con connessione
    val savedSequenceResponse: LiveData<Resource<SavedSequenceResponse>> = MutableLiveData()

    //usato per l'aggiornamento delle sequenze personali solo con connessione
    val personalSequenceResponse: LiveData<Resource<PersonalSequanceResponse>> = MutableLiveData()

    //usato per l'aggiornamento dei Kit di propri della palestra
    val getTheDorrizaKitsResponse: LiveData<Resource<GetDorrizaKitsResponse>> = MutableLiveData()

    //usata per l'aggiornamento della valutazione di forza
    val getTheStrengthEvaluationResponse: LiveData<Resource<MuscleEvaluationResponse>> = MutableLiveData()

    //la richiesta della sessione di forza con connessione, quindi si aggiornano solo i flag "Done"
    val sessionForceResponse: LiveData<Resource<ForceSessionRequest>> = MutableLiveData()

    //la richiesta della sessione di forza con connessione, quindi si aggiornano solo i flag "Done"
    val sessionForceMuscleResponse: LiveData<Resource<ForceSessionMuscleRequest>> = MutableLiveData()

    //la richiesta della sessione di forza con connessione, quindi si aggiornano solo i flag "Done"
    val sessionForceMuscleRepetitionResponse: LiveData<Resource<ForceMuscleRepetitionResponse>> = MutableLiveData()

    //le pending sono se si è offline e si deve sincronizzare il database online
    val sessionPendingForceResponse: LiveData<Resource<ForceSessionRequest>> = MutableLiveData()
    val sessionPendingForceMuscleResponse: LiveData<Resource<ForceSessionMuscleRequest>> = MutableLiveData()
    val sessionPendingForceMuscleRepetitionResponse: LiveData<Resource<ForceMuscleRepetitionResponse>> = MutableLiveData()

    val modulesResponse: MutableLiveData<Resource<ModulesResponseClass>> = MutableLiveData()

    //contiene il risultato della valutazione iniziale
    val balanceEvaluationsResponse: MutableLiveData<Resource<BalanceEvaluationResponse>> = MutableLiveData()

    //l'oggetto di ritorno per l'invio del risultato della valutazione sia pre che post rehabilitation
    val balanceEvalSentResponse: MutableLiveData<Resource<BalanceEvaluationResultToSend>> = MutableLiveData()

    //imposto il valore x i flagged della sessione
    private var _sendSession = MutableLiveData<Boolean>()
    var sendSession: LiveData<Boolean> = _sendSession

    //aggiorno i flag della sessione di forza quando è completamente caricata
    private var _updateResult = MutableLiveData<Boolean>()
    var updateResult: LiveData<Boolean> = _updateResult

    var idProfessional: Int = 0
    var idClient: Int = 0
    var loginCode: String = ""
    var nameAndSurname: String = ""
    var wifiLoginStatus: Int = 0

    /**
     * This stays false until set elsewhere, and until then testConnectionStatus never reaches the
     * server.
     */
    var isUpdated: Boolean = false

    val loginPatientWith3ResourceResponse: LiveData<Resource<PatientLoginResponse>> = MutableLiveData()

}
