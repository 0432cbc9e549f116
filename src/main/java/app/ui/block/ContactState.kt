/*
 * Builds display strings for a contact block: a multi-line address assembled from its optional
 * parts, a comma-joined single-line copy, plus the phone and email fields.
 */
package app.ui.block

import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.ContactBlock

class ContactState(
    val block: ContactBlock,
) : BaseViewModel<ContactBlock>() {

    @JvmField
    val address = block.address?.let { address ->
        val street = address.streetAndNumber
        val addition = address.addition
        val postalCode = address.postalCode
        val city = address.city
        val country = address.country
        buildString {
            if(!street.isNullOrBlank()) append(street)
            if(!addition.isNullOrBlank()) append(" ").append(addition)
            // The break after the street line is added only when street or addition is present,
            // e.g. "Main St 1", "12345", "Springfield" gives "Main St 1\n12345 Springfield".
            if(!street.isNullOrBlank()) append("\n") else if(!addition.isNullOrBlank()) append("\n")
            if(!postalCode.isNullOrBlank() || !city.isNullOrBlank()) {
                if(!postalCode.isNullOrBlank()) append(postalCode).append(" ")
                if(!city.isNullOrBlank()) append(city)
            }
            // The country goes on its own line only when it is not blank.
            if(!country.isNullOrBlank()) append("\n").append(country)
        }
    }

    @JvmField
    val singleLineAddress = address?.replace("\n",",")

    @JvmField
    val phone: String? = block.phone
    @JvmField
    val email: String? = block.website
}
