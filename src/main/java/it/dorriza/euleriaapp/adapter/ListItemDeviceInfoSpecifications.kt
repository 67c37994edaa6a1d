/*
 * Holds a SpecificationData, fixed at construction, as a list entry with type code 3, returned
 * unchanged by its getter.
 */
package it.dorriza.euleriaapp.adapter

import it.dorriza.euleriaapp.data.SpecificationData

class ListItemDeviceInfoSpecifications(specifications: SpecificationData): ListItem() {

    private val specifications: SpecificationData = specifications

    override val type: Int get() = 3

    fun getSpecifications(): SpecificationData {
        return this.specifications
    }

}
