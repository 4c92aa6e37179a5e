/*
 * Serializable course category with an id, title and sort order.
 */
package com.jalnenex.breeze.coursesdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPogo(val id: String, val title: String, val order: Int)
