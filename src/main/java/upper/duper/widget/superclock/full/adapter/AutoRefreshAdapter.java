/*
 * Fills a list with one row per string in the array, showing the label and a check mark only on
 * the row whose position equals the value from getAutoRefreshDuration. Every getView call inflates
 * a new row instead of reusing convertView, and reads that value again.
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

import upper.duper.widget.lib.Utility;
import upper.duper.widget.superclock.full.R;

public class AutoRefreshAdapter extends ArrayAdapter<String>
{

    Context context;
    int layoutResourceId;
    String[] dataArray;

    public AutoRefreshAdapter(Context context, int layoutResourceId, String[] arraylist)
    {
        super(context, layoutResourceId, arraylist);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.dataArray = arraylist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The adapter's context must be an Activity; any other Context makes this cast throw.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.time_text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.time_check);
        textView.setText(dataArray[position]);
        // With a stored value of 2, only the third row shows the check and every other row's check
        // is GONE.
        if (Utility.getAutoRefreshDuration(rowView.getContext()) == position)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        return rowView;
    }
}
