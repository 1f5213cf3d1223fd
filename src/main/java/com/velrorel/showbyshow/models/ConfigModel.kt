/*
 * Holds a configuration payload read from JSON by Gson, which binds each property to the exact key
 * named in its SerializedName annotation, imported here as JsonKey. It carries per-platform
 * minimum versions and update links, content version numbers, several URL and contact strings, and
 * per-platform boolean flags.
 */
package com.velrorel.showbyshow.models

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves that
 * property null and every reader must handle null. The data class also supplies equals, hashCode,
 * copy and toString over all the properties.
 */
data class ConfigModel(
    @JsonKey("active")
    var active: Boolean? = null,
    @JsonKey("androidMinVersion")
    var androidMinVersion: Int? = null,
    @JsonKey("huaweiMinVersion")
    var huaweiMinVersion: Int? = null,
    @JsonKey("iosMinVersion")
    var iosMinVersion: Int? = null,
    @JsonKey("iosUpdateLink")
    var iosUpdateLink: String? = null,
    @JsonKey("androidUpdateLink")
    var androidUpdateLink: String? = null,
    @JsonKey("huaweiUpdateLink")
    var huaweiUpdateLink: String? = null,
    @JsonKey("eventsVersion")
    var eventsVersion: Int? = null,
    @JsonKey("colorsVersion")
    var colorsVersion: Int? = null,
    @JsonKey("bannersVersion")
    var bannersVersion: Int? = null,
    @JsonKey("masksVersion")
    var masksVersion: Int? = null,
    @JsonKey("wwwCL")
    var wwwCL: String? = null,
    @JsonKey("wwwWOW")
    var wwwWOW: String? = null,
    @JsonKey("privacy")
    var privacy: String? = null,
    @JsonKey("terms")
    var terms: String? = null,
    @JsonKey("contactEmail")
    var contactEmail: String? = null,
    @JsonKey("androidBlack")
    var androidBlack: Boolean? = null,
    @JsonKey("androidB")
    var androidB: Boolean? = null,
    @JsonKey("huaweiB")
    var huaweiB: Boolean? = null,
    @JsonKey("huaweiBlack")
    var huaweiBlack: Boolean? = null,
    @JsonKey("iosB")
    var iosB: Boolean? = null,
    @JsonKey("iosBlack")
    var iosBlack: Boolean? = null,
    @JsonKey("urlImgs")
    var urlImgs: String? = null,
)
