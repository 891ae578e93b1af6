package app.ui.almanac;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.calendar.ui.TextItemAdapter;

import com.brivevel.calendar.almanac.AlmanacActivity;
import com.brilavia.android.calendar.R;

import java.util.List;

public final class AlmanacTextAdapterC extends TextItemAdapter<String> {
    public final AlmanacActivity activity;

    public AlmanacTextAdapterC(AlmanacActivity activity, List data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public final TextView createTextView(Object item) {
        final TextView tv = new TextView(activity);
        final String item2 = (String) item;
        tv.setText(item2);
        tv.setTextColor(ContextCompat.getColor(activity, R.color.color_8B572A));
        tv.setTextSize(16.0f);
        // Every view gets the same hourParams object, so changing it affects all created views.
        tv.setLayoutParams(activity.hourParams);
        return tv;
    }
}
