/*
 * Shows the theme list. A tap stores the row index through Utility.setSelectedThemes and closes
 * the screen with RESULT_OK. Leaving with back keeps the old setting and the default
 * RESULT_CANCELED.
 */
package upper.duper.widget.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import upper.duper.widget.libweather.R$id;
import upper.duper.widget.libweather.R$layout;

/**
 * Lists the weather icon themes with their previews. A row's position is the stored theme index,
 * which picks the icon table (Utility.mWeatherImg … mWeatherImg_8), so the order must match them.
 */
public class WeatherThemes extends Activity
{
    /**
     * Tapping "Metal", position 1, stores 1 and so picks mWeatherImg_1; inserting a name here
     * shifts every later theme onto another table.
     */
    String[] arr_themes = { "Bubble", "Metal", "Umutavci", "Sticker", "Spil", "Chameleon", "Sense5", "Shiny", "Climacons (Light)" };
    
    public WeatherThemes() {
        super();
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R$layout.themes_list);
        final ListView listView = (ListView)this.findViewById(R$id.lvThemes);
        listView.setAdapter(new WeatherThemes$ThemesAdapter(this, this, this.arr_themes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The tapped position is stored as the selected theme, then the screen closes.
                Utility.setSelectedThemes(position, WeatherThemes.this);
                // setResult must come before finish for the caller to receive RESULT_OK.
                WeatherThemes.this.setResult(RESULT_OK);
                WeatherThemes.this.finish();
            }
        });
    }
}
