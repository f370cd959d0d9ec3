/*
 * Checks PlaceholderView.show(icon, message). The view becomes visible, the message goes into
 * R.id.placeholder_tv and the drawable into R.id.placeholder_iv. A later show with a null icon and
 * an empty message keeps both earlier values.
 */
package com.eldaza.android.library.widget.pullrefreshview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.eldaza.android.library.R;
import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderViewTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void showPutsIconAndMessageOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceholderView placeholder = new PlaceholderView(activity);
        activity.setContentView(placeholder);
        // Starting from GONE proves that show itself makes the view VISIBLE.
        placeholder.setVisibility(View.GONE);

        Drawable icon = new ColorDrawable(Color.GRAY);
        placeholder.show(icon, "暂无数据");
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // TestHost.texts lists each visible, non-empty TextView followed by " | ", so a single
        // entry means the message is the only text shown.
        assertEquals("暂无数据 | ", TestHost.texts(placeholder));
        assertSame(icon, ((ImageView) placeholder.findViewById(R.id.placeholder_iv)).getDrawable());

        // Without a new icon or message the last ones stay.
        placeholder.show(null, "");
        assertEquals("暂无数据", TestHost.text(placeholder, R.id.placeholder_tv));
        assertSame(icon, ((ImageView) placeholder.findViewById(R.id.placeholder_iv)).getDrawable());
    }
}
