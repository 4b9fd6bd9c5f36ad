// Stand-in for pickerview (org.jaaksi.pickerview), which cannot be had here: a date and time picker with one
// column per type bit (1 year, 2 month, 4 day, 8 hour, 16 minute). Confirm builds the date from the columns,
// keeps it within the range and hands it to the listener.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker extends BasePicker {

    private static final int[] TYPES = {1, 2, 4, 8, 16};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final OnTimeSelectListener listener;
    private final List<PickerView> columns = new ArrayList<>();
    private final List<Integer> fields = new ArrayList<>(), firsts = new ArrayList<>();
    private final long start, end;
    private long selected;

    private TimePicker(Builder b) {
        super(b.context);
        listener = b.listener;
        interceptor = b.interceptor;
        start = b.start;
        end = b.end;
        selected = b.selected;
        Calendar from = calendar(start), to = calendar(end);
        int[] firstValues = {from.get(Calendar.YEAR), 1, 1, 0, 0};
        int[] lastValues = {to.get(Calendar.YEAR), 12, 31, 23, 59};
        for (int i = 0; i < TYPES.length; i++) {
            if ((b.type & TYPES[i]) == 0) continue;
            PickerView column = addPicker(TYPES[i]);
            String[] labels = new String[lastValues[i] - firstValues[i] + 1];
            for (int k = 0; k < labels.length; k++) labels[k] = b.formatter.format(this, TYPES[i], k, firstValues[i] + k).toString();
            column.setMinValue(0);
            column.setMaxValue(labels.length - 1);
            column.setDisplayedValues(labels);
            columns.add(column);
            fields.add(FIELDS[i]);
            firsts.add(firstValues[i]);
        }
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public void setSelectedDate(long time) {
        selected = time;
    }

    @Override
    public void show() {
        Calendar c = calendar(selected);
        for (int i = 0; i < columns.size(); i++) {
            int value = c.get(fields.get(i)) + (fields.get(i) == Calendar.MONTH ? 1 : 0) - firsts.get(i);
            columns.get(i).setValue(Math.max(0, Math.min(columns.get(i).getMaxValue(), value)));
        }
        super.show();
    }

    @Override
    protected void onConfirm() {
        Calendar c = calendar(selected);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1); // so that a month change does not roll over
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < columns.size(); i++) {
            int value = firsts.get(i) + columns.get(i).getValue();
            if (fields.get(i) == Calendar.DAY_OF_MONTH) day = value;
            else c.set(fields.get(i), fields.get(i) == Calendar.MONTH ? value - 1 : value);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected = Math.max(start, Math.min(end, c.getTimeInMillis()));
        listener.onTimeSelect(this, new Date(selected));
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Labels each column item: the value with two digits at least. */
    public static class DefaultFormatter {
        public CharSequence format(TimePicker picker, int type, int index, long value) {
            return String.format(Locale.US, "%02d", value);
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long start, end = 4102444800000L, selected = System.currentTimeMillis(); // default range 1970-2099
        private Interceptor interceptor;
        private DefaultFormatter formatter = new DefaultFormatter();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long start, long end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setSelectedDate(long time) {
            selected = time;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setFormatter(DefaultFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
