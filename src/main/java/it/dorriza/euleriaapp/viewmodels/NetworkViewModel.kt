package it.dorriza.euleriaapp.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.dorriza.euleriaapp.data.BalanceEvaluationResponse
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.LoginResponse
import it.dorriza.euleriaapp.data.ModulesResponseClass
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.PatientLoginResponse
import it.dorriza.euleriaapp.data.PatientsResponse
import it.dorriza.euleriaapp.data.PatientsResponseItem
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.ResponseVersion
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultResponseX
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SequenceResponse
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.data.UserTypologiesResponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.util.ArrayList

import retrofit2.Response

/**
 * Holds one LiveData stream per network result. AndroidViewModel keeps these alive across
 * configuration changes and is scoped to the Application, not an Activity. Each private
 * MutableLiveData is written here, and the matching LiveData is what observers read.
 */
class NetworkViewModel(
    val app : Application,
    private val netRepo: NetworkRepository
) : AndroidViewModel(app){

    private val _resultResponse2 = MutableLiveData<Resource<ResultResponse>>()
    /**
     * The public name is a var that starts as the same object as the private field. Values posted
     * to the field reach observers only while this reference is left in place.
     */
    var resultResponse2 : LiveData<Resource<ResultResponse>> = _resultResponse2

    private val _resultResponseForNotPending2 = MutableLiveData<Resource<ResultResponse>>()
    var resultResponseForNotPending2 : LiveData<Resource<ResultResponse>> = _resultResponseForNotPending2

    private val _resultUpdateResponse2 = MutableLiveData<Resource<ResultResponse>>()
    var resultUpdateResponse2 : LiveData<Resource<ResultResponse>> = _resultUpdateResponse2

    private val _exercisesResponse2 = MutableLiveData<Resource<ExerciseResponse>>()
    var exercisesResponse2 : LiveData<Resource<ExerciseResponse>> = _exercisesResponse2

    private val _sequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    var sequenceResponse2 : LiveData<Resource<SequenceResponse>> = _sequenceResponse2

    private val _singleSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    var singleSequenceResponse2 : LiveData<Resource<SequenceResponse>> = _singleSequenceResponse2

    private val _registrationResponse2 = MutableLiveData<Resource<PatientsResponseItem>>()
    var registrationResponse2 : LiveData<Resource<PatientsResponseItem>> = _registrationResponse2

    private val _userTypologiesResponse2 = MutableLiveData<Resource<UserTypologiesResponse>>()
    var userTypologiesResponse2 : LiveData<Resource<UserTypologiesResponse>> = _userTypologiesResponse2

    private val _loginResourceResponse = MutableLiveData<Resource<LoginResponse>>()
    var loginResourceResponse : LiveData<Resource<LoginResponse>> = _loginResourceResponse

    private val _loginPatientResourceResponse = MutableLiveData<Resource<PatientLoginResponse>>()
    var loginPatientResourceResponse : LiveData<Resource<PatientLoginResponse>> = _loginPatientResourceResponse

    private val _getPatientsResourceResponse = MutableLiveData<Resource<PatientsResponse>>()
    var getPatientsResourceResponse : LiveData<Resource<PatientsResponse>> = _getPatientsResourceResponse

    private val _userExerciseHistoryResponse2 = MutableLiveData<Resource<NewResultsResponse>>()
    var userExerciseHistoryResponse2 : LiveData<Resource<NewResultsResponse>> = _userExerciseHistoryResponse2

    private val _specificUserExerciseHistoryResponse = MutableLiveData<Resource<NewResultsResponse>>()
    var specificUserExerciseHistoryResponse : LiveData<Resource<NewResultsResponse>> = _specificUserExerciseHistoryResponse

    /**
     * Unlike most streams here, this one carries the raw retrofit Response, not a Resource.
     * Observers must check isSuccessful and a possibly null body themselves.
     */
    private val _allUsersExerciseHistoryResponse = MutableLiveData<Response<ResultResponseX>>()
    var allUsersExerciseHistoryResponse : LiveData<Response<ResultResponseX>> = _allUsersExerciseHistoryResponse

    private val _editResponse2 = MutableLiveData<Resource<PatientsResponseItem>>()
    var editResponse2 : LiveData<Resource<PatientsResponseItem>> = _editResponse2

    /**
     * No initial value: this reads null, not false, until a connection state is posted. Null
     * checks must come before Boolean checks.
     */
    private val _isConnectionOn = MutableLiveData<Boolean>()
    var isConnectionOn : LiveData<Boolean> = _isConnectionOn

    /**
     * The body is an untyped ArrayList<Any>, so every element must be cast by whoever reads it.
     * Success and failure come only from the Response itself.
     */
    private val _connectionP = MutableLiveData<Response<ArrayList<Any>>>()
    var connectionP : LiveData<Response<ArrayList<Any>>> = _connectionP

    private val _productSensorsResponse2 = MutableLiveData<Resource<ProductSensorResponse>>()
    var productSensorsResponse2: LiveData<Resource<ProductSensorResponse>> =
        _productSensorsResponse2

    /**
     * Unlike the others, this has no LiveData view, so only this class can read or observe it.
     */
    private val versionResponse2 = MutableLiveData<Resource<ResponseVersion>>()

    /**
     * This stream and the ones below have read-only views that are private too, so only this class
     * can observe them.
     */
    private val _failedResultResponse2 = MutableLiveData<Resource<ResultResponse>>()
    private val failedResultResponse2: LiveData<Resource<ResultResponse>> = _failedResultResponse2

    private val _failedSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    private val failedSequenceResponse2 : LiveData<Resource<SequenceResponse>> = _failedSequenceResponse2

    private val _currentEvaluationResponse = MutableLiveData<Resource<GymEvaluationResponse>>()
    private val currentEvaluationResponse : LiveData<Resource<GymEvaluationResponse>> = _currentEvaluationResponse

    private val _offlineEvaluationResponse = MutableLiveData<Resource<GymEvaluationResponse>>()
    private val offlineEvaluationResponse : LiveData<Resource<GymEvaluationResponse>> = _offlineEvaluationResponse

    private val _updateMapResponse = MutableLiveData<Resource<UpdateMapResoponse>>()
    private val updateMapResponse : LiveData<Resource<UpdateMapResoponse>> = _updateMapResponse

    private val _updateToolResponse = MutableLiveData<Resource<UpdateMapResoponse>>()
    private val updateToolResponse : LiveData<Resource<UpdateMapResoponse>> = _updateToolResponse

    private val _savedSequenceResponse = MutableLiveData<Resource<SavedSequenceResponse>>()
    private val savedSequenceResponse : LiveData<Resource<SavedSequenceResponse>> = _savedSequenceResponse

    private val _personalSequenceResponse = MutableLiveData<Resource<PersonalSequanceResponse>>()
    private val personalSequenceResponse : LiveData<Resource<PersonalSequanceResponse>> = _personalSequenceResponse

    private val _getTheDorrizaKitsResponse = MutableLiveData<Resource<GetDorrizaKitsResponse>>()
    private val getTheDorrizaKitsResponse : LiveData<Resource<GetDorrizaKitsResponse>> = _getTheDorrizaKitsResponse

    private val _getTheStrengthEvaluationResponse = MutableLiveData<Resource<MuscleEvaluationResponse>>()
    private val getTheStrengthEvaluationResponse : LiveData<Resource<MuscleEvaluationResponse>> = _getTheStrengthEvaluationResponse


    private val _sessionForceResponse = MutableLiveData<Resource<ForceSessionRequest>>()
    private val sessionForceResponse : LiveData<Resource<ForceSessionRequest>> = _sessionForceResponse

    private val _sessionForceMuscleResponse = MutableLiveData<Resource<ForceSessionMuscleRequest>>()
    private val sessionForceMuscleResponse : LiveData<Resource<ForceSessionMuscleRequest>> = _sessionForceMuscleResponse

    private val _sessionForceMuscleRepetitionResponse = MutableLiveData<Resource<ForceMuscleRepetitionResponse>>()
    private val sessionForceMuscleRepetitionResponse : LiveData<Resource<ForceMuscleRepetitionResponse>> = _sessionForceMuscleRepetitionResponse

    /**
     * The pending force streams are separate objects from the ones above. An observer of one never
     * receives the other's values.
     */
    private val _sessionPendingForceResponse = MutableLiveData<Resource<ForceSessionRequest>>()
    private val sessionPendingForceResponse : LiveData<Resource<ForceSessionRequest>> = _sessionPendingForceResponse

    private val _sessionPendingForceMuscleResponse = MutableLiveData<Resource<ForceSessionMuscleRequest>>()
    private val sessionPendingForceMuscleResponse : LiveData<Resource<ForceSessionMuscleRequest>> = _sessionPendingForceMuscleResponse

    private val _sessionPendingForceMuscleRepetitionResponse = MutableLiveData<Resource<ForceMuscleRepetitionResponse>>()
    private val sessionPendingForceMuscleRepetitionResponse : LiveData<Resource<ForceMuscleRepetitionResponse>> = _sessionPendingForceMuscleRepetitionResponse

    private val _modulesResponse = MutableLiveData<Resource<ModulesResponseClass>>()
    /**
     * Declared as MutableLiveData and bound to the same object as _modulesResponse. Both names
     * post to one stream, and there is no read-only view.
     */
    private val modulesResponse  : MutableLiveData<Resource<ModulesResponseClass>> = _modulesResponse

    private val _balanceEvaluationsResponse = MutableLiveData<Resource<BalanceEvaluationResponse>>()
    /**
     * Same as modulesResponse: this name and its backing field are one writable object.
     */
    private val balanceEvaluationsResponse  : MutableLiveData<Resource<BalanceEvaluationResponse>> = _balanceEvaluationsResponse

    private val _balanceEvalSentResponse = MutableLiveData<Resource<BalanceEvaluationResultToSend>>()
    /**
     * Same as modulesResponse: this name and its backing field are one writable object.
     */
    private val balanceEvalSentResponse  : MutableLiveData<Resource<BalanceEvaluationResultToSend>> = _balanceEvalSentResponse


    /**
     * Created without a value, so it reads null and notifies no observer until something is first
     * posted.
     */
    private var _sendSession : MutableLiveData<Boolean> = MutableLiveData()
    private var sendSession : LiveData<Boolean> = _sendSession

    /**
     * Same as _sendSession: null and silent until the first post.
     */
    private var _updateResult: MutableLiveData<Boolean> = MutableLiveData()
    private var updateResult: LiveData<Boolean> = _updateResult

    /**
     * Stays -1 until an id is stored, so readers must treat -1 as not yet set.
     */
    private var idProfessional = -1
    private var idClient = -1   //Most recently stored id
    private var loginCode = ""
    /**
     * This is a single space, not an empty string. isEmpty() treats it as set, while isBlank()
     * treats it as unset.
     */
    private var nameAndSurname = " "
    private var wifiLoginStatus = -1 // -1 is the default status when there is no attempted login yet.

    /**
     * Starts true, so code that checks it before any update runs takes the already-updated path.
     */
    private var isUpdated = true

    private val _loginPatientWith3ResourceResponse = MutableLiveData<Resource<PatientLoginResponse>>()
    private val loginPatientWith3ResourceResponse : LiveData<Resource<PatientLoginResponse>> = _loginPatientWith3ResourceResponse

}
