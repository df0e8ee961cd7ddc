/*
 * Checks three input routes that end in a generation screen: a web link turned into editable text,
 * a local document kept in its own structure, and a document handed back by the WeChat mini
 * program. No screen in the app opens the link fragment, so linkScreen hosts it alone in a plain
 * FragmentActivity. WeChatHost serves uploaded pages under an address and also answers the
 * mini-program hand-off. The structure-keeping tests check that REPORT's section names survive
 * into the outline. Shared singletons are reset by reflection, and the model-list outage is
 * switched off in a finally block.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.activity.ppt.DocumentToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.LinkToPPTFragment;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.utils.CommonSetting;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.LocalServer;
import server.PptSeed;

/** Link to PPT, document kept in its own structure, document picked in the WeChat mini program. */
@RunWith(RobolectricTestRunner.class)
public class PptLinkDocTest {

    /**
     * A title line is followed by three numbered headings, each with one or two sentences. The
     * HTML pages split the lines into paragraphs, and the .txt document is written as it stands.
     */
    private static final String REPORT = "垃圾分类推广报告\n一、分类现状\n居民在家中把厨余垃圾、可回收物、有害垃圾和其他垃圾分开投放。社区设置定时定点的投放站。\n"
            + "二、推广做法\n社区安排志愿者现场指导。政府通过积分奖励和宣传教育提高居民参与度。\n"
            + "三、后续计划\n学校把分类知识写进课堂。回收企业把可回收物送往再生工厂，厨余垃圾被制成肥料。";

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
    }

    /** Nothing in the app opens the link screen: it is hosted here in a plain activity. */
    private static FragmentActivity linkScreen() {
        // setup() drives the host through create, start and resume. commitNow attaches the
        // fragment synchronously so its views can be found at once, and the idle lets posted work
        // run.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LinkToPPTFragment()).commitNow();
        AppRun.idle(Duration.ofMillis(50));
        return host;
    }

    @Test
    public void linkPageIsExtractedEditedAndStreamedInItsOwnStructure() throws Exception {
        PptRun.signIn("u-link-page");
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        // Each \n becomes a paragraph break, and the style block puts non-body text in the head.
        // upload returns the address that the test pastes as the link.
        String page = WeChatHost.upload("recycling.html", ("<html><head><style>p{color:red}</style></head><body><p>"
                + REPORT.replace("\n", "</p><p>") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        FragmentActivity host = linkScreen();
        // The address reaches the field only through the system clipboard and the paste button.
        // The first tap raises a consent dialog whose positive button is pressed, and the test
        // taps paste again before checking the field.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, page));
        host.findViewById(R.id.paste_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // clipboard consent
        host.findViewById(R.id.paste_button).performClick();
        assertEquals(page, ((EditText) host.findViewById(R.id.url_input)).getText().toString());
        // The condition never holds, so the call waits out the full second and its result is
        // ignored.
        PptRun.until(() -> false, 1000); // the model list arrives
        host.findViewById(R.id.submit_button).performClick();
        Intent result = AppRun.waitForNextActivity(host, 15000);
        assertNotNull("nothing extracted: " + PptRun.toast(), result);
        assertEquals(LinkToPPTResultActivity.class.getName(), result.getComponent().getClassName());
        // The extracted text keeps the paragraph lines: it starts with the title and the first
        // heading, and the head's CSS does not come first.
        assertTrue(result.getStringExtra("LongText").startsWith("垃圾分类推广报告\n一、分类现状"));

        Activity edit = AppRun.start(result);
        edit.findViewById(R.id.generate_button).performClick();
        Intent stream = shadowOf(edit).getNextStartedActivity();
        // IsOriginal asks the stream to keep the text's own headings. Outline item 1 is the first
        // heading without its 一、 prefix.
        assertTrue("original structure lost", stream.getBooleanExtra("IsOriginal", false));
        assertNotNull(stream.getStringExtra("ModelCode"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(stream);
        assertEquals("分类现状", tree.getItem(1).getTitle());
    }

    @Test
    public void pastingAClipWithoutTextLeavesTheLinkEmpty() throws Exception {
        // ClipboardHelper keeps its singleton in the static instance field. Clearing it before and
        // after makes this test build its own helper and leaves none behind for later tests.
        java.lang.reflect.Field helper = ClipboardHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null); // the helper keeps the clipboard of the application it first saw
        FragmentActivity host = linkScreen();
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newRawUri(null, android.net.Uri.parse("content://media/external/images/media/1")));
        host.findViewById(R.id.paste_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // clipboard consent
        AppRun.idle(Duration.ofMillis(20));
        assertEquals("剪切板内容为空", PptRun.toast());
        assertEquals("", ((EditText) host.findViewById(R.id.url_input)).getText().toString());
        helper.set(null, null);
    }

    @Test
    public void linkScreenRefusesEmptyUrlNonMembersAndPagesWithoutText() throws Exception {
        PptRun.signIn("u-link-rules");
        CommonSetting.instance().setVipStatus("0");
        FragmentActivity host = linkScreen();
        EditText url = host.findViewById(R.id.url_input);
        // An empty field is refused with a toast before membership is checked at all.
        host.findViewById(R.id.submit_button).performClick();
        AppRun.idle(Duration.ofMillis(20));
        assertEquals("请输入链接!", PptRun.toast());

        // A page holding only a script has no text to extract. With status 0, the membership gate
        // appears before any extraction is tried.
        url.setText(WeChatHost.upload("blank.html", "<html><script>var a = 1;</script></html>".getBytes(StandardCharsets.UTF_8)));
        host.findViewById(R.id.submit_button).performClick();
        assertTrue("member gate not shown", AppRun.latestDialog().isShowing());
        AppRun.latestDialog().dismiss();

        // As a member, the same page is fetched. The failure toast is polled for up to 10 s
        // because it arrives after the request, and no screen may open.
        CommonSetting.instance().setVipStatus("1");
        PptRun.until(() -> false, 1000);
        host.findViewById(R.id.submit_button).performClick();
        assertTrue(PptRun.until(() -> "未能提取到链接内容".equals(PptRun.toast()), 10000));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void linkSubmittedWhileTheModelListIsUnreachableAsksToWait() throws Exception {
        PptRun.signIn("u-link-nomodels");
        CommonSetting.instance().setVipStatus("1");
        // Emptying the cached model list makes the screen depend on a fresh fetch, which
        // modelListDown(true) makes fail. The finally block restores the server even when an
        // assertion throws.
        java.lang.reflect.Field cache = PPTResourceManager.class.getDeclaredField("modelInfos");
        cache.setAccessible(true);
        cache.set(PPTResourceManager.getInstance(), new java.util.ArrayList<>()); // no model list fetched yet
        PptSeed.modelListDown(true);
        try {
            FragmentActivity host = linkScreen();
            PptRun.until(() -> false, 1000); // the model list request fails
            ((EditText) host.findViewById(R.id.url_input)).setText(WeChatHost.upload("report.html",
                    ("<html><body><p>" + REPORT.replace("\n", "</p><p>") + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
            host.findViewById(R.id.submit_button).performClick();
            // Without any model, the submit stops at the wait toast instead of starting
            // extraction.
            assertTrue(PptRun.until(() -> "模型数据加载中，请稍后".equals(PptRun.toast()), 10000));
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            PptSeed.modelListDown(false);
        }
    }

    @Test
    public void documentKeptInItsOwnStructureBecomesAWork() throws Exception {
        PptRun.signIn("u-doc-keep");
        CommonSetting.instance().setVipStatus("1");
        // fromHome opens the document screen from its home entry. pickLocalFile then chooses the
        // .txt through the local-file option of the upload dialog.
        Activity screen = PptOtherModesTest.fromHome(R.id.document_button, DocumentToPPTActivity.class);
        File doc = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "推广报告.txt");
        Files.write(doc.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
        PptOtherModesTest.pickLocalFile(screen, R.id.layout_upload, doc);
        screen.findViewById(R.id.btn_generate).performClick();
        Intent select = AppRun.waitForNextActivity(screen, 15000);
        assertNotNull("not uploaded: " + PptRun.toast(), select);
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("zh_hans", select.getStringExtra("Language"));
        assertTrue(select.getStringExtra("CONTENT").matches("< file>[^<]+\\.txt< /file><url>http://127\\.0\\.0\\.1:\\d+/files/[^<]+</url>"));

        SelectTemplateActivity templates = (SelectTemplateActivity) AppRun.start(select);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(PptRun.until(() -> {
            for (Fragment f : templates.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
                if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) list[0] = rv;
            }
            return list[0] != null;
        }, 15000));
        PptCreateJobsTest.tapItem(list[0], 0);
        AppRun.idle(Duration.ofMillis(100));
        templates.findViewById(R.id.m_submit_tv).performClick();
        Intent works = AppRun.waitForNextActivity(templates, 15000);
        assertNotNull("task not submitted: " + PptRun.toast(), works);
        assertEquals(WorksActivity.class.getName(), works.getComponent().getClassName());
        // The outline must contain all three headings of REPORT, which shows that the document's
        // own structure was kept.
        Map<?, ?> work = (Map<?, ?>) ((List<?>) LocalServer.table("works").get("u-doc-keep")).get(0);
        assertTrue(PptRun.until(() -> "1".equals(String.valueOf(work.get("status")).replace(".0", "")), 15000));
        String outline = new Gson().toJson(((Map<?, ?>) LocalServer.table("outlines").get(work.get("outlineId"))).get("tree"));
        assertTrue(outline, outline.contains("分类现状") && outline.contains("推广做法") && outline.contains("后续计划"));
    }

    @Test
    public void documentPickedInTheWeChatMiniProgramSkipsTheUpload() throws Exception {
        PptRun.signIn("u-doc-wx");
        CommonSetting.instance().setVipStatus("1");
        // install makes the upload dialog's mini-program option get an answer. picked is the file
        // handed back, and it is written before the screen opens.
        WeChatHost.install();
        WeChatHost.picked = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "minutes.txt");
        Files.write(WeChatHost.picked.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
        Activity screen = PptOtherModesTest.fromHome(R.id.document_button, DocumentToPPTActivity.class);
        screen.findViewById(R.id.layout_upload).performClick();
        AppRun.latestDialog().findViewById(R.id.m_wx_upload_ll).performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertNotNull("WeChat did not answer: " + PptRun.toast(), answer);
        // Starting the answer intent delivers the picked file: the entry activity finishes at
        // once, and the document screen shows the file name.
        Activity entry = AppRun.start(answer);
        assertTrue(entry.isFinishing());
        assertEquals("minutes.txt", ((TextView) screen.findViewById(R.id.tv_file_name)).getText().toString());

        screen.findViewById(R.id.btn_generate).performClick();
        // Generate starts the template screen without any wait, since the picked file already has
        // a server address and nothing is uploaded.
        Intent select = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        // handedBack is JSON whose upUrl is that address. CONTENT names the file with a wx_
        // prefix.
        String url = new Gson().fromJson(WeChatHost.handedBack, Map.class).get("upUrl").toString();
        assertEquals("< file>wx_minutes.txt< /file><url>" + url + "</url>", select.getStringExtra("CONTENT"));
    }

    @Test
    public void documentScreenRefusesOtherFormatsAndFilesOverTenMegabytes() throws Exception {
        PptRun.signIn("u-doc-rules");
        Activity screen = PptOtherModesTest.fromHome(R.id.document_button, DocumentToPPTActivity.class);
        File image = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "scan.png");
        // Three bytes under a .png name are refused for their extension, not their content.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        PptOtherModesTest.pickLocalFile(screen, R.id.layout_upload, image);
        assertEquals("请选择txt、doc、docx或pdf格式的文件！", PptRun.toast());
        File big = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "big.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 10485761 = 10 * 1024 * 1024 + 1 bytes, one over the limit. setLength sizes the file
            // without writing to it.
            f.setLength(10485761);
        }
        PptOtherModesTest.pickLocalFile(screen, R.id.layout_upload, big);
        assertEquals("文件大小不能超过10MB", PptRun.toast());
        // Both picks were refused, so no document is held and generate only shows a toast.
        screen.findViewById(R.id.btn_generate).performClick();
        assertEquals("请先选择文档", PptRun.toast());
    }
}
