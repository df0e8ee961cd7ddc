/*
 * Drives the hot-scene path from a scene list to a submitted form. The list is reached through the
 * home tools or started directly, and a tap on a grid item opens the scene screen on a preselected
 * tab. hotScenes and openScene check each screen change through the next started intent before
 * they start it. page finds the visible form inside the tab fragments, and type and choose fill
 * one form row each by index. Each test signs in and sets the membership flag first. The checks
 * then read intent extras, the streamed outline or the records the local server keeps.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.binding.CoursewareToPptBinding;
import app.binding.FragmentPaperToPptBinding;
import app.binding.PromptToPptBinding;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.activity.ppt.HotSceneActivity;
import com.dalvilia.inppt.aiui.activity.ppt.HotSceneSortActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.CoursewareToPptFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PaperToPptFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PromptToPptFragment;
import com.dalvilia.inppt.utils.CommonSetting;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.LocalServer;

/** The hot scenes from the home tools, and their prompt, courseware and paper forms. */
@RunWith(RobolectricTestRunner.class)
public class PptHotScenesTest {

    @Before
    public void setUp() throws Exception {
        // Each test points the app at the local server before it signs in or starts any screen, so
        // every request below is answered from the server's tables.
        AppRun.useLocalServer();
    }

    /** Home tab, tools item "热门场景" -> HotSceneActivity. */
    private static Activity hotScenes() throws Exception {
        Activity main = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
        // Position 3 of the home tools list is the hot-scene entry. The tap only records an
        // intent, which the next lines check by class name and then start.
        PptCreateJobsTest.tapItem(main.findViewById(R.id.home_tools_recycler_view), 3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotSceneActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    /** Taps item {@code item} of a hot-scene grid and opens the scene screen it starts on tab {@code tab}. */
    private static Activity openScene(Activity hot, int grid, int item, int tab) throws Exception {
        // findViewHolderForAdapterPosition returns null for an item that is not bound, so item
        // must lie in the laid-out part of the grid.
        RecyclerView list = hot.findViewById(grid);
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        Intent next = shadowOf(hot).getNextStartedActivity();
        assertEquals(HotSceneSortActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = AppRun.start(next);
        // The scene screen opens its ViewPager on the tab for the tapped scene; for example, item
        // 1 of recycler_type0 lands on tab 1 in the first test.
        assertEquals(tab, ((ViewPager) screen.findViewById(R.id.m_view_pager)).getCurrentItem());
        return screen;
    }

    /** The form page that the scene screen shows (the resumed page of that type). */
    private static <F extends BaseLazyFragment<?>> F page(Activity screen, Class<F> type) {
        for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Each created tab can hold a page of the same type, so only a page that is
                // resumed and reports isLoaded counts. The search looks at the activity's
                // fragments and then at each one's children, and the first match is returned.
                if (type.isInstance(f) && f.isResumed() && type.cast(f).isLoaded()) return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void type(ViewGroup rows, int row, String text) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.m_input_et)).setText(text);
    }

    private static void choose(ViewGroup rows, int row, int choice) {
        GridView grid = rows.getChildAt(row).findViewById(R.id.m_table_gv);
        // The item view is built fresh from the adapter and passed with the choice as both
        // position and id. This fires the grid's item listener even when the GridView has not laid
        // out its own children.
        grid.performItemClick(grid.getAdapter().getView(choice, null, grid), choice, choice);
    }

    @Test
    public void homeToolsOpenAMedicalPromptFormThatStreamsAnOutline() throws Exception {
        PptRun.signIn("u-hot");
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Activity screen = openScene(hotScenes(), R.id.recycler_type0, 1, 1); // 医疗护理 / 疾病诊疗
        PromptToPptBinding b = page(screen, PromptToPptFragment.class).getBinding();
        ViewGroup rows = b.contentLayout;
        assertEquals(2, rows.getChildCount());
        type(rows, 0, "2型糖尿病");
        b.submitView.performClick();
        // The 50 ms idle lets the toast post before it is read. With row 1 still empty, the submit
        // is refused and no intent is recorded.
        AppRun.idle(Duration.ofMillis(50));
        assertEquals("请输入你想输入的内容！", PptRun.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(rows, 1, "多饮多尿，饮食控制与药物治疗");
        b.submitView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("not submitted: " + PptRun.toast(), next);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        // The form values travel as one serializable map under PromptToPpt: type carries the scene
        // name and disease carries the text of row 0.
        Map<?, ?> fields = (Map<?, ?>) next.getSerializableExtra("PromptToPpt");
        assertEquals("疾病诊疗", fields.get("type"));
        assertEquals("2型糖尿病", fields.get("disease"));
        // streamOutline takes the stream intent and returns the outline adapter. The first title
        // must echo the disease, and the assertion message prints that title when it does not.
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
        assertTrue(tree.getItem(0).getTitle(), tree.getItem(0).getTitle().contains("2型糖尿病"));
    }

    @Test
    public void coursewareFormSendsItsChoicesAndStreamsALesson() throws Exception {
        PptRun.signIn("u-lesson");
        CommonSetting.instance().setVipStatus("1");
        Activity hot = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", HotSceneActivity.class.getName()));
        Activity screen = openScene(hot, R.id.recycler_type1, 1, 0); // 教学课件 / 小学课件
        CoursewareToPptBinding b = page(screen, CoursewareToPptFragment.class).getBinding();
        ViewGroup rows = b.contentLayout;
        choose(rows, 0, 2); // 三年级
        choose(rows, 1, 1); // 数学
        type(rows, 2, "会用竖式计算两位数乘法");
        type(rows, 3, "两位数乘两位数的竖式写法与进位");
        b.createBtn.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("not submitted: " + PptRun.toast(), next);
        Map<?, ?> fields = (Map<?, ?>) next.getSerializableExtra("CoursewareToPpt");
        // period is never typed by the user; it comes from the chosen scene, 小学 for the
        // primary-school item.
        assertEquals("小学", fields.get("period"));
        assertEquals("三年级", fields.get("grade"));
        assertEquals("数学", fields.get("course"));
        assertEquals("两位数乘两位数的竖式写法与进位", fields.get("teachingContent"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
        assertEquals("数学：两位数乘两位数的竖式写法与进位", tree.getItem(0).getTitle());
    }

    @Test
    public void coursewareFormNeedsTheCustomChoiceTypedThenMembership() throws Exception {
        PptRun.signIn("u-lesson2");
        CommonSetting.instance().setVipStatus("0");
        Activity hot = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", HotSceneActivity.class.getName()));
        Activity screen = openScene(hot, R.id.recycler_type1, 0, 0); // 教学课件 / 幼儿园课件
        CoursewareToPptBinding b = page(screen, CoursewareToPptFragment.class).getBinding();
        ViewGroup rows = b.contentLayout;
        choose(rows, 0, 3); // 自定义: an input opens and the choice is empty until typed
        // Choosing the custom option shows custom_cl in row 0, and the row counts as empty until
        // text is typed into it.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.custom_cl).getVisibility());
        type(rows, 2, "认识常见的水果");
        type(rows, 3, "苹果香蕉葡萄的颜色与形状");
        b.createBtn.performClick();
        AppRun.idle(Duration.ofMillis(50));
        // Rows 2 and 3 are filled but row 0 is not, so the content check fails first with the same
        // toast as the prompt form, and the membership gate is never reached.
        assertEquals("请输入你想输入的内容！", PptRun.toast());

        type(rows, 0, "托班");
        b.createBtn.performClick();
        AppRun.idle(Duration.ofMillis(20));
        // latestDialog may be null, hence the null check inside the assertion. A showing gate plus
        // no started activity means the non-member was stopped before any request.
        Dialog gate = AppRun.latestDialog();
        assertTrue("VIP gate not shown", gate != null && gate.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void paperFileBecomesADefenceWorkInTheChosenTemplate() throws Exception {
        PptRun.signIn("u-paper");
        CommonSetting.instance().setVipStatus("1");
        Activity hot = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", HotSceneActivity.class.getName()));
        Activity screen = openScene(hot, R.id.recycler_type2, 0, 2); // 学术论文 / 毕业答辩
        FragmentPaperToPptBinding b = page(screen, PaperToPptFragment.class).getBinding();
        File docx = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "城市绿地研究.docx");
        // Both resources close when the block ends, so the file is complete before answerPicker
        // hands it over. The six lines alternate a chapter heading with one sentence of body text.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            for (String line : new String[]{"第一章 研究背景", "城市绿地能调节气候、净化空气。", "第二章 研究方法",
                    "本文采用问卷调查与遥感影像分析。", "第三章 研究结论", "绿地覆盖率与居民满意度正相关。"}) {
                doc.createParagraph().createRun().setText(line);
            }
            doc.write(out);
        }
        PptOtherModesTest.answerPicker(screen, b.uploadLayout, docx);
        assertEquals("城市绿地研究.docx", b.fileNameText.getText().toString());
        b.generateLayout.performClick();
        Intent select = AppRun.waitForNextActivity(screen, 15000);
        assertNotNull("not uploaded: " + PptRun.toast(), select);
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("respondent", select.getStringExtra("TiradeType"));

        SelectTemplateActivity templates = (SelectTemplateActivity) AppRun.start(select);
        // A one-element array lets the polling lambda hand back the list it finds, because a
        // lambda cannot assign a local variable.
        RecyclerView[] all = new RecyclerView[1];
        assertTrue(PptRun.until(() -> {
            for (Fragment f : templates.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
                // Templates arrive asynchronously, so the poll runs until some fragment's
                // recycler_view has at least one item. If several fragments qualify, the last one
                // found is kept.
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
        // The work is the first record stored for u-paper. Its name joins the file's base name and
        // the scene name with a hyphen.
        Map<?, ?> work = (Map<?, ?>) ((List<?>) LocalServer.table("works").get("u-paper")).get(0);
        assertEquals("城市绿地研究-毕业答辩", work.get("pptName"));
        // status is polled because generation finishes later. replace(".0", "") lets a number read
        // back as 1.0 compare equal to "1".
        assertTrue(PptRun.until(() -> "1".equals(String.valueOf(work.get("status")).replace(".0", "")), 15000));
        // The outline is found by the work's outlineId, and its tree is turned back into JSON to
        // search as text. 致谢 is not in the document's six lines, so finding it shows that the
        // generated outline adds that section.
        Map<?, ?> outline = (Map<?, ?>) LocalServer.table("outlines").get(work.get("outlineId"));
        String tree = new com.google.gson.Gson().toJson(outline.get("tree"));
        assertTrue(tree, tree.contains("研究方法") && tree.contains("致谢"));
    }

    @Test
    public void paperPickerRefusesOtherFileTypesAndFilesOverTenMegabytes() throws Exception {
        PptRun.signIn("u-paper2");
        CommonSetting.instance().setVipStatus("1");
        Activity hot = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", HotSceneActivity.class.getName()));
        Activity screen = openScene(hot, R.id.recycler_type2, 1, 2); // 学术论文 / 开题报告
        FragmentPaperToPptBinding b = page(screen, PaperToPptFragment.class).getBinding();
        PptOtherModesTest.answerPicker(screen, b.uploadLayout, PptOtherModesTest.samplePptx("开题.pptx"));
        assertEquals("请选择txt、doc、docx或pdf格式的文件！", PptRun.toast());
        File big = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "开题.pdf");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            // setLength sizes the file to 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte over the
            // 10 MB limit, without writing any data.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        PptOtherModesTest.answerPicker(screen, b.uploadLayout, big);
        assertEquals("文件大小不能超过10MB", PptRun.toast());
        // After both refusals no file is held, so the file info stays hidden.
        assertEquals(View.GONE, b.fileInfoLayout.getVisibility());
        b.generateLayout.performClick(); // nothing chosen: the picker opens again
        // With no file chosen, generateLayout acts as the upload opener and records a GET_CONTENT
        // intent.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
