/*
 * Stand-in for the app's backend: the REST server behind network.DorrizaApi (login with the five session headers,
 * patients, results, sequences, evaluations, strength and balance sessions, kits, modules, app version, ping) and the
 * mail service behind network.MailerRetrofitInstance (the "messages" call). Plain http on 127.0.0.1, JDK HttpServer +
 * Gson. State is seeded from stubs/host/backend-seed.json; what the app uploads is kept and comes back in later
 * downloads; each mail is stored with its attachment in a folder. JSON keys are the app's Kotlin property names.
 */
package it.dorriza.euleriaapp.host

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class BackendStandIn(
    private val seedFile: File = File("stubs/host/backend-seed.json"),
    val mailDir: File = File("target/stand-in-mails"),
) {
    class Mail(val fields: Map<String, String>, val attachmentName: String?, val attachment: File?)
    private class Session(val uid: String, val client: String, var expiry: Long, val kind: String, val ownerId: Int)
    private class Route(val method: String, val path: Regex, val auth: Boolean, val handle: (Call) -> Any?)
    class Call(val ex: HttpExchange, val params: Map<String, String>, val path: List<String>, val body: ByteArray) {
        fun json(): JsonObject = JsonParser().parse(String(body, Charsets.UTF_8)).asJsonObject
        fun form() = String(body).split('&').filter { '=' in it }.associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
        val contentType: String get() = ex.requestHeaders.getFirst("Content-Type").orEmpty()
    }
    class HttpError(val code: Int) : RuntimeException()

    private val gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private lateinit var seed: JsonObject
    private val sessions = mutableMapOf<String, Session>()
    private val stored = mutableMapOf<String, MutableList<JsonObject>>()
    private val patients = mutableListOf<JsonObject>()
    private val products = linkedMapOf<String, JsonObject>()
    private val mails = mutableListOf<Mail>()
    private var nextId = 1000
    @Volatile var latestVersion = ""
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"

    init { reset() }

    /** Back to the seeded state: uploads, mails, sessions and the latest version are forgotten. */
    @Synchronized fun reset() {
        seed = JsonParser().parse(seedFile.readText()).asJsonObject
        sessions.clear(); stored.clear(); mails.clear(); patients.clear(); products.clear()
        seed["patients"].asJsonArray.forEach { patients += it.asJsonObject.deepCopy() }
        seed["products"].asJsonArray.forEach { products[it.asJsonObject["serial"].asString] = it.asJsonObject.deepCopy() }
        latestVersion = seed["latest_version"].asString
        mailDir.deleteRecursively()
    }

    /** More exercises in the catalogue (until the next reset). */
    @Synchronized fun addExercises(more: JsonArray) = seed["exercises"].asJsonArray.addAll(more)

    /** More saved programs (until the next reset). */
    @Synchronized fun addSavedSequences(more: JsonArray) = seed["saved_sequences"].asJsonArray.addAll(more)

    /** One more kit of sensors for the center (until the next reset). */
    @Synchronized fun addKit(set: JsonObject) = seed["kits"].asJsonObject.entrySet().first().value.asJsonObject["sets_list"].asJsonArray.add(set)

    /** A module of a product turned on or off, as the backend's administration does (until the next reset). */
    @Synchronized fun module(product: String, name: String, on: Boolean) = seed["modules"].asJsonObject[product].asJsonObject.addProperty(name, on)

    fun start(port: Int = 0): BackendStandIn {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> serve(ex) }
        s.start()
        server = s
        this.port = s.address.port
        return this
    }

    fun stop() { server?.stop(0); server = null }

    /** Every session's expiry passes: authenticated calls answer 401 until the next login. */
    @Synchronized fun expireSessions() { sessions.values.forEach { it.expiry = 0 } }

    /** What the app uploaded, by kind: patients, results, sequences, evaluations, strength_sessions,
     *  strength_muscles, strength_repetitions, balance_results, tool_associations. */
    @Synchronized fun uploads(kind: String): List<JsonObject> = stored[kind].orEmpty().map { it.deepCopy() }

    @Synchronized fun mails(): List<Mail> = mails.toList()

    // ---------------------------------------------------------------------------------------------- routes

    private val routes = listOf(
        Route("POST", Regex("api/auth/sign_in"), false) { c -> professionalLogin(c) },
        Route("POST", Regex("api/patient_auth/(sign_in|code_sign_in)"), false) { c -> patientLogin(c) },
        Route("GET", Regex("api/ping"), false) { JsonArray() },
        Route("POST", Regex("api/app_version"), false) { c -> version(c.json()) },
        Route("POST", Regex("api/modules"), false) { c -> modules(c.json()) },
        Route("POST", Regex("messages"), false) { c -> mail(c) },
        Route("GET", Regex("api/patients"), true) { c -> JsonArray().apply { patients.forEach { add(named(it, c.params["locale"].orEmpty())) } } },
        Route("POST", Regex("api/patients"), true) { c -> register(c.json(), null) },
        Route("PUT", Regex("api/patients/(\\d+)"), true) { c -> register(c.json(), c.path[0].toInt()) },
        Route("GET", Regex("api/patients/(\\d+)/history"), true) { c -> history(c.path[0].toInt()) },
        Route("GET", Regex("api/history"), true) { c -> history(c.params["patient_id"]!!.toInt()) },
        Route("GET", Regex("api/patients/(\\d+)/personal_sequence"), true) { c ->
            JsonObject().apply { add("personal_sequence", seed["personal_sequences"].asJsonObject[c.path[0]] ?: JsonNull.INSTANCE) }
        },
        Route("POST", Regex("api/results"), true) { c -> result(c.json()["result"].asJsonObject, null) },
        Route("PUT", Regex("api/results/(\\d+)"), true) { c -> result(c.json()["result"].asJsonObject, c.path[0].toInt()) },
        Route("GET", Regex("api/results"), true) { c ->
            JsonArray().apply { stored["results"].orEmpty().takeLast(c.params["limit"]!!.toInt()).forEach { add(it) } }
        },
        Route("GET", Regex("api/exercises"), true) { JsonObject().apply { add("exercises", seed["exercises"]) } },
        Route("POST", Regex("api/sequences"), true) { c -> sequence(c.json()["sequence"].asJsonObject) },
        Route("GET", Regex("api/user_typologies"), true) { c -> typologies(c.params["locale"].orEmpty()) },
        Route("GET", Regex("api/product_sensors"), true) { productSensors() },
        Route("POST", Regex("api/evaluations(/offline)?"), true) { c -> evaluation(c.json()["euleriagym_evaluation"].asJsonObject) },
        Route("PUT", Regex("api/products(/tool)?"), true) { c -> product(c.json()) },
        Route("GET", Regex("api/saved_sequences"), true) { JsonObject().apply { add("saved_sequences", seed["saved_sequences"]) } },
        Route("GET", Regex("api/kits/([^/]+)"), true) { c -> seed["kits"].asJsonObject[c.path[0]] ?: throw HttpError(404) },
        Route("GET", Regex("api/strength_evaluations"), true) { seed["strength_evaluations"] },
        Route("POST", Regex("api/strength_sessions(/pending)?"), true) { c -> keep("strength_sessions", c.json()) },
        Route("POST", Regex("api/strength_sessions(/pending)?/muscles"), true) { c -> keep("strength_muscles", c.json()) },
        Route("POST", Regex("api/strength_sessions(/pending)?/repetitions"), true) { c -> repetition(c.json()) },
        Route("GET", Regex("api/balance_evaluations"), true) { JsonObject().apply { add("balance_evaluations", seed["balance_evaluations"]) } },
        Route("POST", Regex("api/balance_evaluations/results"), true) { c -> keep("balance_results", c.json()) },
    )

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val params = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
            val body = ex.requestBody.readBytes()
            val route = routes.firstOrNull { it.method == ex.requestMethod && it.path.matches(path) }
                ?: return send(ex, 404, JsonObject())
            val call = Call(ex, params, route.path.matchEntire(path)!!.groupValues.drop(1), body)
            synchronized(this) {
                var session: Session? = null
                if (route.auth) {
                    session = authenticate(ex) ?: return send(ex, 401, error("Authorized users only."))
                }
                val answer = route.handle(call)
                session?.let { sessionHeaders(ex, it, ex.requestHeaders.getFirst("access-token")) }
                send(ex, 200, answer)
            }
        } catch (e: HttpError) {
            send(ex, e.code, JsonObject())
        } catch (e: Exception) {
            send(ex, 422, error(e.toString()))
        }
    }

    private fun send(ex: HttpExchange, code: Int, answer: Any?) {
        val bytes = gson.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun error(msg: String) = JsonObject().apply { add("errors", JsonArray().apply { add(msg) }) }
    private fun newId() = nextId++
    private fun now() = System.currentTimeMillis() / 1000

    // ---------------------------------------------------------------------------------------------- sessions

    private fun authenticate(ex: HttpExchange): Session? {
        val h = ex.requestHeaders
        val s = sessions[h.getFirst("access-token") ?: return null] ?: return null
        return s.takeIf {
            it.client == h.getFirst("client") && it.uid == h.getFirst("uid") && h.getFirst("token-type") == "Bearer" &&
                h.getFirst("expiry") == it.expiry.toString() && it.expiry > now()
        }
    }

    private fun openSession(ex: HttpExchange, uid: String, kind: String, ownerId: Int) {
        val token = UUID.randomUUID().toString().replace("-", "")
        val s = Session(uid, UUID.randomUUID().toString().take(22), now() + seed["session_ttl_seconds"].asLong, kind, ownerId)
        sessions[token] = s
        sessionHeaders(ex, s, token)
    }

    private fun sessionHeaders(ex: HttpExchange, s: Session, token: String) {
        ex.responseHeaders.apply {
            add("access-token", token); add("client", s.client); add("expiry", s.expiry.toString())
            add("uid", s.uid); add("token-type", "Bearer")
        }
    }

    private fun professionalLogin(c: Call): Any {
        val f = c.form()
        val pro = seed["professionals"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["email"].asString.equals(f["email"], true) && it["password"].asString == f["password"] }
            ?: throw HttpError(401)
        openSession(c.ex, pro["email"].asString, "professional", pro["id"].asInt)
        return JsonObject().apply {
            add("data", JsonObject().apply {
                add("avatar", JsonObject().apply { add("thumb", JsonObject().apply { add("url", pro["avatar_url"]) }) })
                add("id", pro["id"]); add("name", pro["name"]); add("surname", pro["surname"])
            })
            addProperty("version_app", latestVersion)
        }
    }

    /** The patient's account: <center code><link code><domain>, password <center code><link code> + "no". */
    private fun patientLogin(c: Call): Any {
        val f = c.form()
        val email = f["email"].orEmpty()
        val local = email.substringBefore('@')
        val center = seed["center_link_code"].asString
        val p = patients.firstOrNull {
            !it["link_code"].isJsonNull && local.equals(center + it["link_code"].asString, true) &&
                email.endsWith(seed["patient_email_domain"].asString) && f["password"] == local + "no"
        } ?: throw HttpError(401)
        openSession(c.ex, email, "patient", p["id"].asInt)
        val pro = seed["professionals"].asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == p["last_professional_id"].asInt }
        val name = p["name_lastname"].asJsonObject
        return gson.toJsonTree(mapOf(
            "data" to mapOf("email" to email, "firebase_token" to "", "firebase_token_app" to "", "id" to p["id"].asInt,
                "patient_id" to p["id"].asInt, "provider" to "email", "surgery_date" to "", "uid" to email, "version" to latestVersion),
            "password_to_set" to false,
            "patient" to mapOf("badges" to emptyList<Any>(), "birth_date" to p["birth_date"].asString, "chatbot_type" to "",
                "email" to email, "gender" to p["gender"].asString, "height" to p["height"].asInt, "home_user_id" to "",
                "id" to p["id"].asInt, "lastname" to name["lastname"].asString, "name" to name["name"].asString,
                "patient_xp" to 0, "polls_type" to "", "professional_id" to pro["id"].asInt,
                "side" to (p["side"]?.asString ?: ""), "simplified" to 0, "user_typology_id" to (p["user_typology_id"]?.asInt ?: 0),
                "video_list" to emptyList<Any>(), "weight" to p["weight"].asInt),
            "professional" to mapOf("idProfesional" to pro["id"].asInt, "name" to pro["name"].asString,
                "surname" to pro["surname"].asString, "avatar" to pro["avatar_url"].asString, "email" to pro["email"].asString,
                "password" to null),
            "rental" to mapOf("center_id" to 1, "day_duration" to 0, "end_date" to "", "expiration_date" to "",
                "id" to p["id"].asInt, "patient_id" to p["id"].asInt, "sessions_done" to 0, "sessions_list" to "",
                "sessions_purchased" to 0, "star_date" to ""),
            "sign_in_count" to 1, "version_app" to latestVersion))
    }

    // ---------------------------------------------------------------------------------------------- uploads

    private fun keep(kind: String, o: JsonObject): JsonObject {
        stored.getOrPut(kind) { mutableListOf() } += o
        return o
    }

    private fun sideId(side: JsonElement?) = when (side?.takeUnless { it.isJsonNull }?.asString) { "left" -> 1; "right" -> 2; else -> 0 }

    /** RegistrationRequest → a new patient with a fresh link code, or the edit of patient [id]. */
    private fun register(req: JsonObject, id: Int?): JsonObject {
        val p = req["patient"].asJsonObject
        val item = if (id == null) JsonObject().apply {
            addProperty("id", newId()); addProperty("increasing", 0.0); addProperty("last_call_date", "")
            addProperty("last_professional_id", seed["professionals"].asJsonArray[0].asJsonObject["id"].asInt)
            addProperty("last_sequence_date", ""); add("last_execution_datetime_euleriagym", JsonNull.INSTANCE)
            var code: String
            do { code = UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(3).uppercase() }
            while (patients.any { it["link_code"]?.asString == code })
            addProperty("link_code", code)
            patients += this
        } else patients.firstOrNull { it["id"].asInt == id } ?: throw HttpError(404)
        item.add("birth_date", p["birth_date"]); item.add("gender", p["gender"]); item.add("height", p["height"])
        item.add("weight", p["weight"]); item.add("notes", p["notes"]); item.add("side", p["side"])
        item.add("condition", req["user_typology"])
        item.add("name_lastname", JsonObject().apply { add("lastname", p["lastname"]); add("name", p["name"]) })
        keep("patients", req)
        return item
    }

    private fun result(r: JsonObject, webId: Int?): JsonObject {
        val results = stored.getOrPut("results") { mutableListOf() }
        val old = webId?.let { id -> results.firstOrNull { it["id"].asInt == id } ?: throw HttpError(404) }
        val row = JsonObject().apply {
            for (k in listOf("euleriagym_saved_sequence_exercise_id", "euleriagym_saved_sequence_id", "duration", "exercise_id",
                "max_registered_angle", "notes", "pain", "parameters_values", "patient_id", "primary_angle", "primary_compensation",
                "repetitions_done", "repetitions_todo", "rom", "score", "time_forth", "time_back", "time_rest", "time_work",
                "typology_code", "secondary_angle", "session_id", "completed", "skipped")) add(k, r[k] ?: JsonNull.INSTANCE)
            add("execution_datetime", r["execution_date"]); addProperty("id", webId ?: newId()); addProperty("side_id", sideId(r["side"]))
            add("euleriagym_sequence_id", stored["sequences"].orEmpty().lastOrNull { s -> s["session_id"] == r["session_id"] }?.get("id")
                ?: JsonNull.INSTANCE)
        }
        if (old != null) results[results.indexOf(old)] = row else results += row
        return JsonObject().apply {
            for (k in listOf("duration", "exercise_id", "id", "max_registered_angle", "notes", "pain", "parameters_values",
                "patient_id", "primary_angle", "repetitions_done", "repetitions_todo", "rom", "score", "secondary_angle",
                "session_id", "side_id", "euleriagym_sequence_id")) add(k, row[k])
            add("date", row["execution_datetime"])
        }
    }

    private fun sequence(s: JsonObject): JsonObject {
        val row = s.deepCopy().apply { addProperty("id", newId()) }
        keep("sequences", row)
        patients.firstOrNull { it["id"].asInt == s["patient_id"].asInt }?.apply {
            add("last_sequence_date", s["execution_date"]); add("last_execution_datetime_euleriagym", s["execution_date"])
        }
        return JsonObject().apply {
            for (k in listOf("duration", "execution_date", "has_pain", "id", "patient_id", "session_id", "total_score")) add(k, row[k])
        }
    }

    /** GymEvaluation → GymEvaluationResponse; kept in the history's shape (EvaluationResult). */
    private fun evaluation(e: JsonObject): JsonObject {
        val id = newId()
        val items = e["euleriagym_evaluation_results"].asJsonArray.map { it.asJsonObject }.map { r ->
            JsonObject().apply {
                add("avg_value", r["avg_value"]); addProperty("id", newId()); add("max_value", r["max_value"])
                add("min_value", r["min_value"]); addProperty("side_id", sideId(r["side"])); add("values", r["values"])
                addProperty("euleriagym_evaluation_id", id); add("euleriagym_evaluation_movement_id", r["eval_movement_id"])
            }
        }
        val row = JsonObject().apply {
            add("execution_date", e["execution_date"]); add("execution_datetime", e["execution_date"]); addProperty("id", id)
            add("patient_id", e["patient_id"]); add("repetition_number", e["repetition_number"]); add("rest_time", e["rest_time"])
            add("session_id", e["session_id"]); addProperty("side_id", sideId(e["side"]))
            add("euleriagym_evaluation_body_part_id", e["evaluation_body_part_id"])
            add("euleriagym_evaluation_results", JsonArray().apply { items.forEach { add(it) } })
        }
        keep("evaluations", row)
        return row.deepCopy().apply {
            add("note_id", JsonNull.INSTANCE); add("pathway_id", JsonNull.INSTANCE); add("pathway_time", JsonNull.INSTANCE)
            add("euleriagym_evaluation_results", JsonArray().apply {
                items.forEach { i -> add(JsonObject().apply {
                    for (k in listOf("id", "max_value", "side_id", "euleriagym_evaluation_id", "euleriagym_evaluation_movement_id")) add(k, i[k])
                }) }
            })
        }
    }

    private fun repetition(r: JsonObject): JsonObject {
        val muscle = stored["strength_muscles"].orEmpty().lastOrNull {
            it["session_hash"] == r["session_hash"] && it["strength_evaluation_muscle_id"] == r["strength_evaluation_muscle_id"]
        }
        val samples = r["repetition_samples"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            .split(',', ';', ' ').mapNotNull { it.trim().toDoubleOrNull() }
        val peakAt = samples.indices.maxByOrNull { samples[it] } ?: 0
        return keep("strength_repetitions", r.deepCopy().apply {
            addProperty("id", newId()); add("pain", JsonNull.INSTANCE)
            addProperty("strength_muscle_result_id", muscle?.let { stored["strength_muscles"]!!.indexOf(it) + 1 } ?: 0)
            addProperty("time_before_max", peakAt.toDouble())
        })
    }

    private fun product(req: JsonObject): JsonObject {
        val serial = req["euleriagym_serial"].asString
        val p = products.getOrPut(serial) { JsonObject().apply { addProperty("serial", serial); add("version", JsonNull.INSTANCE) } }
        p.add("euleriagym_tool", req["euleriagym_tool"] ?: JsonNull.INSTANCE)
        req["version"]?.let { p.add("version", it) }
        keep("tool_associations", req)
        return JsonObject().apply { add("euleriagym_products", JsonArray().apply { products.values.forEach { add(it) } }) }
    }

    // ---------------------------------------------------------------------------------------------- downloads

    /** NewResultsResponse of one patient, built from what was uploaded. */
    private fun history(patientId: Int): JsonObject {
        fun of(kind: String) = stored[kind].orEmpty().filter { it["patient_id"]?.asInt == patientId }
        val muscles = seed["strength_evaluations"].asJsonObject["strength_evaluation_muscles"].asJsonArray.map { it.asJsonObject }
        val strength = of("strength_sessions").map { s ->
            JsonObject().apply {
                add("execution_datetime", s["execution_date"])
                for (k in listOf("patient_id", "repetition_number", "session_hash", "strength_evaluation_body_part_id", "time_rest", "time_work")) add(k, s[k])
                add("strength_muscle_results", JsonArray().apply {
                    of("strength_muscles").filter { it["session_hash"] == s["session_hash"] }.forEach { m ->
                        add(JsonObject().apply {
                            for (k in listOf("avg_strength_left", "avg_strength_right", "patient_id", "session_hash", "strength_evaluation_muscle_id")) add(k, m[k])
                            add("has_side", muscles.firstOrNull { it["id"] == m["strength_evaluation_muscle_id"] }?.get("has_side") ?: JsonNull.INSTANCE)
                            add("strength_muscle_repetition_results", JsonArray().apply {
                                of("strength_repetitions").filter { it["session_hash"] == m["session_hash"] &&
                                    it["strength_evaluation_muscle_id"] == m["strength_evaluation_muscle_id"] }
                                    .forEach { r -> add(JsonObject().apply { add("max_value", r["max_value"]); add("repetition", r["repetition"]); add("side_id", r["side_id"]) }) }
                            })
                        })
                    }
                })
            }
        }
        val balanceDefs = seed["balance_evaluations"].asJsonArray.map { it.asJsonObject }
        val balance = of("balance_results").mapIndexed { i, b ->
            b.deepCopy().apply {
                addProperty("id", i + 1)
                add("euleriagym_balance_evaluation_code", balanceDefs.firstOrNull { it["id"] == b["euleriagym_balance_evaluation_id"] }?.get("code") ?: JsonNull.INSTANCE)
            }
        }
        fun arr(l: List<JsonObject>) = JsonArray().apply { l.forEach { add(it) } }
        return JsonObject().apply {
            add("evaluation_results", arr(of("evaluations"))); add("exercises_results", arr(of("results")))
            add("strength_results", arr(strength)); add("balance_results", arr(balance))
        }
    }

    /** [p] as the patients list gives it: its condition (a typology's code) in the [locale]'s name. */
    private fun named(p: JsonObject, locale: String) = p.deepCopy().apply {
        typologies(locale).map { it.asJsonObject }.firstOrNull { it["code"] == p["condition"] }?.let { add("condition", it["translation"]) }
    }

    private fun typologies(locale: String): JsonArray = JsonArray().apply {
        seed["typologies"].asJsonArray.map { it.asJsonObject }.forEach { t ->
            val tr = t["translations"].asJsonObject
            add(JsonObject().apply { add("code", t["code"]); add("translation", tr[locale.take(2)] ?: tr["en"]) })
        }
    }

    private fun productSensors() = JsonObject().apply {
        add("sets_list", JsonArray().apply {
            seed["kits"].asJsonObject.entrySet().forEach { (_, kit) ->
                kit.asJsonObject["sets_list"].asJsonArray.map { it.asJsonObject }.forEach { s ->
                    add(JsonObject().apply {
                        for (k in listOf("bt_address_1", "bt_address_2", "id_device", "label")) add(k, s[k])
                        addProperty("set", s["set"].asInt.toString())
                    })
                }
            }
        })
    }

    /** An update url when the app's version is older than [latestVersion], else "". */
    private fun version(req: JsonObject): JsonObject {
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val app = parts(req["app_current_version"].asString)
        val latest = parts(latestVersion)
        val older = (0 until maxOf(app.size, latest.size))
            .map { (app.getOrElse(it) { 0 }).compareTo(latest.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } == -1
        return JsonObject().apply { addProperty("url", if (older) "${baseUrl}downloads/euleriagym-$latestVersion.apk" else "") }
    }

    private fun modules(req: JsonObject): JsonObject {
        val m = seed["modules"].asJsonObject[req["product_code"].asString]?.asJsonObject
        return JsonObject().apply {
            add("available_modules", JsonObject().apply {
                for (k in listOf("exercises", "rom_evaluation", "strength_evaluation", "balance_evaluation"))
                    addProperty(k, m?.get(k)?.asBoolean ?: false)
            })
        }
    }

    // ---------------------------------------------------------------------------------------------- mail

    /** multipart/form-data: each field kept, the file part saved in <mailDir>/<n>/. */
    private fun mail(c: Call): JsonObject {
        val boundary = ("--" + c.contentType.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(c.body, Charsets.ISO_8859_1)
        val folder = File(mailDir, "${mails.size + 1}").apply { mkdirs() }
        val fields = linkedMapOf<String, String>()
        var fileName: String? = null
        var file: File? = null
        text.split(String(boundary, Charsets.ISO_8859_1)).drop(1).filter { !it.startsWith("--") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1]
            val fn = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fn != null) {
                fileName = fn
                file = File(folder, fn.replace('/', '_')).apply { writeBytes(content.toByteArray(Charsets.ISO_8859_1)) }
            } else fields[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        File(folder, "mail.json").writeText(gson.toJson(fields))
        mails += Mail(fields, fileName, file)
        return JsonObject().apply { addProperty("id", "<${mails.size}@stand-in>"); addProperty("message", "Queued. Thank you.") }
    }

    companion object {
        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
        private var shared: BackendStandIn? = null

        /**
         * One server per JVM (and Robolectric sandbox), on one port for its whole life: RetrofitInstance takes the base
         * URL once. Started on first use; reset to the seeded state on every call.
         */
        @Synchronized fun shared(): BackendStandIn {
            val s = shared ?: BackendStandIn().start().also { shared = it }
            if (s.server == null) s.start(s.port)
            s.reset()
            return s
        }
    }
}
