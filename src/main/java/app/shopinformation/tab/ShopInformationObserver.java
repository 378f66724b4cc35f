/*
 * Turns a shop information response into three tabs (shop intro, shopping notice and customer
 * service) and installs them in the fragment's ViewPager and TabLayout. Nothing happens unless the
 * return code matches the success string and data is present, so on any other response the loading
 * view stays visible. After setup it moves to the tab whose id matches the fragment's default-tab
 * argument, falling back to the first tab.
 */
package app.shopinformation.tab;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.data.model.shopintroduction.ShopInformation;
import com.torlanix.data.model.shopintroduction.ShopInformationData;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.shopinformation.ShopInformationWebFragment;
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;

import app.R;
import app.core.rx.BaseSubscriber;
import app.core.ui.theme.ColorKeys;
import app.core.base.ui.theme.ThemeHelper;
import app.payment.ApiReturnCode;

import java.util.ArrayList;

public class ShopInformationObserver extends BaseSubscriber {
    public final ShopInformationTabFragment fragment;

    public ShopInformationObserver(ShopInformationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        ShopInformation shopInformation = (ShopInformation) object;
        ApiReturnCode successCode = ApiReturnCode.API0001;
        // Compared against a string literal, so a null return code simply fails the check.
        if ("API0001".equals(shopInformation.getReturnCode())) {
            ShopInformationData shopInformationData = shopInformation.getData();
            if (shopInformationData != null) {
                // fragments
                ArrayList<ShopInformationTab> generateData = new ArrayList<>();

                // Each tab carries a fragment class name and a Bundle, which the pager adapter
                // later uses to create the page fragment.
                String className1 = ShopInformationWebFragment.class.getName();
                Bundle bundle1 = ShopInformationTabFragment.buildShopIntroArguments(fragment, shopInformationData);
                String tabId1 = "shop_information_type_shop_intro";
                generateData.add(new ShopInformationTab(className1, bundle1, fragment.getString(R.string.shop_information), tabId1));

                String className2 = ShopShoppingInfoWebFragment.class.getName();
                Bundle bundle2 = new Bundle();
                bundle2.putString("com.torlanix.shopintroduction.shopping.info.notice.html", shopInformationData.getShopShoppingNoticeData().getShoppingNoticeHtml());
                String tabId2 = "shop_information_type_shopping_intro";
                generateData.add(new ShopInformationTab(className2, bundle2, fragment.getString(R.string.shop_information_shopping), tabId2));

                String className3 = CustomerServiceFragment.class.getName();
                Bundle bundle3 = new Bundle();
                // The customer service list and the shop function go under separate keys for
                // CustomerServiceFragment.
                bundle3.putParcelableArrayList("com.torlanix.shopintroduction.customer", shopInformationData.getCustomerServiceList());
                bundle3.putParcelable("com.torlanix.shopintroduction.shopfunction", shopInformationData.getShopFunction());
                String tabId3 = "shop_information_type_customer_service";
                generateData.add(new ShopInformationTab(className3, bundle3, fragment.getString(R.string.shop_information_customer_services), tabId3));

                // set data to viewPager
                ShopInformationPagerAdapter shopInformationPagerAdapter = new ShopInformationPagerAdapter(
                        fragment.getActivity(), fragment.getChildFragmentManager(), generateData);
                // The adapter must be set before setupWithViewPager, which builds the tabs from
                // the adapter's page titles.
                fragment.viewPager.setAdapter(shopInformationPagerAdapter);
                fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                fragment.tabLayout.setSelectedTabIndicatorColor(ThemeHelper.getInstance().getThemeColor(ColorKeys.primary()));
                // The loading view is hidden only on this success path.
                fragment.loadingView.setVisibility(View.GONE);

                // Move to default tab
                ViewPager viewPager = fragment.viewPager;
                String defaultTabId = tabId1;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // A fragment with no arguments and a missing key both fall back to the intro
                    // tab id.
                    defaultTabId = arguments.getString("shop_information_default_tab", tabId1);
                }
                // idx stays 0 for an unknown id. The loop does not break, so a repeated id would
                // pick the last match; "shop_information_type_customer_service", for example,
                // gives idx 2.
                int idx = 0;
                for (int i=0; i<generateData.size(); i++) {
                    if (generateData.get(i).tabId.equals(defaultTabId)) {
                        idx = i;
                    }
                }
                viewPager.setCurrentItem(idx);
            }
        }
    }
}
