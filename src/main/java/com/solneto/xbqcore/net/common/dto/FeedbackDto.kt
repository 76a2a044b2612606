/*
 * Feedback request: title and content on top of the common request fields.
 */
package com.solneto.xbqcore.net.common.dto

import com.solneto.xbqcore.net.BaseDto

class FeedbackDto(val title: String, val content: String) : BaseDto()
