/*
 * Keeps one fragment slot per bottom-bar tab and switches between them in selectTab. selectTab
 * hides the other added fragments, recolours the icons and labels, then adds or shows the chosen
 * fragment in fl_container and commits at once. initView first picks up fragments the
 * FragmentManager kept under the tags tab0 to tab4, so a recreated screen reuses them instead of
 * adding copies. navigateToTab lets other code switch tabs, and RxBus events on the refresh tag
 * can jump to the works tab or close the screen.
 */
package com.dalvilia.inppt.aiui.activity;

import android.app.Activity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.inppt.aiui.fragment.main.MineFragment;
import com.dalvilia.inppt.aiui.fragment.main.TemplateFragment;
import com.dalvilia.inppt.aiui.fragment.main.ToolsFragment;
import com.dalvilia.inppt.aiui.fragment.main.WorksFragment;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import databinding.ActivityMainBinding;

/**
 * The main screen: five tabs (home, templates, tools, works, mine) behind the bottom bar. A tab's
 * fragment is added the first time it is chosen, so the lazy tabs load when first shown.
 */
public class MainActivity extends BaseVBActivity<ActivityMainBinding> {
    public static final int TAB_HOME = 0;
    public static final int TAB_TEMPLATE = 1;
    public static final int TAB_TOOLS = 2;
    public static final int TAB_WORKS = 3;
    public static final int TAB_MINE = 4;
    /**
     * Indexed by the tab constants; both icon arrays and fragments must keep the same length and
     * order as the binding's tabLayouts, tabIcons and tabTexts.
     */
    private static final int[] CHECKED_ICONS = {R.mipmap.icon_home_checked, R.mipmap.icon_template_checked,
            R.mipmap.icon_tools_checked, R.mipmap.icon_works_checked, R.mipmap.icon_mine_checked};
    private static final int[] UNCHECKED_ICONS = {R.mipmap.icon_home_unchecked, R.mipmap.icon_template_unchecked,
            R.mipmap.icon_tools_unchecked, R.mipmap.icon_works_unchecked, R.mipmap.icon_mine_unchecked};

    /**
     * Sized from CHECKED_ICONS, so it has five slots; a slot stays null until its tab is first
     * added.
     */
    private final Fragment[] fragments = new Fragment[CHECKED_ICONS.length];
    /**
     * -1 matches no tab, so the first selectTab call always runs.
     */
    private int currentTab = -1;

    /** Shows the tab of the main screen; subTab picks the template tab's page. */
    public static void navigateToTab(Activity activity, int tab, int subTab) {
        // Does nothing when the caller is any other activity.
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            main.selectTab(tab);
            // selectTab has already committed with commitNow, so fragments[TAB_TEMPLATE] holds the
            // TemplateFragment by the time of the cast below.
            if (tab == TAB_TEMPLATE) {
                ((TemplateFragment) main.fragments[TAB_TEMPLATE]).setCurrentPage(subTab);
            }
        }
    }

    @Override
    protected void initView() {
        for (int i = 0; i < fragments.length; i++) {
            final int tab = i;
            // The lookup uses the same "tab" + index tag that selectTab adds with; it gives null
            // for a tab that was never added.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            getBinding().tabLayouts[i].setOnClickListener(v -> selectTab(tab));
        }
        selectTab(TAB_HOME);
    }

    private Fragment createFragment(int tab) {
        // Any value not matched, TAB_HOME included, gets a HomeFragment.
        switch (tab) {
            case TAB_TEMPLATE:
                return new TemplateFragment();
            case TAB_TOOLS:
                return new ToolsFragment();
            case TAB_WORKS:
                return new WorksFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    void selectTab(int tab) {
        // Re-selecting the tab already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example, going from tab 0 to tab 2: fragment 0 and any other added slot except 2 are
        // hidden, icon 2 becomes checked and the rest unchecked; slot 2 is empty, so a
        // ToolsFragment is added with tag tab2.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != tab) {
                transaction.hide(fragments[i]);
            }
            boolean checked = i == tab;
            getBinding().tabIcons[i].setImageResource(checked ? CHECKED_ICONS[i] : UNCHECKED_ICONS[i]);
            getBinding().tabTexts[i].setTextColor(ContextCompat.getColor(this, checked ? R.color.theme_color : R.color.c_888888));
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.fl_container, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow applies the transaction before returning, so callers can use fragments[tab]
        // right away.
        transaction.commitNow();
        currentTab = tab;
    }

    /** "SHOW_MY_WORK" opens the works tab; "reset" closes this screen as the app restarts. */
    @Subscribe(tags = {@Tag("refresh")})
    public void onRefresh(EventPayload refresh) {
        // Other payload types on this tag, such as the userinfo payload that UserInfoActivity
        // posts, fall through both branches and are ignored.
        if ("SHOW_MY_WORK".equals(refresh.type)) {
            selectTab(TAB_WORKS);
        } else if ("reset".equals(refresh.type)) {
            finish();
        }
    }
}
