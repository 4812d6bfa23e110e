/*
 * Checks Tools' stream reading and its one-time read that seeds goals on first start. It also
 * checks the dp and px conversions.
 */
package com.example.allen.recordstatus;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.LinearLayout;

import com.landeria.moneyapp.goalrecord.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readFileJoinsLinesWithoutTheirTerminators() {
        // Lines are joined with no separator and both \n and \r\n are dropped, so the lines a and
        // b c give ab c.
        assertEquals("ab c", Tools.readFile(stream("a\nb c\r\n")));
    }

    @Test
    public void readFileOnceRetriesAFailedReadThenSeedsOnlyTheFirstStart() {
        Context context = RuntimeEnvironment.getApplication();
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // A read that throws yields null and does not use up the first start, so the next call
        // still returns content, with its newline dropped.
        assertNull(Tools.readFileOnce(context, broken));
        assertEquals("{}", Tools.readFileOnce(context, stream("{\n}")));
        // Every later call returns an empty string, whatever the stream holds.
        assertEquals("", Tools.readFileOnce(context, stream("{}")));

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // With the first start used up by the calls above, the record screen seeds nothing: no
        // cards, and config holds no goals.
        assertEquals(0, ((LinearLayout) record.findViewById(R.id.ll)).getChildCount());
        assertEquals("", record.getSharedPreferences("config", MODE_PRIVATE).getString("objects", ""));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAndPxConvertAtTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi has density 3, so 12 dp is 36 px and 36 px is 12 dp.
        assertEquals(36f, Tools.dp2px(12, context), 0f);
        assertEquals(12f, Tools.px2dp(36, context), 0f);
    }
}
