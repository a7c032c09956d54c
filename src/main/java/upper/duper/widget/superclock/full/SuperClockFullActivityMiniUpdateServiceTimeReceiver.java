/*
 * Broadcast receiver that the update service registers for time ticks, time and zone changes, and
 * battery changes. A battery broadcast is turned into a percent, a status word and a charging
 * flag, all stored in the provider's static fields. Every broadcast then makes the service reinit
 * and redraw with those values.
 */
package upper.duper.widget.superclock.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class SuperClockFullActivityMiniUpdateServiceTimeReceiver
        extends BroadcastReceiver {

    final SuperClockFullActivityMini$UpdateService service;

    SuperClockFullActivityMiniUpdateServiceTimeReceiver(final SuperClockFullActivityMini$UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED)) {
            service.reinit();
        } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            final int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The level is scaled to a percent with integer division: level 45 at scale 50 gives
            // 90, and level 1 at scale 3 gives 33. A missing level or a scale of 0 or less gives
            // -1, which update shows as "-1 %" and draws as batt_0.
            SuperClockFullActivityMini._tempBattLevel = rawlevel >= 0 && scale > 0 ? rawlevel * 100 / scale : -1;
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            boolean effectivelyCharged = false;
            String readableStatus = "Unknown";
            // Only CHARGING sets the charging flag, so a FULL battery still on the charger shows
            // no charging icon. Statuses other than the four named here stay "Unknown".
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                readableStatus = "Charging";
                effectivelyCharged = true;
            } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                readableStatus = "Discharging";
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                readableStatus = "Notcharging";
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                readableStatus = "Full";
            }
            SuperClockFullActivityMini._tempBattStatus = readableStatus;
            SuperClockFullActivityMini._tempBattFlashing = effectivelyCharged;
        }
        // Runs for every action, including the minute tick, so the clock is redrawn at least once
        // a minute while the receiver is registered.
        service.reinit();
        service.update(SuperClockFullActivityMini._tempBattLevel, SuperClockFullActivityMini._tempBattFlashing, SuperClockFullActivityMini._tempBattStatus);
    }
}
