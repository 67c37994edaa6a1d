/*
 * Turns each backend call the app makes into a suspend function, so callers run it inside a
 * coroutine and get back the Retrofit Response. The calls fall into two groups. The logins, the
 * connection test, the version check and the module lookup take only their own arguments, so they
 * can run before any LoginSession exists. Every other call first unpacks a LoginSession into five
 * values and then appends its own path or body argument. The class keeps no fields, so any
 * instance can be used and calls need no set order among themselves.
 */
package it.dorriza.euleriaapp.repository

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
import it.dorriza.euleriaapp.network.RetrofitInstance

import java.util.ArrayList

import retrofit2.Response

/**
 * Stateless wrapper. Every method forwards to the shared RetrofitInstance.dorrizaAPI and returns
 * the Retrofit Response unchanged. An HTTP error status comes back as a Response with isSuccessful
 * false, not as an exception, so callers must check it. Transport failures such as an IOException
 * are not caught and propagate out of the suspend call.
 */
class NetworkRepository {

    /**
     * Needs no LoginSession, so it can run before one exists. The email and pass are forwarded
     * exactly as given, with no validation in this layer.
     */
    suspend fun login(email: String, pass: String) : Response<LoginResponse>{
        return RetrofitInstance.dorrizaAPI.login(email, pass)
    }

    /**
     * Returns the same PatientLoginResponse type as loginPatientWith3 and takes the same two
     * arguments. The pair differ only in which dorrizaAPI method they invoke.
     */
    suspend fun loginPatient(email: String, pass: String) : Response<PatientLoginResponse>{
        return RetrofitInstance.dorrizaAPI.loginPAtient(email, pass)
    }

    /**
     * Shares its signature and response type with loginPatient, so a caller can switch between the
     * two without changing how it reads the reply.
     */
    suspend fun loginPatientWith3(email: String, pass: String) : Response<PatientLoginResponse>{
        return RetrofitInstance.dorrizaAPI.loginPatientWith3(email, pass)
    }

    /**
     * The locale goes last, after the five session values, and is passed through unchanged. No
     * format check happens here.
     */
    suspend fun getPatients(loginSession: LoginSession, locale:String): Response<PatientsResponse>{
        // Each !! throws NullPointerException before any request is sent if that session field is
        // null. Callers therefore need a LoginSession with all five fields set. The values are
        // passed by position as access_token, client, expiry, uid, token_type, and this order must
        // match the parameters of the dorrizaAPI method. A reordering still compiles wherever the
        // types agree. Every authenticated method below repeats this order.
        return RetrofitInstance.dorrizaAPI.getPatients( loginSession.access_token!!,
                                                    loginSession.client!!,
                                                    loginSession.expiry!!,
                                                    loginSession.uid!!,
                                                        loginSession.token_type!!,
                                                        locale)
    }

    /**
     * Sends a ResultToSend with no identifier. sendResultUpdate below sends the same body type and
     * gets the same ResultResponse type back, so one handler can serve both replies.
     */
    suspend fun sendResult(loginSession: LoginSession, result : ResultToSend): Response<ResultResponse> {
        return RetrofitInstance.dorrizaAPI.sendResult(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            result)
    }

    /**
     * The web_id sits between the session values and the body, matching the parameter order of
     * dorrizaAPI.sendResultUpdate. Swapping it with another Int argument in the call would still
     * compile.
     */
    suspend fun sendResultUpdate(loginSession: LoginSession, web_id: Int, result : ResultToSend): Response<ResultResponse> {
        return RetrofitInstance.dorrizaAPI.sendResultUpdate(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            web_id,
            result)
    }

    /**
     * Takes nothing beyond the session. No paging or filter argument is passed, so the request is
     * the same on every call for a given session.
     */
    suspend fun getExercises(loginSession: LoginSession): Response<ExerciseResponse> {
        return RetrofitInstance.dorrizaAPI.getExercises(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!)
    }

    /**
     * The SequenceToSend is forwarded as the only argument after the session values, and the reply
     * is typed as SequenceResponse.
     */
    suspend fun sendSequence(loginSession: LoginSession, sequenceToSend: SequenceToSend):Response<SequenceResponse> {
        return RetrofitInstance.dorrizaAPI.sendSequence(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            sequenceToSend)
    }

    /**
     * Calls dorrizaAPI.sendUserRegistration. The reply is a single PatientsResponseItem, not the
     * PatientsResponse list that getPatients returns.
     */
    suspend fun sendRegistrationRequest(loginSession: LoginSession, registrationRequest: RegistrationRequest): Response<PatientsResponseItem>{
        return RetrofitInstance.dorrizaAPI.sendUserRegistration(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            registrationRequest)
    }

    /**
     * Calls dorrizaAPI.getUserTypologie and, like getPatients, passes the locale as the final
     * argument after the session values.
     */
    suspend fun getUserTypologies(loginSession: LoginSession, locale:String): Response<UserTypologiesResponse>{
        return RetrofitInstance.dorrizaAPI.getUserTypologie(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            locale)
    }

    /**
     * Has the same signature and NewResultsResponse type as getUserExerciseHistory2. Only the
     * dorrizaAPI method called differs.
     */
    suspend fun getUserExerciseHistory(loginSession: LoginSession, patientID: Int): Response<NewResultsResponse>{
        return RetrofitInstance.dorrizaAPI.getUserExerciseHistory(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            patientID)
    }

    /**
     * This variant goes through dorrizaAPI.getUserExerciseHistory2, with patientID again as the
     * last argument.
     */
    suspend fun getUserExerciseHistory2(loginSession: LoginSession, patientID: Int): Response<NewResultsResponse>{
        return RetrofitInstance.dorrizaAPI.getUserExerciseHistory2(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            patientID)
    }

    /**
     * Reuses RegistrationRequest as the body for an edit. The patientID precedes the body, and the
     * reply is a single PatientsResponseItem, as with registration.
     */
    suspend fun editPatient(loginSession: LoginSession, patientID: Int, editRequest: RegistrationRequest ): Response<PatientsResponseItem>{
        return RetrofitInstance.dorrizaAPI.editPatitent(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            patientID,
            editRequest)
    }

    /**
     * The limit is forwarded with no range check, so zero or a negative value reaches the API call
     * as is.
     */
    suspend fun getAllUsersExerciseHistory(loginSession: LoginSession, limit:Int): Response<ResultResponseX>{
        return RetrofitInstance.dorrizaAPI.getAllUsersExerciseHistory(loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            limit
        )
    }

    /**
     * Needs no session, only the code string. The response body is an ArrayList<Any>, so its
     * elements carry no static type and a caller must check or cast each one before use.
     */
    suspend fun testConnectionStatusRepo(code:String):Response<ArrayList<Any>>{
        return RetrofitInstance.dorrizaAPI.testConnectionStatusApi(
            code
        )
    }

    /**
     * Calls dorrizaAPI.getProductSensors2Api with only the five session values.
     */
    suspend fun getProductSensorsRepo(loginSession: LoginSession):Response<ProductSensorResponse>{
        return RetrofitInstance.dorrizaAPI.getProductSensors2Api(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!
        )
    }

    /**
     * Needs no session. The RequestAplicationVersion body is passed as the sole argument.
     */
    suspend fun getVersionRepo(requestBody: RequestAplicationVersion):Response<ResponseVersion>{
        return RetrofitInstance.dorrizaAPI.getVersionApi(
            requestBody
        )
    }

    /**
     * Shares its body and response types with sendOfflineEvaluationRepo. The two differ only in
     * which dorrizaAPI method receives the EvaluationResultsToSend.
     */
    suspend fun sendCurrentEvaluationRepo(loginSession: LoginSession, currentEvaluationResultsToSend: EvaluationResultsToSend):Response<GymEvaluationResponse>{
        return RetrofitInstance.dorrizaAPI.sendCurrentEvaluation(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            currentEvaluationResultsToSend
        )
    }

    /**
     * Offline counterpart of sendCurrentEvaluationRepo. It has the same argument order and the
     * same GymEvaluationResponse reply type.
     */
    suspend fun sendOfflineEvaluationRepo(loginSession: LoginSession, offlineEvaluationResultsToSend: EvaluationResultsToSend):Response<GymEvaluationResponse>{
        return RetrofitInstance.dorrizaAPI.sendOfflineEvaluation(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            offlineEvaluationResultsToSend
        )
    }

    /**
     * The parameter named product carries a MapUpdateRequest. Its reply type, UpdateMapResoponse,
     * is also used by updateAssociatedTool.
     */
    suspend fun updateMapRepo(loginSession: LoginSession, product:MapUpdateRequest): Response<UpdateMapResoponse> {
        return RetrofitInstance.dorrizaAPI.updateMap(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            product
        )
    }

    /**
     * Sends a TabletToolAssociationRequest but declares the same UpdateMapResoponse reply type as
     * updateMapRepo.
     */
    suspend fun updateAssociatedTool(loginSession: LoginSession, tool:TabletToolAssociationRequest):Response<UpdateMapResoponse>{
        return RetrofitInstance.dorrizaAPI.updateAssociatedTool(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            tool
        )
    }

    /**
     * Takes nothing beyond the session values.
     */
    suspend fun getSavedSequenceRepo(loginSession: LoginSession):Response<SavedSequenceResponse>{
        return RetrofitInstance.dorrizaAPI.getSavedSequence(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!
        )
    }

    /**
     * The Int named request is forwarded as the last argument of
     * dorrizaAPI.getPersonalSavedSequence.
     */
    suspend fun getPersonalSequenceRepo(loginSession: LoginSession, request: Int):Response<PersonalSequanceResponse>{
        return RetrofitInstance.dorrizaAPI.getPersonalSavedSequence(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            request
        )
    }

    /**
     * The product_code string follows the session values and is not checked here.
     */
    suspend fun getTheDorrizaKitsRepo(loginSession: LoginSession, product_code:String):Response<GetDorrizaKitsResponse>{
        return RetrofitInstance.dorrizaAPI.getTheDorrizaKits(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            product_code
        )
    }

    /**
     * Reads evaluations with only the session values.
     */
    suspend fun getStrenghtEvaluationsRepo(loginSession: LoginSession):Response<MuscleEvaluationResponse>{
        return RetrofitInstance.dorrizaAPI.getStrenghtEvaluations(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!
        )
    }

    /**
     * The reply is declared as ForceSessionRequest, the same type as the body, so the response is
     * parsed into the request class.
     */
    suspend fun sendCurrentForceSessionRepo(loginSession: LoginSession, session:ForceSessionRequest):Response<ForceSessionRequest>{
        return RetrofitInstance.dorrizaAPI.sendCurrentForceSession(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            session
        )
    }

    /**
     * As with the session call above, the reply reuses the body type ForceSessionMuscleRequest.
     */
    suspend fun sendCurrentForceSessionMuscleRepo(loginSession: LoginSession, sessionMuscle:ForceSessionMuscleRequest):Response<ForceSessionMuscleRequest>{
        return RetrofitInstance.dorrizaAPI.sendCurrentForceSessionMuscle(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            sessionMuscle
        )
    }

    /**
     * Unlike the two force-session calls above it, the reply has its own type,
     * ForceMuscleRepetitionResponse.
     */
    suspend fun sendCurrentForceSessionMuscleRepetitionRepo(loginSession: LoginSession, sessionMuscleRepetition:ForceSessionMuscleRepetitionRequest):Response<ForceMuscleRepetitionResponse>{
        return RetrofitInstance.dorrizaAPI.sendCurrentForceSessionMuscleRepetition(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            sessionMuscleRepetition
        )
    }

    /**
     * Pending counterpart of sendCurrentForceSessionRepo. It has identical argument and reply
     * types, and only the dorrizaAPI method differs.
     */
    suspend fun sendPendingForceSessionRepo(loginSession: LoginSession, session:ForceSessionRequest):Response<ForceSessionRequest>{
        return RetrofitInstance.dorrizaAPI.sendPendingForceSession(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            session
        )
    }

    /**
     * Mirrors sendCurrentForceSessionMuscleRepo with the same ForceSessionMuscleRequest body and
     * reply type.
     */
    suspend fun sendPendingForceSessionMuscleRepo(loginSession: LoginSession, sessionMuscle:ForceSessionMuscleRequest):Response<ForceSessionMuscleRequest>{
        return RetrofitInstance.dorrizaAPI.sendPendingForceSessionMuscle(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            sessionMuscle
        )
    }

    /**
     * Mirrors sendCurrentForceSessionMuscleRepetitionRepo and returns the same
     * ForceMuscleRepetitionResponse type.
     */
    suspend fun sendPendingForceSessionMuscleRepetitionRepo(loginSession: LoginSession, sessionMuscleRepetition:ForceSessionMuscleRepetitionRequest):Response<ForceMuscleRepetitionResponse>{
        return RetrofitInstance.dorrizaAPI.sendPendingForceSessionMuscleRepetition(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            sessionMuscleRepetition
        )
    }

    /**
     * Needs no session. The ModulesRequestDataClass body is passed as the sole argument.
     */
    suspend fun getModulesForProductRepo(requestBody: ModulesRequestDataClass): Response<ModulesResponseClass>{
        return RetrofitInstance.dorrizaAPI.getModulesForProduct(requestBody)
    }

    /**
     * Takes nothing beyond the session values.
     */
    suspend fun getBalanceEvaluationsRepo(loginSession: LoginSession):Response<BalanceEvaluationResponse>{
        return RetrofitInstance.dorrizaAPI.getBalanceEvaluations(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!
        )
    }

    /**
     * The reply is declared as BalanceEvaluationResultToSend, the same class as the body being
     * sent.
     */
    suspend fun sendCurrentBalanceEvaluationSessionRepo(loginSession: LoginSession, evalToSend: BalanceEvaluationResultToSend):Response<BalanceEvaluationResultToSend>{
        return RetrofitInstance.dorrizaAPI.sendCurrentBalanceEvaluationSession(
            loginSession.access_token!!,
            loginSession.client!!,
            loginSession.expiry!!,
            loginSession.uid!!,
            loginSession.token_type!!,
            evalToSend
        )
    }

}
