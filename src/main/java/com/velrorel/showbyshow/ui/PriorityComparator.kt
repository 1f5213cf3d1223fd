/*
 * Orders events by ascending priority with compareValues, which places any null priority first.
 */
package com.velrorel.showbyshow.ui

import com.velrorel.showbyshow.models.EventModel
import java.util.Comparator

class PriorityComparator: Comparator<EventModel> {
    override fun compare(a: EventModel, b: EventModel): Int {
        return compareValues(a.priority, b.priority)
    }
}
