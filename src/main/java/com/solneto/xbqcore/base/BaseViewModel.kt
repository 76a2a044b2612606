/*
 * Common supertype required for the VM parameter of the base activity and fragment.
 */
package com.solneto.xbqcore.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
