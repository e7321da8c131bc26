// Stand-in for CustomCalendarView (com.imanoweb.calendarview), written from this app's calls only.
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    void onMonthChanged(Date time);
}
