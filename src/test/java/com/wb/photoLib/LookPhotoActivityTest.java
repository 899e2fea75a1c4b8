/*
 * Checks that LookPhotoActivity opens on the picture index given in its intent and keeps the page
 * counter in step with the ViewPager. The test passes three paths, start page 1 and type 0. It
 * then reads the pager position and the counter text, before and after moving to the last page.
 */
package com.wb.photoLib;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.wb.baselib.R;

import java.io.Serializable;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookPhotoActivityTest {

    @Test
    public void opensOnTheGivenPictureAndCountsPagesAsTheUserSwipes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookPhotoActivity.class);
        // PAGE_NO counts from zero: 1 selects the second image, which the counter shows as "2/3".
        intent.putExtra("PAGE_NO", 1);
        intent.putExtra("PAGE_TYPE", 0);
        intent.putExtra("IMAGE_TAG", (Serializable) Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        LookPhotoActivity activity = Robolectric.buildActivity(LookPhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.photo_view_pager);
        TextView page = activity.findViewById(R.id.photo_page_tv);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", page.getText().toString());
        // Moving to index 2 must update the counter text to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", page.getText().toString());
    }
}
