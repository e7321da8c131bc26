// Stand-in for CustomCalendarView (com.imanoweb.calendarview), written from this app's calls only.
package com.imanoweb.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A plain month: a header with the previous/next month buttons and the month's name, then the
 * weeks as rows of seven DayViews starting on the first day of the week. Every refresh applies
 * the decorators to each day of the month; a tapped day reports its date to the listener.
 */
public class CustomCalendarView extends LinearLayout {
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators = new ArrayList<>();
    private Calendar shownMonth;

    private final TextView monthTitle;
    private final LinearLayout weeks;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setContentDescription("Mes anterior");
        previous.setOnClickListener(v -> changeMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setContentDescription("Mes siguiente");
        next.setOnClickListener(v -> changeMonth(1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        header.addView(next);
        addView(header);

        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);

        refreshCalendar(Calendar.getInstance(Locale.getDefault()));
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /** Whether the days of the previous and next month that fill the first and last week show. */
    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    private void changeMonth(int months) {
        Calendar month = (Calendar) shownMonth.clone();
        month.add(Calendar.MONTH, months);
        refreshCalendar(month);
        if (calendarListener != null) {
            calendarListener.onMonthChanged(shownMonth.getTime());
        }
    }

    /** Shows the month of the given date and decorates its days. */
    public void refreshCalendar(Calendar calendar) {
        shownMonth = (Calendar) calendar.clone();
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));

        Calendar day = (Calendar) shownMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        int month = shownMonth.get(Calendar.MONTH);

        weeks.removeAllViews();
        do {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                DayView dayView = new DayView(getContext());
                dayView.bind(day.getTime());
                if (day.get(Calendar.MONTH) == month) {
                    for (DayDecorator decorator : decorators) {
                        decorator.decorate(dayView);
                    }
                    dayView.setOnClickListener(v -> {
                        if (calendarListener != null) {
                            calendarListener.onDateSelected(((DayView) v).getDate());
                        }
                    });
                } else {
                    dayView.setEnabled(false);
                    dayView.setVisibility(showOverflowDate ? View.VISIBLE : View.INVISIBLE);
                }
                week.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.addView(week);
        } while (day.get(Calendar.MONTH) == month);
    }
}
