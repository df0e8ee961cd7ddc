/*
 * Hosts a WorksFragment in a FrameLayout built in code, and gives the frame the works_container ID
 * so that the fragment transaction can find it.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvilia.inppt.R;

import com.dalvilia.inppt.aiui.fragment.main.WorksFragment;

/** "My works" as its own screen: the works tab's fragment. */
public class WorksActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.works_container);
        setContentView(container);
        // On recreation the FragmentManager restores the fragment itself, so adding one only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.works_container, new WorksFragment()).commit();
        }
    }
}
