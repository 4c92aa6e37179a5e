package com.jalnenex.breeze.testsdata.entity.pojo

import kotlinx.serialization.json.JsonObject

/**
 * The names under which TestMapper and LocalTestsDataSource read a result of the test content.
 */
val ResultPojoNew.id: String get() = amplifyResultId

val ResultPojoNew.rangeMap: JsonObject get() = bounds

val ResultPojoNew.imageName: String? get() = imageId

val ResultPojoNew.shareText: String get() = sharingText

val ResultPojoNew.insights: List<String> get() = recommendations

val ResultPojoNew.markdown: String get() = description
