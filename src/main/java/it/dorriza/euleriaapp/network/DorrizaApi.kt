/*
 * Declares the backend endpoints as Retrofit suspend functions. Each call builds one HTTP request
 * from its annotations, resolves its path against the Retrofit instance's base URL, and returns a
 * Response whose body is parsed into the named data class. Non-2xx answers do not throw: callers
 * check isSuccessful and read errorBody, while transport failures surface as exceptions from the
 * suspended call. Only the three sign-in calls, ping, app version and modules go without the
 * session headers.
 */
package it.dorriza.euleriaapp.network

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST calls, as NetworkRepository makes them. Authenticated calls carry the five
 * session values of the login answer (access-token, client, expiry, uid, token-type) as headers.
 */
interface DorrizaApi {

    @FormUrlEncoded
    @POST("api/auth/sign_in")
    suspend fun login(@Field("email") email: String, @Field("password") pass: String): Response<LoginResponse>

    /**
     * Same form body as login, sent to the patient sign-in route and parsed as
     * PatientLoginResponse.
     */
    @FormUrlEncoded
    @POST("api/patient_auth/sign_in")
    suspend fun loginPAtient(@Field("email") email: String, @Field("password") pass: String): Response<PatientLoginResponse>

    /**
     * Patient sign-in on the code route, with the same email and password form fields, parsed like
     * loginPAtient.
     */
    @FormUrlEncoded
    @POST("api/patient_auth/code_sign_in")
    suspend fun loginPatientWith3(@Field("email") email: String, @Field("password") pass: String): Response<PatientLoginResponse>

    /**
     * Lists patients. locale is appended as a query parameter, so "it" gives
     * api/patients?locale=it.
     */
    @GET("api/patients")
    suspend fun getPatients(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Query("locale") locale: String
    ): Response<PatientsResponse>

    /**
     * Creates a result. The ResultToSend body is serialised by the Retrofit converter, and the
     * stored result comes back as ResultResponse.
     */
    @POST("api/results")
    suspend fun sendResult(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body result: ResultToSend
    ): Response<ResultResponse>

    /**
     * Updates an existing result. web_id fills the path, so 42 gives PUT api/results/42, with the
     * same ResultToSend body as sendResult.
     */
    @PUT("api/results/{web_id}")
    suspend fun sendResultUpdate(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Path("web_id") web_id: Int, @Body result: ResultToSend
    ): Response<ResultResponse>

    /**
     * Fetches the exercise list and takes no parameters beyond the session headers.
     */
    @GET("api/exercises")
    suspend fun getExercises(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String
    ): Response<ExerciseResponse>

    /**
     * Posts a SequenceToSend and parses the answer as SequenceResponse.
     */
    @POST("api/sequences")
    suspend fun sendSequence(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body sequenceToSend: SequenceToSend
    ): Response<SequenceResponse>

    /**
     * Registers a patient: the RegistrationRequest body goes to api/patients, and the created
     * patient comes back as a single PatientsResponseItem.
     */
    @POST("api/patients")
    suspend fun sendUserRegistration(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body registrationRequest: RegistrationRequest
    ): Response<PatientsResponseItem>

    /**
     * Fetches user typologies in the given locale, passed as a query parameter as in getPatients.
     */
    @GET("api/user_typologies")
    suspend fun getUserTypologie(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Query("locale") locale: String
    ): Response<UserTypologiesResponse>

    /**
     * History of one patient with the id in the path: 7 gives api/patients/7/history.
     */
    @GET("api/patients/{patient_id}/history")
    suspend fun getUserExerciseHistory(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Path("patient_id") patientID: Int
    ): Response<NewResultsResponse>

    /**
     * Same answer type as getUserExerciseHistory, but the id travels as a query parameter: 7 gives
     * api/history?patient_id=7.
     */
    @GET("api/history")
    suspend fun getUserExerciseHistory2(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Query("patient_id") patientID: Int
    ): Response<NewResultsResponse>

    /**
     * Edits a patient: PUT api/patients/{id} with the same RegistrationRequest shape used for
     * registration, answered with the patient as PatientsResponseItem.
     */
    @PUT("api/patients/{patient_id}")
    suspend fun editPatitent(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Path("patient_id") patientID: Int, @Body editRequest: RegistrationRequest
    ): Response<PatientsResponseItem>

    /**
     * Reads the api/results route that sendResult posts to. limit becomes a query parameter, so 50
     * gives api/results?limit=50.
     */
    @GET("api/results")
    suspend fun getAllUsersExerciseHistory(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Query("limit") limit: Int
    ): Response<ResultResponseX>

    /**
     * Unauthenticated ping with the locale as a query parameter. The body is parsed as a JSON
     * array of untyped elements.
     */
    @GET("api/ping")
    suspend fun testConnectionStatusApi(@Query("locale") code: String): Response<ArrayList<Any>>

    /**
     * Product sensor list for the session, parsed as ProductSensorResponse.
     */
    @GET("api/product_sensors")
    suspend fun getProductSensors2Api(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String
    ): Response<ProductSensorResponse>

    /**
     * Unauthenticated POST of a RequestAplicationVersion body, answered with ResponseVersion.
     */
    @POST("api/app_version")
    suspend fun getVersionApi(@Body requestBody: RequestAplicationVersion): Response<ResponseVersion>

    /**
     * Posts an EvaluationResultsToSend; the offline route below takes the same body and answer
     * type.
     */
    @POST("api/evaluations")
    suspend fun sendCurrentEvaluation(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body currentEvaluationResultsToSend: EvaluationResultsToSend
    ): Response<GymEvaluationResponse>

    /**
     * Same body and answer as sendCurrentEvaluation, sent to the offline sub-route.
     */
    @POST("api/evaluations/offline")
    suspend fun sendOfflineEvaluation(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body offlineEvaluationResultsToSend: EvaluationResultsToSend
    ): Response<GymEvaluationResponse>

    /**
     * PUT of a MapUpdateRequest to api/products, answered with UpdateMapResoponse.
     */
    @PUT("api/products")
    suspend fun updateMap(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body product: MapUpdateRequest
    ): Response<UpdateMapResoponse>

    /**
     * PUT to api/products/tool with a TabletToolAssociationRequest, sharing the UpdateMapResoponse
     * answer type with updateMap.
     */
    @PUT("api/products/tool")
    suspend fun updateAssociatedTool(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body tool: TabletToolAssociationRequest
    ): Response<UpdateMapResoponse>

    /**
     * Saved sequences for the session, parsed as SavedSequenceResponse.
     */
    @GET("api/saved_sequences")
    suspend fun getSavedSequence(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String
    ): Response<SavedSequenceResponse>

    /**
     * Personal sequence of one patient. The int fills patient_id, so 7 gives
     * api/patients/7/personal_sequence.
     */
    @GET("api/patients/{patient_id}/personal_sequence")
    suspend fun getPersonalSavedSequence(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Path("patient_id") request: Int
    ): Response<PersonalSequanceResponse>

    /**
     * Kits of a product. product_code is path-encoded, so a slash in it becomes %2F instead of
     * starting a new segment.
     */
    @GET("api/kits/{product_code}")
    suspend fun getTheDorrizaKits(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Path("product_code") product_code: String
    ): Response<GetDorrizaKitsResponse>

    /**
     * Strength evaluation list, parsed as MuscleEvaluationResponse.
     */
    @GET("api/strength_evaluations")
    suspend fun getStrenghtEvaluations(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String
    ): Response<MuscleEvaluationResponse>

    /**
     * Posts a strength session; the answer is parsed into the same ForceSessionRequest class that
     * was sent.
     */
    @POST("api/strength_sessions")
    suspend fun sendCurrentForceSession(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body session: ForceSessionRequest
    ): Response<ForceSessionRequest>

    /**
     * Posts one muscle of a session; as with the session, the answer reuses the request class.
     */
    @POST("api/strength_sessions/muscles")
    suspend fun sendCurrentForceSessionMuscle(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body sessionMuscle: ForceSessionMuscleRequest
    ): Response<ForceSessionMuscleRequest>

    /**
     * Posts one repetition of a muscle, answered with ForceMuscleRepetitionResponse.
     */
    @POST("api/strength_sessions/repetitions")
    suspend fun sendCurrentForceSessionMuscleRepetition(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest
    ): Response<ForceMuscleRepetitionResponse>

    /**
     * Pending counterpart of sendCurrentForceSession, with the same body and answer class on the
     * pending route.
     */
    @POST("api/strength_sessions/pending")
    suspend fun sendPendingForceSession(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body session: ForceSessionRequest
    ): Response<ForceSessionRequest>

    /**
     * Pending counterpart of sendCurrentForceSessionMuscle, reusing ForceSessionMuscleRequest for
     * both body and answer.
     */
    @POST("api/strength_sessions/pending/muscles")
    suspend fun sendPendingForceSessionMuscle(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body sessionMuscle: ForceSessionMuscleRequest
    ): Response<ForceSessionMuscleRequest>

    /**
     * Pending counterpart of sendCurrentForceSessionMuscleRepetition, with the same body and
     * answer types.
     */
    @POST("api/strength_sessions/pending/repetitions")
    suspend fun sendPendingForceSessionMuscleRepetition(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest
    ): Response<ForceMuscleRepetitionResponse>

    /**
     * Unauthenticated POST of a ModulesRequestDataClass, answered with ModulesResponseClass.
     */
    @POST("api/modules")
    suspend fun getModulesForProduct(@Body requestBody: ModulesRequestDataClass): Response<ModulesResponseClass>

    /**
     * Balance evaluation list, parsed as BalanceEvaluationResponse.
     */
    @GET("api/balance_evaluations")
    suspend fun getBalanceEvaluations(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String
    ): Response<BalanceEvaluationResponse>

    /**
     * Posts a balance evaluation result; the answer reuses BalanceEvaluationResultToSend.
     */
    @POST("api/balance_evaluations/results")
    suspend fun sendCurrentBalanceEvaluationSession(
        @Header("access-token") access_token: String, @Header("client") client: String, @Header("expiry") expiry: String,
        @Header("uid") uid: String, @Header("token-type") token_type: String,
        @Body evalToSend: BalanceEvaluationResultToSend
    ): Response<BalanceEvaluationResultToSend>
}
