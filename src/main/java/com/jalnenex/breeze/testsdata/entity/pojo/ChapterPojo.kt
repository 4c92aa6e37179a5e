/*
 * Serializable record holding a chapter's title and description as strings.
 */
package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.Serializable

@Serializable
data class ChapterPojo(val title: String, val description: String)
