/*
 * Stateless view model for screens that need none but must supply a VM type.
 */
package com.solneto.xbqcore.base

class EmptyViewModel : BaseViewModel()
