/*
 * The current time, or the current time moved by an amount in the Calendar field that TimeUnitEnum
 * names; a negative amount moves back.
 */
package com.solneto.xbqcore.utils

import com.solneto.xbqcore.constants.TimeUnitEnum
import java.util.Calendar
import java.util.Date

object TimeUtils {
    fun now(): Date = Date()

    fun getTimeAfterNow(amount: Int, unit: TimeUnitEnum): Date =
        Calendar.getInstance().apply { add(unit.calendarField, amount) }.time
}
