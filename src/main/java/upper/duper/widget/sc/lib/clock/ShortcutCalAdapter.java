/*
 * Fills a list with one row per launchable app, showing its label and making the check image
 * visible only on the row whose package and activity match the calendar choice stored through
 * Utility.
 */
package upper.duper.widget.sc.lib.clock;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import upper.duper.widget.sc.lib.Utility;
import upper.duper.widget.superclock.full.R;

/**
 * Lists the launchable apps by label and checks the row of the saved calendar app.
 */
public class ShortcutCalAdapter extends ArrayAdapter<ResolveInfo>
{

    Context context;
    int layoutResourceId;
    List<ResolveInfo> dataList;

    public ShortcutCalAdapter(Context context, int layoutResourceId, List<ResolveInfo> list)
    {
        // The same list goes to ArrayAdapter, so the item count comes from the list that getView
        // indexes.
        super(context, layoutResourceId, list);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.dataList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused, so every call inflates a fresh row. attachToRoot false leaves
        // adding the row to the list, while parent still supplies its layout params.
        View rowView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.time_text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.time_check);
        ResolveInfo info = dataList.get(position);
        textView.setText(info.loadLabel(context.getPackageManager()));
        // The row is checked when its package and activity are the saved ones.
        if (info.activityInfo.packageName.equals(getSavedPackage())
                && info.activityInfo.name.equals(getSavedClassName()))
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        return rowView;
    }

    //the saved app's package and activity class name
    String getSavedPackage()
    {
        // Read from preferences for every row drawn, twice per row with the class name, so a
        // choice saved while the list is open shows on rows drawn after that.
        return Utility.getCalPackage(context);
    }

    String getSavedClassName()
    {
        return Utility.getCalClassName(context);
    }
}
