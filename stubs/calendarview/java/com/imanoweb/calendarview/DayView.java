// Stand-in for CustomCalendarView (com.imanoweb.calendarview), written from this app's calls only.
package com.imanoweb.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;
import java.util.Date;

/** One day cell of the month grid: its day number on a plain background. */
public class DayView extends AppCompatTextView {
    private Date date;

    public DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void bind(Date date) {
        this.date = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        setBackgroundColor(Color.TRANSPARENT);
    }

    public Date getDate() {
        return date;
    }
}
