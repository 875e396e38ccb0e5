/*
 * Robolectric test that every field of the chosen R classes maps back to a resource whose type and
 * name match. It then inflates the native-share layouts and reads two window attributes from the
 * transparent share theme.
 */
package com.welvanix.coloring;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.unity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyIdOfBothRClassesResolvesAndWorks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // Covers id, layout and style of one R class and xml of a second. Names are compared after
        // dots in the entry name become underscores, since R fields cannot contain dots, so a
        // style entry Theme.NativeShareTransparent is checked against field
        // Theme_NativeShareTransparent.
        for (Class<?> type : new Class<?>[] {R.id.class, R.layout.class, R.style.class,
                com.welvanix.recollectgp.coloringbook.resources.R.xml.class})
            for (Field field : type.getFields())
                assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(field.getInt(null))
                        + "/" + res.getResourceEntryName(field.getInt(null)).replace('.', '_'));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent checks each layout on its own, and findViewById confirms
        // the expected view classes under the named ids.
        View element = inflater.inflate(R.layout.native_share_grid_element, null);
        assertTrue(element.findViewById(R.id.native_share_app_icon) instanceof ImageView);
        assertTrue(element.findViewById(R.id.native_share_app_name) instanceof TextView);
        View grid = inflater.inflate(R.layout.native_share_grid_view, null);
        assertTrue(grid.findViewById(R.id.native_share_grid_view_holder) instanceof GridView);
        assertNotNull(inflater.inflate(R.layout.native_share_custom_dialog_holder, null));

        TypedArray theme = context.obtainStyledAttributes(R.style.Theme_NativeShareTransparent,
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle});
        // Indexes 0 and 1 follow the order of the attribute array, and the false defaults make any
        // attribute missing from the theme fail the test.
        assertTrue(theme.getBoolean(0, false) && theme.getBoolean(1, false));
    }
}
