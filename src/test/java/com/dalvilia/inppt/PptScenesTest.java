/*
 * Robolectric tests that go from the home screen's scene button to the scene topic list. They
 * check the extras each tapped topic puts on the activity it starts, then fill the subject
 * education and workplace prompt forms until they start PPTOutlineStreamActivity. Sign-in and VIP
 * status are written straight into UserManager and CommonSetting before the screens start, because
 * submit checks them. The form helpers find a page by its fragment argument: course type "key" or
 * "title". Dialogs are driven through AppRun.latestDialog. Whether an outline actually arrives is
 * checked by handing the started intent to PptCreateJobsTest.streamOutline.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentSubjectEducationBinding;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PromptToPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SceneTopicActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SubjectEducationActivity;
import com.dalvilia.inppt.aiui.fragment.ppt.PromptToPptNewFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.SubjectEducationFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import app.binding.PromptToPptNewBinding;
import com.dalvilia.inppt.utils.CommonSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Scene topics from the home tab and the subject education form. */
@RunWith(RobolectricTestRunner.class)
public class PptScenesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any screen start, because the submit tests go on to
        // stream an outline.
        AppRun.useLocalServer();
    }

    /** Home "场景" button -> SceneTopicActivity. */
    private static Activity sceneTopics() throws Exception {
        // MainActivity is started by explicit component name. The click is asserted to request
        // SceneTopicActivity, and that same intent is then started, so callers get the live scene
        // list.
        Activity main = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
        main.findViewById(R.id.scene_topic_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneTopicActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    /** Taps topic {@code item} of section {@code section} in the scene list; returns what it starts. */
    private static Intent tapTopic(Activity scenes, int section, int item) {
        RecyclerView content = scenes.findViewById(R.id.content_recycler_view);
        // Scrolling and idling first gets the section's row bound.
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, and the
        // assertion then names the section.
        content.scrollToPosition(section);
        AppRun.idle(Duration.ofMillis(50));
        RecyclerView.ViewHolder row = content.findViewHolderForAdapterPosition(section);
        assertNotNull("section " + section + " not shown", row);
        // Each section row holds its own inner topic list (R.id.recycler_view), and item indexes
        // into that inner list, not the outer one.
        PptCreateJobsTest.tapItem(row.itemView.findViewById(R.id.recycler_view), item);
        // Null if the tap started nothing.
        return shadowOf(scenes).getNextStartedActivity();
    }

    /** The subject education page of one course type, fed as the user fills it. */
    private static FragmentSubjectEducationBinding form(Activity screen, String courseType) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Each page carries its course type as the "key" argument, for example "小学课件". The
            // first match is returned, and no match fails the test with an AssertionError rather
            // than returning null.
            if (f instanceof SubjectEducationFragment && courseType.equals(f.getArguments().getString("key"))) {
                return ((SubjectEducationFragment) f).getBinding();
            }
        }
        throw new AssertionError("no page for " + courseType);
    }

    private static void fill(FragmentSubjectEducationBinding b, String course, String purpose, String content) {
        b.gradeButton.performClick();
        // In the grade dialog, option index 2 is picked and confirmed. The test later reads
        // gradeInput back instead of assuming which label that index shows.
        Dialog grades = AppRun.latestDialog();
        PptCreateJobsTest.tapItem(grades.findViewById(R.id.m_choice_rv), 2);
        grades.findViewById(R.id.m_sure_tv).performClick();
        b.courseInput.setText(course);
        b.purposeInput.setText(purpose);
        b.contentInput.setText(content);
        b.modelButton.performClick();
        // The model dialog is confirmed with whatever it has selected by default; no item is
        // tapped.
        Dialog models = AppRun.latestDialog();
        models.findViewById(R.id.m_sure_tv).performClick();
        // Lets work queued by the clicks and dialog confirms run before the caller reads or
        // submits the form.
        AppRun.idle(Duration.ofMillis(20));
    }

    @Test
    public void sceneTopicsOpenThePromptFormOrTheCoursewareForm() throws Exception {
        Activity scenes = sceneTopics();
        // Section 0, item 2. In both taps the "key" extra equals the tapped item index: 2 here and
        // 1 for the course topic below.
        Intent prompt = tapTopic(scenes, 0, 2); // 职场办公 / 项目汇报
        assertEquals(PromptToPptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("职场办公PPT", prompt.getStringExtra("title"));
        assertEquals("0", prompt.getStringExtra("promptId"));
        assertEquals(2, prompt.getIntExtra("key", -1));

        Intent course = tapTopic(scenes, 1, 1); // 学科教育 / 小学课件
        assertEquals(SubjectEducationActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getIntExtra("key", -1));
        assertEquals("学科教育PPT", course.getStringExtra("key2"));
    }

    @Test
    public void subjectEducationFormStreamsACoursewareOutline() throws Exception {
        PptRun.signIn("u-scene");
        // Status "1" lets the member check pass on submit. The refusal test stores "0" to get the
        // VIP dialog instead.
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Intent course = tapTopic(sceneTopics(), 1, 1);
        Activity screen = AppRun.start(course);
        // The page is chosen by course type. The submitted map's period is expected to be 小学
        // below.
        FragmentSubjectEducationBinding b = form(screen, "小学课件");
        fill(b, "数学", "让学生掌握分数的加减法", "同分母分数相加减，异分母分数通分后相加减，生活中的分数应用");
        // The grade is read back after the dialog, so the map's grade is compared with exactly
        // what the form shows.
        String grade = b.gradeInput.getText().toString();
        assertTrue("no grade picked", grade.length() > 0);
        // The started activity is checked right after the click with no idle, so the start is
        // expected within the click handling. On failure, the latest toast explains why submit
        // refused.
        b.submitButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("not submitted: " + PptRun.toast(), next);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        // The CoursewareToPpt extra is read as a serializable Map of the form fields. Only period,
        // course, grade and teachingPurpose are asserted.
        Map<?, ?> fields = (Map<?, ?>) next.getSerializableExtra("CoursewareToPpt");
        assertEquals("小学", fields.get("period"));
        assertEquals("数学", fields.get("course"));
        assertEquals(grade, fields.get("grade"));
        assertEquals("让学生掌握分数的加减法", fields.get("teachingPurpose"));
        assertTrue(next.getBooleanExtra("IsInputAll", false));
        assertNotNull(next.getStringExtra("ModelCode"));
        // More than three items means the outline streamed through, not just a header.
        assertTrue(PptCreateJobsTest.streamOutline(next).getItemCount() > 3);
    }

    @Test
    public void subjectEducationRefusesNonMembersAndEmptyFields() throws Exception {
        PptRun.signIn("u-scene2");
        CommonSetting.instance().setVipStatus("0");
        // The activity is started directly with key 3, which is expected to hold a "大学课件" page.
        Activity screen = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", SubjectEducationActivity.class.getName())
                .putExtra("key", 3).putExtra("key2", "学科教育PPT"));
        FragmentSubjectEducationBinding b = form(screen, "大学课件");
        // Submitting as a non-member with every field empty is expected to show the VIP dialog
        // first, before any field check, and start nothing.
        b.submitButton.performClick();
        AppRun.idle(Duration.ofMillis(20));
        Dialog gate = AppRun.latestDialog();
        assertTrue("VIP gate not shown", gate != null && gate.isShowing());
        // Dismissed so it doesn't linger behind the second submit.
        gate.dismiss();
        assertNull(shadowOf(screen).getNextStartedActivity());

        CommonSetting.instance().setVipStatus("1");
        // Now a member, with course and content filled but the purpose left empty.
        b.courseInput.setText("物理");
        b.contentInput.setText("牛顿运动定律");
        b.submitButton.performClick(); // university needs no grade, but the purpose is empty
        AppRun.idle(Duration.ofMillis(50));
        // The purpose check is expected to toast and start nothing.
        assertEquals("请输入教学目的", PptRun.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void workplacePromptFormNeedsEveryFieldThenStreamsAnOutline() throws Exception {
        PptRun.signIn("u-prompt");
        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Activity screen = AppRun.start(tapTopic(sceneTopics(), 0, 2)); // 职场办公 / 项目汇报
        // b stays null if no PromptToPptNewFragment has the title "项目汇报". If several do, the last
        // one wins.
        PromptToPptNewBinding b = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptToPptNewFragment && "项目汇报".equals(f.getArguments().getString("title"))) {
                b = ((PromptToPptNewFragment) f).getBinding();
            }
        }
        assertNotNull(b);
        ViewGroup rows = b.contentLayout;
        // More than one input row is needed, so filling only row 0 leaves at least one row empty
        // for the refusal check.
        assertTrue(rows.getChildCount() > 1);
        b.modelSelectView.performClick();
        AppRun.latestDialog().findViewById(R.id.m_sure_tv).performClick();
        ((EditText) rows.getChildAt(0).findViewById(R.id.m_input_et)).setText("智慧园区建设项目");
        b.submitView.performClick();
        AppRun.idle(Duration.ofMillis(50));
        assertEquals("请输入内容", PptRun.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Fills every row from index 1 on, so all rows now have text.
        for (int i = 1; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.m_input_et)).setText("已完成园区网络改造，下一步接入安防与能耗管理");
        }
        b.submitView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("not submitted: " + PptRun.toast(), next);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        Map<?, ?> fields = (Map<?, ?>) next.getSerializableExtra("PromptToPpt");
        // Only the first row's text is checked, as one of the map's values; its keys aren't
        // asserted.
        assertTrue(fields.containsValue("智慧园区建设项目"));
        assertTrue(PptCreateJobsTest.streamOutline(next).getItemCount() > 3);
    }
}
