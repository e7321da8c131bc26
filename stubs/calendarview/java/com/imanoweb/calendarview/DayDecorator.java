// Stand-in for CustomCalendarView (com.imanoweb.calendarview), written from this app's calls only.
package com.imanoweb.calendarview;

/** Called for every day cell of the shown month each time the calendar is refreshed. */
public interface DayDecorator {
    void decorate(DayView dayView);
}
