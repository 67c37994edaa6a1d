/*
 * Connects the app's callers to NetworkRepository. Each request method launches a coroutine in
 * viewModelScope and checks hasNetworkConnection, plus the isUpdated flag in every method but
 * getVersion2. It then calls the repository and publishes the outcome to its own MutableLiveData,
 * usually as Resource.Success with body and headers, or as Resource.Error with the HTTP status
 * code as text. The shared _isConnectionOn live data drops to false when that gate fails or a call
 * throws an IOException; the version, login and patient calls also set it from the HTTP answer.
 * Callers observe the read-only LiveData views.
 */
package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationResponse
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.LoginResponse
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.MapUpdateRequest
import it.dorriza.euleriaapp.data.ModulesRequestDataClass
import it.dorriza.euleriaapp.data.ModulesResponseClass
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.PatientLoginResponse
import it.dorriza.euleriaapp.data.PatientsResponse
import it.dorriza.euleriaapp.data.PatientsResponseItem
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.RegistrationRequest
import it.dorriza.euleriaapp.data.RequestAplicationVersion
import it.dorriza.euleriaapp.data.ResponseVersion
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultResponseX
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SequenceResponse
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.TabletToolAssociationRequest
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.data.UserTypologiesResponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.launch
import retrofit2.Response

class NetworkViewModel @JvmOverloads constructor(
    val app : Application,
    private val netRepo: NetworkRepository = NetworkRepository()
) : AndroidViewModel(app){

    /**
     * Property app already compiles to a JVM getter named getApp, so this function is renamed
     * application for Java callers. From Kotlin, getApp() and app return the same Application,
     * which the methods below use for string resources and toasts.
     */
    @JvmName("application")
    fun getApp() = app

    /**
     * Written by sendResult2 on the main thread with .value. Success carries the ResultResponse
     * and headers, and Error carries the status code as text, for example "500". Like the other
     * var views here, it points at the private live data, so assigning a new LiveData to the
     * property would leave existing observers attached to the old object and they would get no
     * further updates.
     */
    private val _resultResponse2 = MutableLiveData<Resource<ResultResponse>>()
    var resultResponse2 : LiveData<Resource<ResultResponse>> = _resultResponse2

    /**
     * sendResultForNonPending2 uses the same netRepo.sendResult call as sendResult2 and
     * sendFailedResult2. Only the live data that receives the answer differs, so each flow
     * observes its own outcome without reacting to the other two.
     */
    private val _resultResponseForNotPending2 = MutableLiveData<Resource<ResultResponse>>()
    var resultResponseForNotPending2 : LiveData<Resource<ResultResponse>> = _resultResponseForNotPending2

    /**
     * Receives the outcome of sendResultUpdate2, whose request also carries the web_id of the
     * result being updated.
     */
    private val _resultUpdateResponse2 = MutableLiveData<Resource<ResultResponse>>()
    var resultUpdateResponse2 : LiveData<Resource<ResultResponse>> = _resultUpdateResponse2

    /**
     * Filled by getExercises2. HTTP failures arrive as Error with the code, while a missing
     * network, a false isUpdated or any exception posts nothing here.
     */
    private val _exercisesResponse2 = MutableLiveData<Resource<ExerciseResponse>>()
    var exercisesResponse2 : LiveData<Resource<ExerciseResponse>> = _exercisesResponse2

    /**
     * sendSequence2, sendFailedSequence2 and sendSingleSequence2 all call netRepo.sendSequence.
     * This view, the failed one and the single one below keep their answers apart, so one flow's
     * reply never triggers another's observer.
     */
    private val _sequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    var sequenceResponse2 : LiveData<Resource<SequenceResponse>> = _sequenceResponse2

    private val _singleSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    var singleSequenceResponse2 : LiveData<Resource<SequenceResponse>> = _singleSequenceResponse2

    /**
     * The registration answer is read as a PatientsResponseItem, the same type editResponse2 holds
     * after an edit.
     */
    private val _registrationResponse2 = MutableLiveData<Resource<PatientsResponseItem>>()
    var registrationResponse2 : LiveData<Resource<PatientsResponseItem>> = _registrationResponse2

    private val _userTypologiesResponse2 = MutableLiveData<Resource<UserTypologiesResponse>>()
    var userTypologiesResponse2 : LiveData<Resource<UserTypologiesResponse>> = _userTypologiesResponse2

    /**
     * login sets Loading here synchronously, then delivers Success or Error later with postValue.
     * Observers therefore see Loading first, even when the network check fails straight away.
     */
    private val _loginResourceResponse = MutableLiveData<Resource<LoginResponse>>()
    var loginResourceResponse : LiveData<Resource<LoginResponse>> = _loginResourceResponse

    /**
     * loginPatient and loginPatientWith3 share the PatientLoginResponse type but write to separate
     * live data, so an observer of one never sees the other's result.
     */
    private val _loginPatientResourceResponse = MutableLiveData<Resource<PatientLoginResponse>>()
    var loginPatientResourceResponse : LiveData<Resource<PatientLoginResponse>> = _loginPatientResourceResponse

    private val _getPatientsResourceResponse = MutableLiveData<Resource<PatientsResponse>>()
    var getPatientsResourceResponse : LiveData<Resource<PatientsResponse>> = _getPatientsResourceResponse

    /**
     * getUserExercisesHytory2 and getSpecificUserExercisesHistory call different repository
     * methods with the same patient id. Both yield NewResultsResponse, kept apart in these two
     * live data.
     */
    private val _userExerciseHistoryResponse2 = MutableLiveData<Resource<NewResultsResponse>>()
    var userExerciseHistoryResponse2 : LiveData<Resource<NewResultsResponse>> = _userExerciseHistoryResponse2

    private val _specificUserExerciseHistoryResponse = MutableLiveData<Resource<NewResultsResponse>>()
    var specificUserExerciseHistoryResponse : LiveData<Resource<NewResultsResponse>> = _specificUserExerciseHistoryResponse

    /**
     * Unlike the views above, this holds the raw retrofit Response from
     * getAllUsersExercisesHistory, with no Resource wrapper and no success check. Observers must
     * test isSuccessful and read body() themselves. For example, a 404 reply arrives here as a
     * Response whose body() is null and whose errorBody() holds the server text.
     */
    private val _allUsersExerciseHistoryResponse = MutableLiveData<Response<ResultResponseX>>()
    var allUsersExerciseHistoryResponse : LiveData<Response<ResultResponseX>> = _allUsersExerciseHistoryResponse

    /**
     * Holds the result of editRequest2. resetEditResponse sets it back to null, so observers of
     * editResponse2 must accept a null value as well as Success and Error.
     */
    private val _editResponse2 = MutableLiveData<Resource<PatientsResponseItem>>()
    var editResponse2 : LiveData<Resource<PatientsResponseItem>> = _editResponse2
    /**
     * The property getter already compiles to getEditResponse2 on the JVM, so this function is
     * renamed editResponse2Of; both return the same LiveData object.
     */
    @JvmName("editResponse2Of") fun getEditResponse2() = editResponse2

    /**
     * Set true in init, so it reads true until a connection state is posted.
     */
    private val _isConnectionOn = MutableLiveData<Boolean>()
    var isConnectionOn : LiveData<Boolean> = _isConnectionOn
    /**
     * A property whose name starts with is compiles to a getter of that same JVM name, which would
     * clash with this function, hence the name isConnectionOnData.
     */
    @JvmName("isConnectionOnData") fun isConnectionOn() = isConnectionOn

    /**
     * testConnectionStatus stores the raw Response here whether the server answered 200 or an
     * error code. It does not touch _isConnectionOn on that path, so the HTTP outcome of the test
     * is visible only through this value.
     */
    private val _connectionP = MutableLiveData<Response<ArrayList<Any>>>()
    var connectionP : LiveData<Response<ArrayList<Any>>> = _connectionP

    private val _productSensorsResponse2 = MutableLiveData<Resource<ProductSensorResponse>>()
    var productSensorsResponse2: LiveData<Resource<ProductSensorResponse>> =
        _productSensorsResponse2

    /**
     * Unlike most outputs, this is exposed as MutableLiveData, and getVersion2 writes it directly.
     * Each getVersion2 call gives an observer Loading and then exactly one Success or Error,
     * because every branch and both catch cases post a value.
     */
    val versionResponse2 = MutableLiveData<Resource<ResponseVersion>>()

    /**
     * Answers to resent items: sendFailedResult2 writes here and sendFailedSequence2 writes the
     * next one, both with .value on the main thread.
     */
    private val _failedResultResponse2 = MutableLiveData<Resource<ResultResponse>>()
    val failedResultResponse2: LiveData<Resource<ResultResponse>> = _failedResultResponse2

    private val _failedSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()
    val failedSequenceResponse2 : LiveData<Resource<SequenceResponse>> = _failedSequenceResponse2

    /**
     * sendCurrentEvaluation and sendOfflineEvaluation both take an EvaluationResultsToSend and
     * both answer with GymEvaluationResponse. They post to these two separate live data.
     */
    private val _currentEvaluationResponse = MutableLiveData<Resource<GymEvaluationResponse>>()
    val currentEvaluationResponse : LiveData<Resource<GymEvaluationResponse>> = _currentEvaluationResponse

    private val _offlineEvaluationResponse = MutableLiveData<Resource<GymEvaluationResponse>>()
    val offlineEvaluationResponse : LiveData<Resource<GymEvaluationResponse>> = _offlineEvaluationResponse

    /**
     * updateMapVM and updateAssociatedToolM both answer with UpdateMapResoponse but publish to
     * these separate live data.
     */
    private val _updateMapResponse = MutableLiveData<Resource<UpdateMapResoponse>>()
    val updateMapResponse : LiveData<Resource<UpdateMapResoponse>> = _updateMapResponse

    private val _updateToolResponse = MutableLiveData<Resource<UpdateMapResoponse>>()
    val updateToolResponse : LiveData<Resource<UpdateMapResoponse>> = _updateToolResponse

    /**
     * getSavedSequenceNT fills this one and getPersonalSequenceNT the next. Neither posts anything
     * when the network is missing or an exception is thrown.
     */
    private val _savedSequenceResponse = MutableLiveData<Resource<SavedSequenceResponse>>()
    val savedSequenceResponse : LiveData<Resource<SavedSequenceResponse>> = _savedSequenceResponse

    private val _personalSequenceResponse = MutableLiveData<Resource<PersonalSequanceResponse>>()
    val personalSequenceResponse : LiveData<Resource<PersonalSequanceResponse>> = _personalSequenceResponse

    private val _getTheDorrizaKitsResponse = MutableLiveData<Resource<GetDorrizaKitsResponse>>()
    val getTheDorrizaKitsResponse : LiveData<Resource<GetDorrizaKitsResponse>> = _getTheDorrizaKitsResponse

    /**
     * Filled by getStrenghtEvaluationsVM with the MuscleEvaluationResponse returned for the given
     * LoginSession.
     */
    private val _getTheStrengthEvaluationResponse = MutableLiveData<Resource<MuscleEvaluationResponse>>()
    val getTheStrengthEvaluationResponse : LiveData<Resource<MuscleEvaluationResponse>> = _getTheStrengthEvaluationResponse


    /**
     * Force session outputs come in two sets of three: the current set (session, muscle,
     * repetition) here and the pending set below. The session and muscle answers are read back as
     * the same types that were sent, ForceSessionRequest and ForceSessionMuscleRequest.
     * Repetitions are answered with ForceMuscleRepetitionResponse.
     */
    private val _sessionForceResponse = MutableLiveData<Resource<ForceSessionRequest>>()
    val sessionForceResponse : LiveData<Resource<ForceSessionRequest>> = _sessionForceResponse

    private val _sessionForceMuscleResponse = MutableLiveData<Resource<ForceSessionMuscleRequest>>()
    val sessionForceMuscleResponse : LiveData<Resource<ForceSessionMuscleRequest>> = _sessionForceMuscleResponse

    private val _sessionForceMuscleRepetitionResponse = MutableLiveData<Resource<ForceMuscleRepetitionResponse>>()
    val sessionForceMuscleRepetitionResponse : LiveData<Resource<ForceMuscleRepetitionResponse>> = _sessionForceMuscleRepetitionResponse

    /**
     * Pending counterparts, written only by the sendPendingForce methods, so pending and current
     * sends are observed independently even when both run at once.
     */
    private val _sessionPendingForceResponse = MutableLiveData<Resource<ForceSessionRequest>>()
    val sessionPendingForceResponse : LiveData<Resource<ForceSessionRequest>> = _sessionPendingForceResponse

    private val _sessionPendingForceMuscleResponse = MutableLiveData<Resource<ForceSessionMuscleRequest>>()
    val sessionPendingForceMuscleResponse : LiveData<Resource<ForceSessionMuscleRequest>> = _sessionPendingForceMuscleResponse

    private val _sessionPendingForceMuscleRepetitionResponse = MutableLiveData<Resource<ForceMuscleRepetitionResponse>>()
    val sessionPendingForceMuscleRepetitionResponse : LiveData<Resource<ForceMuscleRepetitionResponse>> = _sessionPendingForceMuscleRepetitionResponse

    /**
     * These three are declared as MutableLiveData rather than LiveData, so any holder of the view
     * model can also set them. Inside this class, getModulesForProductVM, getBalanceEvaluations
     * and sendCurrentBalanceEvaluationSessionVM write them, respectively.
     */
    private val _modulesResponse = MutableLiveData<Resource<ModulesResponseClass>>()
    val modulesResponse  : MutableLiveData<Resource<ModulesResponseClass>> = _modulesResponse

    private val _balanceEvaluationsResponse = MutableLiveData<Resource<BalanceEvaluationResponse>>()
    val balanceEvaluationsResponse  : MutableLiveData<Resource<BalanceEvaluationResponse>> = _balanceEvaluationsResponse

    /**
     * The balance send answer is read as BalanceEvaluationResultToSend, the same type that was
     * sent.
     */
    private val _balanceEvalSentResponse = MutableLiveData<Resource<BalanceEvaluationResultToSend>>()
    val balanceEvalSentResponse  : MutableLiveData<Resource<BalanceEvaluationResultToSend>> = _balanceEvalSentResponse


    /**
     * Set false in init.
     */
    private var _sendSession : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Observed by callers; sendSingleSequence2 clears it to false before starting its request.
     */
    var sendSession : LiveData<Boolean> = _sendSession
    /**
     * The getter reads a null value as false because of the == true comparison. The setter
     * delegates to setSendSessionFlag and is renamed on the JVM, since its default name would
     * clash with that function.
     */
    var sendSessionFlag: Boolean
        get() = _sendSession.value == true
        @JvmName("sendSessionFlagTo") set(v) = setSendSessionFlag(v)

    /**
     * Same as _sendSession: false from init.
     */
    private var _updateResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Changed only through setUpdateResultFlag, on the main thread.
     */
    var updateResult: LiveData<Boolean> = _updateResult

    /**
     * Starts at -1 until something assigns it; the same holds for idClient on the next line.
     */
    var idProfessional = -1
    var idClient = -1   //Most recently stored id
    /**
     * Property idClient already compiles to getIdClient, so this accessor is exposed to Java as
     * idClientOf.
     */
    @JvmName("idClientOf") fun getIdClient() = idClient
    var loginCode = ""
    var nameAndSurname = " "
    /**
     * nameAndSurname starts as a single space. Its accessor is renamed nameAndSurnameOf for the
     * same getter clash as idClientOf.
     */
    @JvmName("nameAndSurnameOf") fun getNameAndSurname() = nameAndSurname
    var wifiLoginStatus = -1 // -1 is the default status when there is no attempted login yet.

    /**
     * The getter of isUpdated would compile to isUpdated(), the same JVM name as the function
     * below, so it is renamed isUpdatedFlag. When this flag is false, every request method except
     * getVersion2 takes its no-connection branch without contacting the server. That branch sets
     * _isConnectionOn to false and shows the no-connection toast.
     */
    @get:JvmName("isUpdatedFlag")
    var isUpdated = true
    fun isUpdated() = isUpdated

    /**
     * Separate output for loginPatientWith3, set to Loading first like the other login views.
     */
    private val _loginPatientWith3ResourceResponse = MutableLiveData<Resource<PatientLoginResponse>>()
    val loginPatientWith3ResourceResponse : LiveData<Resource<PatientLoginResponse>> = _loginPatientWith3ResourceResponse


    /**
     * sendSession and updateResult expose the private MutableLiveData as read-only. The starting
     * values are connection true and both flags false.
     */
    init{
        _isConnectionOn.value = true
        // These reassignments point the views at the same objects they already held from their
        // declarations.
        sendSession = _sendSession
        _sendSession.value = false
        updateResult = _updateResult
        _updateResult.value = false
    }

    /**
     * Uses .value, which LiveData accepts only on the main thread. Calling this from a background
     * thread throws, unlike postValue.
     */
    fun setSendSessionFlag(v: Boolean) {
        _sendSession.value = v
    }
    fun setUpdateResultFlag(v: Boolean) {
        _updateResult.value = v
    }

    /**
     * Lets callers lower or raise the shared connection flag directly. Like the other setters, it
     * must run on the main thread.
     */
    fun setIsConnectionOnFlag(v: Boolean) {
        _isConnectionOn.value = v
    }

    /**
     * Sends code to the repository's connection test and posts the raw reply to _connectionP. No
     * Loading is set, and a successful reply does not raise _isConnectionOn. If the network check
     * or isUpdated fails, the flag drops and a toast shows instead, with nothing posted to
     * _connectionP.
     */
    fun testConnectionStatus(code: String){
        viewModelScope.launch {
            try {
                // Both conditions must hold. With no transport, or with isUpdated false, the
                // request is skipped and the else branch reports a lost connection, even when the
                // device is online.
                if (hasNetworkConnection() && isUpdated) {
                    val response =
                        netRepo.testConnectionStatusRepo(
                            code
                        )
                    _connectionP.value = response
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(app.applicationContext, app.getString(R.string.noConnectionString), 2)
                        .show()
                }
            }catch (t: Throwable){
                // Only an IOException, such as a socket timeout or a refused connection, lowers
                // the flag. Any other Throwable is caught and only logged, including the
                // CancellationException raised when viewModelScope is cancelled.
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("verificaCOnnessione", "non raggiungibile")
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Asks the server about a RequestAplicationVersion without checking isUpdated, so it still
     * runs when that flag is false. Example: a 502 reply gives connection false and Error("502"),
     * a 404 gives connection true and Error("404"), and a device without a transport gives Error
     * with the errorNoInternetCOnnection text plus a toast.
     */
    fun getVersion2(requestBody: RequestAplicationVersion){
        viewModelScope.launch {
            // Loading is published before the connectivity check; every branch below then
            // follows it with a Success or an Error.
            versionResponse2.value = Resource.Loading()
            try {
                if (hasNetworkConnection()) {
                    val response = netRepo.getVersionRepo(requestBody)
                    // isSuccessful covers any 2xx status. On this branch the server answered, so
                    // the flag is raised again even if an earlier call had lowered it.
                    if(response.isSuccessful){
                        _isConnectionOn.value = true
                        // If a successful response has no body, body()!! throws; the catch treats
                        // that as a non-IO exception, logs it and posts an Error.
                        versionResponse2.postValue(Resource.Success(response.body()!!, response.headers()!!))
                    }else{
                        // 502 is the only status treated as losing the server. Any other error
                        // code still means the server answered, so the flag is set true.
                        when (response.code()) {
                            502 -> {
                                _isConnectionOn.value = false
                                versionResponse2.postValue(Resource.Error(response.code().toString()))
                            }
                            else -> {
                                _isConnectionOn.value = true
                                versionResponse2.postValue(Resource.Error(response.code().toString()))
                            }
                        }
                    }
                }else{
                    // Without a transport the flag drops, an Error with the localized no-internet
                    // text is posted, and a toast also shows, so both observers and the user are
                    // told.
                    _isConnectionOn.value = false
                    versionResponse2.postValue(Resource.Error(app.getString(R.string.errorNoInternetCOnnection)))
                    Toast.makeText(app.applicationContext, app.getString(R.string.noConnectionString), 2)
                        .show()
                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        // The Error is posted before the flag drops, but postValue delivers later
                        // on the main loop. Observers of _isConnectionOn therefore see false
                        // before this Error arrives.
                        versionResponse2.postValue(Resource.Error(app.getString(R.string.errorNoInternetCOnnection)))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaUpdate", "other exeception on update")
                        versionResponse2.postValue(Resource.Error(t.toString()))
                    }
                }
            }
        }
    }

    /**
     * Authenticates email and pass through netRepo.login. Example: a 200 with a body raises the
     * flag and posts Success(body, headers). A 401 raises the flag and posts Error("401"). A 502
     * lowers it and posts Error("502"). An IOException posts the no-internet text.
     */
    fun login(email: String, pass: String) {
        viewModelScope.launch {
            // Set with .value before the network check, so observers see Loading ahead of any
            // outcome, including the no-connection Error.
            _loginResourceResponse.value = Resource.Loading()
            try {
                // isUpdated() is the function form of the same property that other methods read as
                // isUpdated; both return the same value.
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.login(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        // postValue queues the Success on the main loop, so the _isConnectionOn =
                        // true set a few lines above reaches its observers first.
                        _loginResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        // a 502 is treated as a lost connection
                        _isConnectionOn.value = false
                        _loginResourceResponse.postValue(Resource.Error(risposta.code().toString()))
                    } else {
                        _isConnectionOn.value = true
                        _loginResourceResponse.postValue(Resource.Error(risposta.code().toString()))
                    }
                } else {
                    _isConnectionOn.value = false
                    // An Error is posted to the resource live data on this path, and the toast
                    // also reports the failure.
                    _loginResourceResponse.postValue(Resource.Error(getApp().getString(R.string.errorNoInternetCOnnection)))
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                // A failure that is not an IOException, such as body()!! throwing on an empty
                // successful reply, is only logged. No further value is posted, so observers keep
                // the Loading set at the start.
                when (t) {
                    is IOException -> {
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Same flow as login, but through netRepo.loginPatient, yielding a PatientLoginResponse. Each
     * branch lowers or raises the shared flag exactly as login does, including the 502 case.
     */
    fun loginPatient(email: String, pass: String) {
        viewModelScope.launch {
            _loginPatientResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.loginPatient(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _loginPatientResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _loginPatientResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _loginPatientResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    }
                } else {
                    _isConnectionOn.value = false
                    _loginPatientResourceResponse.postValue(Resource.Error(getApp().getString(R.string.errorNoInternetCOnnection)))
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginPatientResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Same flow again, through netRepo.loginPatientWith3, published to its own live data so it can
     * be observed apart from loginPatient.
     */
    fun loginPatientWith3(email: String, pass: String) {
        viewModelScope.launch {
            _loginPatientWith3ResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.loginPatientWith3(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Success(
                                resp,
                                headers
                            )
                        )
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    }
                } else {
                    _isConnectionOn.value = false
                    _loginPatientWith3ResourceResponse.postValue(Resource.Error(getApp().getString(R.string.errorNoInternetCOnnection)))
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginPatientWith3ResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Fetches patients for loginSession, passing the locale string to the repository. Loading is
     * set first and the 502 rule matches the login methods. Unlike them, the no-connection branch
     * posts no Error here, so only the flag and the toast report it.
     */
    fun getPatients2(loginSession: LoginSession, locale: String) {
        viewModelScope.launch {
            _getPatientsResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.getPatients(loginSession, locale)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _getPatientsResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _getPatientsResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _getPatientsResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _getPatientsResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        // Failures other than IOException are logged with their full stack trace
                        // and leave the live data at Loading.
                        Log.d("NetworkViewModel", t.stackTraceToString() + " get patients")
                    }
                }

            }
        }
    }

    /**
     * Sends one ResultToSend without setting Loading. HTTP errors are posted as Error but leave
     * _isConnectionOn alone. The no-connection branch and every exception post nothing to
     * _resultResponse2, so its observers see no change in those cases.
     */
    fun sendResult2(loginSession:LoginSession, result:ResultToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResult(loginSession,result)
                    if(response.isSuccessful){
                        // A successful reply without a body makes body()!! throw a
                        // NullPointerException, which the else branch of the catch only logs.
                        _resultResponse2.value = Resource.Success(response?.body()!!, response.headers())
                    }else{
                        _resultResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){

                if(t is IOException){

                    _isConnectionOn.value=false
                    Log.d("NetworkViewModel","errore in send result")

                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in pending send result")
                }
            }

        }

    }

    /**
     * Same branch structure as sendResult2. Without a network, only isConnectionOn and the toast
     * report the failure, because nothing is posted to _resultResponseForNotPending2 then.
     */
    fun sendResultForNonPending2(loginSession:LoginSession, result:ResultToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResult(loginSession,result)
                    if(response.isSuccessful){
                        _resultResponseForNotPending2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _resultResponseForNotPending2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                if(t is IOException) {
                    _isConnectionOn.value=false
                    Log.d("NetworkViewModel","errore in send result")


                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send result")
                }

            }

        }

    }
    /**
     * Sends an update for the result identified by web_id. The outcome goes to
     * _resultUpdateResponse2 under the same Success and Error rules as sendResult2.
     */
    fun sendResultUpdate2(loginSession:LoginSession, web_id: Int,result:ResultToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResultUpdate(loginSession,web_id, result)
                    if(response.isSuccessful){
                        _resultUpdateResponse2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _resultUpdateResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                if(t is IOException) {
                    _isConnectionOn.value=false

                    Log.d("NetworkViewModel","errore in send result update")

                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send result update")
                }

            }

        }

    }


    /**
     * Sends a SequenceToSend. The IOException log line appends the exception text, other failures
     * log the stack trace, and neither case posts to _sequenceResponse2.
     */
    fun sendSequence2(loginSession:LoginSession, sequenceToSend: SequenceToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendSequence(loginSession,sequenceToSend)
                    if(response.isSuccessful){
                        _sequenceResponse2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _sequenceResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {

                        _isConnectionOn.value=false
                        Log.d("NetworkViewModel","errore in send sequence"+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel",t.stackTraceToString())
                    }
                }

            }

        }

    }

    //send a failed sequence again and post the answer to _failedSequenceResponse2
    fun sendFailedSequence2(loginSession: LoginSession, sequenceToSend: SequenceToSend) {
        // Apart from the target live data, this is the same code path as sendSequence2, so a
        // change to the request or error handling there applies equally here and in
        // sendSingleSequence2.
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendSequence(loginSession, sequenceToSend)
                    if (response.isSuccessful) {
                        _failedSequenceResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _failedSequenceResponse2.value = Resource.Error(response.code().toString()) //improve error handling

                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in send sequence"+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.stackTraceToString())
                    }
                }
            }
        }
    }
    //send a failed result again and post the answer to _failedResultResponse2
    fun sendFailedResult2(loginSession: LoginSession, result: ResultToSend) {
        // All three result senders share netRepo.sendResult, so a change to that request affects
        // this method, sendResult2 and sendResultForNonPending2 alike.
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendResult(loginSession, result)
                    if (response.isSuccessful) {
                        _failedResultResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _failedResultResponse2.value=  Resource.Error(response.code().toString()) //improve error handling
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in send result")
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.stackTraceToString()+"errore in send result")
                    }
                }
            }
        }
    }
    //send a sequence of the current session and post the answer to _singleSequenceResponse2
    fun sendSingleSequence2(loginSession: LoginSession, sequenceToSend: SequenceToSend) {
        // This runs synchronously on the caller's thread before the coroutine starts, so
        // sendSession observers see false immediately, whatever the request later returns. Nothing
        // in this method sets it back to true.
        _sendSession.value = false
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendSequence(loginSession, sequenceToSend)
                    if (response.isSuccessful) {
                        _singleSequenceResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        // An HTTP error posts only the status code text, for example "409",
                        // without touching _isConnectionOn, as in every send method in this class.
                        _singleSequenceResponse2.value = Resource.Error(response.code().toString()) //improve error handling

                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendSingleSequence "+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.toString()+" singleSequence")
                    }
                }
            }
        }
    }

    //call server to get the list of exercises available for patient.
    fun getExercises2(loginSession: LoginSession) {
        // On an HTTP error, Error carries the status code. Both exception branches only log, and
        // their messages are identical apart from a doubled word.
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getExercises(loginSession)
                    if (response.isSuccessful) {
                        _exercisesResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _exercisesResponse2.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in get exercises")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in in get exercises")
                    }
                }
            }
        }
    }

    /**
     * Registers from a RegistrationRequest, and a successful reply is published as a
     * PatientsResponseItem. Both catch branches log the same message, so the log alone does not
     * tell an IOException from other failures, although only the former lowers the flag.
     */
    fun sendRegistrationRequest2(loginSession: LoginSession, registrationRequest: RegistrationRequest) {
        viewModelScope.launch {

            try {
                if (hasNetworkConnection() && isUpdated()) {

                    val response = netRepo.sendRegistrationRequest(loginSession, registrationRequest)
                    if (response.isSuccessful) {

                        _registrationResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {

                        _registrationResponse2.value = Resource.Error(response.code().toString()) //improve error handling
                    }
                }
                else  {
                    _isConnectionOn.value = false
                    Toast.makeText(app.applicationContext, app.getString(R.string.noConnectionString), 2).show()
                }

            } catch (t:Throwable) {
                when(t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendRegistrationRequest")

                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in sendRegistrationRequest")
                    }
                }
            }
        }
    }

    /**
     * Posts null with .value, so observers of editResponse2 receive null. Call it on the main
     * thread.
     */
    fun resetEditResponse(){ _editResponse2.value = null }

    /**
     * A public MutableLiveData starting at false, so anyone can write it directly as well as
     * through setisAReconnect. isAReconnect returns the same object typed read-only.
     */
    val _isAReconnect: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAReconnect: LiveData<Boolean> get() = _isAReconnect

    fun setisAReconnect(isReconnect: Boolean) { _isAReconnect.value = isReconnect}

    /**
     * Requests user typologies for the given locale. A successful reply is wrapped with its
     * headers, and an HTTP error becomes Error with the status code. An empty successful body
     * throws inside body()!!, and that exception is only logged.
     */
    fun getUserTypologies2(loginSession: LoginSession ,locale: String) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserTypologies(loginSession = loginSession, locale = locale)
                    if(response!!.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _userTypologiesResponse2.value = Resource.Success(resultResponse,response!!.headers())
                        }
                    }else{
                        _userTypologiesResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserTypologies")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getUserTypologies")
                    }
                }
            }
        }
    }

    /**
     * Fetches the exercise history of patientID through netRepo.getUserExerciseHistory.
     * getSpecificUserExercisesHistory below does the same with getUserExerciseHistory2 and its own
     * live data.
     */
    fun getUserExercisesHytory2(loginSession: LoginSession, patientID: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserExerciseHistory(loginSession, patientID = patientID)
                    if(response!!.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _userExerciseHistoryResponse2.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _userExerciseHistoryResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                }
            }
        }
    }

    /**
     * Same structure as getUserExercisesHytory2 and reusing its log messages, so log lines alone
     * do not say which of the two failed.
     */
    fun getSpecificUserExercisesHistory(loginSession: LoginSession, patientID: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserExerciseHistory2(loginSession, patientID = patientID)
                    if(response!!.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _specificUserExerciseHistoryResponse.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _specificUserExerciseHistoryResponse.value = Resource.Error(response.code().toString())

                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }else -> {
                    Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                }
            }
        }
    }

    /**
     * Asks for the history of all users, passing limit unchanged to the repository. Whatever
     * Response comes back is stored as is, so a 500 reply reaches observers like a 200 would, only
     * with isSuccessful false and a null body.
     */
    fun getAllUsersExercisesHistory(loginSession: LoginSession, limit: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getAllUsersExerciseHistory(loginSession = loginSession, limit = limit)
                    _allUsersExerciseHistoryResponse.value = response

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()
                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getAllUsersExercisesHistory")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getAllUsersExercisesHistory")
                    }
                }
            }
        }
    }

    /**
     * Edits the patient with id patientID, reusing RegistrationRequest as the edit body. Success
     * and Error go to _editResponse2, which resetEditResponse can clear to null afterwards.
     */
    fun editRequest2(loginSession: LoginSession, patientID: Int, editRequest: RegistrationRequest) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.editPatient(loginSession,patientID = patientID, editRequest = editRequest)
                    if(response.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _editResponse2.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _editResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in editRequest")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in editRequest")
                    }
                }
            }
        }
    }

    /***
     *
     * funzioni per le chimate al backend
     *
     */


    /**
     * invia i dati della valutazione corrente
     */
    fun sendCurrentEvaluation(loginSession: LoginSession, currentEvaluationResultsToSend: EvaluationResultsToSend){
        // Uses the same gate and branches as the other send methods. The Success body is a
        // GymEvaluationResponse, and a failure other than IOException is logged with its stack
        // trace.
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.sendCurrentEvaluationRepo(loginSession,currentEvaluationResultsToSend)
                    if(response.isSuccessful){
                        _currentEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _currentEvaluationResponse.value = Resource.Error(response.code().toString())
                    }

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel","${t.stackTraceToString()}errore in current evaluation")
                    }
                }
            }
        }
    }

    /**
     * invia i dati della valutazione offline
     */
    fun sendOfflineEvaluation(loginSession: LoginSession, offlineEvaluationResultsToSend: EvaluationResultsToSend){
        // Mirror of sendCurrentEvaluation through sendOfflineEvaluationRepo, with its own live
        // data so current and offline answers stay separate.
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.sendOfflineEvaluationRepo(loginSession,offlineEvaluationResultsToSend)
                    if(response.isSuccessful){
                        _offlineEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _offlineEvaluationResponse.value = Resource.Error(response.code().toString())
                    }

                }else {
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel", "${t.stackTraceToString()}errore in send offline evaluation")
                    }
                }
            }
        }
    }

    /**
     * richiede al backend i kit Dorriza associati al codice prodotto
     */
    fun getTheDorrizaKitsVM(loginSession: LoginSession, product_code: String){
        // product_code is forwarded unchanged. The catch reuses log text from the evaluation
        // senders, so the message alone does not identify this method; the stack trace does.
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getTheDorrizaKitsRepo(loginSession,product_code)
                    if(response.isSuccessful){
                        _getTheDorrizaKitsResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _getTheDorrizaKitsResponse.value = Resource.Error(response.code().toString())
                    }

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel", "${t.stackTraceToString()}errore in send offline evaluation")
                    }
                }
            }
        }
    }

    /**
     * invia al backend un oggetto di tipo MapUpdateRequest, per aggiornare la mappa
     */
    fun updateMapVM(loginSession: LoginSession, product: MapUpdateRequest){
        // Sends a MapUpdateRequest. On an IOException the flag drops without a log line, and other
        // failures are logged under the verificaCOnnessione tag that the login methods also use.
        viewModelScope.launch{
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.updateMapRepo(loginSession,product)
                    if(response.isSuccessful){
                        _updateMapResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _updateMapResponse.value = Resource.Error(response.code().toString())
                    }
                }else {
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> _isConnectionOn.value = false
                    else ->Log.d("verificaCOnnessione","other exeception")
                }
            }

        }
    }

    /**
     * Sends a TabletToolAssociationRequest and publishes the UpdateMapResoponse to
     * _updateToolResponse, with the same catch behaviour as updateMapVM.
     */
    fun updateAssociatedToolM(loginSession: LoginSession, tool: TabletToolAssociationRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.updateAssociatedTool(loginSession, tool)
                    if (response.isSuccessful) {
                        _updateToolResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _updateToolResponse.value = Resource.Error(response.code().toString())}
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> _isConnectionOn.value = false
                    else -> Log.d("verificaCOnnessione","other exeception")
                }
            }
        }
    }



    /**
     * Loads saved sequences for the session. The log messages match getExercises2, so a failure
     * here is logged with the exercises text.
     */
    fun getSavedSequenceNT(loginSession: LoginSession){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getSavedSequenceRepo(loginSession)
                    if (response.isSuccessful) {
                        _savedSequenceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _savedSequenceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in get exercises")
                    }
                    else -> Log.d("NetworkViewModel","errore in in get exercises")
                }
            }
        }
    }

    /**
     * Loads a personal sequence. request is an Int passed straight to getPersonalSequenceRepo
     * without any check in this class.
     */
    fun getPersonalSequenceNT(loginSession: LoginSession, request: Int){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getPersonalSequenceRepo(loginSession, request)
                    if (response.isSuccessful) {
                        _personalSequenceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _personalSequenceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in get exercises")
                    }
                    else -> Log.d("NetworkViewModel","errore in in get exercises")
                }
            }
        }
    }


    /**
     * Fetches strength evaluations into _getTheStrengthEvaluationResponse. An HTTP error posts the
     * status code, while exceptions post nothing.
     */
    fun getStrenghtEvaluationsVM(loginSession: LoginSession){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getStrenghtEvaluationsRepo(loginSession)
                    if (response.isSuccessful) {
                        _getTheStrengthEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _getTheStrengthEvaluationResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }
                    else -> Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send offline evaluation")
                }
            }
        }
    }


    /**
     * Sends a ForceSessionRequest for the current session. This method and the next two form the
     * current set, each with the standard gate, its own live data and the same catch pattern.
     */
    fun sendCurrentForceSessionVM(loginSession: LoginSession, session: ForceSessionRequest){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionRepo(loginSession, session)
                    if (response.isSuccessful) {
                        _sessionForceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionForceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in sendCurrentForceSessionVM")
                    }
                    else -> Log.d("NetworkViewModel",t.stackTraceToString()+"errore in sendCurrentForceSessionVM")
                }
            }
        }
    }

    /**
     * Sends a ForceSessionMuscleRequest through sendCurrentForceSessionMuscleRepo; the reply is
     * read back as the same type.
     */
    fun sendCurrentForceMuscleSessionVM(loginSession: LoginSession, sessionMuscle: ForceSessionMuscleRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionMuscleRepo(loginSession, sessionMuscle)
                    if (response.isSuccessful) {
                        _sessionForceMuscleResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionForceMuscleResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }

            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendCurrentForceMuscleSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendCurrentForceMuscleSessionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one ForceSessionMuscleRepetitionRequest. Unlike the session and muscle calls, the
     * reply is a ForceMuscleRepetitionResponse rather than the request type.
     */
    fun sendCurrentForceSessionMuscleRepetitionVM(loginSession: LoginSession, sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionMuscleRepetitionRepo(loginSession, sessionMuscleRepetition)
                    if (response.isSuccessful) {
                        _sessionForceMuscleRepetitionResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionForceMuscleRepetitionResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false

                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }

            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendCurrentForceSessionMuscleRepetitionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendCurrentForceSessionMuscleRepetitionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Pending version of sendCurrentForceSessionVM, calling sendPendingForceSessionRepo and
     * posting to _sessionPendingForceResponse.
     */
    fun sendPendingForceSessionVM(loginSession: LoginSession, session: ForceSessionRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendPendingForceSessionRepo(loginSession, session)
                    if (response.isSuccessful) {
                        _sessionPendingForceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionPendingForceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendPendingForceSessionVM"
                        )
                    }
                }
            }

        }
    }

    /**
     * Pending muscle send. It has the same branches as the current muscle send but goes through
     * sendPendingForceSessionMuscleRepo.
     */
    fun sendPendingForceMuscleSessionVM(loginSession: LoginSession, sessionMuscle: ForceSessionMuscleRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendPendingForceSessionMuscleRepo(loginSession, sessionMuscle)
                    if (response.isSuccessful) {
                        _sessionPendingForceMuscleResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionPendingForceMuscleResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext, getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceMuscleSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendPendingForceMuscleSessionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Pending repetition send. The error text is built with a string template, which yields the
     * same digits as code().toString(), for example "503".
     */
    fun sendPendingForceSessionMuscleRepetitionVM(
        loginSession: LoginSession,
        sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest,
    ) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.sendPendingForceSessionMuscleRepetitionRepo(
                        loginSession = loginSession,
                        sessionMuscleRepetition = sessionMuscleRepetition
                    )
                    if (response.isSuccessful) {

                        _sessionPendingForceMuscleRepetitionResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        _sessionPendingForceMuscleRepetitionResponse.value =
                            Resource.Error("${response.code()}")
                    }

                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {


                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceSessionMuscleRepetitionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + "errore in sendPendingForceSessionMuscleRepetitionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests the modules for a product from a ModulesRequestDataClass alone. No LoginSession is
     * passed, yet the call still requires isUpdated and a transport like the others.
     */
    fun getModulesForProductVM(requestBody: ModulesRequestDataClass) {
        viewModelScope.launch {
            /**
             * Controlla se ci sono Moduli Disponibili
             * per il prodotto venduto.
             */
            try {
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.getModulesForProductRepo(requestBody)
                    if (response.isSuccessful) {

                        _modulesResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        _modulesResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getModulesForProductVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in getModulesForProductVM"
                        )
                    }
                }
            }
        }
    }


    /**
     * Fetches balance evaluations for the session. Its log messages reuse the
     * getModulesForProductVM text.
     */
    fun getBalanceEvaluations(loginSession: LoginSession) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.getBalanceEvaluationsRepo(loginSession)
                    if (response.isSuccessful) {

                        _balanceEvaluationsResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        _balanceEvaluationsResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getModulesForProductVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in getModulesForProductVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a BalanceEvaluationResultToSend with named arguments and publishes the reply, read as
     * the same type, to _balanceEvalSentResponse.
     */
    fun sendCurrentBalanceEvaluationSessionVM(
        loginSession: LoginSession,
        evalToSend: BalanceEvaluationResultToSend,
    ) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.sendCurrentBalanceEvaluationSessionRepo(
                        loginSession = loginSession,
                        evalToSend = evalToSend
                    )
                    if (response.isSuccessful) {

                        _balanceEvalSentResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )
                    } else {
                        _balanceEvalSentResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendBalanceEval")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in sendBalanceEval"
                        )
                    }
                }
            }
        }
    }


    /**
     * Reports whether the active network uses Wi-Fi, cellular or Ethernet. It checks only the
     * transport, not whether the internet or the server is reachable, so an unreachable server
     * still surfaces later as an IOException in the calling method. Every request method calls it
     * from its coroutine before contacting the repository.
     */
    fun hasNetworkConnection(): Boolean {
        // getApplication is typed as GymApplication here, but only its Context role is used, to
        // fetch the ConnectivityManager system service.
        val connectivityManager = getApplication<GymApplication>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Build.VERSION_CODES.M added activeNetwork and getNetworkCapabilities; older devices use
        // the deprecated NetworkInfo path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities reported for it, means false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                // Any of the three transports returns true; a network that reports none of them,
                // such as one with only TRANSPORT_BLUETOOTH, returns false.
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // On the older path, the legacy type of the active NetworkInfo decides: TYPE_WIFI,
            // TYPE_MOBILE and TYPE_ETHERNET are accepted, and types such as TYPE_BLUETOOTH or
            // TYPE_VPN are rejected.
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            // The @Suppress annotations cover the deprecated NetworkInfo type and the
            // ConnectivityManager type constants, for these two declarations only.
            @Suppress("DEPRECATION") return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }
}
