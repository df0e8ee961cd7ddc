/*
 * Robolectric tests for the works tab and the works screen. They cover finished and failed works
 * seeded on the local server, each work's menu (rename, delete, download, speech notes), and
 * opening a finished work in PPTPreviewActivity. setUp reads AppRun's private static server by
 * reflection so PptSeed can add works for a fresh user id, and each test starts with none of its
 * own. The seeded works are maps the tests poll (pptName, remarkStage, fileUrl) to see what the
 * app's requests changed. The preview's web page runs no JavaScript here, so the tests call
 * trans_obj methods by reflection to act for it.
 */
package com.dalvilia.inppt;

import static com.dalvilia.inppt.PptBrowseJobsTest.clickRow;
import static com.dalvilia.inppt.PptBrowseJobsTest.count;
import static com.dalvilia.inppt.PptBrowseJobsTest.texts;
import static com.dalvilia.inppt.PptBrowseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.activity.ppt.ReplaceTemplateActivity;
import com.dalvilia.inppt.aiui.fragment.main.WorksFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWebViewFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWorksFragment;
import com.dalvilia.inppt.manager.mine.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import server.LocalServer;
import server.PptSeed;

/** The works tab, a work's menu and opening a finished work. */
@RunWith(RobolectricTestRunner.class)
public class PptWorksJobsTest {
    private String user;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
        // Reads the private static field named "server" from AppRun after useLocalServer has run.
        // Renaming that field breaks every test in this class.
        Field f = AppRun.class.getDeclaredField("server");
        f.setAccessible(true);
        server = (LocalServer) f.get(null);
        // The nanoTime suffix gives each test its own user, such as "pw123456789". Works seeded by
        // other tests then never enter the exact row counts below.
        user = "pw" + System.nanoTime();
        // Same steps as PptRun.signIn, except the sid here is "sid-" plus the user instead of "s"
        // plus the id.
        UserManager.getInstance();
        UserManager.userId = user;
        UserManager.sid = "sid-" + user;
        UserManager.getInstance().save();
    }

    /** The works tab as the bottom bar opens it; returns its "my works" page once the list has loaded n rows. */
    private PPTWorksFragment openWorksTab(int rows) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // TAB_WORKS indexes the bottom bar's tab views, and the click goes through the same path a
        // user's tap does.
        main.getBinding().tabLayouts[MainActivity.TAB_WORKS].performClick();
        AppRun.idle(Duration.ofMillis(200));
        WorksFragment works = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible WorksFragment counts. If several are visible, the last one in the
            // list wins.
            if (f instanceof WorksFragment && f.isVisible()) works = (WorksFragment) f;
        }
        assertNotNull("works tab not shown", works);
        // Pager item 0 is the "my works" page. The wait needs the count to equal rows exactly, so
        // an extra or missing work fails by timing out.
        PPTWorksFragment page = (PPTWorksFragment) ((FragmentPagerAdapter) works.getBinding().viewPager.getAdapter()).getItem(0);
        until("works list", () -> count(page.getBinding().recyclerView) == rows);
        return page;
    }

    private static void clickMenu(PPTWorksFragment page, int row, int item) {
        RecyclerView list = page.getBinding().recyclerView;
        // The row is clicked first, then its more icon opens the menu dialog. item is a view id
        // inside that dialog. The row must be laid out, or its holder is null.
        clickRow(list, row);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.m_more_iv).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(item).performClick();
        AppRun.idle(Duration.ofMillis(100));
    }

    @Test
    public void worksTabListsMyWorksAndTheFailedPageShowsTheReason() throws Exception {
        // One finished and one failed work, so the "my works" list is expected to show both rows.
        PptSeed.finishedWork(server, user, "季度总结");
        PptSeed.failedWork(server, user, "年度计划", "生成失败：文件内容为空");
        PPTWorksFragment page = openWorksTab(2);
        String rows = texts(page.getBinding().recyclerView);
        assertTrue(rows, rows.contains("季度总结") && rows.contains("年度计划"));

        // a generation that ends posts SHOW_MY_WORK before the failed page has loaded; the page still loads on a pull
        com.hwangjr.rxbus.RxBus.get().post("refresh", new com.dalvilia.inppt.rxbus.EventPayload("SHOW_MY_WORK"));
        // Lets the posted event be handled before the pager switches to the failed page.
        AppRun.idle(Duration.ofMillis(200));
        WorksFragment works = (WorksFragment) page.getParentFragment();
        works.getBinding().viewPager.setCurrentItem(1);
        // Waits three seconds after switching. The page is then pulled to refresh and must list
        // exactly the one failed work.
        AppRun.idle(Duration.ofSeconds(3));
        PPTWorksFragment failed = (PPTWorksFragment) ((FragmentPagerAdapter) works.getBinding().viewPager.getAdapter()).getItem(1);
        PptBrowseJobsTest.pull(failed.getBinding().refreshLayout, 1);
        until("failed list", () -> count(failed.getBinding().recyclerView) == 1);
        // Tapping a failed row is expected to open a dialog whose text contains the reason the
        // work was seeded with.
        clickRow(failed.getBinding().recyclerView, 0);
        assertTrue(texts(AppRun.latestDialog().getWindow().getDecorView()).contains("生成失败：文件内容为空"));
    }

    @Test
    public void myWorksScreenFromTheMineTabShowsTheWorks() throws Exception {
        PptSeed.finishedWork(server, user, "季度总结");
        // Started directly instead of through the mine tab. findList picks a RecyclerView out of
        // the screen's view tree, which must end up with the one seeded work.
        Activity screen = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), WorksActivity.class));
        RecyclerView list = PptBrowseJobsTest.findList(screen.getWindow().getDecorView());
        assertNotNull(list);
        until("works list", () -> count(list) == 1);
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenamesTheWork() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTWorksFragment page = openWorksTab(1);
        clickMenu(page, 0, R.id.m_rename_tv);
        Dialog rename = AppRun.latestDialog();
        EditText input = rename.findViewById(R.id.input_cet);
        // The dialog opens filled with the work's current name.
        assertEquals("季度总结", input.getText().toString());
        // A name of only spaces is expected to be refused with a toast, so the check looks at
        // trimmed text.
        input.setText("  ");
        rename.findViewById(R.id.submit_tv).performClick();
        AppRun.idle(Duration.ofMillis(100));
        assertEquals("请输入ppt名称", ShadowToast.getTextOfLatestToast());
        input.setText("年终汇报");
        rename.findViewById(R.id.submit_tv).performClick();
        // Both the seeded map and the list must show the new name, proving the rename reached the
        // server and the list reloaded.
        until("renamed", () -> "年终汇报".equals(work.get("pptName")) && texts(page.getBinding().recyclerView).contains("年终汇报"));
    }

    @Test
    public void deleteRemovesTheWork() throws Exception {
        PptSeed.finishedWork(server, user, "季度总结");
        PPTWorksFragment page = openWorksTab(1);
        clickMenu(page, 0, R.id.m_delete_tv);
        // Deletion must empty both the server's works for this user and the list. The empty-state
        // view should then show.
        until("deleted", () -> PptSeed.works(user).isEmpty() && count(page.getBinding().recyclerView) == 0);
        assertEquals(View.VISIBLE, page.getBinding().emptyState.emptyRoot.getVisibility());
    }

    @Test
    public void downloadIsForMembersOnly() throws Exception {
        PptSeed.finishedWork(server, user, "季度总结");
        PPTWorksFragment page = openWorksTab(1);
        // This class never sets a VIP status, and download is expected to toast and open
        // VipCenterActivity instead of downloading.
        clickMenu(page, 0, R.id.m_download_tv);
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void speechNotesFromTheMenuAreMadeForTheWork() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTWorksFragment page = openWorksTab(1);
        clickMenu(page, 0, R.id.m_do_speech_tv);
        // Notes count as made when the seeded work's remarkStage becomes "2" and its fileUrl
        // contains "_notes_". A dialog is expected to be showing afterwards.
        until("notes made", () -> "2".equals(work.get("remarkStage")));
        assertTrue(String.valueOf(work.get("fileUrl")).contains("_notes_"));
        assertTrue(AppRun.latestDialog().isShowing());
    }

    @Test
    public void openingAFinishedWorkShowsItsPreviewInWorkMode() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTWorksFragment page = openWorksTab(1);
        clickRow(page.getBinding().recyclerView, 0);
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), next.getComponent().getClassName());
        // TaskId, OutlineId and RecordId must match the seeded work's ids, and MainIdea must carry
        // its name.
        assertTrue(next.getStringExtra("PPTUrl").endsWith("2"));
        assertEquals(work.get("taskId"), next.getStringExtra("TaskId"));
        assertEquals(work.get("outlineId"), next.getStringExtra("OutlineId"));
        assertEquals(work.get("id"), next.getStringExtra("RecordId"));
        PPTPreviewActivity preview = (PPTPreviewActivity) AppRun.start(next);
        assertEquals("季度总结", preview.getIntent().getStringExtra("MainIdea"));
    }

    private PPTPreviewActivity openWork(Map<String, Object> work) throws Exception {
        // Opens the only seeded work from the tab and starts the preview the row tap requested.
        PPTWorksFragment page = openWorksTab(1);
        clickRow(page.getBinding().recyclerView, 0);
        PPTPreviewActivity preview = (PPTPreviewActivity) AppRun.start(shadowOf(page.requireActivity()).getNextStartedActivity());
        // The preview page (outside code, no JS under Robolectric) reports that it has loaded, as it does through trans_obj.
        PPTWebViewFragment web = (PPTWebViewFragment) preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Object page2 = shadowOf(web.getWebView()).getJavascriptInterface("trans_obj");
        // The interface is reached as a plain Object, so loadSuccess(200, "ok") is looked up and
        // called by reflection, as the page would report a finished load.
        page2.getClass().getMethod("loadSuccess", int.class, String.class).invoke(page2, 200, "ok");
        AppRun.idle(Duration.ofMillis(100));
        return preview;
    }

    @Test
    public void speechNotesButtonInTheWorkPreviewMakesTheNotes() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTPreviewActivity preview = openWork(work);
        // In work mode the outline button is expected to read "生成演讲稿" and to make notes for this
        // work.
        assertEquals("生成演讲稿", preview.getBinding().outlineBtn.getText().toString());
        preview.getBinding().outlineBtn.performClick();
        until("notes made", () -> "2".equals(work.get("remarkStage")));
        assertTrue(AppRun.latestDialog().isShowing());
    }

    @Test
    public void replaceTemplateFromTheWorkPreviewReloadsWithTheChosenOne() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTPreviewActivity preview = openWork(work);
        // Kept so the test can check that the result replaces the container's fragment with a new
        // instance.
        Fragment before = preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        preview.getBinding().generateBtn.performClick();
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // Polls because the start may come after other work. Started-for-result intents other than
        // ReplaceTemplateActivity are taken off the queue and skipped. The one-element array lets
        // the lambda record its find.
        until("replace screen", () -> {
            ShadowActivity.IntentForResult r = shadowOf(preview).getNextStartedActivityForResult();
            if (r != null && r.intent.getComponent().getClassName().equals(ReplaceTemplateActivity.class.getName())) found[0] = r;
            return found[0] != null;
        });
        ShadowActivity.IntentForResult started = found[0];
        assertEquals(ReplaceTemplateActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(work.get("taskId"), started.intent.getStringExtra("TaskId"));
        // Builds the result the template screen would return: template "1021", the work's outline
        // and task ids, its name, and RemarkStage "0".
        Intent chosen = new Intent().putExtra("TemplateId", "1021").putExtra("OutlineId", (String) work.get("outlineId"))
                .putExtra("MainIdea", "季度总结").putExtra("TaskId", (String) work.get("taskId")).putExtra("RemarkStage", "0");
        // Delivers the result to the preview as if the started screen had finished with RESULT_OK.
        shadowOf(preview).receiveResult(started.intent, Activity.RESULT_OK, chosen);
        AppRun.idle(Duration.ofMillis(200));
        Fragment after = preview.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(after);
        // Identity check: a reload must put in a new fragment, not reuse the old one.
        assertTrue(after != before);
        // The reloaded page asks for its data, the app hands it the generation request; leaving now asks first.
        Object page = shadowOf(((PPTWebViewFragment) after).getWebView()).getJavascriptInterface("trans_obj");
        // The reloaded page asks for its data with "1", so the app hands it a generation request.
        // From then on, leaving has to ask first.
        page.getClass().getMethod("loadJosn", String.class).invoke(page, "1");
        AppRun.idle(Duration.ofMillis(100));
        // Pressing back while that generation runs is expected to open a dialog saying generation
        // continues after leaving.
        preview.onBackPressed();
        AppRun.idle(Duration.ofMillis(100));
        assertTrue(texts(AppRun.latestDialog().getWindow().getDecorView()).contains("退出后仍会继续生成"));
    }

    @Test
    public void exportFromThePreviewIsForMembersOnly() throws Exception {
        Map<String, Object> work = PptSeed.finishedWork(server, user, "季度总结");
        PPTPreviewActivity preview = openWork(work);
        // Without membership, export is expected to open a dialog telling the user it is a member
        // feature.
        preview.getBinding().exportBtn.performClick();
        AppRun.idle(Duration.ofMillis(100));
        assertTrue(texts(AppRun.latestDialog().getWindow().getDecorView()).contains("会员功能，请开通会员再使用"));
    }
}
