/*
 * Reuses ShortcutCalAdapter for the list of ResolveInfo rows and only changes which saved app it
 * compares against: the two overrides return the clock package and class name stored through
 * Utility, read from the parent's context.
 */
package upper.duper.widget.sc.lib.clock;

import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.List;

import upper.duper.widget.sc.lib.Utility;

/**
 * Lists the launchable apps by label and checks the row of the saved clock app.
 */
public class ShortcutClockAdapter extends ShortcutCalAdapter
{

    public ShortcutClockAdapter(Context context, int layoutResourceId, List<ResolveInfo> list)
    {
        super(context, layoutResourceId, list);
    }

    @Override
    String getSavedPackage()
    {
        return Utility.getClockPackage(context);
    }

    @Override
    String getSavedClassName()
    {
        return Utility.getClockClassName(context);
    }
}
