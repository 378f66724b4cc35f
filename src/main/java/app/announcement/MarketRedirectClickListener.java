package app.announcement;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import app.announcement.base.util.DialogAction;

public class MarketRedirectClickListener implements DialogInterface.OnClickListener {
    public final DialogAction action;
    public final String appId;
    public final MainActivity activity;
    public final Boolean isMarketNeeded;

    public MarketRedirectClickListener(MainActivity activity, Boolean isMarketNeeded, DialogAction action, String appId) {
        this.activity = activity;
        this.isMarketNeeded = isMarketNeeded;
        this.action = action;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (isMarketNeeded) {
            action.perform();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appId));
            activity.startActivity(intent);
            // Unlike MarketOrShopClickListener, it closes the activity after starting the store
            // intent and has no in-app update path.
            activity.finish();
        }
    }
}
