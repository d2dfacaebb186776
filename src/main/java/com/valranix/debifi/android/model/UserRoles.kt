/*
 * Role constants; Notification.legacyBody compares userRole against LENDER exactly.
 */
package com.valranix.debifi.android.model

object UserRoles {
    const val BORROWER = "BORROWER"
    const val LENDER = "LENDER"
}
