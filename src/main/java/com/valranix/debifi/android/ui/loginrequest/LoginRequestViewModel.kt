/*
 * Holds the details of a login request for a screen to show, and lets the user approve it. The
 * email is loaded asynchronously from saved data. The caller supplies country, IP and user agent
 * through setRequestData. confirmRequest approves the request and then removes its notification.
 */
package com.valranix.debifi.android.ui.loginrequest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LoginRequestViewModel @Inject constructor(
    val securityRepository: SecurityRepository,
    val savedDataRepository: SavedDataRepository,
    val notificationRepository: NotificationRepository,
) : ViewModel() {

    /**
     * Stays empty until init reads the first saved email. As Compose state, any change makes its
     * readers recompose.
     */
    var email by mutableStateOf("")
    var country by mutableStateOf("")
    var ip by mutableStateOf("")
    var userAgent by mutableStateOf("")

    init {
        viewModelScope.launch {
            email = savedDataRepository.email.first()
        }
    }

    fun setRequestData(requestCountry: String, requestIp: String, requestUserAgent: String) {
        country = requestCountry
        ip = requestIp
        userAgent = requestUserAgent
    }

    /**
     * Approval and deletion run in sequence in one coroutine. If approval throws, the notification
     * is not deleted.
     */
    fun confirmRequest(notificationId: String) {
        viewModelScope.launch {
            securityRepository.approveLoginRequest(notificationId)
            notificationRepository.deleteLoginNotification()
        }
    }

}
