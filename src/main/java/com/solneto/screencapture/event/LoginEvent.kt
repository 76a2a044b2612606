package com.solneto.screencapture.event

/** 登录成功的EventBus事件 */
class LoginEvent
