package app.announcement;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import app.announcement.base.config.AppConfig;
import app.announcement.base.config.flags.FeatureFlags;
import app.announcement.base.util.DialogAction;

public class MarketOrShopClickListener implements DialogInterface.OnClickListener
{
	public final DialogAction action;
	public final String appId;
	public final MainActivity activity;
	public final Boolean isMarketNeeded;

	public MarketOrShopClickListener(MainActivity activity, Boolean isMarketNeeded, DialogAction action, String appId)
	{
		this.activity = activity;
		this.isMarketNeeded = isMarketNeeded;
		this.action = action;
		this.appId = appId;
	}

	@Override
	public void onClick(DialogInterface dialog, int listener)
	{
		// isMarketNeeded is unboxed here, so a null value throws NullPointerException.
		if (isMarketNeeded)
		{
			action.perform();
		}
		else
		{
			if(appId.equals(AppConfig.instance.getAppPackageName())) {
				FeatureFlags flag = AppConfig.instance.getFeatureFlags();
				if(flag.getInAppUpdate()) {
					MainActivity.requestAppUpdate(activity);
					return;
				}
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + appId));
			activity.startActivity(intent);
		}
	}
}
