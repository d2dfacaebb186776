/*
 * Reads the user's role and account, calling the user-info endpoint with the stored session token
 * and writing the results to SavedDataRepository. getUserRole only reads storage, so it reflects
 * whatever fetchUserRole last saved.
 */
package com.valranix.debifi.android.repository

import android.util.Log
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.model.AccountModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class UserRepository @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository,
) {
    suspend fun getUserRole(): String {
        val role = savedDataRepository.userRole.first()
        // An empty stored role falls back to "BORROWER".
        return role.ifEmpty { "BORROWER" }
    }

    suspend fun getAccount(): AccountModel? = try {
        val api = apiClientManager.apiService()
        val session = savedDataRepository.sessionToken
        val user = api.getUserInfo(session)
        val account = user.user.account
        savedDataRepository.saveHasAccount(account != null)
        account
    } catch (e: Exception) {
        Log.w("UserRepository", "Failed to get account", e)
        null
    }

    suspend fun fetchUserRole() {
        try {
            val api = apiClientManager.apiService()
            val session = savedDataRepository.sessionToken
            val account = api.getUserInfo(session).user.account
            val capabilities = account?.capabilities ?: emptyList()
            // Any capability containing "lender" saves LENDER; otherwise the stored role is left
            // as it is, not reset.
            if (capabilities.any { it.contains("lender") }) {
                savedDataRepository.saveUserRole("LENDER")
            }
        } catch (_: Exception) {
            // silently ignore
        }
    }
}
