/*
 * Reply listing escrow releases, each an EscrowReleaseModel, with a status string.
 */
package com.valranix.debifi.android.network.model

data class GetEscrowReleasesResponse(var status: String, var escrow_releases: List<EscrowReleaseModel>)
