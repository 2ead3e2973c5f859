/*
 * A tab bar whose tabs show titles from a list in a custom text view, with the selected tab in one
 * colour and the others in another. It listens to its own tab selection to restyle the labels. It
 * also acts as the TabLayoutMediator configuration strategy, so setTitles must supply a title for
 * every position before the tabs are configured.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import q.p.x.v.u.w.ng.R;

public final class TitleTabLayout extends TabLayout implements TabLayoutMediator.TabConfigurationStrategy, TabLayout.OnTabSelectedListener {
    /**
     * Titles indexed by tab position. setTitles appends to this list, so a second call adds after
     * the existing entries instead of replacing them.
     */
    public final ArrayList titles = new ArrayList();
    public final int selectedColor;
    public final int unselectedColor;

    @Override
    public final void onTabReselected(Tab tab) {
    }

    public TitleTabLayout(Context context) {
        super(context);
        this.selectedColor = Color.parseColor("#FF346B");
        this.unselectedColor = Color.parseColor("#000000");
        this.addOnTabSelectedListener(this);
    }

    /**
     * Fills the custom layout's mTabTv at size 15 in unit 2 (sp). titles.get(position) throws if
     * there are fewer titles than tabs.
     */
    @Override
    public final void onConfigureTab(Tab tab, int position) {
        tab.setCustomView(R.layout.xitem_txyab_lxyayout_cxyustom);
        View customView = tab.getCustomView();
        TextView titleView = (TextView) customView.findViewById(R.id.mTabTv);
        titleView.setTextColor(this.unselectedColor);
        titleView.setTextSize(2, 15.0F);
        titleView.setText((CharSequence) this.titles.get(position));
        // Position 0 is selected and given the selected style as it is configured, so the first
        // tab starts highlighted.
        if (position == 0) {
            tab.select();
            titleView.setTextColor(this.selectedColor);
            titleView.setTextSize(2, 15.0F);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTypeface(Typeface.defaultFromStyle(1));
        }
    }

    @Override
    public final void onTabSelected(Tab tab) {
        // Tabs with no custom view, meaning any not configured through onConfigureTab, are left as
        // they are.
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView titleView = (TextView) customView.findViewById(R.id.mTabTv);
            titleView.setTextColor(this.selectedColor);
            titleView.setTextSize(2, 15.0F);
            titleView.setTypeface(Typeface.defaultFromStyle(1));
            titleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the same bold style and 15 sp size as a selected tab; only the colour differs.
     */
    @Override
    public final void onTabUnselected(Tab tab) {
        if (tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            TextView titleView = (TextView) customView.findViewById(R.id.mTabTv);
            titleView.setTextColor(this.unselectedColor);
            titleView.setTextSize(2, 15.0F);
            titleView.setTypeface(Typeface.defaultFromStyle(1));
            titleView.setVisibility(View.VISIBLE);
        }

    }

    public void setTitles(List<String> titles) {
        this.titles.addAll(titles);
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedColor = Color.parseColor("#FF346B");
        this.unselectedColor = Color.parseColor("#000000");
        this.addOnTabSelectedListener(this);
    }

    public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selectedColor = Color.parseColor("#FF346B");
        this.unselectedColor = Color.parseColor("#000000");
        this.addOnTabSelectedListener(this);
    }
}
