package com.dalvilia.inppt.aiui.activity.mine;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.fragment.main.WorksFragment;

/**
 * "My works" as its own screen (Mine tab, and where finished async tasks send the user): the works
 * tab's pages, WorksFragment, in a full-screen container.
 */
public class WorksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new WorksFragment()).commit();
        }
    }
}
