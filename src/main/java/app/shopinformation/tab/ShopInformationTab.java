/*
 * Holds one tab's fragment class name, its arguments, its visible title and the id used to match
 * the default tab.
 */
package app.shopinformation.tab;

import android.os.Bundle;

public class ShopInformationTab {
    public final String fragmentName;
    public Bundle arguments;

    public CharSequence title;

    public String tabId;

    public ShopInformationTab(String fragmentName, Bundle arguments, String title, String tabId) {
        this.fragmentName = fragmentName;
        this.arguments = arguments;
        this.title = title;
        this.tabId = tabId;
    }
}
