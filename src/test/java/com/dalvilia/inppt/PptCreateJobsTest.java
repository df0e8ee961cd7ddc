/*
 * Drives the app's slide-deck creation flow under Robolectric against the local server, from
 * typing a topic on the home screen through the streamed outline, template choice and generation
 * page. Helpers open the home screen, submit a topic, wait for the outline, and tap list items or
 * sheet buttons the way a user would. Each test signs in with its own uid, so server tables keyed
 * by uid, such as outlines and points, stay apart between tests. Sign-in state is held in
 * UserManager and CommonSetting, and server data in LocalServer tables.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWebViewFragment;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import server.LocalServer;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.utils.CommonSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PptCreateJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's requests go to LocalServer, whose tables the
        // tests below read and seed directly.
        AppRun.useLocalServer();
    }

    private static Activity home() throws Exception {
        // The intent is explicit because it names MainActivity's class in the app package, so the
        // action string plays no part in choosing the screen.
        return AppRun.start(new Intent(AppRun.class.getName()).setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
    }

    private static Intent submitTopic(Activity main, String topic) {
        ((EditText) main.findViewById(R.id.topic_input)).setText(topic);
        main.findViewById(R.id.submit_button).performClick();
        // The short idle lets the click's posted work run before the started-activity queue is
        // read.
        AppRun.idle(Duration.ofMillis(20));
        // Returns null when the screen refused the topic and started nothing, which the refusal
        // test asserts. Reading the intent takes it off the shadow's queue.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the outline screen as the intent asks and waits for the server's tree in the list. */
    static PptOutlineAdapter streamOutline(Intent intent) throws Exception {
        Activity outline = AppRun.start(intent);
        RecyclerView list = outline.findViewById(R.id.rv_outline);
        // More than three rows means the root title and at least the first chapters have arrived.
        // The failure message carries the latest toast so a server error shows up in the report.
        assertTrue("outline tree not shown: " + PptRun.toast(), PptRun.until(() -> list.getAdapter().getItemCount() > 3, 20000));
        return (PptOutlineAdapter) list.getAdapter();
    }

    @Test
    public void topicOnHomeStreamsAnEditableOutline() throws Exception {
        PptRun.signIn("u-topic");
        Activity main = home();
        Intent next = submitTopic(main, "人工智能在医疗中的应用");
        assertNotNull(next);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("人工智能在医疗中的应用", next.getStringExtra("MainIdea"));
        PptOutlineAdapter adapter = streamOutline(next);
        assertEquals("人工智能在医疗中的应用", adapter.getItem(0).getTitle());
        // Row 0 is the root topic and row 1 is the first chapter, which sits at level 2.
        assertEquals(2, adapter.getItem(1).getLevel());
    }

    /** Taps an item of a BaseQuickAdapter list as the user would. */
    static void tapItem(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the registered listener directly, so the row's view need not be laid out or on
        // screen.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
    }

    @Test
    public void nextPicksATemplateAndThePageGeneratesARealPptx() throws Exception {
        PptRun.signIn("u-gen");
        Intent topic = submitTopic(home(), "城市垃圾分类推广方案");
        Activity outline = AppRun.start(topic);
        RecyclerView tree = outline.findViewById(R.id.rv_outline);
        assertTrue(PptRun.until(() -> tree.getAdapter().getItemCount() > 3, 20000));
        outline.findViewById(R.id.tv_next).performClick();
        Intent select = shadowOf(outline).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());

        SelectTemplateActivity templates = (SelectTemplateActivity) AppRun.start(select);
        // A one-slot array, because the polling lambda may only capture effectively final locals
        // and must hand the found list back out.
        RecyclerView[] all = new RecyclerView[1];
        assertTrue("no templates listed", PptRun.until(() -> {
            for (Fragment f : templates.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
                // Keeps the last fragment whose recycler_view already has items, since any listed
                // fragment may still be loading or have no view.
                if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) all[0] = rv;
            }
            return all[0] != null;
        }, 15000));
        tapItem(all[0], 0);
        AppRun.idle(Duration.ofMillis(100));
        templates.findViewById(R.id.m_submit_tv).performClick();
        Intent preview = shadowOf(templates).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The outline id has to pass unchanged from template selection to the preview, which
        // generates from it.
        assertEquals(select.getStringExtra("OutlineId"), preview.getStringExtra("OutlineId"));

        PPTPreviewActivity page = (PPTPreviewActivity) AppRun.start(preview);
        // The web fragment can only be driven once it is attached to fl_container and has created
        // its view.
        assertTrue(PptRun.until(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null
                && page.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView() != null, 5000));
        PPTWebViewFragment web = (PPTWebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        JsonObject done = PptRun.playGenerationPage(web, "2");
        assertNotNull("generation did not end", done);
        byte[] pptx = PptRun.fetch(done.get("url").getAsString());
        // A .pptx file is a ZIP container, and ZIP data starts with the bytes 'P' 'K'. ISO-8859-1
        // maps each byte to one char, so bytes 0x50 0x4B give exactly "PK".
        assertEquals("PK", new String(pptx, 0, 2, StandardCharsets.ISO_8859_1));
        // Once generation has ended, the generating tip must no longer be visible.
        assertTrue(((TextView) page.findViewById(R.id.generate_tip)).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void themeSettingsReachTheOutlineRequest() throws Exception {
        PptRun.signIn("u-theme");
        Activity main = home();
        main.findViewById(R.id.theme_layout).performClick();
        Dialog dialog = AppRun.latestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView models = dialog.findViewById(R.id.m_model_rv);
        // The sheet's lists load from the server, so the test waits for models before tapping the
        // page-count and language lists.
        assertTrue("no models", PptRun.until(() -> models.getAdapter().getItemCount() > 0, 10000));
        tapItem(dialog.findViewById(R.id.m_sheep_rv), 1);
        tapItem(dialog.findViewById(R.id.m_language_rv), 1);
        ((SwitchButton) dialog.findViewById(R.id.m_input_way_btn)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.m_reporter_et)).setText("李雷");
        dialog.findViewById(R.id.m_sure_tv).performClick();
        // Pressing sure writes the chosen page count back to the home screen's label.
        assertEquals("20-25页", ((TextView) main.findViewById(R.id.sheet_text)).getText().toString());

        Intent next = submitTopic(main, "Renewable energy for small towns");
        // Index 1 of the page-count list shows "20-25页" on screen but travels as the value
        // "lengthy", and language index 1 travels as "en".
        assertEquals("lengthy", next.getStringExtra("Sheet"));
        assertEquals("en", next.getStringExtra("Language"));
        assertEquals("李雷", next.getStringExtra("REPORTER"));
        assertTrue(next.getBooleanExtra("IsInputAll", false));
        streamOutline(next);
        Map<?, ?> stored = null;
        // Scans every stored outline and keeps the last one whose uid matches. The uid is unique
        // to this test, so this is the request just sent.
        for (Object o : LocalServer.table("outlines").values()) {
            Map<?, ?> m = (Map<?, ?>) o;
            if ("u-theme".equals(m.get("uid"))) stored = m;
        }
        assertNotNull(stored);
        assertEquals("en", stored.get("language"));
        // "full" is where the server stores the IsInputAll switch turned on in the sheet.
        assertEquals(true, stored.get("full"));
        assertEquals("李雷", stored.get("reporter"));
    }

    @Test
    public void homeTemplateGridOpensThePreviewAndSuggestionsFillTheTopic() throws Exception {
        Activity main = home();
        RecyclerView grid = main.findViewById(R.id.template_recycler_view);
        // Waits for exactly four templates, then taps the third.
        assertTrue(PptRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4, 10000));
        tapItem(grid, 2);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ListPptTemplateItemBean third = (ListPptTemplateItemBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(2);
        assertEquals(third.getId(), preview.getStringExtra("TemplateId"));
        // Only the suffix of the preview URL is checked, not the whole URL.
        assertTrue(preview.getStringExtra("PPTUrl").endsWith("0"));

        RecyclerView topics = main.findViewById(R.id.topic_recycler_view);
        assertTrue(topics.getAdapter().getItemCount() > 0);
        tapItem(topics, 0);
        TextBean first = (TextBean) ((BaseQuickAdapter<?, ?>) topics.getAdapter()).getItem(0);
        // Tapping a suggestion copies its title into the topic box without submitting it.
        assertEquals(first.title, ((EditText) main.findViewById(R.id.topic_input)).getText().toString());
    }

    /** Opens the row's edit sheet (the pencil) and taps one of its buttons. */
    private static void editRow(PptOutlineAdapter adapter, RecyclerView list, int position, int button) throws Exception {
        // With the 10 ms margin, each call, including those in the add loop, costs just over a
        // second.
        Thread.sleep(1010); // the screen ignores taps less than a second apart
        // The row's child click opens the edit sheet, and the newest dialog is taken to be that
        // sheet.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list, position);
        AppRun.latestDialog().findViewById(button).performClick();
        AppRun.idle(Duration.ofMillis(50));
    }

    @Test
    public void outlineEditingKeepsThreeToFiveChaptersAndSavesBeforeNext() throws Exception {
        PptRun.signIn("u-edit");
        Activity outline = AppRun.start(submitTopic(home(), "新员工入职培训计划"));
        RecyclerView list = outline.findViewById(R.id.rv_outline);
        assertTrue(PptRun.until(() -> list.getAdapter().getItemCount() > 3, 20000));
        PptOutlineAdapter adapter = (PptOutlineAdapter) list.getAdapter();
        editRow(adapter, list, 1, R.id.tv_delete);
        // Chapter 1 holds pages, so deleting it is refused with a toast and nothing changes.
        assertEquals("当前内容存在下属节点，无法删除", PptRun.toast());
        // Row 0 is the root, so the row count minus one is the chapter count. The loop adds
        // chapters until there are five, leaving six rows.
        while (adapter.getItemCount() - 1 < 5) {
            editRow(adapter, list, 1, R.id.tv_add);
        }
        // A sixth chapter is refused, so the count stays at six rows.
        editRow(adapter, list, 1, R.id.tv_add);
        assertEquals("最多添加 5 个章节", PptRun.toast());
        assertEquals(6, adapter.getItemCount());
        // Deleting row 2 succeeds, leaving root plus four chapters, and marks the adapter as
        // edited.
        editRow(adapter, list, 2, R.id.tv_delete);
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isEdited());

        outline.findViewById(R.id.tv_next).performClick();
        // Next saves the edit first, and the edited flag clears only once the save is done, before
        // template selection opens.
        assertTrue("edit not saved", PptRun.until(() -> !adapter.isEdited(), 10000));
        Intent select = shadowOf(outline).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
    }

    /** Taps a polish button, waits for the result sheet and submits it with its last line rewritten. */
    private static void polishAndRewriteLastLine(android.view.View button, String line) throws Exception {
        // Remembers the current dialog so the wait below can tell the new result sheet from one
        // already showing.
        Dialog before = AppRun.latestDialog();
        button.performClick();
        assertTrue("no polish result: " + PptRun.toast(), PptRun.until(() -> AppRun.latestDialog() != before
                && AppRun.latestDialog().findViewById(R.id.submit_tv) != null, 10000));
        Dialog result = AppRun.latestDialog();
        EditText text = result.findViewById(R.id.m_input_et);
        String polished = text.getText().toString().trim();
        // Keeps everything up to and including the last newline and swaps in the new final line.
        // For "a\nb" that gives "a\n" + line. With no newline, lastIndexOf is -1 and +1 makes it
        // 0, so the whole text is replaced.
        text.setText(polished.substring(0, polished.lastIndexOf('\n') + 1) + line);
        result.findViewById(R.id.submit_tv).performClick();
        AppRun.idle(Duration.ofMillis(50));
    }

    @Test
    public void polishTextEditedInTheResultSheetIsWhatTheOutlineKeeps() throws Exception {
        PptRun.signIn("u-polish");
        Intent intent = new Intent().setClassName("com.dalvilia.inppt", PPTOutlineStreamActivity.class.getName())
                .putExtra("MainIdea", "社区垃圾分类宣传方案").putExtra("IsInputAll", true);
        Activity outline = AppRun.start(intent);
        RecyclerView list = outline.findViewById(R.id.rv_outline);
        assertTrue(PptRun.until(() -> list.getAdapter().getItemCount() > 3, 20000));
        PptOutlineAdapter adapter = (PptOutlineAdapter) list.getAdapter();
        // Child 1 is the first chapter's row, whose nested list holds its pages. Page 0 carries
        // the page-level polish button iv_polish_2.
        RecyclerView pages = list.getChildAt(1).findViewById(R.id.recycler_view);
        polishAndRewriteLastLine(pages.getChildAt(0).findViewById(R.id.iv_polish_2), "志愿者每周上门讲解分类知识。");
        // Serialising the page with Gson lets the check find the text in whichever field the
        // adapter stored it.
        String page = new com.google.gson.Gson().toJson(adapter.getItem(1).getChildren().get(0));
        assertTrue(page, page.contains("志愿者每周上门讲解分类知识"));
        assertTrue(adapter.isEdited());

        // Scrolling first ensures row 2 is bound, since findViewHolderForAdapterPosition returns
        // null for rows that have no view.
        list.scrollToPosition(2);
        AppRun.idle(Duration.ofMillis(50));
        polishAndRewriteLastLine(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_polish), "学校每月评选分类示范班级。");
        String chapter = new com.google.gson.Gson().toJson(adapter.getItem(2));
        assertTrue(chapter, chapter.contains("学校每月评选分类示范班级"));
    }

    @Test
    public void topicOutsideFourToFiftyCharactersOrSignedOutIsRefused() throws Exception {
        // Signed out, the submit goes to login before any length check, even for a short topic.
        UserManager.getInstance().logout();
        Activity main = home();
        Intent login = submitTopic(main, "太短");
        assertTrue(login.getComponent().getClassName().endsWith("PreLoginActivity"));
        PptRun.signIn("u-short");
        // The same home screen is reused after signing in, and it now refuses the two-character
        // topic itself.
        assertNull(submitTopic(main, "太短"));
        assertEquals("请输入4字以上的主题！", PptRun.toast());
        // The topic is 51 characters, one more than the limit of 50.
        assertNull(submitTopic(main, "长".repeat(51)));
        assertEquals("请输入50字以内的主题！", PptRun.toast());
    }

    @Test
    public void sensitiveWordsAndSpentPointsStopTheOutline() throws Exception {
        PptRun.signIn("u-refused");
        CommonSetting.instance().setVipStatus("0");
        Activity bad = AppRun.start(submitTopic(home(), "网络赌博的危害与防范"));
        TextView said = bad.findViewById(R.id.tv_content);
        assertTrue(PptRun.until(() -> said.getText().toString().contains("敏感词"), 10000));
        assertEquals("检测到敏感词[赌博]，请修改后重试", said.getText().toString());
        // After the sensitive-word reply, Next must not start any screen.
        bad.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(bad).getNextStartedActivity());

        // Seeds this uid's balance as zero for the second request. The row is removed at the end,
        // but only if every assertion before it passed.
        LocalServer.table("points").put("u-refused", 0.0);
        Activity spent = AppRun.start(submitTopic(home(), "家庭理财入门指南"));
        TextView text = spent.findViewById(R.id.tv_content);
        assertTrue(PptRun.until(() -> text.getText().toString().contains("积分"), 10000));
        assertEquals("剩余积分不足，请开通会员再使用", text.getText().toString());
        // Besides the text on screen, running out of points also shows a dialog.
        assertTrue(AppRun.latestDialog().isShowing());
        LocalServer.table("points").remove("u-refused");
    }
}
