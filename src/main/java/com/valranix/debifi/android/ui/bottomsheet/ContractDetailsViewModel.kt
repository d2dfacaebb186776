package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valranix.debifi.android.model.ui.ContractExtended
import com.valranix.debifi.android.utils.UiObjectState
import com.valranix.debifi.android.utils.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ContractDetailsViewModel @Inject constructor() : BaseViewModel() {

    private val contractId = MutableStateFlow<String>("")

    var contractHolder: UiObjectState<ContractExtended> by mutableStateOf(UiObjectState.Loading)

    fun loadContractById(id: String) {
        // Blank ids are ignored, so contractId keeps its previous value. It starts empty until a
        // non-blank id arrives.
        if (id.isNotBlank()) {
            this.contractId.value = id
        }
    }
}
