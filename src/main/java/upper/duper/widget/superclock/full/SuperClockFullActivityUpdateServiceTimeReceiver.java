/*
 * Turns each broadcast into a redraw by the update service. Time and timezone changes rebuild its
 * state through reinit, while battery changes rewrite three static fields on
 * SuperClockFullActivity. Every broadcast then ends with reinit followed by update with those
 * fields. Because the battery values are static, a tick that carries no battery data redraws with
 * the last values stored.
 */
package upper.duper.widget.superclock.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Runtime receiver for clock ticks, time and timezone changes, and battery changes. Every
 * broadcast it gets ends in a full redraw.
 */
class SuperClockFullActivityUpdateServiceTimeReceiver extends BroadcastReceiver {
    /**
     * Service whose reinit and update do the work; set once by the constructor.
     */
    final SuperClockFullActivity$UpdateService updateService;

    SuperClockFullActivityUpdateServiceTimeReceiver(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(Intent.ACTION_TIME_CHANGED)
                || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            updateService.reinit();
        } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // -1 marks a missing extra; the check below turns it into a level of -1 rather than a
            // bogus percentage.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The percentage is rounded down, e.g. level 37 of scale 50 gives 74. A missing level
            // or a scale of zero or less gives -1.
            SuperClockFullActivity._tempBattLevel = level >= 0 && scale > 0 ? (level * 100) / scale : -1;
            // A status extra that is absent defaults to unknown and so ends as "Unknown".
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            boolean statusCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            SuperClockFullActivity._tempBattStatus = statusCharging ? "Charging"
                    : status == BatteryManager.BATTERY_STATUS_DISCHARGING ? "Discharging"
                    : status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? "Notcharging"
                    : status == BatteryManager.BATTERY_STATUS_FULL ? "Full"
                    : "Unknown";
            // Only the charging state shows the flashing icon.
            SuperClockFullActivity._tempBattFlashing = statusCharging;
        }
        // This also runs for TIME_TICK, so the AM/PM marker set in reinit follows the clock. Time
        // and timezone changes reach reinit twice.
        updateService.reinit();
        // Arguments go in the order level, flashing flag, status text.
        updateService.update(SuperClockFullActivity._tempBattLevel, SuperClockFullActivity._tempBattFlashing,
                SuperClockFullActivity._tempBattStatus);
    }
}
