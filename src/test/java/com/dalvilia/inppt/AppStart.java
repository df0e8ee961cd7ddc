/*
 * Plays the launch flow end to end under Robolectric with native graphics. The splash screen and
 * its consent dialog are printed, and the agreement button is clicked. The test then waits up to
 * 20 seconds of real time for the splash to start its next activity, starts that activity, prints
 * it and renders its decor view into a PNG. Printing walks the view tree depth first and lists the
 * non-empty texts of visible views only.
 */
package com.dalvilia.inppt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher as a user meets it, agrees to the
 * consent, prints the texts visible on each screen and writes target/start.png of the last one.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must come before launch so that requests made during the splash already go to the local
        // server.
        AppRun.useLocalServer();
        Activity splash = AppRun.launch();
        print(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        Dialog consent = AppRun.latestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.agreement).performClick();
        Intent next = AppRun.waitForNextActivity(splash, 20000);
        // If no activity was started within the timeout, next is null and this call fails.
        Activity main = AppRun.start(next);
        View screen = main.getWindow().getDecorView();
        print(main.getClass().getSimpleName(), screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so the printout matches
        // what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
