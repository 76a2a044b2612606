/*
 * Declares a view model that adds nothing to VideoRecordViewModel.
 */
package com.solneto.screencapturecore.ui

class MyRecordVideosViewModel : VideoRecordViewModel()
