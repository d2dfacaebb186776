// Stand-in for the app's backend server, which can't be had here (see stubs/backend/README.md).
// One HTTPS listener on 127.0.0.1 answers every endpoint of the app's ApiService and
// SecureApiService from in-memory state and the contracts and offers of stubs/backend/data.json.
// Nothing is canned: codes, tokens, certificates, escrow addresses and PSBTs are made per request.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.psbt.Psbt
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** An error reply: HTTP [status] with {"status":"error","error_code":code}, plus [extra] fields. */
class ApiError(val status: Int, val code: String, val extra: Map<String, Any?> = emptyMap()) : Exception(code)

/** One request as the stand-in received it. */
data class Received(val method: String, val path: String, val body: String)

/** A key the app provided through create_escrow. */
data class ProvidedKey(
    val contractId: String, val publicKey: String, val xpub: String, val derivationIndex: Long,
    val xpubDerivationPath: String, val masterFingerprint: String, val keySourceId: String,
)

class StandInBackend private constructor(private val data: JsonObject, private val minClientVersion: String) {
    private val lock = Any()
    private lateinit var server: HttpsServer
    private lateinit var pool: ExecutorService

    /** Base URL to give the app as its server URL, e.g. https://127.0.0.1:41234/ */
    lateinit var url: String
        private set

    private val accounts = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, String>()
    private val codes = HashMap<String, MutableList<Pair<String, Long>>>()
    private val codeRequests = HashMap<String, MutableList<Long>>()
    private val codeFailures = HashMap<String, Int>()
    private val mail = mutableListOf<Pair<String, String>>()
    private val log = mutableListOf<Received>()
    private val broadcasts = mutableListOf<String>()
    private val counterpartyRoot = DeterministicWallet.generate(randomBytes(32))
    private val platformRoot = DeterministicWallet.generate(randomBytes(32))
    private var sequence = 100_000

    private fun nextId() = (++sequence).toString()

    // ---- what tests and the start command read -------------------------------------------------

    /** The one-time codes "emailed" to [email], oldest first (also printed to stdout, the mail sink). */
    fun emailedCodes(email: String): List<String> = synchronized(lock) { mail.filter { it.first == email }.map { it.second } }

    fun lastEmailedCode(email: String): String? = emailedCodes(email).lastOrNull()

    /** The current TOTP of [email]'s authenticator secret, as the user's authenticator app shows it. */
    fun totp(email: String): String? = synchronized(lock) { accounts[email]?.totpSecret?.let { Totp.code(it) } }

    fun backupCodes(email: String): List<String> = synchronized(lock) { accounts[email]?.backupCodes?.toList().orEmpty() }

    /** Every request received, oldest first. */
    fun received(): List<Received> = synchronized(lock) { log.toList() }

    /** The last key provided through create_escrow (by any account). */
    fun lastEscrowKey(): ProvidedKey? = synchronized(lock) { lastKey }

    /** The last PSBT the app returned on escrow_releases/{id}/sign and that was accepted. */
    fun lastSignedPsbt(): String? = synchronized(lock) { lastSigned }

    /** Hex of the release transactions completed with the app's signature, oldest first. */
    fun broadcastTransactions(): List<String> = synchronized(lock) { broadcasts.toList() }

    /** The contract as the app would receive it now, or null. */
    fun contract(email: String, id: String): JsonObject? = synchronized(lock) {
        accounts[email]?.let { account -> account.contracts[id]?.let { render(account, it) } }
    }

    fun notifications(email: String): List<JsonObject> = synchronized(lock) { accounts[email]?.notifications?.map { it.json() }.orEmpty() }

    /**
     * Another device of [email] signs in (email code and, with 2FA, the current TOTP), which raises
     * a login confirmation request for the devices already linked (a sign-in from a User-Agent that
     * no linked device used). Returns the request id.
     */
    fun signInFromAnotherDevice(email: String, userAgent: String = "Browser/1.0 (Desktop)"): String? = synchronized(lock) {
        requestCode(email)
        activate(email, mail.last().second, totp(email), "203.0.113.7", userAgent)
        accounts[email]?.loginRequests?.keys?.lastOrNull()
    }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    // ---- state ---------------------------------------------------------------------------------

    private var lastSigned: String? = null
    private var lastKey: ProvidedKey? = null

    private inner class Account(val email: String) {
        val profile: JsonObject = data.o("accounts")?.let { it.o(email) ?: it.o("default") } ?: JsonObject(emptyMap())
        var totpSecret: ByteArray? = null
        var totpConfirmed = false
        var backupCodes = mutableListOf<String>()
        var totpFailures = 0
        var totpLockedUntil = 0L
        val certificates = mutableListOf<X509Certificate>()
        val linkedAgents = mutableSetOf<String>()
        var masterFingerprint: String? = null
        val keySources = mutableListOf<KeySource>()
        val contracts = LinkedHashMap<String, Contract>()
        val notifications = mutableListOf<Notice>()
        val loginRequests = LinkedHashMap<String, Boolean>()
        val applications = LinkedHashMap<String, JsonObject>()
        var lastKey: ProvidedKey? = null

        init {
            val username = email.substringBefore('@')
            val defaults = data.o("contract_defaults") ?: JsonObject(emptyMap())
            data.a("contracts").forEachIndexed { index, element ->
                val text = element.toString().replace("{{email}}", email).replace("{{username}}", username)
                val entry = Json.parseToJsonElement(text).jsonObject
                val merged = JsonObject(defaults + entry + ("escrow" to JsonObject(defaults.o("escrow").orEmpty() + entry.o("escrow").orEmpty())))
                val id = merged.s("id")!!
                val releases = merged.a("waiting_escrow_releases").mapIndexed { n, r -> release(r.jsonObject, "$id-R${n + 1}") }
                contracts[id] = Contract(id, index, merged + mapOf("waiting_escrow_releases" to releases))
            }
            contracts.values.forEach { notify(this, "contract_created", it, "New contract", "Contract ${it.id} was created") }
        }
    }

    private inner class Contract(val id: String, val index: Int, var json: JsonObject) {
        var key: ProvidedKey? = null
        val psbts = HashMap<String, Psbt>()
        val stage get() = json.s("current_stage")
        val side get() = json.s("your_side") ?: "borrower"
        fun set(vararg fields: Pair<String, Any?>) { json = json + (fields.toMap() + ("updated_at" to now())) }
        fun setEscrow(vararg fields: Pair<String, Any?>) = set("escrow" to (json.o("escrow").orEmpty() + fields.toMap()))
    }

    private data class KeySource(val id: String, val name: String, val kind: String, var xfp: String?, var lastIndex: Int = -1, var enabled: Boolean = true) {
        fun json() = obj(
            "id" to id, "name" to name, "enabled" to enabled, "kind" to kind, "client_data" to obj("xfp" to xfp),
            "last_derivation_index" to lastIndex, "hardware" to (kind != "mnemonic"),
        )
    }

    private class Notice(val id: String, val event: String, val payload: JsonObject, val title: String, val body: String, val contractId: String?) {
        // The app reads a notification's time only in this shape, with milliseconds.
        val createdAt: String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(java.time.ZoneOffset.UTC).format(Instant.now())
        var readAt: String? = null
        fun json() = obj(
            "id" to id, "event" to event, "payload" to payload, "created_at" to createdAt,
            "mobile_title" to title, "mobile_body" to body, "read_at" to readAt,
        )
    }

    private fun release(r: JsonObject, id: String) = obj(
        "id" to (r.s("id") ?: id), "kind" to r.s("kind"), "value" to (r.s("value") ?: "0"), "volume" to (r.s("volume") ?: "0"),
        "address" to r.s("address"), "borrower_signed" to r.b("borrower_signed"), "lender_signed" to r.b("lender_signed"),
        "psbt_hex" to null, "state" to (r.s("state") ?: "waiting_for_signatures"),
    )

    private fun notify(account: Account, event: String, contract: Contract?, title: String, body: String, payload: JsonObject? = null) {
        val notice = Notice(nextId(), event, payload ?: obj("contract" to render(account, contract!!)), title, body, contract?.id)
        account.notifications += notice
    }

    // ---- escrow --------------------------------------------------------------------------------

    /** The contract's escrow once the user's key is known; a contract past key provision takes the user's latest key. */
    private fun escrow(account: Account, c: Contract): Escrow? {
        if (c.key == null && c.json.o("escrow")?.b("you_provided_public_key") == true) c.key = account.lastKey
        val key = c.key ?: return null
        val volume = c.json.o("escrow")?.s("confirmed_escrow_volume")?.takeIf { sats(it) > 0 } ?: c.json.s("initial_deposit_volume")
        return Escrow(
            listOf(providedKey(key.xpub, key.xpubDerivationPath, key.masterFingerprint), ownKey(counterpartyRoot, c.index).first, ownKey(platformRoot, c.index).first),
            c.id, sats(volume),
        )
    }

    private fun userSigned(c: Contract, r: JsonObject) = r.b("${c.side}_signed")

    /** The unsigned PSBT of release [r], built once from the escrow keys; null while it has no address or escrow. */
    private fun psbt(account: Account, c: Contract, r: JsonObject): Psbt? {
        val address = r.s("address") ?: return null
        val escrow = escrow(account, c) ?: return null
        return c.psbts.getOrPut(r.s("id")!!) { escrow.release(address, sats(r.s("volume"))) }
    }

    /** The contract JSON the app decodes: stored fields plus the escrow, key source and PSBTs computed now. */
    private fun render(account: Account, c: Contract): JsonObject {
        val escrow = escrow(account, c)
        val key = c.key
        val source = account.keySources.find { it.id == key?.keySourceId }
        val releases = c.json.a("waiting_escrow_releases").map { element ->
            val r = element.jsonObject
            r + mapOf("psbt_hex" to psbt(account, c, r)?.let { hex(Psbt.write(it).toByteArray()) })
        }
        return c.json + mapOf(
            "escrow" to (c.json.o("escrow").orEmpty() + mapOf("address" to escrow?.address, "witness_script_hex" to escrow?.witnessScriptHex)),
            "waiting_escrow_releases" to releases,
            "escrow_public_key_source" to source?.let { it.json() + mapOf("derivation_index" to key!!.derivationIndex.toString(), "last_derivation_index" to it.lastIndex.toString()) },
            "your_derivation_scheme" to key?.let { obj("derivation_path" to "${it.xpubDerivationPath.replace('h', '\'')}/0") },
        )
    }

    // ---- accounts, codes, sessions -------------------------------------------------------------

    private fun requestCode(email: String) {
        val now = System.currentTimeMillis()
        val recent = codeRequests.getOrPut(email) { mutableListOf() }.apply { removeAll { it < now - 60_000 } }
        if (recent.size >= 5) throw ApiError(429, "too_many_requests")
        recent += now
        val code = "%06d".format(random.nextInt(1_000_000))
        codes.getOrPut(email) { mutableListOf() } += code to now + 600_000
        mail += email to code
        println("[stand-in backend mail] to=$email subject=\"Your verification code\" code=$code")
    }

    /** Checks an emailed code; all of [email]'s codes are used up after five misses (and by the caller on success). */
    private fun checkCode(email: String, code: String?) {
        val valid = codes[email]?.filter { it.second > System.currentTimeMillis() }.orEmpty()
        if (valid.isEmpty()) throw ApiError(401, "invalid_credentials")
        if (valid.none { it.first == code }) {
            if (codeFailures.merge(email, 1, Int::plus)!! >= 5) {
                codes.remove(email)
                codeFailures.remove(email)
                throw ApiError(429, "too_many_invalid_code_attempts")
            }
            throw ApiError(422, "invalid_otp_code")
        }
        codeFailures.remove(email)
    }

    /** Checks a TOTP code or a 32-character backup code (each backup code works once). */
    private fun checkTotp(account: Account, code: String?) {
        if (account.totpLockedUntil > System.currentTimeMillis()) throw ApiError(429, "too_many_invalid_code_attempts")
        val secret = account.totpSecret
        val ok = code != null && secret != null && (Totp.check(secret, code) || account.backupCodes.remove(code))
        if (!ok && ++account.totpFailures >= 5) {
            account.totpFailures = 0
            account.totpLockedUntil = System.currentTimeMillis() + 60_000
            throw ApiError(429, "too_many_invalid_code_attempts")
        }
        if (!ok) throw ApiError(422, "invalid_totp_code")
        account.totpFailures = 0
    }

    private fun activate(email: String, otp: String?, totp: String?, ip: String, userAgent: String): JsonObject {
        checkCode(email, otp)
        val account = accounts[email]
        if (account != null && account.totpConfirmed) {
            if (totp.isNullOrBlank()) throw ApiError(422, "totp_code_is_absent")
            checkTotp(account, totp)
        }
        codes.remove(email)
        val user = account ?: Account(email).also { accounts[email] = it }
        val token = hex(randomBytes(32))
        sessions[token] = email
        if (user.certificates.isNotEmpty() && userAgent !in user.linkedAgents) {
            val requestId = nextId()
            user.loginRequests[requestId] = false
            notify(user, "login_confirmation_request_created", null, "Login verification", "Confirm the sign-in from $userAgent",
                obj("id" to requestId, "ip" to ip, "user_agent" to userAgent))
        }
        return obj("status" to "ok", "session" to obj("id" to nextId(), "token" to token, "valid_until" to Instant.now().plus(30, ChronoUnit.DAYS).toString()))
    }

    private fun newTotp(account: Account, confirmed: Boolean): JsonObject {
        val secret = randomBytes(20)
        account.totpSecret = secret
        account.totpConfirmed = confirmed
        account.totpFailures = 0
        account.backupCodes = MutableList(8) { hex(randomBytes(16)) }
        return obj("status" to "ok", "totp_seed" to Totp.base32(secret), "backup_codes" to account.backupCodes.toList())
    }

    private fun Call.account(): Account {
        val token = header("Authorization")?.removePrefix("Bearer ")?.trim()
        return sessions[token]?.let { accounts[it] } ?: throw ApiError(401, "invalid_token")
    }

    /** The account of a linked device: session token plus a certificate this CA issued to that account. */
    private fun Call.device(): Account {
        val account = account()
        val cert = tlsCertificate ?: header("SSL-Client-Cert")?.let { Pki.parse(URLDecoder.decode(it, "UTF-8")) }
        if (cert == null || !Pki.issued(cert) || account.certificates.none { it == cert }) throw ApiError(401, "invalid_tls_certificate")
        return account
    }

    private fun Account.contract(id: String) = contracts[id] ?: throw ApiError(404, "not_found")

    // ---- routes --------------------------------------------------------------------------------

    private val routes: List<Pair<String, Call.(List<String>) -> Any>> = listOf(
        "GET api/v1/client_version/check" to { _ -> obj("status" to "ok", "client_outdated" to outdated()) },
        "POST api/v1/sessions" to { _ ->
            val email = body.s("email")?.trim()?.lowercase()
            if (email == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(422, "validation")
            requestCode(email)
            obj("status" to "ok")
        },
        "PUT api/v1/sessions/activate" to { _ ->
            activate(body.s("email")?.trim()?.lowercase() ?: "", body.s("otp_code"), body.s("totp_code"), remote, header("User-Agent") ?: "")
        },
        "GET api/v1/me" to { _ ->
            val a = account()
            obj("status" to "ok", "user" to obj("username" to a.email.substringBefore('@'), "email" to a.email,
                "account" to a.profile["account"], "userKind" to a.profile["user_kind"]))
        },
        "POST api/v1/me/totp" to { _ -> requestCode(account().email); obj("status" to "ok") },
        "PUT api/v1/me/totp" to { _ ->
            val a = account()
            val otp = body.s("otp_code")
            val totp = body.s("totp_code")
            when {
                otp == null && a.totpConfirmed -> throw ApiError(422, "confirmed_totp_secret_already_present")
                otp == null -> newTotp(a, confirmed = false)
                else -> {
                    checkCode(a.email, otp)
                    if (totp != null) checkTotp(a, totp)
                    codes.remove(a.email)
                    newTotp(a, confirmed = totp != null)
                }
            }
        },
        "POST api/v1/me/totp/confirm" to { _ ->
            val a = account()
            checkTotp(a, body.s("totp_code"))
            a.totpConfirmed = true
            obj("status" to "ok")
        },
        "POST api/v1/certificates" to { _ ->
            val a = account()
            val csr = body.s("csr") ?: throw ApiError(422, "validation")
            val renewal = runCatching { Pki.csrPublicKey(csr) }.getOrNull()?.let { key -> a.certificates.any { it.publicKey.encoded.contentEquals(key) } } == true
            if (!renewal) checkTotp(a, body.s("totp_code"))
            val fingerprint = body.s("master_fingerprint")
            if (a.masterFingerprint != null && fingerprint != null && !a.masterFingerprint.equals(fingerprint, true)) throw ApiError(422, "single_master_fingerprint_per_user")
            a.masterFingerprint = a.masterFingerprint ?: fingerprint
            val cert = runCatching { Pki.signCsr(csr) }.getOrElse { throw ApiError(422, "validation") }
            a.certificates += cert
            a.linkedAgents += header("User-Agent").orEmpty()
            if (a.keySources.none { it.kind == "mnemonic" }) a.keySources += KeySource(nextId(), "Mnemonic", "mnemonic", null)
            obj("status" to "ok", "certificate" to obj("id" to cert.serialNumber.toString(16), "pem" to Pki.pem(cert)))
        },
        "PUT api/v1/devices" to { _ ->
            device().linkedAgents += header("User-Agent").orEmpty()
            obj("status" to "ok", "session" to obj("notifications_registration_id" to body.s("notifications_registration_id"),
                "notification_service" to body.s("notification_service")))
        },
        "PUT api/v1/login_confirmation_requests/*/approve" to { (id) ->
            val a = device()
            if (a.loginRequests[id] != false) throw ApiError(404, "not_found")
            a.loginRequests[id] = true
            notify(a, "login_confirmation_request_approved", null, "Login verification", "The sign-in was approved", obj("id" to id))
            obj("status" to "ok")
        },
        "GET api/v1/notifications" to { _ ->
            val a = device()
            val last = q("last_id")?.toLongOrNull() ?: 0
            // A login request's notice is listed while the request waits; once approved, the approval's notice stands for it.
            val listed = a.notifications.filterNot { it.event == "login_confirmation_request_created" && a.loginRequests[it.payload.s("id")] == true }
            val list = when (q("seen")) {
                "read" -> listed.filter { it.readAt != null && it.id.toLong() >= last }
                "unread" -> listed.filter { it.readAt == null && it.id.toLong() > last }
                else -> listed.filter { it.id.toLong() > last }
            }
            obj("status" to "ok", "notifications" to list.map { it.json() })
        },
        "GET api/v1/contracts" to { _ ->
            val a = device()
            val all = a.contracts.values.toList()
            val (limit, offset) = page(20)
            obj("status" to "ok", "pagination" to obj("limit" to limit, "offset" to offset, "total" to all.size),
                "contracts" to all.drop(offset).take(limit).map { render(a, it) })
        },
        "GET api/v1/contracts/*" to { (id) ->
            val a = device()
            val c = a.contract(id)
            a.notifications.filter { it.contractId == id && it.readAt == null }.forEach { it.readAt = now() }
            obj("status" to "ok", "contract" to render(a, c))
        },
        "POST api/v1/contracts/*/confirm" to { (id) ->
            contractAction(id) { a, c ->
                require(c.stage == "signing" && c.json.o("escrow")?.b("you_confirmed") == false)
                // The counterparty's and arbiter's confirmations, which stand for other parties,
                // are set by the user's own call here, so the contract moves to the next stage at
                // once.
                c.setEscrow("you_confirmed" to true, "counterparty_confirmed" to true, "arbiter_confirmed" to true)
                advance(a, c)
            }
        },
        "POST api/v1/contracts/*/cancel" to { (id) ->
            contractAction(id) { a, c ->
                require(c.stage in listOf("identity_verification", "public_key_provision", "signing", "origination_fee_payment", "depositing"))
                c.set("state" to "canceled", "current_stage" to "canceled", "canceled_at" to now())
                notify(a, "contract_state_changed", c, "Contract canceled", "Contract ${c.id} was canceled")
            }
        },
        "POST api/v1/contracts/*/present_identity_verification" to { (id) -> contractAction(id) { a, c -> identityConfirmed(a, c) } },
        "POST api/v1/contracts/*/confirm_identity_verification" to { (id) -> contractAction(id) { a, c -> identityConfirmed(a, c) } },
        "POST api/v1/contracts/*/provide_identity_verification_url" to { (id) ->
            val url = body.s("identity_verification_url")
            val host = runCatching { URI(url).takeIf { it.scheme == "https" }?.host }.getOrNull()
            if (host.isNullOrBlank()) throw ApiError(422, "validation", mapOf("validation_errors" to obj("contract" to obj(
                "identity_verification_url" to listOf("must be a valid https link to the verification provider")))))
            contractAction(id) { a, c ->
                require(c.stage == "identity_verification")
                c.set("identity_verification_url" to url, "identity_verification_provider_name" to host,
                    "state" to "pending_awaiting_identity_verification_confirmation")
                notify(a, "contract_state_changed", c, "Verification link provided", "Contract ${c.id} has a verification link")
            }
        },
        "POST api/v1/contracts/*/create_escrow" to { (id) -> createEscrow(id) },
        "POST api/v1/contracts/*/payment_transactions/confirm" to { (id) -> confirmTransactions(id, "payment_transactions", body.a("loan_transaction_ids").map { it.str() }, true) },
        "POST api/v1/contracts/*/repayment_transactions/confirm" to { (id) -> confirmTransactions(id, "repayment_transactions", body.a("loan_transaction_ids").map { it.str() }, true) },
        "POST api/v1/contracts/*/repayment_transactions/*/confirm" to { (id, tx) -> confirmTransactions(id, "repayment_transactions", listOf(tx), false) },
        "POST api/v1/contracts/*/confirm_repayment" to { (id) ->
            val pending = device().contract(id).json.a("repayment_transactions").map { it.jsonObject }.filter { it.s("confirmed_at") == null }
            confirmTransactions(id, "repayment_transactions", pending.map { it.s("id")!! }, true)
        },
        "GET api/v1/contracts/*/escrow_releases" to { (id) ->
            val a = device()
            val c = a.contract(id)
            val releases = c.json.a("waiting_escrow_releases").map { it.jsonObject }.filter { !userSigned(c, it) && it.s("state") != "broadcasted" }.mapNotNull { r ->
                psbt(a, c, r)?.let { obj("id" to r.s("id"), "kind" to r.s("kind"), "address" to r.s("address"),
                    "psbt_hex" to hex(Psbt.write(it).toByteArray()), "value" to r.s("value"), "volume" to r.s("volume")) }
            }
            obj("status" to "ok", "escrow_releases" to releases)
        },
        "POST api/v1/contracts/*/escrow_releases/*/sign" to { (id, releaseId) -> signRelease(id, releaseId) },
        "GET api/v1/escrow_public_key_sources/current" to { _ -> obj("status" to "ok", "escrow_public_key_sources" to device().keySources.map { it.json() }) },
        "GET api/v1/escrow_public_key_sources/*" to { (id) -> keySourceReply(device(), id) },
        "POST api/v1/escrow_public_key_sources/*/enable" to { (id) ->
            val a = device()
            (a.keySources.find { it.id == id } ?: throw ApiError(404, "not_found")).enabled = true
            keySourceReply(a, id)
        },
        "POST api/v1/escrow_public_key_sources" to { _ ->
            val a = device()
            val source = body.o("escrow_public_key_source")
            val kind = source?.s("kind")
            val xfp = source?.o("client_data")?.s("xfp")
            if (kind !in listOf("coldcard", "coldcard_q") || xfp.isNullOrBlank()) throw ApiError(422, "validation")
            if (a.keySources.any { it.xfp.equals(xfp, true) }) throw ApiError(422, "xpub_already_in_use")
            val created = KeySource(nextId(), source.s("name") ?: kind!!, kind!!, xfp)
            a.keySources += created
            keySourceReply(a, created.id)
        },
        "GET api/v1/clients/offers" to { _ ->
            val kinds = query["filters[initiator_payment_methods][][kind]"].orEmpty()
            val offers = data.a("offers").map { it.jsonObject }.filter { offer ->
                kinds.isEmpty() || offer.a("initiator_payment_methods").any { it.jsonObject.s("kind") in kinds }
            }
            val (limit, offset) = page(25)
            obj("status" to "ok", "offers" to offers.drop(offset).take(limit), "pagination" to obj("limit" to limit, "offset" to offset, "total" to offers.size))
        },
        "GET api/v1/identity_verification_applications" to { _ ->
            val list = device().applications.values.toList()
            obj("status" to "ok", "identity_verification_applications" to list, "filters" to obj(),
                "pagination" to obj("limit" to list.size, "offset" to 0, "total" to list.size))
        },
        "POST api/v1/identity_verification_applications" to { _ ->
            val a = device()
            val params = body.o("identity_verification_application") ?: throw ApiError(422, "validation")
            val id = nextId()
            val provider = params.s("provider") ?: "sumsub"
            a.applications[id] = obj(
                "id" to id, "kind" to (if (a.profile["account"] is JsonObject) "kyb" else "kyc"), "provider" to provider,
                "provider_name" to provider.replaceFirstChar { it.uppercase() }, "level" to (params.s("level") ?: "basic"),
                "valid_until" to null, "state" to "provider_waiting_applicant", "provider_applicant_url" to "${url}kyc/$id", "offer_id" to params.s("offer_id"),
                "message" to null, "country_of_residence" to null, "available_for_new_contract" to false,
            )
            obj("status" to "ok", "identity_verification_application" to a.applications[id])
        },
        "GET api/v1/identity_verification_applications/*" to { (id) ->
            obj("status" to "ok", "identity_verification_application" to (device().applications[id] ?: throw ApiError(404, "not_found")))
        },
        // The verification provider's page that provider_applicant_url opens: visiting it completes the application.
        "GET kyc/*" to { (id) ->
            val account = accounts.values.find { id in it.applications } ?: throw ApiError(404, "not_found")
            account.applications[id] = account.applications.getValue(id) + mapOf("state" to "admin_succeeded", "available_for_new_contract" to true,
                "valid_until" to Instant.now().plus(365, ChronoUnit.DAYS).toString())
            obj("status" to "ok", "message" to "Identity verification completed")
        },
    )

    private fun Call.page(default: Int): Pair<Int, Int> =
        (q("pagination[limit]")?.toIntOrNull() ?: default).coerceIn(1, 100) to (q("pagination[offset]")?.toIntOrNull() ?: 0).coerceAtLeast(0)

    private fun keySourceReply(a: Account, id: String) =
        obj("status" to "ok", "escrow_public_key_source" to (a.keySources.find { it.id == id } ?: throw ApiError(404, "not_found")).json())

    /** Runs [action] on the device's contract (a failed precondition is a validation error) and replies with the contract. */
    private fun Call.contractAction(id: String, action: (Account, Contract) -> Unit): JsonObject {
        val a = device()
        val c = a.contract(id)
        try { action(a, c) } catch (e: IllegalArgumentException) { throw ApiError(422, "validation") }
        return obj("status" to "ok", "contract" to render(a, c))
    }

    private fun identityConfirmed(a: Account, c: Contract) {
        require(c.stage == "identity_verification")
        advance(a, c)
    }

    private val stages = listOf("identity_verification", "public_key_provision", "signing", "origination_fee_payment", "depositing",
        "payment", "in_progress", "repayment", "completed")

    /** Moves the contract to its next stage (the counterparty's part is done at once) and raises a notification. */
    private fun advance(a: Account, c: Contract) {
        val next = when (c.stage) {
            "refund" -> "completed"
            "liquidation", "ltv_liquidation", "repayment_overdue_liquidation" -> "ltv_liquidated"
            else -> stages.getOrNull(stages.indexOf(c.stage) + 1)
        } ?: return
        c.set("current_stage" to next, "state" to next)
        if (next == "completed" || next == "ltv_liquidated") c.set("completed_at" to now())
        if (next == "origination_fee_payment") {
            val fee = release(obj("kind" to "origination_fee", "value" to c.json.s("origination_fee_value"), "volume" to c.json.s("origination_fee_volume"),
                "address" to platformAddress(ownKey(platformRoot, 0).first.publicKey)), "${c.id}-R${c.json.a("waiting_escrow_releases").size + 1}")
            c.set("waiting_escrow_releases" to c.json.a("waiting_escrow_releases") + fee)
        }
        notify(a, "contract_state_changed", c, "Contract updated", "Contract ${c.id} moved to ${next.replace('_', ' ')}")
    }

    private fun Call.createEscrow(id: String): JsonObject {
        val a = device()
        val c = a.contract(id)
        val key = ProvidedKey(
            id, body.s("public_key") ?: "", body.s("xpub") ?: "", body.s("derivation_index")?.toLongOrNull() ?: -1,
            body.s("xpub_derivation_path") ?: "", body.s("master_fingerprint") ?: "", body.s("escrow_public_key_source_id") ?: "",
        )
        val source = a.keySources.find { it.id == key.keySourceId } ?: throw ApiError(404, "not_found")
        val derived = runCatching { providedKey(key.xpub, key.xpubDerivationPath, key.masterFingerprint).publicKey.toHex() }.getOrNull()
        if (c.key != null || c.json.s("canceled_at") != null || derived == null || !derived.equals(key.publicKey, true) || key.derivationIndex < 0 ||
            (source.kind == "mnemonic" && c.json.b("hardware_only_key_source")) || !source.enabled) throw ApiError(422, "validation")
        if (a.contracts.values.any { it.key?.xpub == key.xpub }) throw ApiError(422, "xpub_already_in_use")
        if (source.xfp != null && !source.xfp.equals(key.masterFingerprint, true)) throw ApiError(422, "single_master_fingerprint_per_user")
        source.xfp = source.xfp ?: key.masterFingerprint
        source.lastIndex = maxOf(source.lastIndex, key.derivationIndex.toInt())
        c.key = key
        a.lastKey = key
        lastKey = key
        c.setEscrow("you_provided_public_key" to true, "counterparty_provided_public_key" to true, "arbiter_provided_public_key" to true)
        if (c.stage == "public_key_provision") advance(a, c)
        else notify(a, "contract_state_changed", c, "Escrow key received", "Your key for contract ${c.id} was received")
        return obj("status" to "ok", "contract" to render(a, c))
    }

    private fun Call.confirmTransactions(id: String, list: String, ids: List<String>, withTotp: Boolean): JsonObject {
        val a = device()
        val c = a.contract(id)
        if (withTotp) checkTotp(a, body.s("totp_code"))
        val transactions = c.json.a(list).map { it.jsonObject }
        if (ids.isEmpty() || ids.any { tx -> transactions.none { it.s("id") == tx && it.s("confirmed_at") == null } }) throw ApiError(422, "validation")
        val confirmed = transactions.map { if (it.s("id") in ids) it + mapOf("confirmed_at" to now()) else it }
        fun amount(field: String) = c.json.s(field)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val volume = transactions.filter { it.s("id") in ids }.sumOf { it.s("volume")?.toBigDecimalOrNull() ?: BigDecimal.ZERO }
        fun add(field: String, sign: Int) = (amount(field) + volume * sign.toBigDecimal()).max(BigDecimal.ZERO).toPlainString()
        if (list == "payment_transactions") {
            c.set(list to confirmed, "confirmed_paid_volume" to add("confirmed_paid_volume", 1), "total_verified_paid_volume" to add("total_verified_paid_volume", 1),
                "unconfirmed_paid_volume" to add("unconfirmed_paid_volume", -1))
        } else {
            c.set(list to confirmed, "confirmed_repaid_volume" to add("confirmed_repaid_volume", 1), "total_verified_repaid_volume" to add("total_verified_repaid_volume", 1),
                "unconfirmed_repaid_volume" to add("unconfirmed_repaid_volume", -1))
        }
        val paid = amount("total_verified_paid_volume") >= amount("payment_volume")
        val repaid = amount("total_verified_repaid_volume") >= amount("repayment_value")
        if ((c.stage == "payment" && paid) || (c.stage in listOf("in_progress", "repayment") && repaid)) {
            if (c.stage == "in_progress") c.set("current_stage" to "repayment")
            advance(a, c)
        } else {
            notify(a, "contract_${list}_confirmed", c, "Transaction confirmed", "A transaction of contract ${c.id} was confirmed")
        }
        return obj("status" to "ok", "contract" to render(a, c))
    }

    private fun Call.signRelease(id: String, releaseId: String): JsonObject {
        val a = device()
        val c = a.contract(id)
        val release = c.json.a("waiting_escrow_releases").map { it.jsonObject }.find { it.s("id") == releaseId && !userSigned(c, it) && it.s("state") != "broadcasted" }
            ?: throw ApiError(404, "not_found")
        val unsigned = psbt(a, c, release) ?: throw ApiError(404, "not_found")
        checkTotp(a, body.s("totp_code"))
        val returned = body.s("psbt_hex")?.let { text -> runCatching { Psbt.read(ByteVector(text.trim()).toByteArray()).right }.getOrNull() }
        val signer = providedKey(c.key!!.xpub, c.key!!.xpubDerivationPath, c.key!!.masterFingerprint).publicKey
        val tx = returned?.let { escrow(a, c)!!.complete(unsigned, it, signer, ownKey(counterpartyRoot, c.index).second) }
            ?: throw ApiError(422, "invalid_psbt")
        lastSigned = body.s("psbt_hex")
        // The completed transaction is only recorded here for tests and is sent to no Bitcoin
        // node, even though the release below is marked broadcasted.
        broadcasts += hex(Transaction.write(tx))
        val releases = c.json.a("waiting_escrow_releases").map { r ->
            if (r.jsonObject.s("id") == releaseId) r.jsonObject + mapOf("borrower_signed" to true, "lender_signed" to true, "state" to "broadcasted") else r
        }
        c.set("waiting_escrow_releases" to releases)
        if (releases.all { it.jsonObject.s("state") == "broadcasted" }) advance(a, c)
        else notify(a, "contract_escrow_release_awaiting_signature", c, "Signature received", "Your signature for contract ${c.id} was received")
        return obj("status" to "ok")
    }

    private fun Call.outdated(): Boolean {
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val version = header("User-Agent")?.substringAfter('/', "")?.takeWhile { it.isDigit() || it == '.' } ?: return false
        if (version.isEmpty()) return false
        val (have, need) = parts(version) to parts(minClientVersion)
        for (i in 0 until maxOf(have.size, need.size)) {
            val d = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (d != 0) return d < 0
        }
        return false
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private inner class Call(exchange: HttpExchange, val segments: List<String>) {
        val method: String = exchange.requestMethod
        val headers = exchange.requestHeaders
        val query: Map<String, List<String>> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            .groupBy({ it.first }, { it.second })
        val text = exchange.requestBody.readBytes().decodeToString()
        val body: JsonObject = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrDefault(JsonObject(emptyMap()))
        val remote: String = exchange.remoteAddress.address.hostAddress
        val tlsCertificate = runCatching { (exchange as HttpsExchange).sslSession.peerCertificates.first() as X509Certificate }.getOrNull()
        fun header(name: String): String? = headers.getFirst(name)
        fun q(name: String) = query[name]?.firstOrNull()
    }

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = synchronized(lock) {
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val call = Call(exchange, segments)
            log += Received(call.method, exchange.requestURI.toString(), call.text)
            try {
                if (call.outdated() && segments.take(2) == listOf("api", "v1") && segments.getOrNull(2) != "client_version") {
                    throw ApiError(426, "client_outdated")
                }
                val (handler, params) = routes.firstNotNullOfOrNull { (pattern, handler) ->
                    val parts = pattern.split(' ', '/')
                    if (parts[0] != call.method || parts.size - 1 != segments.size) null
                    else if (parts.drop(1).zip(segments).all { (p, s) -> p == "*" || p == s }) {
                        handler to parts.drop(1).zip(segments).filter { it.first == "*" }.map { it.second }
                    } else null
                } ?: throw ApiError(404, "not_found")
                200 to (call.handler(params) as JsonElement)
            } catch (e: ApiError) {
                e.status to obj("status" to "error", "error_code" to e.code) + e.extra
            } catch (e: Exception) {
                e.printStackTrace()
                500 to obj("status" to "error", "error_code" to "internal_error", "message" to e.toString())
            }
        }
        println("[stand-in backend] ${exchange.requestMethod} ${exchange.requestURI.rawPath} -> $status")
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /**
         * Starts the stand-in on 127.0.0.1. [port] 0 takes a free port (system property
         * stubs.backend.port overrides the default); [dataFile] holds the contracts, offers and
         * account profiles (property stubs.backend.data); [minClientVersion] is the oldest app
         * version not told to update (property stubs.backend.minClientVersion, else the data file's).
         */
        fun start(
            port: Int = System.getProperty("stubs.backend.port")?.toInt() ?: 0,
            dataFile: File = File(System.getProperty("stubs.backend.data") ?: "stubs/backend/data.json"),
            minClientVersion: String? = System.getProperty("stubs.backend.minClientVersion"),
        ): StandInBackend {
            val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
            val backend = StandInBackend(data, minClientVersion ?: data.s("min_client_version") ?: "0")
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val context = Pki.serverContext()
            server.httpsConfigurator = object : HttpsConfigurator(context) {
                override fun configure(params: HttpsParameters) {
                    params.setSSLParameters(context.defaultSSLParameters.apply { wantClientAuth = true })
                }
            }
            backend.pool = Executors.newFixedThreadPool(4) { Thread(it, "stand-in-backend").apply { isDaemon = true } }
            server.executor = backend.pool
            server.createContext("/") { backend.handle(it) }
            server.start()
            backend.server = server
            backend.url = "https://127.0.0.1:${server.address.port}/"
            println("[stand-in backend] listening on ${backend.url}")
            return backend
        }

        /** Writes the trust store holding the stand-in's CA and returns its path (see [Pki.writeTrustStore]). */
        fun writeTrustStore(): String = Pki.writeTrustStore()

        /** Runs the stand-in alone until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start()
            println("[stand-in backend] trust store ${writeTrustStore()} (PKCS12, password ${Pki.TRUST_STORE_PASSWORD})")
            Thread.currentThread().join()
            backend.stop()
        }
    }
}

// ---- JSON helpers ------------------------------------------------------------------------------

private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k as String to json(v) })
    is List<*> -> JsonArray(value.map { json(it) })
    else -> error("not JSON: $value")
}

internal fun obj(vararg fields: Pair<String, Any?>) = JsonObject(fields.associate { (k, v) -> k to json(v) })

internal operator fun JsonObject.plus(fields: Map<String, Any?>) = JsonObject(toMutableMap().apply { fields.forEach { (k, v) -> put(k, json(v)) } })

internal fun JsonObject.s(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

internal fun JsonObject.b(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

internal fun JsonObject.o(key: String) = this[key] as? JsonObject

internal fun JsonObject.a(key: String) = this[key] as? JsonArray ?: JsonArray(emptyList())

private fun JsonObject?.orEmpty(): Map<String, JsonElement> = this ?: emptyMap()

private fun JsonElement.str() = (this as JsonPrimitive).content
