/*
 * Supplies the rows of the refresh-duration list. Each row shows one option label and a selection
 * mark that is visible only on the row whose index equals the stored auto-refresh setting. Because
 * the mark compares indexes, the options array order must match the stored values.
 */
package upper.duper.widget.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import upper.duper.widget.libweather.R$id;
import upper.duper.widget.libweather.R$layout;

public class WeatherRefreshDuration$RefreshDurationAdapter extends ArrayAdapter
{
    /**
     * The context supplies the inflater service. Labels are read from values by row position.
     */
    private final Context context;
    final WeatherRefreshDuration activity;
    private final String[] values;
    
    public WeatherRefreshDuration$RefreshDurationAdapter(final WeatherRefreshDuration activity, final Context context, final String[] values) {
        super(context, R$layout.general_detail, values);
        this.activity = activity;
        this.context = context;
        this.values = values;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so the list does
        // no view recycling.
        final View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R$layout.general_detail, parent, false);
        ((TextView)rowView.findViewById(R$id.textGeneral)).setText(this.values[position]);
        final ImageView ivSelected = (ImageView)rowView.findViewById(R$id.ivSelected);
        // The setting is read again for each row through the row's context. For example, a stored
        // 2 shows the mark on the third row only and hides it on every other row.
        if (Utility.getAutoRefreshDuration(rowView.getContext()) == position) {
            ivSelected.setVisibility(View.VISIBLE);
            return rowView;
        }
        ivSelected.setVisibility(View.GONE);
        return rowView;
    }
}
