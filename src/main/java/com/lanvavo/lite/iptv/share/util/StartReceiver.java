/*
 * Reacts to any broadcast it is registered for by starting TransferService, but only when the
 * BEHAVIOR_RECEIVE setting, the receive checkbox on the settings screen, is enabled; otherwise it
 * does nothing.
 */
package com.lanvavo.lite.iptv.share.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvavo.lite.iptv.share.transfer.TransferService;

import app.prefs.AppPreferences;

/**
 * Starts the transfer service on a broadcast when receiving is enabled
 */
public class StartReceiver extends BroadcastReceiver
{
	@Override public void onReceive(Context context, Intent intent)
	{
		AppPreferences settings = new AppPreferences(context);
		if (settings.isSettingEnabled(AppPreferences.SettingKey.BEHAVIOR_RECEIVE))
		{
			TransferService.start(context, true);
		}
	}
}
