/*
 * Parses two comma-separated "key=value" strings from a settings map into global ad ids and
 * per-slot show flags, then answers whether each ad slot may be shown and which ad type is set.
 * All state lives in this singleton and is shared by every caller. setConfigData must run first:
 * until then all ids are empty and all flags false, so every slot check returns false, and the
 * type is "csj".
 */
package com.solneto.xbqad.utils

/**
 * Description:广告配置词典
 */

object AdConfig {
    var type = "csj" // 广告类型，csj、gdt、baidu
    var appId = ""
    var kpId = ""
    var bannerId = ""
    var tpId = ""
    var cpId = ""
    var jlspId = ""
    var xxlId = ""

    private val adMap = mutableMapOf<String, String>()
    private val adShowMap = mutableMapOf<String, Boolean>()

    /**
     * 设置广告配置
     */
    fun setConfigData(map: Map<String, String>) {
        // A missing "ad_config" becomes an empty string, which fails the size check, so every id
        // is reset to "". Example: "type=gdt,app=12，kp=9" splits on the ASCII and full-width
        // commas into three pairs.
        val info = map["ad_config"] ?: ""
        adMap.clear()
        info.split(",", "，")
                .map { it.split("=") }
                .filter { it.size == 2 }
                .forEach {
                    // For a duplicate key the later value wins. Keys and values are not trimmed.
                    adMap[it[0]] = it[1]
                }
        type = adMap["type"] ?: "csj"
        appId = adMap["app"] ?: ""
        kpId = adMap["kp"] ?: ""
        bannerId = adMap["banner"] ?: ""
        tpId = adMap["tp"] ?: ""
        cpId = adMap["cp"] ?: ""
        jlspId = adMap["jlsp"] ?: ""
        xxlId = adMap["xxl"] ?: ""

        val showInfo = map["ad_show_config"] ?: ""
        adShowMap.clear()
        // A flag is on only when its value is exactly "1", so "kp=true" or "kp= 1" turns it off.
        showInfo.split(",", "，")
                .map { it.split("=") }
                .filter { it.size == 2 }
                .forEach { adShowMap[it[0]] = "1" == it[1] }
        showKp = adShowMap["kp"] ?: false
        showBanner = adShowMap["banner"] ?: false
        showTp = adShowMap["tp"] ?: false
        showCp = adShowMap["cp"] ?: false
        showJlsp = adShowMap["jlsp"] ?: false
        showXxl = adShowMap["xxl"] ?: false
        showHaoping = adShowMap["hp"] ?: false
    }

    private var showKp = false
    private var showBanner = false
    private var showTp = false
    private var showCp = false
    private var showJlsp = false
    private var showXxl = false
    private var showHaoping = false

    /**
     * Each slot check needs its flag on and both the app id and that slot's id non-empty.
     * showHaoping checks only its flag.
     */
    fun showKaiping() = showKp && appId.isNotEmpty() && kpId.isNotEmpty()
    fun showBanner() = showBanner && appId.isNotEmpty() && bannerId.isNotEmpty()
    fun showJlsp() = showJlsp && appId.isNotEmpty() && jlspId.isNotEmpty()
    fun showXxl() = showXxl && appId.isNotEmpty() && xxlId.isNotEmpty()
    fun showCp() = showCp && appId.isNotEmpty() && cpId.isNotEmpty()
    fun showTp() = showTp && appId.isNotEmpty() && tpId.isNotEmpty()
    fun showHaoping() = showHaoping

    fun isCsj() = type == "csj"

    fun isGdt() = type == "gdt"

    fun isBaidu() = type == "baidu"
}
