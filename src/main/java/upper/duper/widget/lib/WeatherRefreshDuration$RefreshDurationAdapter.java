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

/**
 * Adapter that marks the row whose position equals the saved auto-refresh setting.
 */
public class WeatherRefreshDuration$RefreshDurationAdapter extends ArrayAdapter
{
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
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        // Each call inflates a new row. The recycled view is not reused.
        final View inflate = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R$layout.general_detail, viewGroup, false);
        ((TextView)inflate.findViewById(R$id.textGeneral)).setText(this.values[n]);
        final ImageView imageView = (ImageView)inflate.findViewById(R$id.ivSelected);
        // The saved duration is compared as a row position, not as a time value.
        if (Utility.getAutoRefreshDuration(inflate.getContext()) == n) {
            imageView.setVisibility(View.VISIBLE);
            return inflate;
        }
        // GONE, rather than INVISIBLE, means unselected rows keep no space for the mark.
        imageView.setVisibility(View.GONE);
        return inflate;
    }
}
