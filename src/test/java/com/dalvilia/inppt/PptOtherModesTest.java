/*
 * Covers the remaining creation modes: long text, custom outline, edited link text, speech notes,
 * beautify and document summary, each opened from its home entry or started directly. It also
 * holds helpers the other test classes call. fromHome opens a home entry and checks its target.
 * samplePptx writes a real two-slide deck. pickLocalFile and answerPicker grant storage and answer
 * a GET_CONTENT picker with a file URI. Outline modes end by streaming through
 * PptCreateJobsTest.streamOutline, while file modes wait for the local server to upload, store a
 * work and report its status.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LongTextToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.OutlineToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.utils.CommonSetting;

import android.net.Uri;

import com.dalvilia.inppt.aiui.activity.ppt.SpeechPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SpeechPptResActivity;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.activity.ppt.BeautifyPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.DocumentToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

/** The other ways to make a presentation, each from where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PptOtherModesTest {

    /**
     * One paragraph of several sentences, long enough to yield an outline of more than three
     * items. The tests below repeat it, edit it or write it to a file.
     */
    private static final String TEXT = "垃圾分类是城市治理的重要一环。居民在家中把厨余垃圾、可回收物、有害垃圾和其他垃圾分开投放。"
            + "社区设置定时定点的投放站，并安排志愿者现场指导。回收企业把可回收物送往再生工厂，厨余垃圾被制成肥料。"
            + "政府通过积分奖励和宣传教育提高居民参与度，学校也把分类知识写进课堂。";

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
    }

    /** Opens a creation screen by tapping its entry on the home tab. */
    static Activity fromHome(int button, Class<?> expected) throws Exception {
        // button names a home entry and expected names the screen it must start, so a wrong entry
        // fails here rather than in the caller.
        Activity main = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    /**
     * Returns the intent the tap started, or null when the screen refused. The 20 ms idle lets a
     * toast or dialog from the tap post before the caller reads it.
     */
    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        AppRun.idle(Duration.ofMillis(20));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void longTextStreamsAnOutlineFromTheText() throws Exception {
        PptRun.signIn("u-long");
        Activity screen = fromHome(R.id.long_text_button, LongTextToPPTActivity.class);
        // An empty box starts nothing and shows a toast.
        assertNull(click(screen, R.id.generate_button));
        assertEquals("请输入文本!", PptRun.toast());
        // The repeat count floor(10000 / length) + 1 always gives more than 10000 characters. For
        // a 120-character text it is 84 copies, or 10080 characters, so the box must cut the
        // input.
        String longer = TEXT.repeat(10000 / TEXT.length() + 1); // the box keeps the first 10000 characters
        ((EditText) screen.findViewById(R.id.content_edit)).setText(longer);
        // The counter shows the kept length against the limit, and the extra checked below is
        // exactly the first 10000 characters.
        assertEquals("10000/10000", ((TextView) screen.findViewById(R.id.count_text)).getText().toString());
        Intent next = click(screen, R.id.generate_button);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(longer.substring(0, 10000), next.getStringExtra("LongText"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
        assertTrue(tree.getItemCount() > 3);
    }

    @Test
    public void outlineModeIsForMembersAndStreamsTheUsersOwnChapters() throws Exception {
        PptRun.signIn("u-outline");
        CommonSetting.instance().setVipStatus("0");
        Activity screen = fromHome(R.id.outline_button, OutlineToPPTActivity.class);
        // Markdown-style levels: one # title, ## chapters, and ### points under each chapter.
        String outline = "# 年度工作总结\n## 工作回顾\n### 项目交付\n## 存在问题\n### 人手不足\n## 明年计划\n### 扩大团队";
        ((EditText) screen.findViewById(R.id.et_content)).setText(outline);
        // A non-member's tap starts nothing and shows the gate, which is dismissed before the flag
        // is changed.
        assertNull(click(screen, R.id.tv_generate));
        Dialog gate = AppRun.latestDialog();
        assertTrue("VIP gate not shown", gate.isShowing());
        gate.dismiss();

        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Intent next = click(screen, R.id.tv_generate);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        // The outline text is passed on unchanged as CustomOutline.
        assertEquals(outline, next.getStringExtra("CustomOutline"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
        // Item 0 is the # title, and items 1 and 3 are the first and third ## chapters, so the ###
        // lines take no top-level positions between them.
        assertEquals("年度工作总结", tree.getItem(0).getTitle());
        assertEquals("工作回顾", tree.getItem(1).getTitle());
        assertEquals("明年计划", tree.getItem(3).getTitle());
    }

    @Test
    public void linkResultTextIsEditedThenStreamed() throws Exception {
        PptRun.signIn("u-link");
        Intent opened = new Intent().setClassName("com.dalvilia.inppt", LinkToPPTResultActivity.class.getName())
                .putExtra("LongText", TEXT).putExtra("ModelCode", "10002").putExtra("IsOriginal", true);
        Activity screen = AppRun.start(opened);
        EditText box = screen.findViewById(R.id.content_edit);
        assertEquals(TEXT, box.getText().toString());
        box.setText("");
        // Clearing the box makes generate refuse with a toast and start nothing.
        assertNull(click(screen, R.id.generate_button));
        assertEquals("请输入您想要输入的内容", PptRun.toast());
        box.setText(TEXT + "改写后的结尾。");
        Intent next = click(screen, R.id.generate_button);
        assertEquals(TEXT + "改写后的结尾。", next.getStringExtra("LongText"));
        assertTrue(next.getBooleanExtra("IsOriginal", false));
        assertTrue(PptCreateJobsTest.streamOutline(next).getItemCount() > 3);
    }

    /** A real .pptx of two slides in the app's cache, as a file picker hands it back. */
    static File samplePptx(String name) throws Exception {
        // The file goes to the external cache dir. Each of the two slides gets one text box
        // holding its title at a fixed anchor.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (XMLSlideShow show = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
            for (String title : new String[]{"季度销售回顾", "下季度目标"}) {
                XSLFSlide slide = show.createSlide();
                XSLFTextBox box = slide.createTextBox();
                box.setAnchor(new Rectangle2D.Double(50, 50, 500, 80));
                box.setText(title);
            }
            // write runs inside the try, so the stream is complete and closed before the file is
            // returned.
            show.write(out);
        }
        return file;
    }

    /** Taps upload, "local file", and answers the picker with the file. */
    static void pickLocalFile(Activity screen, int uploadButton, File file) {
        // The upload tap opens a dialog, and its local-upload row is the opener handed to
        // answerPicker.
        screen.findViewById(uploadButton).performClick();
        answerPicker(screen, AppRun.latestDialog().findViewById(R.id.m_local_upload_ll), file);
    }

    /** Grants storage, taps {@code opener}, which opens the file picker, and answers it with the file. */
    static void answerPicker(Activity screen, View opener, File file) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Maps the app's uid to its package so the app-ops entry below matches. It then grants
        // MANAGE_EXTERNAL_STORAGE both as a permission and as an allowed app op, and adds an
        // external storage dir.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("ppt_sd");
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        opener.performClick();
        // The opener must have started a GET_CONTENT picker. receiveResult returns RESULT_OK with
        // a file URI, and the idle lets the screen handle the result.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.idle(Duration.ofMillis(50));
    }

    @Test
    public void speechNotesFromAPptFileBecomeAWork() throws Exception {
        PptRun.signIn("u-speech");
        Activity screen = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", SpeechPptActivity.class.getName()));
        // Submit before any file shows a toast; the .txt below is then refused because only .ppt
        // and .pptx names are accepted.
        screen.findViewById(R.id.m_submit_tv).performClick();
        AppRun.idle(Duration.ofMillis(20));
        assertEquals("请先选择文档", PptRun.toast());
        File txt = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "notes.txt");
        Files.write(txt.toPath(), "not a deck".getBytes(StandardCharsets.UTF_8));
        pickLocalFile(screen, R.id.m_add_file_ll, txt);
        assertEquals("请上传.ppt或.pptx后缀文件！", PptRun.toast());

        pickLocalFile(screen, R.id.m_add_file_ll, samplePptx("销售回顾.pptx"));
        screen.findViewById(R.id.m_language_ll).performClick();
        Dialog language = AppRun.latestDialog();
        // Item 1 of the language list is English, which sets the language of the notes checked at
        // the end.
        PptCreateJobsTest.tapItem(language.findViewById(R.id.m_choice_rv), 1); // 英文
        language.findViewById(R.id.m_sure_tv).performClick();
        Thread.sleep(1010); // the submit button ignores taps less than a second apart
        screen.findViewById(R.id.m_submit_tv).performClick();
        // Upload and task creation go through the local server, so the result screen is waited for
        // up to 15 s.
        Intent next = AppRun.waitForNextActivity(screen, 15000);
        assertNotNull("no result screen: " + PptRun.toast(), next);
        assertEquals(SpeechPptResActivity.class.getName(), next.getComponent().getClassName());
        List<?> works = (List<?>) LocalServer.table("works").get("u-speech");
        // remarkStage reaching "2" is awaited before reading the work. pptName is the file name
        // without .pptx.
        assertTrue(PptRun.until(() -> "2".equals(((Map<?, ?>) works.get(0)).get("remarkStage")), 10000));
        assertEquals("销售回顾", ((Map<?, ?>) works.get(0)).get("pptName"));
        // The finished file is fetched from fileUrl and parsed. The body placeholder of the second
        // slide's notes must quote that slide's title in English.
        try (XMLSlideShow notes = new XMLSlideShow(new java.io.ByteArrayInputStream(PptRun.fetch((String) ((Map<?, ?>) works.get(0)).get("fileUrl"))))) {
            org.apache.poi.xslf.usermodel.XSLFShape note = notes.getNotesSlide(notes.getSlides().get(1)).getPlaceholder(org.apache.poi.sl.usermodel.Placeholder.BODY);
            assertEquals("This slide covers \"下季度目标\".", ((org.apache.poi.xslf.usermodel.XSLFTextShape) note).getText());
        }
    }

    @Test
    public void beautifyAPptFileKeepsItsStructureInTheChosenTemplate() throws Exception {
        PptRun.signIn("u-beauty");
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Activity screen = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", BeautifyPptActivity.class.getName()));
        // source_button is the opener here, and the picked name then shows in file_name_text.
        pickLocalFile(screen, R.id.source_button, samplePptx("团队周报.pptx"));
        assertEquals("团队周报.pptx", ((TextView) screen.findViewById(R.id.file_name_text)).getText().toString());
        screen.findViewById(R.id.submit_button).performClick();
        Intent select = AppRun.waitForNextActivity(screen, 15000);
        assertNotNull("not uploaded: " + PptRun.toast(), select);
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getStringExtra("CONTENT").contains("<url>"));

        SelectTemplateActivity templates = (SelectTemplateActivity) AppRun.start(select);
        RecyclerView[] all = new RecyclerView[1];
        // The template list fills asynchronously, so the poll keeps the last non-empty
        // recycler_view it finds within 15 s.
        assertTrue(PptRun.until(() -> {
            for (Fragment f : templates.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
                if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) all[0] = rv;
            }
            return all[0] != null;
        }, 15000));
        PptCreateJobsTest.tapItem(all[0], 0);
        AppRun.idle(Duration.ofMillis(100));
        templates.findViewById(R.id.m_submit_tv).performClick();
        Intent works = AppRun.waitForNextActivity(templates, 15000);
        assertNotNull("task not submitted: " + PptRun.toast(), works);
        assertEquals(WorksActivity.class.getName(), works.getComponent().getClassName());
        List<?> made = (List<?>) LocalServer.table("works").get("u-beauty");
        // The first stored work for the user must reach status 1, whether it is read back as "1"
        // or as a numeric 1.0.
        assertTrue(PptRun.until(() -> "1".equals(String.valueOf(((Map<?, ?>) made.get(0)).get("status")).replace(".0", "")), 15000));
    }

    @Test
    public void documentSummaryUploadsTheFileAndStreamsItsOutline() throws Exception {
        PptRun.signIn("u-doc");
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Activity screen = fromHome(R.id.document_button, DocumentToPPTActivity.class);
        File doc = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "分类报告.txt");
        Files.write(doc.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        pickLocalFile(screen, R.id.layout_upload, doc);
        // Item 1 of the outline option dialog is chosen and confirmed before generate. This mode
        // then leads to the stream screen, not to template selection.
        screen.findViewById(R.id.layout_outline).performClick();
        Dialog choice = AppRun.latestDialog();
        PptCreateJobsTest.tapItem(choice.findViewById(R.id.m_choice_rv), 1);
        choice.findViewById(R.id.m_sure_tv).performClick();
        screen.findViewById(R.id.btn_generate).performClick();
        Intent next = AppRun.waitForNextActivity(screen, 15000);
        assertNotNull("no outline screen: " + PptRun.toast(), next);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        // CONTENT starts with the file tag that names the uploaded document.
        assertTrue(next.getStringExtra("CONTENT").startsWith("< file>"));
        assertTrue(PptCreateJobsTest.streamOutline(next).getItemCount() > 3);
    }
}
