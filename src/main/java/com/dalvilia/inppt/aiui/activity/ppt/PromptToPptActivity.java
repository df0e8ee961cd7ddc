/*
 * Shows a tabbed pager of scene template fragments for one of three titled scenes. initView reads
 * the start tab index, title and promptId from the Intent and sets the title. It then maps the
 * title to its category names through getCategories. setupPager creates one PromptToPptNewFragment
 * per category and binds the ViewPager to a MagicIndicator navigator whose tab titles come from
 * the same list, so tab i always labels page i.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.PromptToPptBinding2;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.SceneTitleNavigatorAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.PromptToPptNewFragment;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创作场景模板入口Activity
 */
public class PromptToPptActivity extends BaseVBActivity<PromptToPptBinding2> {

    private int startPosition = 0;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator navigator;
    private List<String> categories;
    private String title4;
    private String promptId;

    /**
     * 根据页面标题返回对应的分类列表
     * @param title 页面标题
     * @return 分类名称列表
     */
    private List<String> getCategories(String title){
        // Any title that does not match, including null, returns this empty list, and setupPager
        // then builds no pages or tabs.
        List<String> categories = new ArrayList<>();
        if ("职场办公PPT".equals(title)) {
            // Arrays.asList gives a fixed-size list. Its order fixes both the fragment order and
            // the tab order.
            categories = Arrays.asList("工作总结", "项目提案", "项目汇报", "政策宣讲");
        }
        else if ("医疗健康PPT".equals(title)) {
            categories = Arrays.asList("护理培训","疾病诊疗","健康宣教", "医疗汇报");
        }
        else if ("生活娱乐PPT".equals(title)) {
            categories = Arrays.asList("宠物养护", "读书分享", "假期生活", "传统节日");
        }
        return categories;
    }

    /**
     * 初始化ViewPager和Adapter
     */
    private void setupPager() {
        // 遍历分类标题，创建对应的Fragment
        for (int i = 0; i < categories.size(); i++) {
            PromptToPptNewFragment ppt_template = PromptToPptNewFragment.newInstance(categories.get(i));
            fragments.add(ppt_template);
        }

        // 初始化Adapter并绑定到ViewPager
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Equal to the page count, so every category fragment stays alive while switching tabs.
        // ViewPager treats a value below 1 as 1.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // ViewPager clamps the index into range; for example, 7 with four pages selects index 3.
        getBinding().viewPager.setCurrentItem(startPosition);
        // Every callback is empty; keeping the indicator in step with swipes is handled by
        // ViewPagerHelper.bind below.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 初始化MagicIndicator指示器和导航
        navigator = new MyCommonNavigator(PromptToPptActivity.this);
        navigator.setSkimOver(true);
        SceneTitleNavigatorAdapter templateTitleNavigatorAdapter = new SceneTitleNavigatorAdapter();
        // Must be the same list used to build the fragments, or tab titles and pages fall out of
        // line.
        templateTitleNavigatorAdapter.setTitles(categories);
        templateTitleNavigatorAdapter.setViewPager(getBinding().viewPager);
        navigator.setAdapter(templateTitleNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        // setCurrentItem ran before bind added its page listener, so the indicator is told the
        // start tab directly.
        getBinding().magicIndicator.onPageSelected(startPosition);
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().includeTitle.titleBar, true, true);

        // 解析传入参数：startPosition（Tab下标）、title（页面标题）、promptId
        if (getIntent() != null) {
            // "key" holds the start tab index and defaults to 0, the first category.
            startPosition = getIntent().getIntExtra("key", 0);
            title4 = getIntent().getStringExtra("title");
            promptId =  getIntent().getStringExtra("promptId");
        }

        // 设置页面标题
        setTitleText(title4);

        // 获取当前页面对应的分类列表
        categories = getCategories(title4);

        // 初始化ViewPager和指示器
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
