/*
 * Shows a tabbed pager of SubjectEducationFragment pages, one per category in the fixed categories
 * list, with a MagicIndicator tab strip bound to the ViewPager. The intent extra "key" selects the
 * starting tab and "key2" optionally replaces the title. initView reads both extras before
 * building the pager, so initialPosition is set when setCurrentItem runs.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SubjectEducationBinding;

import androidx.fragment.app.Fragment;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.SceneTitleNavigatorAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.SubjectEducationFragment;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectEducationActivity extends BaseVBActivity<SubjectEducationBinding> {

    private PagerAdapter pagerAdapter;

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    private MyCommonNavigator commonNavigator;

    private int initialPosition = 0;

    /**
     * The list's order determines both the fragment order and the tab titles, so index 0 is the
     * first category.
     */
    private List<String> categories = Arrays.asList(
            "幼儿园课件",
            "小学课件",
            "初高中课件",
            "大学课件"
    );

    private String title5;

    private void setupPager() {
        for (int i = 0; i < categories.size(); i++) {
            String category = categories.get(i);
            fragments.add(SubjectEducationFragment.newInstance(category));
        }

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so all four fragments stay alive instead of
        // being recreated on swipe.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        SceneTitleNavigatorAdapter sceneTitleNavigatorAdapter = new SceneTitleNavigatorAdapter();
        sceneTitleNavigatorAdapter.setTitles(categories);
        sceneTitleNavigatorAdapter.setViewPager(getBinding().viewPager);
        commonNavigator.setAdapter(sceneTitleNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper keeps the indicator's scroll and selection in step with the pager.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        getBinding().viewPager.setCurrentItem(initialPosition);
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.titleRoot, true, true);

        if (getIntent() != null) {
            // Without the extra, initialPosition stays 0. An index outside 0–3 is passed to
            // setCurrentItem as is.
            initialPosition = getIntent().getIntExtra("key", 0);
            title5 = getIntent().getStringExtra("key2");
        }
        // With no "key2" extra, setTitleText is not called here.
        if (title5 != null) {
            setTitleText(title5);
        }
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
