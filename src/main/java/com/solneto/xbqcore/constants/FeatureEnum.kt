/*
 * Declares a single constant, SCREEN_CAPTURE, and no other members.
 */
package com.solneto.xbqcore.constants

/** 收费功能 */
enum class FeatureEnum {
    SCREEN_CAPTURE
}
