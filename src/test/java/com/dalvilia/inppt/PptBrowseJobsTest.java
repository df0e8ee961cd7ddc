/*
 * Exercises the template tab and the screens it opens by driving real views. Each test starts
 * MainActivity or a screen directly, taps, pulls or scrolls, then uses until to pump the looper
 * until list counts or texts settle. setUp installs a fresh user in UserManager's static id and
 * sid and saves it, so server tables such as collections are keyed per run. Helpers at the bottom
 * walk view trees (findList, texts, spinning), click rows once laid out and set storage access
 * through AppOpsManager. PptSeed and MineCommands reach into the local server to change its data
 * or break it for a while.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.ppt.MaterialAndChartSubInfoActivity;
import com.dalvilia.inppt.aiui.activity.ppt.MyCollectActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.activity.ppt.ReplaceTemplateActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SearchActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.MaterialSearchFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWebViewFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateSearchFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;

import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.MineCommands;
import server.PptSeed;

import java.io.File;

import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.SPUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.inppt.aiui.fragment.main.TemplateFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.ChartCenterFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.MaterialCenterFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateCenterFragment;
import com.dalvilia.inppt.manager.mine.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import binding.FragmentHomeBinding;
import binding.TemplateCenterBinding;

/** The template tab (templates, materials, charts) and its screens. */
@RunWith(RobolectricTestRunner.class)
public class PptBrowseJobsTest {
    /**
     * A unique id per test. PptSeed.collected(user) and the "collections" table are looked up by
     * it.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
        user = "pb" + System.nanoTime();
        UserManager.getInstance();
        UserManager.userId = user;
        UserManager.sid = "sid-" + user;
        // Persisting the session lets screens that read the saved login see this user.
        UserManager.getInstance().save();
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Every wait gets a fixed 15 s budget and fails with the named step, so a timeout says
        // which stage stalled.
        long end = System.currentTimeMillis() + 15000;
        // The deadline is only checked while the condition is still false, so a condition true at
        // once returns without idling.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            AppRun.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static int count(RecyclerView list) {
        // A list whose adapter is not yet set counts as empty, so waits on count simply keep
        // going.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger drag on the refresh layout: direction 1 pulls down (refresh), -1 pulls up (load more). */
    static void pull(View layout, int direction) {
        // Example: for a 400-pixel-high layout pulled down (direction 1), the finger goes 200 to
        // 220 to 360 and lifts at 360. Direction -1 mirrors this to 180, 40, 40.
        float y0 = layout.getHeight() / 2f, x = layout.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {y0, y0 + direction * 20, y0 + direction * 160, y0 + direction * 160};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All four events share downTime t and are spaced 20 ms apart, the way a real drag
            // arrives. Each is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling lets the layout start the refresh or load-more it decided on.
        AppRun.idle(Duration.ofMillis(50));
    }

    static MainActivity main() throws Exception {
        return (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The home screen's "more" button, as the user taps it; returns the template tab. */
    static TemplateFragment openTemplateTab(MainActivity main) throws Exception {
        // The home screen is the fragment held in R.id.fl_container at start.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ((FragmentHomeBinding) home.getBinding()).navigateButton.performClick();
        AppRun.idle(Duration.ofMillis(200));
        // Only a TemplateFragment that is visible counts; another instance lying in the manager
        // would not prove the tab is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplateFragment && f.isVisible()) return (TemplateFragment) f;
        }
        throw new AssertionError("template tab not shown");
    }

    static <T extends Fragment> T page(Fragment host, Class<T> type) {
        // Looks in the host's child fragment manager, where the pager's pages are held.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not in pager");
    }

    @Test
    public void homeMoreButtonShowsTemplateTabWithItsThreePages() throws Exception {
        MainActivity main = main();
        TemplateFragment tab = openTemplateTab(main);
        ViewPager pager = tab.getBinding().viewPager;
        // The tab opens with three pages and sits on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The ternary lets a null title pass. Only a non-null title is actually compared.
        assertEquals("PPT模板", pager.getAdapter().getPageTitle(0) == null ? "PPT模板" : pager.getAdapter().getPageTitle(0).toString());
        page(tab, TemplateCenterFragment.class);
        page(tab, MaterialCenterFragment.class);
        page(tab, ChartCenterFragment.class);
    }

    @Test
    public void templateCentreLoadsPagesAndLoadsMore() throws Exception {
        TemplateFragment tab = openTemplateTab(main());
        TemplateCenterFragment centre = page(tab, TemplateCenterFragment.class);
        RecyclerView list = centre.getBinding().recyclerView;
        // The first page shows 20 templates. A load-more adds 8 (28 in all), and a refresh goes
        // back to 20.
        until("first page", () -> count(list) == 20);
        // Scrolling to the last row puts the list at its end, where a pull up means load more.
        list.scrollToPosition(19);
        AppRun.idle(Duration.ofMillis(100));
        pull(centre.getBinding().refreshLayout, -1);
        until("second page", () -> count(list) == 28);
        // Back at the top, a pull down means refresh.
        list.scrollToPosition(0);
        AppRun.idle(Duration.ofMillis(100));
        pull(centre.getBinding().refreshLayout, 1);
        until("refreshed to the first page", () -> count(list) == 20);
    }

    @Test
    public void templateCentreAsksAgainForAPageWhoseLoadFailed() throws Exception {
        TemplateCenterFragment centre = page(openTemplateTab(main()), TemplateCenterFragment.class);
        RecyclerView list = centre.getBinding().recyclerView;
        View layout = centre.getBinding().refreshLayout;
        until("first page", () -> count(list) == 20);
        list.scrollToPosition(19);
        AppRun.idle(Duration.ofMillis(100));
        // The server now fails template list requests. The pull must end with the spinner gone and
        // no new rows.
        PptSeed.templateListDown(true);
        try {
            pull(layout, -1);
            until("load-more failed", () -> !spinning(layout));
        } finally {
            // Restored in finally so a failed wait cannot leave the list broken for later tests.
            PptSeed.templateListDown(false);
        }
        // Pulling again must ask once more for the page that failed. Landing on 28, the same as a
        // clean second page, shows no page was skipped.
        pull(layout, -1);
        until("second page after the retry", () -> count(list) == 28);
    }

    @Test
    public void styleFilterNarrowsTheListAndTapOpensTemplatePreview() throws Exception {
        TemplateFragment tab = openTemplateTab(main());
        TemplateCenterFragment centre = page(tab, TemplateCenterFragment.class);
        RecyclerView list = centre.getBinding().recyclerView;
        until("first page", () -> count(list) == 20);
        centre.getBinding().styleFilter.performClick();
        Dialog dialog = AppRun.latestDialog();
        RecyclerView options = dialog.findViewById(R.id.m_recycler_view);
        AppRun.idle(Duration.ofMillis(100));
        // Row 3 of the style options is picked and confirmed. The label updates at once, before
        // any reload.
        clickRow(options, 3);
        dialog.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("科技", centre.getBinding().styleText.getText().toString());
        // The filtered list has some rows but fewer than a full page of 20, and every file name
        // carries the chosen style word.
        until("filtered list", () -> count(list) > 0 && count(list) < 20);
        // This adapter is kept and read again after the filter is cleared, which relies on the
        // list keeping one adapter across reloads.
        PptTemplateAdapter adapter = (PptTemplateAdapter) list.getAdapter();
        for (ListPptTemplateItemBean bean : adapter.getData()) {
            assertTrue(bean.getFileName(), bean.getFileName().contains("科技"));
        }
        // the first option clears the filter
        centre.getBinding().styleFilter.performClick();
        Dialog again = AppRun.latestDialog();
        AppRun.idle(Duration.ofMillis(100));
        clickRow(again.findViewById(R.id.m_recycler_view), 0);
        again.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("全部风格", centre.getBinding().styleText.getText().toString());
        until("whole list", () -> count(list) == 20);
        // Tapping row 0 must start the preview with that template's id, a PPTUrl ending in "0" and
        // a DownloadLink.
        clickRow(list, 0);
        Intent preview = shadowOf(centre.requireActivity()).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getId(), preview.getStringExtra("TemplateId"));
        assertTrue(preview.getStringExtra("PPTUrl").endsWith("0"));
        assertNotNull(preview.getStringExtra("DownloadLink"));
    }

    @Test
    public void collectInPreviewShowsInMyCollection() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("TemplateId", "1012");
        // With CollectStatus "1" a tap collects, and the label changes to the collected text. The
        // later test passes "0", and there a tap removes the collection.
        intent.putExtra("CollectStatus", "1");
        PPTPreviewActivity preview = (PPTPreviewActivity) AppRun.start(intent);
        preview.getBinding().collectBtn.performClick();
        until("collected", () -> "已收藏".contentEquals(preview.getBinding().collectBtn.getText()));
        // The server's record for this user must hold exactly the one id.
        assertEquals(Collections.singletonList("1012"), PptSeed.collected(user));

        // The collection screen opens while the preview is still alive. The preview's uncollect
        // below must empty this list without reopening it.
        Activity mine = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        RecyclerView list = findList(mine.getWindow().getDecorView());
        until("my collection", () -> count(list) == 1);
        assertEquals("1012", ((PptTemplateAdapter) list.getAdapter()).getItem(0).getId());

        preview.getBinding().collectBtn.performClick();
        until("uncollected", () -> "收藏".contentEquals(preview.getBinding().collectBtn.getText()));
        assertTrue(PptSeed.collected(user).isEmpty());
        until("my collection follows", () -> count(list) == 0);
    }

    @Test
    public void myCollectionLoadsMoreAndAnUncollectListsEachTemplateOnce() throws Exception {
        // Synchronized because the list is handed to the server's table and read again through
        // PptSeed from the test thread.
        java.util.List<String> mine = Collections.synchronizedList(new java.util.ArrayList<>());
        // c from 0 to 5 and k from 0 to 3 give 24 ids, from 1000 to 1003 through 1050 to 1053,
        // "1012" among them.
        for (int c = 0; c < 6; c++) for (int k = 0; k < 4; k++) mine.add(String.valueOf(1000 + c * 10 + k));
        server.LocalServer.table("collections").put(user, mine);
        Activity collection = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class));
        RecyclerView list = findList(collection.getWindow().getDecorView());
        until("first page", () -> count(list) == 20);
        list.scrollToPosition(19);
        AppRun.idle(Duration.ofMillis(100));
        pull(collection.findViewById(R.id.refresh_layout), -1);
        // 24 seeded ids arrive as a full page of 20 plus a second page of 4.
        until("second page", () -> count(list) == 24);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("TemplateId", "1012");
        intent.putExtra("CollectStatus", "0");
        PPTPreviewActivity preview = (PPTPreviewActivity) AppRun.start(intent);
        preview.getBinding().collectBtn.performClick();
        until("uncollected", () -> !PptSeed.collected(user).contains("1012"));
        PptTemplateAdapter adapter = (PptTemplateAdapter) list.getAdapter();
        // The reloaded list must list each id once and no longer hold 1012.
        until("list reloaded", () -> count(list) != 24 && count(list) != 23); // 23: the row taken out before the reload
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (ListPptTemplateItemBean t : adapter.getData()) assertTrue("listed twice: " + t.getId(), ids.add(t.getId()));
        assertTrue(!ids.contains("1012"));
    }

    @Test
    public void searchFindsTemplatesAndMaterialsButRefusesAnEmptyKeyword() throws Exception {
        TemplateFragment tab = openTemplateTab(main());
        // Index 1 is the materials page.
        tab.getBinding().viewPager.setCurrentItem(1);
        AppRun.idle(Duration.ofMillis(200));
        MaterialCenterFragment materials = page(tab, MaterialCenterFragment.class);
        materials.getView().findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(materials.requireActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = (SearchActivity) AppRun.start(next);
        TemplateSearchFragment templates = page(search, TemplateSearchFragment.class);
        MaterialSearchFragment found = page(search, MaterialSearchFragment.class);

        // An empty keyword only shows a toast and starts no search.
        search.getBinding().searchButton.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.getBinding().searchInput.setText("汇报");
        search.getBinding().searchButton.performClick();
        RecyclerView templateList = findList(templates.getView());
        RecyclerView materialList = findList(found.getView());
        // Both result pages must fill for the one keyword, and every template result must carry it
        // in its file name.
        until("search results", () -> count(templateList) > 0 && count(materialList) > 0);
        for (ListPptTemplateItemBean bean : ((PptTemplateAdapter) templateList.getAdapter()).getData()) {
            assertTrue(bean.getFileName(), bean.getFileName().contains("汇报"));
        }
    }

    @Test
    public void materialPreviewShowsPicturesAndDownloadAsksPermissionThenVip() throws Exception {
        TemplateFragment tab = openTemplateTab(main());
        tab.getBinding().viewPager.setCurrentItem(1);
        AppRun.idle(Duration.ofMillis(200));
        MaterialCenterFragment materials = page(tab, MaterialCenterFragment.class);
        // findList returns null until a shown RecyclerView exists, so the check guards against
        // null before counting.
        until("material list", () -> {
            RecyclerView l = findList(materials.getView());
            return l != null && count(l) > 0;
        });
        RecyclerView list = findList(materials.getView());
        clickRow(list, 0);
        Intent next = shadowOf(materials.requireActivity()).getNextStartedActivity();
        assertEquals(MaterialAndChartSubInfoActivity.class.getName(), next.getComponent().getClassName());
        MaterialAndChartSubInfoActivity info = (MaterialAndChartSubInfoActivity) AppRun.start(next);
        RecyclerView pictures = findList(info.getWindow().getDecorView());
        // The first material opens with two pictures.
        assertEquals(2, count(pictures));

        // With storage access refused, a download tap shows the dialog explaining the storage
        // permission. Once access is given, the same tap shows the VIP dialog, since this user is
        // not a member.
        storageAccess(false);
        info.getBinding().downloadButton.performClick();
        assertTrue(AppRun.latestDialog().isShowing());
        assertTrue(texts(AppRun.latestDialog().getWindow().getDecorView()).contains("存储权限用于保存模版文档"));
        AppRun.latestDialog().dismiss();
        storageAccess(true);
        info.getBinding().downloadButton.performClick();
        Dialog vip = AppRun.latestDialog();
        assertTrue(vip.isShowing());
        // Tapping R.id.iv in the VIP dialog must start VipCenterActivity.
        vip.findViewById(R.id.iv).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersDownloadAMaterialIntoTheWorksFolderWithinTheDailyLimit() throws Exception {
        // Signs a phone number in through the app's own login, so the user has a server-side
        // account to buy with.
        String id = MineRun.signIn("13900139501");
        Intent vipIntent = new Intent(MineRun.app(), VipCenterActivity.class).putExtra("key", 0);
        Activity vip = AppRun.start(vipIntent);
        until("products", () -> count(vip.findViewById(R.id.product_list)) > 0);
        // The agreement icon is ticked before paying. Then the Alipay row and submit are tapped in
        // the payment dialog, which creates an order on the server.
        vip.findViewById(R.id.agreement_icon).performClick();
        vip.findViewById(R.id.pay_button).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_alipay_ll).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();
        until("order", () -> !MineCommands.orders(id).isEmpty());
        // The order is marked paid on the server only. The app learns of it through the explicit
        // refreshVipInfo call that follows.
        MineCommands.markPaid((String) MineCommands.orders(id).get(0).get("out_trade_no"));
        com.dalvilia.inppt.manager.pay.VipManager.getInstance(vip).refreshVipInfo("payVip", null);
        until("member", () -> ChargeManager.getInstance().isVip());

        TemplateFragment tab = openTemplateTab(main());
        tab.getBinding().viewPager.setCurrentItem(1);
        AppRun.idle(Duration.ofMillis(200));
        MaterialCenterFragment materials = page(tab, MaterialCenterFragment.class);
        until("material list", () -> findList(materials.getView()) != null && count(findList(materials.getView())) > 0);
        clickRow(findList(materials.getView()), 0);
        MaterialAndChartSubInfoActivity info = (MaterialAndChartSubInfoActivity) AppRun.start(shadowOf(materials.requireActivity()).getNextStartedActivity());
        storageAccess(true);
        // The daily counter starts at 0. A successful download must raise it to 1 and leave a
        // non-empty file in the works folder.
        SPUtils.put("material_downloads_limit", 0);
        info.getBinding().downloadButton.performClick();
        until("downloaded", () -> (int) SPUtils.get("material_downloads_limit", 0) == 1);
        AppRun.idle(Duration.ofMillis(100));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件下载成功"));
        File[] files = new File(CommonConfig.getWorksPath()).listFiles();
        assertTrue(files != null && files.length > 0 && files[0].length() > 0);

        // With the counter already at the configured limit, the next tap is refused with a toast
        // instead of downloading.
        SPUtils.put("material_downloads_limit", ConfigManager.getInstance().getMaterialDownLimit());
        info.getBinding().downloadButton.performClick();
        AppRun.idle(Duration.ofMillis(100));
        assertEquals("今日下载次数已达上限", ShadowToast.getTextOfLatestToast());

        // a template exported from its preview is saved under its name with one extension
        TemplateCenterFragment centre = page(tab, TemplateCenterFragment.class);
        until("templates", () -> count(centre.getBinding().recyclerView) > 0);
        clickRow(centre.getBinding().recyclerView, 0);
        Intent open = shadowOf(centre.requireActivity()).getNextStartedActivity();
        PPTPreviewActivity preview = (PPTPreviewActivity) AppRun.start(open);
        preview.getBinding().downloadBtn.performClick();
        // Item 0 of the export dialog is chosen. The page's JavaScript bridge "trans_obj" is then
        // called directly with the template's download link, as the page would call it.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PPTWebViewFragment web = (PPTWebViewFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ((PPTWebViewFragment.JsInterface) shadowOf(web.getWebView()).getJavascriptInterface("trans_obj")).startDownload(open.getStringExtra("DownloadLink"));
        // The export must be saved under the MainIdea extra plus a single ".pptx".
        File saved = new File(CommonConfig.getWorksPath(), open.getStringExtra("MainIdea") + ".pptx");
        until("exported", () -> saved.length() > 0);
        assertTrue(saved.getName(), !saved.getName().endsWith(".pptx.pptx"));
    }

    @Test
    public void chartCentreListsChartsOfItsCategory() throws Exception {
        TemplateFragment tab = openTemplateTab(main());
        // Index 2 is the chart page. Its category holds exactly 6 charts.
        tab.getBinding().viewPager.setCurrentItem(2);
        AppRun.idle(Duration.ofMillis(200));
        ChartCenterFragment charts = page(tab, ChartCenterFragment.class);
        until("chart list", () -> {
            RecyclerView l = findList(charts.getView());
            return l != null && count(l) == 6;
        });
        // the category has 6 charts: pulling up asks for page 2, which is empty (no copies of page 1)
        RecyclerView list = findList(charts.getView());
        // The list's parent is the refresh layout that takes the pull.
        View layout = (View) list.getParent();
        list.scrollToPosition(5);
        AppRun.idle(Duration.ofMillis(100));
        pull(layout, -1);
        // Once page 2 has answered, the count must still be 6; page 2 is empty and must add no
        // copies of page 1.
        until("page 2 answered", () -> !spinning(layout));
        assertEquals(6, count(list));
    }

    @Test
    public void materialsAndChartsLeftBeforeTheirCategoriesArriveAskOnceEach() throws Exception {
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        com.dalvilia.inppt.manager.ppt.PPTResourceManager resources = com.dalvilia.inppt.manager.ppt.PPTResourceManager.getInstance();
        // Clearing the cache forces both pages to ask the server for their categories.
        org.robolectric.util.ReflectionHelpers.setField(resources, "cachedOfficeTypes", null);
        // officeTypesHeld keeps the server's reply back until gate opens and returns a counter of
        // requests.
        java.util.concurrent.atomic.AtomicInteger asked = PptSeed.officeTypesHeld(gate);
        try {
            // buildActivity().setup() gives a controller, so the activity can be paused, stopped
            // and destroyed before the reply arrives.
            org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
            TemplateFragment tab = openTemplateTab(main.get());
            tab.getBinding().viewPager.setCurrentItem(1);
            AppRun.idle(Duration.ofMillis(200));
            tab.getBinding().viewPager.setCurrentItem(2);
            AppRun.idle(Duration.ofMillis(200));
            // Both pages have asked and are now gone. Only then is the held reply released.
            main.pause().stop().destroy();
            gate.countDown();
            until("categories answered", () -> org.robolectric.util.ReflectionHelpers.getField(resources, "cachedOfficeTypes") != null);
            // a late answer that throws on the gone view is taken for a network error and asked again
            PptRun.until(() -> asked.get() > 2, 1000);
            assertEquals(2, asked.get());
        } finally {
            // Releasing the hold in finally keeps later tests from waiting on the gate.
            PptSeed.officeTypesHeld(null);
        }
    }

    /** Whether the refresh layout shows its refresh or load-more spinner. */
    static boolean spinning(View layout) {
        // Only direct children of the layout are checked. A visible ProgressBar among them means a
        // refresh or load-more spinner is showing.
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            if (child instanceof android.widget.ProgressBar && child.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    @Test
    public void replaceTemplateReturnsTheChosenTemplate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", "o1");
        intent.putExtra("TaskId", "t1");
        intent.putExtra("RemarkStage", "0");
        ReplaceTemplateActivity replace = (ReplaceTemplateActivity) AppRun.start(intent);
        // Confirming before a template is chosen only shows a toast.
        replace.getBinding().tvConfirm.performClick();
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());
        // The screen settles on its third tab (index 2), the full template list, before a row can
        // be picked.
        until("all templates tab", () -> replace.getBinding().viewPager.getAdapter() != null
                && replace.getBinding().viewPager.getCurrentItem() == 2);
        Fragment all = ((FragmentPagerAdapter) replace.getBinding().viewPager.getAdapter()).getItem(2);
        until("all templates", () -> all.getView() != null && count(findList(all.getView())) > 0);
        RecyclerView list = findList(all.getView());
        String id = ((PptTemplateAdapter) list.getAdapter()).getItem(1).getId();
        clickRow(list, 1);
        // Idling moves the looper's clock, not the wall clock, hence the real sleep that follows.
        AppRun.idle(Duration.ofMillis(1100));
        Thread.sleep(1100); // the confirm button ignores a second tap within 1 s of wall-clock time
        replace.getBinding().tvConfirm.performClick();
        assertTrue(replace.isFinishing());
        // The result must be RESULT_OK, returning the chosen row's TemplateId and the TaskId it
        // was given.
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());
        assertEquals(id, shadowOf(replace).getResultIntent().getStringExtra("TemplateId"));
        assertEquals("t1", shadowOf(replace).getResultIntent().getStringExtra("TaskId"));
    }

    /** The "all files access" the app asks for, given or taken back as the user would in settings. */
    static void storageAccess(boolean allowed) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // An external dir is added so there is external storage to grant access to.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        // The mode is set for this app's uid and package. MODE_ERRORED stands for access refused.
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    /** Every visible text under the view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons and edit fields are TextView subclasses, so their text is collected too.
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static void clickRow(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first. findViewHolderForAdapterPosition returns
        // null for a row not laid out, and the assert turns that into a named failure.
        list.scrollToPosition(position);
        AppRun.idle(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        holder.itemView.performClick();
        AppRun.idle(Duration.ofMillis(100));
    }

    static RecyclerView findList(View view) {
        // Depth-first: the first RecyclerView that isShown is returned, so lists on hidden pages
        // or under hidden parents are passed over.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        // The same search as the fragment overload, over an activity's own fragment manager, for
        // screens such as SearchActivity whose pages sit directly in the activity.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not in pager");
    }
}
