/*
 * Builds each row of the theme-picker list. A row shows the theme name, five preview icons chosen
 * by a case-insensitive match of that name against nine known themes, and a selection mark when
 * the row's position equals the stored selected-theme index. Name matching decides the icons,
 * while position alone decides the mark, so reordering the names array moves the mark to a
 * different theme.
 */
package upper.duper.widget.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import upper.duper.widget.libweather.R$drawable;
import upper.duper.widget.libweather.R$id;
import upper.duper.widget.libweather.R$layout;

public class WeatherThemes$ThemesAdapter extends ArrayAdapter
{
    /**
     * The context serves both the inflater lookup and the selected-theme read. Values holds the
     * displayed theme names indexed by row.
     */
    private final Context context;
    final WeatherThemes activity;
    private final String[] values;
    
    public WeatherThemes$ThemesAdapter(final WeatherThemes activity, final Context context, final String[] values) {
        super(context, R$layout.themes_detail, values);
        this.activity = activity;
        this.context = context;
        this.values = values;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Each call inflates a new row. Because convertView is ignored, every scroll rebuilds the
        // row views.
        final View rowView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R$layout.themes_detail, parent, false);
        ((TextView)rowView.findViewById(R$id.tvThemes)).setText(this.values[position]);
        final ImageView ivThumb1 = (ImageView)rowView.findViewById(R$id.ivThumbThemes1);
        final ImageView ivThumb2 = (ImageView)rowView.findViewById(R$id.ivThumbThemes2);
        final ImageView ivThumb3 = (ImageView)rowView.findViewById(R$id.ivThumbThemes3);
        final ImageView ivThumb4 = (ImageView)rowView.findViewById(R$id.ivThumbThemes4);
        final ImageView ivThumb5 = (ImageView)rowView.findViewById(R$id.ivThumbThemes5);
        final ImageView ivSelected = (ImageView)rowView.findViewById(R$id.ivSelected);
        // The name is both the displayed text and the key for the icon choice below. For example,
        // "Metal" or "METAL" both take the metal branch.
        final String themeName = this.values[position];
        // Every branch fills the five slots in the same order, using the 32, 40, 31, 47 and 16
        // drawables of its own set. Only the name prefix changes: w, then w1_ through w8_. A name
        // that matches no branch leaves the five images as the layout inflates them.
        if (themeName.equalsIgnoreCase("bubble")) {
            ivThumb1.setImageResource(R$drawable.w32);
            ivThumb2.setImageResource(R$drawable.w40);
            ivThumb3.setImageResource(R$drawable.w31);
            ivThumb4.setImageResource(R$drawable.w47);
            ivThumb5.setImageResource(R$drawable.w16);
        }
        else if (themeName.equalsIgnoreCase("metal")) {
            ivThumb1.setImageResource(R$drawable.w1_32);
            ivThumb2.setImageResource(R$drawable.w1_40);
            ivThumb3.setImageResource(R$drawable.w1_31);
            ivThumb4.setImageResource(R$drawable.w1_47);
            ivThumb5.setImageResource(R$drawable.w1_16);
        }
        else if (themeName.equalsIgnoreCase("umutavci")) {
            ivThumb1.setImageResource(R$drawable.w2_32);
            ivThumb2.setImageResource(R$drawable.w2_40);
            ivThumb3.setImageResource(R$drawable.w2_31);
            ivThumb4.setImageResource(R$drawable.w2_47);
            ivThumb5.setImageResource(R$drawable.w2_16);
        }
        else if (themeName.equalsIgnoreCase("sticker")) {
            ivThumb1.setImageResource(R$drawable.w3_32);
            ivThumb2.setImageResource(R$drawable.w3_40);
            ivThumb3.setImageResource(R$drawable.w3_31);
            ivThumb4.setImageResource(R$drawable.w3_47);
            ivThumb5.setImageResource(R$drawable.w3_16);
        }
        else if (themeName.equalsIgnoreCase("spil")) {
            ivThumb1.setImageResource(R$drawable.w4_32);
            ivThumb2.setImageResource(R$drawable.w4_40);
            ivThumb3.setImageResource(R$drawable.w4_31);
            ivThumb4.setImageResource(R$drawable.w4_47);
            ivThumb5.setImageResource(R$drawable.w4_16);
        }
        else if (themeName.equalsIgnoreCase("chameleon")) {
            ivThumb1.setImageResource(R$drawable.w5_32);
            ivThumb2.setImageResource(R$drawable.w5_40);
            ivThumb3.setImageResource(R$drawable.w5_31);
            ivThumb4.setImageResource(R$drawable.w5_47);
            ivThumb5.setImageResource(R$drawable.w5_16);
        }
        else if (themeName.equalsIgnoreCase("sense5")) {
            ivThumb1.setImageResource(R$drawable.w6_32);
            ivThumb2.setImageResource(R$drawable.w6_40);
            ivThumb3.setImageResource(R$drawable.w6_31);
            ivThumb4.setImageResource(R$drawable.w6_47);
            ivThumb5.setImageResource(R$drawable.w6_16);
        }
        else if (themeName.equalsIgnoreCase("shiny")) {
            ivThumb1.setImageResource(R$drawable.w7_32);
            ivThumb2.setImageResource(R$drawable.w7_40);
            ivThumb3.setImageResource(R$drawable.w7_31);
            ivThumb4.setImageResource(R$drawable.w7_47);
            ivThumb5.setImageResource(R$drawable.w7_16);
        }
        else if (themeName.equalsIgnoreCase("climacons (light)")) {
            ivThumb1.setImageResource(R$drawable.w8_32);
            ivThumb2.setImageResource(R$drawable.w8_40);
            ivThumb3.setImageResource(R$drawable.w8_31);
            ivThumb4.setImageResource(R$drawable.w8_47);
            ivThumb5.setImageResource(R$drawable.w8_16);
        }
        // For example, if the stored index is 0, only the first row, whatever its name, shows the
        // mark.
        if (position == Utility.getSelectedThemes(this.context)) {
            ivSelected.setVisibility(View.VISIBLE);
            return rowView;
        }
        ivSelected.setVisibility(View.GONE);
        return rowView;
    }
}
