package com.valranix.debifi.android.feature.contract.model

/**
 * Distinguishes the current user's role on a contract.
 * [Borrower] = current user is the party asking for funds (debtor).
 * [Lender]   = current user is the party providing funds (creditor).
 */
enum class UserRole { Borrower, Lender }
