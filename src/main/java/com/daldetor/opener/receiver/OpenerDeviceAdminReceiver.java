package com.daldetor.opener.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator that lets a gesture lock the device (policy: force-lock).
 */
public class OpenerDeviceAdminReceiver extends DeviceAdminReceiver {
}
