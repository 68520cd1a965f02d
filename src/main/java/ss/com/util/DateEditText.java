/*
 * An EditText that takes no typing and opens a date picker dialog when tapped. The dialog is
 * bounded by any min and max dates passed to setMinMaxDate. It is seeded from the current text
 * when that text parses as year-month-day. Pressing Ok writes the choice back as zero-padded
 * yyyy-MM-dd text, the same form initDatePicker reads, so reopening starts on the last pick.
 */
package ss.com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Date;

public class DateEditText extends EditText implements View.OnClickListener {

    Date mMinDate, mMaxDate;

    public DateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public DateEditText(Context context) {
        super(context);
        initEditText();
    }

    private void initEditText() {
        // Without focus the keyboard never opens, and being clickable still routes taps to
        // onClick.
        this.setFocusable(false);
        this.setClickable(true);
        this.setOnClickListener(this);
    }

    /**
     * Either bound may be null for no limit on that side; each click builds a new picker, so new
     * bounds apply from the next tap.
     */
    public void setMinMaxDate(Date min, Date max) {
        mMinDate = min;
        mMaxDate = max;
    }

    /**
     * Empty text is skipped, and text that fails to split or parse is caught, leaving the picker
     * on its default date.
     */
    private void initDatePicker(DatePicker datePicker) {
        if (!this.getText().toString().equals("")) {
            try {
                final String[] dateParts = this.getText().toString().split("-");
                // DatePicker months are zero-based, so a month part of 3 becomes index 2.
                datePicker.init(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        final DatePicker datePicker = new DatePicker(this.getContext());
        if (mMinDate != null)
            datePicker.setMinDate(mMinDate.getTime());
        if (mMaxDate != null)
            datePicker.setMaxDate(mMaxDate.getTime());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        initDatePicker(datePicker);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(datePicker);
        dialogBuilder.setPositiveButton("Ok", (d, which) -> {
            int year = datePicker.getYear();
            // Adds 1 back to the zero-based month; single digits are padded, so month 3 and day 9
            // become "03" and "09".
            int month = datePicker.getMonth() + 1;
            int day = datePicker.getDayOfMonth();
            this.setText("" + year + "-" + (month < 10 ? "0" + month : month) +
                    "-" + (day < 10 ? "0" + day : day));
        });
        dialogBuilder.setNegativeButton("Cancel", (d, w) -> d.dismiss());
        dialogBuilder.show();
    }
}
