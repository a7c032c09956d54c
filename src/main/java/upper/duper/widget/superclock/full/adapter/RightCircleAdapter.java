/*
 * Fills a list with one row per string, checking the row whose label matches the stored
 * right-circle name from Utility.getRightCircle, ignoring case. Each getView call inflates a new
 * row instead of reusing convertView.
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

public class RightCircleAdapter extends ArrayAdapter<String>
{

    Context context;
    int layoutResourceId;
    String[] dataArray;

    public RightCircleAdapter(Context context, int layoutResourceId, String[] arraylist)
    {
        super(context, layoutResourceId, arraylist);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.dataArray = arraylist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The constructor's context must be an Activity for this cast to work.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.time_text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.time_check);
        textView.setText(dataArray[position]);
        // Matches by text: with nothing stored the name is "Battery", so a row labelled "battery"
        // is checked, and duplicate labels would each be checked.
        if (Utility.getRightCircle(rowView.getContext()).equalsIgnoreCase(dataArray[position]))
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        return rowView;
    }
}
