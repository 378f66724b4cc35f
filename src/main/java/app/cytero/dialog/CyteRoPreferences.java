/*
 * Wraps the default SharedPreferences that hold the dialog flags and the JSON list of details
 * already drawn out, which the controller reads to skip dialogs it has already used. The
 * controller also reads and commits keys directly through the preferences field, under the same
 * key strings.
 */
package app.cytero.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import app.data.json.JsonUtils;

import java.util.HashMap;

public class CyteRoPreferences {

    /**
     * Public so the controller can read and commit keys itself; both classes must use identical
     * key strings.
     */
    public SharedPreferences preferences;

    public CyteRoPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Read back by isCyteRoPicked, which keeps the cytero first-download dialog from being
     * chosen again.
     */
    public void markFirstDownloadPicked() {
        SharedPreferences.Editor sp = this.preferences.edit();
        sp.putBoolean("com.cytero.is.firstdownload.picked", true);
        sp.commit();
    }

    /**
     * Returns null when the key was never written; otherwise it returns whatever JsonUtils parses
     * from the stored string.
     */
    public CyteRoShopCyteRoList getPromotion() {
        CyteRoShopCyteRoList cyteRoShopCyteRoList;
        if (this.preferences.contains("com.ecouponshare.promotion")) {
            String jsonString = this.preferences.getString("com.ecouponshare.promotion", "");
            cyteRoShopCyteRoList = JsonUtils.fromJson(jsonString, CyteRoShopCyteRoList.class);
        } else {
            cyteRoShopCyteRoList = null;
        }

        return cyteRoShopCyteRoList;
    }

    public boolean isCouponPicked() {
        return preferences.getBoolean("com.coupon.is.firstdownload.picked", false);
    }

    public boolean isCyteRoPicked() {
        return preferences.getBoolean("com.cytero.is.firstdownload.picked", false);
    }

    /**
     * Flattens the detail lists of every shop into a map from the id as a string to the id,
     * skipping null entries; duplicate ids end up as one key. The argument and its nested lists
     * must be non-null.
     */
    public final HashMap<String, Long> buildIdMap(CyteRoShopCyteRoList cyteRoShopList) {
        HashMap<String, Long> cyteRoSharedMap = new HashMap<>();
        for (CyteRoShopCyteRo s : cyteRoShopList.ShopCyteRoList) {
            for (CyteRoDetail s2 : s.CyteRoList) {
                if (s2 != null) {
                    cyteRoSharedMap.put(String.valueOf(s2.Id), s2.Id);
                }
            }
        }
        return cyteRoSharedMap;
    }
}
