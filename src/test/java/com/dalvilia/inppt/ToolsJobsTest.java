/*
 * Robolectric tests that drive each tools screen as a user would (picking files, pressing buttons)
 * and check toasts, started intents and the files written. The image tools (compress, format
 * convert, image to text) accept a picture only after a check by the server; the document tools
 * (PDF, Word and PPT conversion, summary) open a result screen whose intent carries the output;
 * the AI text tools stream their text into CreateResultActivity. setUp points the app at the local
 * server and grants storage access, ToolsSession supplies the signed-in account and the test
 * files, and tearDown restores the server after tests that make it refuse or fail.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.dalvilia.inppt.aiui.activity.tools.ImageCompressActivity;
import com.dalvilia.inppt.aiui.activity.tools.ImageFormatConvertActivity;
import com.dalvilia.inppt.aiui.activity.tools.ImgToWordActivity;
import com.dalvilia.inppt.aiui.activity.tools.WordToOtherActivity;
import com.dalvilia.inppt.aiui.activity.tools.PPTToOtherActivity;
import com.dalvilia.inppt.aiui.activity.create.AIOriginalActivity;
import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.fragment.main.ToolsFragment;
import com.dalvilia.inppt.aiui.fragment.tools.ToolsBottomSubFragment;
import com.dalvilia.inppt.aiui.activity.tools.PDFToOtherActivity;
import com.dalvilia.inppt.aiui.activity.tools.FormatConversionResultActivity;
import com.dalvilia.inppt.aiui.activity.tools.DocumentSummaryActivity;
import com.dalvilia.inppt.aiui.activity.create.AIOutlineActivity;
import com.dalvilia.inppt.aiui.activity.create.CreateResultActivity;
import com.dalvilia.inppt.aiui.activity.create.PromptToCreateActivity;
import android.widget.EditText;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.robolectric.Robolectric;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.junit.Assert.assertNull;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.manager.mine.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ToolsServerAccess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Marks managing external storage as allowed for the app's uid, so the tools' storage
        // permission checks pass without a prompt.
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // Gives the shadow environment an external directory to write into.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("ttools_sd");
        // Registers the package under the app's uid, matching the uid and package name used for
        // the app-op mode above.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
    }

    @After
    public void tearDown() {
        // Undoes refuseImages and failTokens after each test, so one test's server behaviour does
        // not carry into the next.
        ToolsServerAccess.restore();
    }

    private static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Returns the most recently modified file in dir whose name has both the prefix and the
     * suffix, or null when none matches or listFiles returns null for a missing directory. An
     * empty prefix matches any name, and with >= a later file in listing order wins a tie on
     * modification time.
     */
    private static File newest(String dir, String prefix, String suffix) {
        File best = null;
        File[] files = new File(dir).listFiles();
        if (files != null) for (File f : files) {
            if (f.getName().startsWith(prefix) && f.getName().endsWith(suffix) && (best == null || f.lastModified() >= best.lastModified())) best = f;
        }
        return best;
    }

    @Test
    public void imageCompressSavesASmallerJpegAtTheChosenQuality() throws Exception {
        // Each test signs in its own member account, so no state stored for one account is reused
        // by another test.
        ToolsSession.member("13800000001");
        ImageCompressActivity a = (ImageCompressActivity) AppRun.start(screen(ImageCompressActivity.class));
        File original = ToolsSession.picture("photo.jpg", 1200, 900);

        a.getBinding().pickButton.performClick();
        Intent picker = ToolsSession.pick(a, original);
        // The picker must be opened in select mode 100 with a size cap of 5 * 1024 * 1024 =
        // 5242880 bytes.
        assertEquals(100, picker.getIntExtra("select_mode", 0));
        assertEquals(5L * 1024 * 1024, picker.getLongExtra("max_select_size", 0));
        // The result area appears only once the picked picture has passed the server check; until
        // polls for up to 15000 ms.
        assertTrue("censor passed", ToolsSession.until(() -> a.getBinding().resultLayout.getVisibility() == View.VISIBLE, 15000));
        // The pick button is hidden once a picture is accepted.
        assertEquals(View.GONE, a.getBinding().pickButton.getVisibility());

        // The seek bar value shows directly as a percentage: 20 gives "20%".
        a.getBinding().qualitySeekBar.setProgress(20);
        assertEquals("20%", a.getBinding().qualityText.getText().toString());
        a.getBinding().compressButton.performClick();
        // Compression finishes later, so the test waits for the success toast instead of checking
        // at once.
        assertTrue(ToolsSession.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片压缩成功"), 15000));

        // The newest compressed_*.jpg in the temp folder is the file just written, and the toast
        // must name it.
        File out = newest(CommonConfig.getTmpPath(), "compressed_", ".jpg");
        assertNotNull(out);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(out.getName()));
        // At quality 20 the 1200 x 900 source must come out as a non-empty file smaller than the
        // original.
        assertTrue(out.length() > 0 && out.length() < original.length());
        // A bounds-only decode reads the header without building the pixels, which is enough to
        // learn the MIME type.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getAbsolutePath(), o);
        assertEquals("image/jpeg", o.outMimeType);
    }

    @Test
    public void imageFormatConvertWritesAPngIntoTheWorks() throws Exception {
        ToolsSession.member("13800000002");
        ImageFormatConvertActivity a = (ImageFormatConvertActivity) AppRun.start(screen(ImageFormatConvertActivity.class));
        a.getBinding().selectImageView.performClick();
        ToolsSession.pick(a, ToolsSession.picture("cat.jpg", 400, 300));
        assertTrue(ToolsSession.until(() -> a.getBinding().previewLayout.getVisibility() == View.VISIBLE, 15000));

        // Position 1 of the format list selects PNG; the list is already laid out because the
        // preview is showing.
        a.getBinding().formatRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // PNG
        a.getBinding().convertButton.performClick();
        // No polling here: 200 ms of idle time is given for the write and the toast.
        AppRun.idle(java.time.Duration.ofMillis(200));

        assertEquals("文件已添加到相册！", ShadowToast.getTextOfLatestToast());
        // The output in the works folder is found by its name ending "play.png", whatever comes
        // before it.
        File out = newest(CommonConfig.getWorksPath(), "", "play.png");
        assertNotNull(out);
        byte[] head = Files.readAllBytes(out.toPath());
        // A PNG file begins with the byte 0x89 followed by the letters P, N, G; ISO-8859-1 turns
        // each byte into one char.
        assertEquals((byte) 0x89, head[0]);
        assertEquals("PNG", new String(head, 1, 3, "ISO-8859-1"));
        // The converted picture keeps the source width of 400 pixels.
        assertEquals(400, BitmapFactory.decodeFile(out.getAbsolutePath()).getWidth());
    }

    @Test
    public void imageToTextShowsTheRecognisedTextAndCopiesIt() throws Exception {
        ToolsSession.member("13800000003");
        ImgToWordActivity a = (ImgToWordActivity) AppRun.start(screen(ImgToWordActivity.class));
        a.getBinding().pickButton.performClick();
        // The extra arguments are lines drawn into the picture; recognition must return them
        // joined by one newline.
        ToolsSession.pick(a, ToolsSession.picture("page.jpg", 2400, 1200, "Quarterly sales report", "会议纪要"));
        assertTrue(ToolsSession.until(() -> a.getBinding().previewImage.getVisibility() == View.VISIBLE, 15000));

        a.getBinding().recognizeButton.performClick();
        // Recognition gets a longer wait of 30000 ms.
        assertTrue(ToolsSession.until(() -> a.getBinding().resultLayout.getVisibility() == View.VISIBLE, 30000));
        assertEquals("Quarterly sales report\n会议纪要", a.getBinding().resultEditText.getText().toString());

        a.getBinding().copyButton.performClick();
        // Copying asks for clipboard consent first; agree accepts it before the clipboard is read.
        agree();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Quarterly sales report\n会议纪要", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRefusedImageIsNotKeptAndNothingIsCompressed() throws Exception {
        ToolsSession.member("13800000004");
        // Makes the server check reject every picture, so the upload is refused.
        ToolsServerAccess.refuseImages();
        ImageCompressActivity a = (ImageCompressActivity) AppRun.start(screen(ImageCompressActivity.class));
        a.getBinding().pickButton.performClick();
        ToolsSession.pick(a, ToolsSession.picture("bad.jpg", 300, 300));

        assertTrue(ToolsSession.until(() -> "图片存在违规内容,请重新上传!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // After a refusal the pick button stays and no result area appears; compressing then says
        // no picture was uploaded, so the refused file was not kept.
        assertEquals(View.VISIBLE, a.getBinding().pickButton.getVisibility());
        assertEquals(View.GONE, a.getBinding().resultLayout.getVisibility());
        a.getBinding().compressButton.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCensorTokenIsReportedAndClosesTheLoadingDialog() throws Exception {
        ToolsSession.member("13800000006");
        // Makes the token request fail, so the check cannot run at all.
        ToolsServerAccess.failTokens();
        ImgToWordActivity a = (ImgToWordActivity) AppRun.start(screen(ImgToWordActivity.class));
        a.getBinding().pickButton.performClick();
        ToolsSession.pick(a, ToolsSession.picture("scan.jpg", 300, 300));

        assertTrue(ToolsSession.until(() -> "图片检测失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 15000));
        Dialog loading = AppRun.latestDialog();
        // latestDialog may be null if no dialog was ever made; either null or not showing passes.
        assertFalse(loading != null && loading.isShowing());
        assertEquals(View.VISIBLE, a.getBinding().pickButton.getVisibility());
    }

    @Test
    public void anUnreadableOrVanishedImageIsReportedAndNothingHangs() throws Exception {
        ToolsSession.member("13800000022");
        ImageCompressActivity a = (ImageCompressActivity) AppRun.start(screen(ImageCompressActivity.class));
        a.getBinding().pickButton.performClick();
        // Bytes that are not a picture fail as they are read, and the toast is already there
        // without waiting.
        ToolsSession.pick(a, ToolsSession.file("broken.jpg", "not a picture".getBytes("UTF-8")));
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        a.getBinding().compressButton.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        File photo = ToolsSession.picture("gone.jpg", 300, 300);
        a.getBinding().pickButton.performClick();
        ToolsSession.pick(a, photo);
        assertTrue("censor passed", ToolsSession.until(() -> a.getBinding().resultLayout.getVisibility() == View.VISIBLE, 15000));
        // The picture has passed the check and is then deleted, so the compress step itself fails
        // and must still close its loading dialog.
        assertTrue(photo.delete());
        a.getBinding().compressButton.performClick();
        assertEquals("图片压缩失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.latestDialog().isShowing());

        ImgToWordActivity w = (ImgToWordActivity) AppRun.start(screen(ImgToWordActivity.class));
        File page = ToolsSession.picture("page2.jpg", 300, 300, "Notes");
        w.getBinding().pickButton.performClick();
        ToolsSession.pick(w, page);
        assertTrue(ToolsSession.until(() -> w.getBinding().previewImage.getVisibility() == View.VISIBLE, 15000));
        // Overwriting the accepted file with non-picture bytes makes the load fail only when
        // recognition starts.
        Files.write(page.toPath(), "damaged".getBytes("UTF-8"));
        w.getBinding().recognizeButton.performClick();
        assertEquals("图片加载失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.latestDialog().isShowing());
    }

    @Test
    public void imageToolsAskForSignInThenForMembership() throws Exception {
        // Signed out, pressing convert opens the login screen instead of converting.
        UserManager.getInstance().logout();
        ImageFormatConvertActivity a = (ImageFormatConvertActivity) AppRun.start(screen(ImageFormatConvertActivity.class));
        a.getBinding().convertButton.performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertNotNull("login opened", login);

        // Signed in without membership, the same button shows a dialog asking for membership;
        // texts gathers every TextView in it.
        ToolsSession.signIn("13800000005");
        a.getBinding().convertButton.performClick();
        Dialog tip = AppRun.latestDialog();
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).contains("会员功能，请开通会员再使用"));
        // No converted file may appear in the works folder.
        assertNull(newest(CommonConfig.getWorksPath(), "", "play.jpeg"));
    }

    @Test
    public void pdfToWordUploadsConvertsAndExportsTheWordFile() throws Exception {
        ToolsSession.member("13800000011");
        File pdf = ToolsSession.file("report.pdf", ToolsSession.pdf("Quarterly report\nSales grew"));
        // Key 1 is the value the tools list sends for its PDF-to-Word entry, as the last check of
        // toolsTabOpensEachToolFromItsEntry confirms.
        Intent open = screen(PDFToOtherActivity.class).putExtra("key", 1); // "PDF转Word", as ToolsBottomSubFragment opens it
        PDFToOtherActivity a = (PDFToOtherActivity) AppRun.start(open);

        a.getBinding().selectFileButton.performClick();
        // chooser pops the GET_CONTENT intent the screen started; receiveResult answers it with
        // the file's URI as if the user had picked it.
        Intent chooser = chooser(a);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        assertEquals("report.pdf", a.getBinding().fileNameView.getText().toString());

        a.getBinding().convertFirstButton.performClick();
        Intent result = AppRun.waitForNextActivity(a, 30000);
        assertNotNull("result screen opened", result);
        assertEquals(FormatConversionResultActivity.class.getName(), result.getComponent().getClassName());
        // Result extras: key2 is the target format, key3 the source name without its extension,
        // key the URL of the output.
        assertEquals("Word", result.getStringExtra("key2"));
        assertEquals("report", result.getStringExtra("key3"));
        String url = result.getStringExtra("key");
        assertTrue(url, url.endsWith(".docx"));

        FormatConversionResultActivity r = (FormatConversionResultActivity) AppRun.start(result);
        // The result screen names the file from key3 plus the target extension: report plus .docx.
        assertEquals("report.docx", r.getBinding().fileNameText.getText().toString());
        r.getBinding().exportButton.performClick();
        // Item 0 of the export list saves locally; the file is then looked for in the works folder
        // under that same name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 保存到本地
        File saved = new File(CommonConfig.getWorksPath(), "report.docx");
        assertTrue(ToolsSession.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"), 20000));
        // The saved .docx is read with POI, and its text must hold both lines of the source PDF.
        try (XWPFDocument doc = new XWPFDocument(new java.io.FileInputStream(saved))) {
            String text = new org.apache.poi.xwpf.extractor.XWPFWordExtractor(doc).getText();
            assertTrue(text, text.contains("Quarterly report") && text.contains("Sales grew"));
        }
    }

    @Test
    public void pdfToPicturesSavesEveryPageInOnePicture() throws Exception {
        ToolsSession.member("13800000020");
        // Form feeds split the text into pages; the height check below expects three.
        File pdf = ToolsSession.file("slides.pdf", ToolsSession.pdf("First page\fSecond page\fThird page"));
        // Key 3 opens the PDF-to-picture conversion, whose result format is JPG.
        PDFToOtherActivity a = (PDFToOtherActivity) AppRun.start(screen(PDFToOtherActivity.class).putExtra("key", 3)); // "PDF转图片"
        a.getBinding().selectFileButton.performClick();
        shadowOf(a).receiveResult(chooser(a), android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        a.getBinding().convertFirstButton.performClick();
        Intent result = AppRun.waitForNextActivity(a, 30000);
        assertNotNull("result screen opened", result);
        assertEquals("JPG", result.getStringExtra("key2"));

        FormatConversionResultActivity r = (FormatConversionResultActivity) AppRun.start(result);
        r.getBinding().exportButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 保存到本地
        assertTrue(ToolsSession.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"), 20000));
        java.awt.image.BufferedImage saved = javax.imageio.ImageIO.read(new File(CommonConfig.getWorksPath(), "slides.jpg"));
        // A letter page is 792 points high, and at 110 dpi that is 792 * 110 / 72 = 1210 pixels.
        int page = 792 * 110 / 72; // a letter page at the converter's 110 dpi
        // All pages are stacked in one picture, so its height is 3 * 1210 = 3630 pixels.
        assertEquals(3 * page, saved.getHeight());
        for (int p = 0; p < 3; p++) { // each page's line of text is there, on its own page
            boolean ink = false;
            // Scans the top quarter of each page (1210 / 4 = 302 rows) for a pixel whose blue
            // channel is under 100, that is dark ink; both loops stop at the first one found.
            for (int y = p * page; y < p * page + page / 4 && !ink; y++) for (int x = 0; x < saved.getWidth() && !ink; x++) ink = (saved.getRGB(x, y) & 0xff) < 100;
            assertTrue("page " + (p + 1), ink);
        }
    }

    @Test
    public void conversionRulesRefuseOtherTypesAndAskForAFileFirst() throws Exception {
        ToolsSession.member("13800000012");
        PDFToOtherActivity a = (PDFToOtherActivity) AppRun.start(screen(PDFToOtherActivity.class).putExtra("key", 1));
        // Converting before any file is picked only shows the pick-a-file toast.
        a.getBinding().convertFirstButton.performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        a.getBinding().selectFileButton.performClick();
        Intent chooser = chooser(a);
        // A .docx name with a ZIP header is refused by its suffix alone.
        File doc = ToolsSession.file("notes.docx", new byte[]{'P', 'K', 3, 4});
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(doc)));
        assertEquals("请上传.pdf后缀文件！", ShadowToast.getTextOfLatestToast());

        a.getBinding().selectFileButton.performClick();
        chooser = chooser(a);
        // setLength grows the file to 20 * 1024 * 1024 + 1 = 20971521 bytes without writing
        // content, one byte over the 20 MB limit.
        File big = new File(ToolsSession.file("big.pdf", new byte[0]).getPath());
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            f.setLength(20L * 1024 * 1024 + 1);
        }
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(big)));
        assertEquals("文件大小不能超过20MB", ShadowToast.getTextOfLatestToast());
        // Neither refused file was kept, so converting still asks for a file and starts no screen.
        a.getBinding().convertFirstButton.performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void documentSummaryUploadsTheFileAndShowsItsSummary() throws Exception {
        ToolsSession.member("13800000013");
        File txt = ToolsSession.file("minutes.txt", "今天召开项目会议。会议确定下周发布新版本。测试组负责回归测试。".getBytes("UTF-8"));
        DocumentSummaryActivity a = (DocumentSummaryActivity) AppRun.start(screen(DocumentSummaryActivity.class));
        a.getBinding().uploadButton.performClick();
        // The upload button opens a dialog, and its local-upload row is what opens the system
        // chooser.
        AppRun.latestDialog().findViewById(R.id.m_local_upload_ll).performClick();
        Intent chooser = chooser(a);
        shadowOf(a).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(txt)));
        assertEquals("minutes.txt", a.getBinding().fileNameText.getText().toString());

        a.getBinding().summarizeButton.performClick();
        Intent result = AppRun.waitForNextActivity(a, 30000);
        assertNotNull("result screen opened", result);
        assertEquals(CreateResultActivity.class.getName(), result.getComponent().getClassName());
        // key3 carries the title and key4 the summary, which must include a sentence from the
        // source text.
        assertEquals("文档总结", result.getStringExtra("key3"));
        assertTrue(result.getStringExtra("key4"), result.getStringExtra("key4").contains("下周发布新版本"));
        CreateResultActivity r = (CreateResultActivity) AppRun.start(result);
        // The result screen shows key4 exactly as it was passed.
        assertEquals(result.getStringExtra("key4"), r.getBinding().etContent.getText().toString());
    }

    @Test
    public void aiOutlineStreamsAnOutlineThatCanBeCopiedExportedAndTurnedIntoAPpt() throws Exception {
        ToolsSession.member("13800000014");
        AIOutlineActivity a = (AIOutlineActivity) AppRun.start(screen(AIOutlineActivity.class));
        a.getBinding().etTopic.setText("人工智能在教育中的应用");
        a.getBinding().btnGenerate.performClick();
        // Generate opens the result screen at once; the outline is streamed into it afterwards.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14038", next.getStringExtra("key"));

        CreateResultActivity r = (CreateResultActivity) AppRun.start(next);
        // The stream counts as finished once the heading from the end of the outline shows up.
        assertTrue("stream ended", ToolsSession.until(() -> r.getBinding().etContent.getText().toString().contains("总结与展望"), 20000));
        String outline = r.getBinding().etContent.getText().toString();
        assertTrue(outline, outline.startsWith("# 人工智能在教育中的应用"));
        // Idles a little more so pending main-thread work runs before the copy and export read the
        // text.
        AppRun.idle(java.time.Duration.ofMillis(300));

        r.getBinding().tvCopy.performClick();
        agree();
        ClipboardManager clip = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(outline, clip.getPrimaryClip().getItemAt(0).getText().toString());

        r.getBinding().tvExport.performClick();
        assertTrue(ToolsSession.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已导出到："), 20000));
        // The part of the toast after its prefix is the path of the exported file.
        String path = ShadowToast.getTextOfLatestToast().substring("已导出到：".length());
        assertTrue(path, path.endsWith(".txt"));
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), "UTF-8").contains(outline));

        // Generate PPT is offered for an outline; the meeting-notes draft below hides it.
        assertEquals(View.VISIBLE, r.getBinding().tvGeneratePpt.getVisibility());
        r.getBinding().tvGeneratePpt.performClick();
        Intent ppt = shadowOf(r).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), ppt.getComponent().getClassName());
        // The outline handed to the PPT screen is the trimmed text, and HasContent defaults to
        // true here, so a false value shows it was set explicitly.
        assertEquals(outline.trim(), ppt.getStringExtra("CustomOutline"));
        assertFalse(ppt.getBooleanExtra("HasContent", true));
    }

    @Test
    public void promptWritingTurnsTheFilledFormIntoADraft() throws Exception {
        ToolsSession.member("13800000015");
        // start2 needs a calling activity; a plain one serves, and the intent it records is then
        // started.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PromptToCreateActivity.start2(from, "303");
        PromptToCreateActivity a = (PromptToCreateActivity) AppRun.start(shadowOf(from).getNextStartedActivity());

        a.getBinding().submitButton.performClick();
        // Submitting the empty form shows the unfilled-fields toast and starts nothing.
        assertEquals("存在未填项，请输入内容！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The form is built as rows in inputContainer: two text rows, then a style grid.
        android.widget.LinearLayout form = a.getBinding().inputContainer;
        ((EditText) form.getChildAt(0).findViewById(R.id.m_input_et)).setText("第三季度销售复盘会");
        ((EditText) form.getChildAt(1).findViewById(R.id.m_input_et)).setText("销售额增长两成，下季度开拓华南市场");
        android.widget.GridView styles = form.getChildAt(2).findViewById(R.id.m_table_gv);
        // getView with a null convertView builds item 0's view so the click can be delivered with
        // it.
        styles.performItemClick(styles.getAdapter().getView(0, null, styles), 0, 0); // 正式
        a.getBinding().submitButton.performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("result screen opened", next);
        assertEquals("14038", next.getStringExtra("key"));
        CreateResultActivity r = (CreateResultActivity) AppRun.start(next);
        assertTrue(ToolsSession.until(() -> r.getBinding().etContent.getText().toString().contains("可在此基础上继续修改完善"), 20000));
        String draft = r.getBinding().etContent.getText().toString();
        // The draft must repeat both the filled topic and the chosen style.
        assertTrue(draft, draft.contains("会议主题：第三季度销售复盘会") && draft.contains("纪要风格：正式"));
        assertEquals(View.GONE, r.getBinding().tvGeneratePpt.getVisibility());
    }

    @Test
    public void toolsTabOpensEachToolFromItsEntry() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(screen(MainActivity.class));
        // Switching tabs commits a fragment transaction, so the looper is idled before the
        // fragments are searched.
        main.getBinding().tabLayouts[MainActivity.TAB_TOOLS].performClick();
        AppRun.idle(java.time.Duration.ofMillis(200));
        ToolsFragment tools = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ToolsFragment) tools = (ToolsFragment) f;
        assertNotNull(tools);

        tools.getBinding().toolsRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // PPT大纲
        assertEquals(AIOutlineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ToolsBottomSubFragment all = null, convert = null;
        for (androidx.fragment.app.Fragment f : tools.getChildFragmentManager().getFragments()) {
            // The sub-pages are told apart by their "key" argument: 0 is the full list, 2 the
            // conversion list.
            if (f instanceof ToolsBottomSubFragment && f.requireArguments().getInt("key") == 0) all = (ToolsBottomSubFragment) f;
            if (f instanceof ToolsBottomSubFragment && f.requireArguments().getInt("key") == 2) convert = (ToolsBottomSubFragment) f;
        }
        // The full list holds 18 entries.
        assertEquals(18, all.getBinding().recyclerView.getAdapter().getItemCount());
        all.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // 会议纪要
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(PromptToCreateActivity.class.getName(), prompt.getComponent().getClassName());
        // The meeting-notes entry opens the prompt screen with key2 set to "303", the same value
        // start2 is given above.
        assertEquals("303", prompt.getStringExtra("key2"));

        // The conversion page is shown, then its list is measured and laid out at 1080 x 4000,
        // because RecyclerView gives view holders only to rows that are laid out and position 8
        // would otherwise return null.
        tools.getBinding().viewPager.setCurrentItem(2);
        AppRun.idle(java.time.Duration.ofMillis(200));
        androidx.recyclerview.widget.RecyclerView list = convert.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String[] titles = {"PDF转Word", "图片压缩"};
        Class<?>[] screens = {PDFToOtherActivity.class, ImageCompressActivity.class};
        int[] positions = {1, 8};
        for (int i = 0; i < titles.length; i++) {
            list.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(titles[i], screens[i].getName(), next.getComponent().getClassName());
            // Only the PDF entry's mode extra is checked, and it must be 1, the value
            // pdfToWordUploadsConvertsAndExportsTheWordFile starts with.
            if (i == 0) assertEquals(1, next.getIntExtra("key", -1));
        }
    }

    @Test
    public void wordToPdfConvertsTheDocument() throws Exception {
        ToolsSession.member("13800000016");
        File docx;
        // Builds a one-paragraph .docx in memory with POI and writes it out as a test file.
        try (XWPFDocument doc = new XWPFDocument(); java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            doc.createParagraph().createRun().setText("Project plan for spring");
            doc.write(out);
            docx = ToolsSession.file("plan.docx", out.toByteArray());
        }
        WordToOtherActivity a = (WordToOtherActivity) AppRun.start(screen(WordToOtherActivity.class).putExtra("key", 0));
        a.getViewBinding().selectFileButton.performClick();
        shadowOf(a).receiveResult(chooser(a), android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(docx)));
        assertEquals("plan.docx", a.getViewBinding().fileNameView.getText().toString());

        a.getViewBinding().convertDocxButton.performClick();
        Intent result = AppRun.waitForNextActivity(a, 30000);
        assertNotNull("result screen opened", result);
        assertEquals("PDF", result.getStringExtra("key2"));
        assertEquals("plan", result.getStringExtra("key3"));
        byte[] pdf;
        // The result URL is fetched directly; its bytes must load as a PDF whose text holds the
        // paragraph.
        try (java.io.InputStream in = new java.net.URL(result.getStringExtra("key")).openStream()) {
            pdf = in.readAllBytes();
        }
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
            assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(doc).contains("Project plan for spring"));
        }
    }

    @Test
    public void pptToPdfConvertsTheSlidesAndOpensTheResult() throws Exception {
        ToolsSession.member("13800000019");
        File pptx;
        try (org.apache.poi.xslf.usermodel.XMLSlideShow show = new org.apache.poi.xslf.usermodel.XMLSlideShow(); java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            // One slide with one anchored text box.
            org.apache.poi.xslf.usermodel.XSLFTextBox box = show.createSlide().createTextBox();
            box.setAnchor(new java.awt.Rectangle(50, 50, 400, 100));
            box.setText("Team kickoff agenda");
            show.write(out);
            pptx = ToolsSession.file("kickoff.pptx", out.toByteArray());
        }
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pptToPdf(pptx))) {
            // One page per slide; the page's resources must hold at least one XObject, the picture
            // of the drawn slide.
            assertEquals(1, doc.getNumberOfPages()); // one page per slide, the slide drawn as its picture
            assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext());
        }
    }

    @Test
    public void anOldBinaryPptConvertsToPdfToo() throws Exception {
        ToolsSession.member("13800000021");
        File ppt;
        // Two slides in the old binary format must come out as two PDF pages.
        try (org.apache.poi.hslf.usermodel.HSLFSlideShow show = new org.apache.poi.hslf.usermodel.HSLFSlideShow(); java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            show.createSlide().createTextBox().setText("Old format agenda");
            show.createSlide().createTextBox().setText("Second slide");
            show.write(out);
            ppt = ToolsSession.file("legacy.ppt", out.toByteArray());
        }
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pptToPdf(ppt))) {
            assertEquals(2, doc.getNumberOfPages());
        }
    }

    /** PPT转PDF on the file, as the user drives it; the PDF the result screen was given. */
    private static byte[] pptToPdf(File file) throws Exception {
        // Key 0 opens the PPT-to-PDF conversion.
        PPTToOtherActivity a = (PPTToOtherActivity) AppRun.start(screen(PPTToOtherActivity.class).putExtra("key", 0));
        a.getBinding().pickFileButton.performClick();
        shadowOf(a).receiveResult(chooser(a), android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // The file name shown confirms the pick was accepted before converting.
        assertEquals(file.getName(), a.getBinding().fileNameText.getText().toString());

        a.getBinding().convertPdfButton.performClick();
        Intent result = AppRun.waitForNextActivity(a, 30000);
        assertNotNull("result screen opened", result);
        assertEquals(FormatConversionResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PDF", result.getStringExtra("key2"));
        // Returns the raw bytes fetched from the result's URL so each caller can load them as a
        // PDF.
        try (java.io.InputStream in = new java.net.URL(result.getStringExtra("key")).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aFileTheConverterCannotReadGivesItsMessageAndNoResult() throws Exception {
        ToolsSession.member("13800000017");
        // A .pdf name with plain-text content passes the suffix check and fails only in the
        // converter, which gives its own message.
        File fake = ToolsSession.file("scan.pdf", "just some text".getBytes("UTF-8"));
        PDFToOtherActivity a = (PDFToOtherActivity) AppRun.start(screen(PDFToOtherActivity.class).putExtra("key", 2));
        a.getBinding().selectFileButton.performClick();
        shadowOf(a).receiveResult(chooser(a), android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(fake)));
        a.getBinding().convertFirstButton.performClick();
        assertTrue(ToolsSession.until(() -> "请上传PDF文件".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // A failed conversion starts no result screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aiRewriteStreamsTheRewrittenText() throws Exception {
        // Rewriting needs only a signed-in account, not membership.
        ToolsSession.signIn("13800000018");
        AIOriginalActivity a = (AIOriginalActivity) AppRun.start(screen(AIOriginalActivity.class));
        a.getBinding().etContent.setText("我们非常重视这个问题");
        a.getBinding().seekBar.setProgress(100);
        a.getBinding().btnRewrite.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // A text under 50 characters gets a confirmation dialog first, and nothing is started
        // until it is answered.
        Dialog shortText = AppRun.latestDialog(); // under 50 characters: the app asks first
        assertTrue(texts(shortText.getWindow().getDecorView()).contains("文案过少"));
        // The dialog's submit button goes ahead with the rewrite.
        shortText.findViewById(R.id.m_submit_tv).performClick(); // 改写文案
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("14019", next.getStringExtra("key"));
        CreateResultActivity r = (CreateResultActivity) AppRun.start(next);
        // The rewritten text must replace the input in full, not be appended to it.
        assertTrue(ToolsSession.until(() -> "咱们十分重视这个难题".equals(r.getBinding().etContent.getText().toString()), 20000));
    }

    /** The clipboard consent the app asks once: the user agrees. */
    private static void agree() {
        // Takes the most recent AlertDialog, which must be the consent, and presses its positive
        // button; the short idle lets the copy that follows run.
        android.app.AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(consent);
        consent.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(java.time.Duration.ofMillis(50));
    }

    /** The system file chooser the screen opened (taken off the started list). */
    private static Intent chooser(android.app.Activity a) {
        // The chooser is recorded both as started for a result and as started; popping both keeps
        // it out of later getNextStartedActivity checks.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        return chooser;
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, buttons included, each
     * followed by a newline, so a dialog's wording can be searched without knowing its layout ids.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
