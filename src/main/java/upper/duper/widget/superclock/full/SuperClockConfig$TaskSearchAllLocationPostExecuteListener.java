/*
 * Turns a list of candidate locations into a pick-list dialog. Each entry shows in the general
 * list layout. Tapping one starts a weather search for that entry's text, closes the dialog and
 * clears the location field, and the search's outcome goes to the search-location post-execute
 * listener. A null or empty list shows an error instead and leaves the activity result unset.
 */
package upper.duper.widget.superclock.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskSearchLocation;

public class SuperClockConfig$TaskSearchAllLocationPostExecuteListener
    implements AsyncTaskPostExecuteListener<ArrayList>
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchAllLocationPostExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPostExecute(final ArrayList locations)
    {
        if(locations == null || locations.size() == 0)
        {
            Utility.showDialogError(config, config.getResources().getString(R.string.msg_fail_extract_data_weather_for_city));
        } else
        {
            LayoutInflater layoutinflater = (LayoutInflater)config.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the dialog takes it as its content through setView.
            final View dialogView = layoutinflater.inflate(R.layout.general_list, null);
            final ListView lv = (ListView)dialogView.findViewById(R.id.lvGeneral);
            // ArrayAdapter fills R.id.textGeneral in each general_detail row with the item's
            // toString, so each list element shows as that string.
            final ArrayAdapter listAdapter = new ArrayAdapter(config.getApplicationContext(), R.layout.general_detail, R.id.textGeneral, locations);
            AlertDialog.Builder builder = new AlertDialog.Builder(config);
            builder.setTitle("Select Location");
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.show();
            lv.setAdapter(listAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView parent, View view, int position, long id)
                {
                    // The chosen row's toString becomes the query; the two null arguments stand
                    // where the coordinate path passes the stored WOEID and timezone.
                    String location = parent.getItemAtPosition(position).toString();
                    int userTempUnit = Utility.getUserTempUnit(dialogView.getContext());
                    // Unit 1 is Fahrenheit; anything else falls back to Celsius
                    String tempUnit;
                    if(userTempUnit == 0)
                        tempUnit = "c";
                    else
                    if(userTempUnit == 1)
                        tempUnit = "f";
                    else
                        tempUnit = "c";
                    (new TaskSearchLocation(config, false, new SuperClockConfig$TaskSearchLocationCancelledListener(config), new SuperClockConfig$TaskSearchLocationPreExecuteListener(config), new SuperClockConfig$TaskSearchLocationPostExecuteListener(config))).execute(config, location, tempUnit, null, null);
                    // Dismissing and clearing happen right after execute returns, not when the
                    // search finishes.
                    dialog.dismiss();
                    SuperClockConfig.etConfigLocation.setText("");
                }
            });
            // Set as soon as the dialog is shown, before any row is picked, so the result is OK
            // even if no row is chosen.
            config.setResult(Activity.RESULT_OK);
        }
    }
}
