/*
 * Serves the tab list to a ViewPager, creating each page fragment from its class name and
 * arguments and using the tab title as the page title.
 */
package app.shopinformation.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ShopInformationPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public ArrayList<ShopInformationTab> items = new ArrayList<>();

    public ShopInformationPagerAdapter(FragmentActivity activity, FragmentManager fm, ArrayList<ShopInformationTab> items) {
        super(fm);
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates a new fragment by reflection from the stored class name and
        // arguments; FragmentPagerAdapter reuses fragments it has already added.
        return Fragment.instantiate(context, items.get(position).fragmentName, items.get(position).arguments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
