/*
 * Tags a pager child with its page index as layout parent data, replacing parent data from earlier
 * modifiers; equality and hashing use only page, so two tags for one page compare equal.
 */
package com.jalnenex.breeze.compose_common.ui.pager

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal class PageData(
    val page: Int
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        return this@PageData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageData) return false

        return page == other.page
    }

    override fun hashCode(): Int {
        return page.hashCode()
    }

    override fun toString(): String {
        return "PageData(page=$page)"
    }
}
