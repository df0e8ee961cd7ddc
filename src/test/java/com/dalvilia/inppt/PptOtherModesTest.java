package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.inppt.aiui.activity.ppt.LongTextToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.OutlineToPPTActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.utils.CommonSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Issue 7: the other ways to make a presentation, each from where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PptOtherModesTest {

    private static final String TEXT = "垃圾分类是城市治理的重要一环。居民在家中把厨余垃圾、可回收物、有害垃圾和其他垃圾分开投放。"
            + "社区设置定时定点的投放站，并安排志愿者现场指导。回收企业把可回收物送往再生工厂，厨余垃圾被制成肥料。"
            + "政府通过积分奖励和宣传教育提高居民参与度，学校也把分类知识写进课堂。";

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
    }

    /** Opens a creation screen by tapping its entry on the home tab. */
    private static Activity fromHome(int button, Class<?> expected) throws Exception {
        Activity main = AppRun.start(new Intent().setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppRun.start(next);
    }

    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        AppRun.idle(Duration.ofMillis(20));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void longTextStreamsAnOutlineFromTheText() throws Exception {
        PptRun.signIn("u-long");
        Activity screen = fromHome(R.id.long_text_button, LongTextToPPTActivity.class);
        assertNull(click(screen, R.id.generate_button));
        assertEquals("请输入文本!", PptRun.toast());
        ((EditText) screen.findViewById(R.id.content_edit)).setText(TEXT);
        assertEquals(TEXT.length() + "/10000", ((TextView) screen.findViewById(R.id.count_text)).getText().toString());
        Intent next = click(screen, R.id.generate_button);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TEXT, next.getStringExtra("LongText"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
        assertTrue(tree.getItemCount() > 3);
    }

    @Test
    public void outlineModeIsForMembersAndStreamsTheUsersOwnChapters() throws Exception {
        PptRun.signIn("u-outline");
        Activity screen = fromHome(R.id.outline_button, OutlineToPPTActivity.class);
        String outline = "# 年度工作总结\n## 工作回顾\n### 项目交付\n## 存在问题\n### 人手不足\n## 明年计划\n### 扩大团队";
        ((EditText) screen.findViewById(R.id.et_content)).setText(outline);
        assertNull(click(screen, R.id.tv_generate));
        Dialog gate = AppRun.latestDialog();
        assertTrue("VIP gate not shown", gate.isShowing());
        gate.dismiss();

        CommonSetting.instance().setVipStatus("1"); // a member, as the VIP refresh stores it
        Intent next = click(screen, R.id.tv_generate);
        assertEquals(PPTOutlineStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(outline, next.getStringExtra("CustomOutline"));
        PptOutlineAdapter tree = PptCreateJobsTest.streamOutline(next);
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
        assertNull(click(screen, R.id.generate_button));
        assertEquals("请输入您想要输入的内容", PptRun.toast());
        box.setText(TEXT + "改写后的结尾。");
        Intent next = click(screen, R.id.generate_button);
        assertEquals(TEXT + "改写后的结尾。", next.getStringExtra("LongText"));
        assertTrue(next.getBooleanExtra("IsOriginal", false));
        assertTrue(PptCreateJobsTest.streamOutline(next).getItemCount() > 3);
    }
}
