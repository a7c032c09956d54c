/*
 * Receives the Location from the last-known-location task, the first step of automatic location. A
 * non-null location starts a place lookup by its latitude and longitude, and that lookup's result
 * goes to the geo-names post-execute listener. A null location ends the chain at once. The
 * activity result is set to OK in both cases.
 */
package upper.duper.widget.superclock.full;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskGetGeoNames;

public class SuperClockConfig$TaskLastKnownLocationPostExecuteListener
    implements AsyncTaskPostExecuteListener<Location>
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskLastKnownLocationPostExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPostExecute(Location location)
    {
        // For a null location no lookup starts: as when no place is resolved, following is turned
        // off, the manual entry comes back and the error is shown.
        if(location != null)
        {
            (new TaskGetGeoNames(config, false, new SuperClockConfig$TaskGetGeoNamesCancelledListener(config), new SuperClockConfig$TaskGetGeoNamesPreExecuteListener(config), new SuperClockConfig$TaskGetGeoNamesPostExecuteListener(config))).execute(config, location.getLatitude(), location.getLongitude());
        } else
        {
            Utility.setFollowLocation(0, config);
            SuperClockConfig.tlManualLocation.setVisibility(View.VISIBLE);
            SuperClockConfig.cbFollowLocation.setChecked(false);
            Utility.showDialogError(config, config.getResources().getString(R.string.msg_fail_auto_location));
        }
        // Runs on both branches, unlike the geo-names listener, whose failure branch returns
        // before any result is set.
        config.setResult(Activity.RESULT_OK);
    }
}
