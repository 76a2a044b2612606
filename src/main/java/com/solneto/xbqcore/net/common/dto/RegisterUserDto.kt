/*
 * Credentials body for login, register and self-deletion, plus the common fields.
 */
package com.solneto.xbqcore.net.common.dto

import com.solneto.xbqcore.net.BaseDto

class RegisterUserDto(val userName: String, val password: String) : BaseDto()
