/*
 * Keeps a local SQLDelight table of contracts in step with a remote contracts API and serves
 * contracts from that table. Each network call chooses the secured or plain service from the
 * current useSecuredEndpoint value, parses the JSON body, turns it into a database model and
 * writes it through insert before mapping it to a domain model. sync pages through the full
 * contract list and saves each page in one transaction. observeAll re-emits a sorted domain list
 * whenever the table changes, so writes made by sync and the single-contract calls reach observers
 * through it.
 */
package com.valranix.debifi.android.feature.contract.data

import android.util.Log
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.valranix.debifi.Database
import com.valranix.debifi.android.feature.contract.data.api.ContractsApiResponse
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.contract.data.mapper.toDbModel
import com.valranix.debifi.android.feature.contract.data.mapper.toDbModels
import com.valranix.debifi.android.feature.contract.model.Contract
import com.valranix.debifi.android.feature.contract.model.ContractDetails
import com.valranix.debifi.android.feature.contract.model.ContractRawJson
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.db.ContractDbModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.comparisons.reverseOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Singleton
public class ContractRepository
@Inject
constructor(
  private val apiClientManager: ApiClientManager,
  private val savedDataRepository: SavedDataRepository,
  private val db: Database,
  private val contractDbToDomainMapper: ContractDbToDomainMapper,
  private val dispatcher: CoroutineDispatcher,
  private val scope: CoroutineScope,
) {

  companion object {
    /**
     * Caps sync at 20 page fetches, so later pages are not loaded in that call even when total is
     * larger.
     */
    private const val MAX_REQUESTS = 20
    private const val MAX_RETRIES = 5
  }

  // Pages advance by offset, which grows by the number of contracts actually received. For
  // example, with total 45 and limit 20, pages are fetched at offsets 0, 20 and 40, and the loop
  // stops once offset reaches 45. Each page is saved as soon as it is collected, so pages already
  // saved stay stored if a later fetch throws.
  public suspend fun sync() =
    withContext(dispatcher) {
      flow {
          // Without a session token there is nothing to fetch; emit nothing.
          if (savedDataRepository.sessionToken.isBlank()) return@flow

          var pageIndex = 0
          var offset = 0
          // The first request sends a null limit; every later request reuses the limit reported by
          // the previous response.
          var limit: Int? = null

          var response = fetchContractsPage(limit, offset)

          while (true) {
            limit = response.paginationLimit
            val totalCount = response.total
            offset += response.contracts.size
            // Empty pages are still emitted, but the collector skips saving them.
            emit(response.contracts)

            pageIndex++
            if (pageIndex >= MAX_REQUESTS || offset >= totalCount) {
              break
            }
            response = fetchContractsPage(limit, offset)
          }
        }
        .collect { contracts: List<ContractRawJson> ->
          if (contracts.isNotEmpty()) {
            save(contracts.toDbModels())
          }
        }
    }

  // Throws IllegalStateException when the response status is not "ok", and JSONException when the
  // body or an expected field cannot be parsed.
  private suspend fun fetchContractsPage(limit: Int?, offset: Int): ContractsApiResponse {
    Log.w("DEV-DEBUG", "PERF fetchContractsPage (from: $offset(limit: $limit))...")
    // The flag is read again on each call, so a change of endpoint takes effect on the next
    // request.
    return if (savedDataRepository.useSecuredEndpoint.first()) {
      apiClientManager
        .getSecuredService()
        .contracts(savedDataRepository.sessionToken, limit, offset)
        .body()
    } else {
      apiClientManager
        .apiService()
        .contracts(
          savedDataRepository.sessionToken,
          savedDataRepository.urlEncodedCertificate,
          limit,
          offset,
        )
        .body()
    }.let { body -> JSONObject(body) }.asContractsApiResponse()
  }

  // Reads only the local table and returns null when no row has this id.
  public suspend fun getContract(id: String): Contract? =
    withContext(dispatcher) {
      db.contractDbModelQueries
        .selectById(id)
        .awaitAsOneOrNull()
        ?.let { contract -> contractDbToDomainMapper.toDomainModel(contract) }
    }

  // The returned details are discarded; the useful effect is the save done inside
  // getContractDetails.
  public suspend fun updateContract(id: String) {
    withContext(dispatcher) {
      // Refreshes the stored contract from the API.
      getContractDetails(id)
    }
  }

  // The contract returned by the server is written to the table, so observeAll emits the cancelled
  // state as well as this call returning it.
  public suspend fun cancelContract(id: String): ContractDetails? =
    withContext(dispatcher) {
      val body =
        if (savedDataRepository.useSecuredEndpoint.first()) {
            apiClientManager.getSecuredService().cancelContract(savedDataRepository.sessionToken, id)
          } else {
            apiClientManager
              .apiService()
              .cancelContract(
                savedDataRepository.sessionToken,
                savedDataRepository.urlEncodedCertificate,
                id,
              )
          }
          .body()
          .let { responseBody -> JSONObject(responseBody) }
          .asContractRawJson()
          .toDbModel()
      save(body)
      contractDbToDomainMapper.toDomainModelDetails(body)
    }

  // Same flow as cancelContract: the server's updated contract is stored and then mapped for the
  // caller.
  public suspend fun confirmIdentityVerification(id: String): ContractDetails? =
    withContext(dispatcher) {
      val body =
        if (savedDataRepository.useSecuredEndpoint.first()) {
            apiClientManager
              .getSecuredService()
              .confirmIdentityVerification(savedDataRepository.sessionToken, id)
          } else {
            apiClientManager
              .apiService()
              .confirmIdentityVerification(
                savedDataRepository.sessionToken,
                savedDataRepository.urlEncodedCertificate,
                id,
              )
          }
          .body()
          .let { responseBody -> JSONObject(responseBody) }
          .asContractRawJson()
          .toDbModel()
      save(body)
      contractDbToDomainMapper.toDomainModelDetails(body)
    }

  // Always fetches from the network and never falls back to the cached row; a failed request
  // throws and nothing is saved.
  public suspend fun getContractDetails(id: String): ContractDetails? =
    withContext(dispatcher) {
      val contract =
        if (savedDataRepository.useSecuredEndpoint.first()) {
            apiClientManager.getSecuredService().fetchContract(savedDataRepository.sessionToken, id)
          } else {
            apiClientManager
              .apiService()
              .fetchContract(
                savedDataRepository.sessionToken,
                savedDataRepository.urlEncodedCertificate,
                id,
              )
          }
          .body()
          .let { responseBody -> JSONObject(responseBody) }
          .asContractRawJson()
          .toDbModel()
      save(contract)
      contractDbToDomainMapper.toDomainModelDetails(contract)
    }

  // Open contracts come first, grouped by action count in descending order and ordered by newest
  // updatedAt within each group. Completed ones follow, and canceled ones come last whatever their
  // state. For example, open A with 2 actions sorts before open B and C with no actions, and the
  // order of B and C is then decided by updatedAt.
  public fun observeAll(): Flow<List<Contract>> =
    db.contractDbModelQueries
      .selectAll()
      .asFlow()
      .mapToList(dispatcher)
      .map { contracts -> contractDbToDomainMapper.toDomainModels(contracts) }
      .map { contracts ->
        // Open contracts first (most pending actions first), then completed, then canceled.
        val pendingOnCurrentUser = mutableListOf<Contract>()
        val neutrals = mutableListOf<Contract>()
        contracts.forEach { contract ->
          if (contract.isCanceled.not() && contract.state.isCompleted().not()) {
            pendingOnCurrentUser += contract
          } else if (contract.isCanceled.not() && contract.state.isCompleted()) {
            neutrals += contract
          }
        }
        val canceled = contracts.filter { it.isCanceled }
        pendingOnCurrentUser
          .groupBy { contract -> (contract.actions.size) * 10 }
          .toSortedMap(reverseOrder())
          .values
          .flatMap { contractList -> contractList.sortedByDescending { contract -> contract.updatedAt } } +
        neutrals.sortedByDescending { it.updatedAt } + canceled.sortedByDescending { it.updatedAt }
      }

  // Completed and Liquidated count as finished; every other state counts as open.
  private fun ContractState.isCompleted(): Boolean =
    this is ContractState.Completed || this is ContractState.Liquidated

  // The transaction commits a page's inserts together, so a failure part way through rolls back
  // the whole page.
  private suspend fun save(contracts: List<ContractDbModel>) {
    withContext(dispatcher) {
      db.transaction {
        contracts.forEach { contract ->
          db.contractDbModelQueries.insert(contract.id, contract.json, contract.updated)
        }
      }
    }
  }

  private suspend fun save(contract: ContractDbModel) {
    withContext(dispatcher) {
      db.contractDbModelQueries.insert(contract.id, contract.json, contract.updated)
    }
  }

  // Expects an object with a status field, a pagination object holding total and limit, and a
  // contracts array.
  private fun JSONObject.asContractsApiResponse(): ContractsApiResponse {
    check(getString("status") == "ok")
    val pagination = getJSONObject("pagination")
    val contractsJsonArray = getJSONArray("contracts")
    return ContractsApiResponse(
      total = pagination.getInt("total"),
      paginationLimit = pagination.getInt("limit"),
      contracts = contractsJsonArray.asSequenceContracts(),
    )
  }

  // Keeps only the nested contract object, serialized back to a string.
  private fun JSONObject.asContractRawJson(): ContractRawJson =
    ContractRawJson(getJSONObject("contract").toString())

  // Each array element is re-serialized as its own raw JSON string; an element that is not an
  // object throws JSONException.
  private fun JSONArray.asSequenceContracts(): List<ContractRawJson> =
    List(length()) { i -> ContractRawJson(getJSONObject(i).toString()) }
}
