/*
 * Shows material categories as swipeable tabs, with one MaterialSubFragment page per category. On
 * the first lazy load it shows the loading view, fetches the category list through
 * PPTResourceManager, and fills the tab titles and child pages together. It then rebuilds the
 * pager and indicator from those lists. The search button opens SearchActivity with extra "key"
 * set to 1.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import binding.FragmentMaterialCenterBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvilia.inppt.aiui.activity.ppt.SearchActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.CategoryTitleAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.ppt.OfficeTypeBean;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MaterialCenterFragment extends BaseLazyFragment<FragmentMaterialCenterBinding> {

    /**
     * Parallel with fragments: the title at index i labels the page at index i, and both lists are
     * cleared and refilled together in each callback so their sizes match.
     */
    private List<String> categoryNames = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 传给 ViewPager 适配器的 behavior 参数
     */
    public static final int PAGER_BEHAVIOR = 1;

    private OfficeTypeBean officeType;
    private PagerAdapter pagerAdapter;

    public MaterialCenterFragment() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载分类列表，每个分类对应一个子页面
     */
    private void loadOfficeTypes() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        PPTResourceManager.getInstance().loadOfficeTypes(map, new PPTResourceManager.OfficeTypeCallback() {
            @Override
            public void onSuccess(OfficeTypeBean data) {
                if (data != null) {
                    fragments.clear();
                    categoryNames.clear();
                    officeType = data;
                    // A response whose getPpts is null leaves both lists cleared but does not
                    // rebuild the pager.
                    if (officeType.getPpts() != null) {
                        for (OfficeTypeBean.OfficeTypeDTO ppt : officeType.getPpts()) {
                            categoryNames.add(ppt.getCatename());
                            fragments.add(MaterialSubFragment.newInstance(ppt.getCateid(), ppt.getFiletype()));
                        }
                        setupViewPager();
                    }
                }
                // The loading view is hidden on every success, including a null response or one
                // with no categories.
                if (getBinding() != null) {
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                // A failure rebuilds the pager from the emptied lists, so no tabs or pages remain.
                fragments.clear();
                categoryNames.clear();
                setupViewPager();
                if (getBinding() != null) {
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startLoading() {
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }

        loadOfficeTypes();

    }

    private void setupViewPager() {
        if (getBinding() == null) return;
        // A new adapter is built on each call using the child fragment manager, so the category
        // pages are children of this fragment.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), PAGER_BEHAVIOR);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Keeps every category page alive: with 6 categories the limit is 6, so swiping never
        // destroys a loaded page and its list.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        // Tab
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        CategoryTitleAdapter adapter = new CategoryTitleAdapter();
        adapter.setViewPager(getBinding().viewPager);
        adapter.setTitles(categoryNames);
        commonNavigator.setAdapter(adapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator so the highlighted title follows
        // swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        // Each rebuild returns to the first category.
        getBinding().viewPager.setCurrentItem(0);
    }

    private void setupSearchClick() {
        getBinding().searchButton.setOnClickListener(v -> {
            final Intent intent = new Intent();
            intent.setClass(requireActivity(), SearchActivity.class);
            intent.putExtra("key", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void onInitData() {
        // Only the click handler is set up here; the network load waits for onLazyLoad.
        setupSearchClick();
    }

    @Override
    protected void onLazyLoad() {
        startLoading();

    }

}
