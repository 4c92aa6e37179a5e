/*
 * Serializable course chapter: a heading plus its body text.
 */
package com.jalnenex.breeze.coursesdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class ChapterPojo(
 val title: String,
 val text: String
)
