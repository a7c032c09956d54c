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

/**
 * Adapter that shows each theme with five preview icons and marks the saved theme.
 */
public class WeatherThemes$ThemesAdapter extends ArrayAdapter
{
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
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        // Each call inflates a new row. The recycled view is not reused.
        final View inflate = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R$layout.themes_detail, viewGroup, false);
        ((TextView)inflate.findViewById(R$id.tvThemes)).setText(this.values[n]);
        // Every theme fills the same five thumbnail slots in the same order, so previews line up
        // across rows.
        final ImageView imageView = (ImageView)inflate.findViewById(R$id.ivThumbThemes1);
        final ImageView imageView2 = (ImageView)inflate.findViewById(R$id.ivThumbThemes2);
        final ImageView imageView3 = (ImageView)inflate.findViewById(R$id.ivThumbThemes3);
        final ImageView imageView4 = (ImageView)inflate.findViewById(R$id.ivThumbThemes4);
        final ImageView imageView5 = (ImageView)inflate.findViewById(R$id.ivThumbThemes5);
        final ImageView imageView6 = (ImageView)inflate.findViewById(R$id.ivSelected);
        // Thumbnails are chosen by the displayed theme name, compared case-insensitively. Renaming
        // an array entry breaks its mapping unless the matching branch is changed too.
        final String s = this.values[n];
        // A name that matches no branch keeps the layout's default thumbnails. A new theme needs
        // its own branch and drawables.
        if (s.equalsIgnoreCase("bubble")) {
            imageView.setImageResource(R$drawable.w32);
            imageView2.setImageResource(R$drawable.w40);
            imageView3.setImageResource(R$drawable.w31);
            imageView4.setImageResource(R$drawable.w47);
            imageView5.setImageResource(R$drawable.w16);
        }
        else if (s.equalsIgnoreCase("metal")) {
            imageView.setImageResource(R$drawable.w1_32);
            imageView2.setImageResource(R$drawable.w1_40);
            imageView3.setImageResource(R$drawable.w1_31);
            imageView4.setImageResource(R$drawable.w1_47);
            imageView5.setImageResource(R$drawable.w1_16);
        }
        else if (s.equalsIgnoreCase("umutavci")) {
            imageView.setImageResource(R$drawable.w2_32);
            imageView2.setImageResource(R$drawable.w2_40);
            imageView3.setImageResource(R$drawable.w2_31);
            imageView4.setImageResource(R$drawable.w2_47);
            imageView5.setImageResource(R$drawable.w2_16);
        }
        else if (s.equalsIgnoreCase("sticker")) {
            imageView.setImageResource(R$drawable.w3_32);
            imageView2.setImageResource(R$drawable.w3_40);
            imageView3.setImageResource(R$drawable.w3_31);
            imageView4.setImageResource(R$drawable.w3_47);
            imageView5.setImageResource(R$drawable.w3_16);
        }
        else if (s.equalsIgnoreCase("spil")) {
            imageView.setImageResource(R$drawable.w4_32);
            imageView2.setImageResource(R$drawable.w4_40);
            imageView3.setImageResource(R$drawable.w4_31);
            imageView4.setImageResource(R$drawable.w4_47);
            imageView5.setImageResource(R$drawable.w4_16);
        }
        else if (s.equalsIgnoreCase("chameleon")) {
            imageView.setImageResource(R$drawable.w5_32);
            imageView2.setImageResource(R$drawable.w5_40);
            imageView3.setImageResource(R$drawable.w5_31);
            imageView4.setImageResource(R$drawable.w5_47);
            imageView5.setImageResource(R$drawable.w5_16);
        }
        else if (s.equalsIgnoreCase("sense5")) {
            imageView.setImageResource(R$drawable.w6_32);
            imageView2.setImageResource(R$drawable.w6_40);
            imageView3.setImageResource(R$drawable.w6_31);
            imageView4.setImageResource(R$drawable.w6_47);
            imageView5.setImageResource(R$drawable.w6_16);
        }
        else if (s.equalsIgnoreCase("shiny")) {
            imageView.setImageResource(R$drawable.w7_32);
            imageView2.setImageResource(R$drawable.w7_40);
            imageView3.setImageResource(R$drawable.w7_31);
            imageView4.setImageResource(R$drawable.w7_47);
            imageView5.setImageResource(R$drawable.w7_16);
        }
        else if (s.equalsIgnoreCase("climacons (light)")) {
            imageView.setImageResource(R$drawable.w8_32);
            imageView2.setImageResource(R$drawable.w8_40);
            imageView3.setImageResource(R$drawable.w8_31);
            imageView4.setImageResource(R$drawable.w8_47);
            imageView5.setImageResource(R$drawable.w8_16);
        }
        // Selection is matched by position, not by name. The saved theme index therefore depends
        // on the order of the theme array.
        if (n == Utility.getSelectedThemes(this.context)) {
            imageView6.setVisibility(View.VISIBLE);
            return inflate;
        }
        imageView6.setVisibility(View.GONE);
        return inflate;
    }
}
