/*
 * Finds the app's launcher activity through the package manager, starts it under Robolectric and
 * waits out its delayed hint. It then prints the toolbar title, each card with its chip texts and
 * any hint, and draws the window into a PNG. It asserts nothing, so it fails only when a step
 * throws.
 */
package com.example.allen.recordstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.landeria.moneyapp.goalrecord.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would, under Robolectric, prints what its screen shows and writes
 * it to target/screen.png. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The query is limited to this package and the MAIN and LAUNCHER pair; get(0) throws if no
        // activity matches, and the first match wins if several do.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);
        System.out.println("Launcher activity: " + launcher.activityInfo.name);

        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Three seconds of looper time lets the delayed hint appear before it is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        LinearLayout cards = activity.findViewById(R.id.ll);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            StringBuilder line = new StringBuilder("Card: ")
                    .append(((TextView) card.findViewById(R.id.title)).getText()).append(" |");
            ViewGroup chips = card.findViewById(R.id.chips);
            // Each chip is read as a TextView, so the printed word is its 完成 or 未完成 status text.
            for (int j = 0; j < chips.getChildCount(); j++) {
                line.append(' ').append(((TextView) chips.getChildAt(j)).getText());
            }
            System.out.println(line);
        }
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Hint: " + (hint == null ? "none" : shadowOf(hint).getMessage()));

        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap throws on a zero width or
        // height; NATIVE graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must exist, or opening the file throws; PNG ignores the quality
        // argument.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
