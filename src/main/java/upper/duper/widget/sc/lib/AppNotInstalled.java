/*
 * Shows a single padded text view saying the shortcut's chosen app is missing, with no layout file
 * and no actions.
 */
package upper.duper.widget.sc.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Tells the user that the app chosen for a widget shortcut is no longer installed.
 */
public class AppNotInstalled extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Padding values are pixels, so the gap looks smaller on denser screens.
        textView.setPadding(20, 20, 20, 20);
        textView.setText("The app chosen for this shortcut is not installed. Choose another one in the widget settings.");
        setContentView(textView);
    }
}
