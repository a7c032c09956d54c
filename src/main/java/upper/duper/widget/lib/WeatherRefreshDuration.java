/*
 * Shows the auto-refresh choices from a string-array resource as a list. One tap stores that row's
 * position as the setting and closes the screen, so the adapter never needs to redraw the mark
 * here.
 */
package upper.duper.widget.lib;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import upper.duper.widget.libweather.R$array;

public class WeatherRefreshDuration extends ListActivity
{
    /**
     * Filled in onCreate. The same array is the adapter's data, so row positions line up with its
     * indexes.
     */
    String[] arr_refresh_duration;
    
    public WeatherRefreshDuration() {
        super();
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.arr_refresh_duration = this.getResources().getStringArray(R$array.auto_refresh);
        this.setListAdapter(new WeatherRefreshDuration$RefreshDurationAdapter(this, this, this.arr_refresh_duration));
    }
    
    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {
        // The tapped position is the stored setting, as in the settings screen's own dialog.
        Utility.setAutoRefresh(position, this);
        // The screen closes right after saving. There is no confirm step.
        this.finish();
    }
}
