/*
 * Reads display and input facts about the device: the resolution as a landscape string or as a
 * rotation-dependent Point, an averaged DPI, a word taken from the hardware name, and whether an
 * input device counts as a gamepad. getConnectedGamePadId walks the InputManager's device IDs and
 * returns the first one that isGamePad accepts.
 */
package com.norvovex.zennorio.utils;

import android.graphics.Point;
import android.hardware.input.InputManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    public static String getDeviceResolution(WindowManager manager) {

        Display display = manager.getDefaultDisplay();

        // Uses the physical size of the active display mode, which does not swap with rotation the
        // way window metrics do.
        int width = display.getMode().getPhysicalWidth();
        int height = display.getMode().getPhysicalHeight();

        // The larger side always comes first, so a 1080 by 2400 mode gives "2400x1080".
        int max = Math.max(width, height);
        int min = Math.min(width, height);
        String resolution = max + "x" + min;
        Log.d("knight", "本机分辨率为：" + resolution);
        return resolution;
    }

    /**
     * 获取设备分辨率
     * @param manager
     * @return
     */
    public static Point getDeviceResolutionPoint(WindowManager manager) {
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics give the full display size, and width and height follow the current
        // rotation, unlike getDeviceResolution.
        manager.getDefaultDisplay().getRealMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // 创建一个 Point 对象并设置宽度和高度的值
        Point resolution = new Point(width, height);
        return resolution;
    }


    /**
     * 获取设备的DPI
     * @param manager
     * @return
     */
    public static int getDeviceDpi(WindowManager manager) {
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getRealMetrics(dm);
        // Averages horizontal and vertical DPI and truncates, so 400.5 and 401.5 give 401.
        return (int) ((dm.xdpi + dm.ydpi) / 2f);
    }


    public static String getCPUName(){
        String hardware = Build.HARDWARE;
        // The greedy prefix makes the group capture the last word that follows whitespace, so "abc
        // def ghi" gives "ghi"; a name with no whitespace gives "".
        String regex = ".*\\s(\\w+).*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(hardware);
        if(matcher.matches()){
            return matcher.group(1);
        }
        return "";
    }

    public static boolean isGamePad(InputDevice device) {
        if (device == null) {
            Log.i("ZQ", "getGamePadUserIndex  NULL");
            return false;
        }
        // Anything without the joystick source class is rejected before the finer source checks.
        if ((device.getSources() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0) {
            Log.i("ZQ", "not joystick. treat as user 0.");
            return false;
        }

        int sources = device.getSources ();
        if (((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)
                || ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)) {
            // A device with the gamepad or joystick source but named "sim-TP" is still rejected.
            if (device.getName().equals("sim-TP")) {
                return false;
            }
            // The first motion range decides: a hat axis or a name containing "gamepad" in any
            // case accepts, and a device with no ranges falls through to false.
            for (InputDevice.MotionRange range : device.getMotionRanges()) {
                if (range.getAxis() == MotionEvent.AXIS_HAT_X || range.getAxis() == MotionEvent.AXIS_HAT_Y) {
                    return true;
                } else {
                    if (device.getName().toLowerCase(Locale.ROOT).contains("gamepad")){
                        return true;
                    }
                }
            }
        }
        else {
            return false;
        }

        Log.i("ZQ", "ZQ it has no valid motionrange, so it's not joystick. treat as user 0.");
        return false;

    }

    public static int getConnectedGamePadId(InputManager im) {
        int deviceId = -1;
        // IDs are checked in the order the manager returns them; -1 means none matched, and a null
        // device for a vanished ID is rejected by isGamePad.
        int[] deviceIds = im.getInputDeviceIds();
        for (int i = 0; i < deviceIds.length; i++) {
            deviceId = deviceIds[i];
            if (isGamePad(InputDevice.getDevice(deviceId))) {
                return deviceId;
            }
        }
        return -1;
    }
}
