/*
 * Fills a list with one row per string and checks the row whose position equals the stored clock
 * color index. That same index chooses the background drawable in Utility.generateAnalogClock, so
 * row order must follow its case numbers 0 to 8.
 */
package upper.duper.widget.superclock.full.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import upper.duper.widget.superclock.full.R;
import upper.duper.widget.superclock.full.lib.Utility;

public class ClockColorAdapter extends ArrayAdapter<String>
{

    Context context;
    int layoutResourceId;
    String[] dataArray;

    public ClockColorAdapter(Context context, int layoutResourceId, String[] arraylist)
    {
        super(context, layoutResourceId, arraylist);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.dataArray = arraylist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The constructor's context must be an Activity or this cast throws.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.time_text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.time_check);
        textView.setText(dataArray[position]);
        // Default index is 0, so the first row is checked until another color is saved.
        if (Utility.getClockColor(rowView.getContext()) == position)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        return rowView;
    }
}
