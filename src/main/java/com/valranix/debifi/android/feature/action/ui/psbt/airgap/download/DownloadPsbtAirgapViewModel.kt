/*
 * Loads the unsigned PSBT for a contract as hex as soon as the view model is created, then decodes
 * it to bytes and builds a fixed eight-decimal amount string from it. The contract id and sign
 * type come from the navigation route held in the saved state. saveToFile later writes the stored
 * bytes into the public Downloads folder. Both unsignedPsbt and amountAsString keep their initial
 * values until the load succeeds.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download

import android.content.Context
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.utils.network.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlin.text.hexToByteArray
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadPsbtAirgapViewModel @Inject constructor(
    private val contractsRepository: ContractsRepository,

    @ApplicationContext private val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Parsed on first access, which happens inside the load coroutine rather than during
     * construction.
     */
    private val args by lazy { savedStateHandle.toRoute<DownloadPsbtAirgapRoute>() }

    private var unsignedPsbt: ByteArray = byteArrayOf()

    var amountAsString: String = "0.0"

    init {
        viewModelScope.launch {
            buildUnsignedPsbt()
        }
    }

    fun saveToFile() {
        val publicDownloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The name holds only the hour and minute, so two saves within the same minute target the
        // same file, and writeBytes replaces the earlier contents.
        val formatted = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH_mm"))
        val fileName ="$formatted.psbt"
        val file = File(publicDownloadsDir, fileName)

        try {
            file.writeBytes(unsignedPsbt)
            Toast.makeText(context, "File $fileName saved to Downloads", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, "Failed to save file: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }


    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun buildUnsignedPsbt() {

        // Any state other than Success leaves both fields at their defaults and shows no message.
        when (val prep = contractsRepository.getUnsignedPsbt(contractId = args.contractId, kind = args.signType.apiKind)) {
            is DataState.Success -> {
                val (txInfo, errorMessage) = CryptoService.getTransactionInfo(prep.data, "mainnet")

                // Example: a sendAmount of 150000 gives 0.0015, shown as 0.00150000. If the parser
                // returns an error, the amount shows as 0.00000000 but the bytes are still stored.
                val displayAmount = if (errorMessage.isEmpty()) {
                    txInfo.sendAmount.toDouble() / 100_000_000
                } else 0.0

                unsignedPsbt = prep.data.hexToByteArray()
                // Uses the device locale, so the decimal separator may be a comma.
                amountAsString = "%.8f".format(Locale.getDefault(), displayAmount)
            }
            else -> {}
        }
    }

}
