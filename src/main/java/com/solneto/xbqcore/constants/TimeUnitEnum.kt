/*
 * Ties a time unit to a Calendar field; DAY uses DAY_OF_MONTH.
 */
package com.solneto.xbqcore.constants

import java.util.Calendar

enum class TimeUnitEnum(val calendarField: Int) {
    DAY(Calendar.DAY_OF_MONTH)
}
