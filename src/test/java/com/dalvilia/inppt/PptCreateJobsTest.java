package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PptCreateJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
    }

    private static Activity home() throws Exception {
        return AppRun.start(new Intent(AppRun.class.getName()).setClassName("com.dalvilia.inppt", MainActivity.class.getName()));
    }

    private static Intent submitTopic(Activity main, String topic) {
        ((EditText) main.findViewById(R.id.topic_input)).setText(topic);
        main.findViewById(R.id.submit_button).performClick();
        return org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Starts the outline screen as the intent asks and waits for the server's tree in the list. */
    static PptOutlineAdapter streamOutline(Intent intent) throws Exception {
        Activity outline = AppRun.start(intent);
        RecyclerView list = outline.findViewById(R.id.rv_outline);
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
        assertEquals(2, adapter.getItem(1).getLevel());
    }
}
