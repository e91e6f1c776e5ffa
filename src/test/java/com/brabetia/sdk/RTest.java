/*
 * Robolectric tests that check the generated R class against the resources it points to, all
 * through one application Context and its Resources. Each test walks R's nested classes by
 * reflection, so new constants are covered without editing the tests. One test checks that ids
 * match names, one that values resolve, and one that every id appears in some layout.
 */
package com.brabetia.sdk;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric loads the real resources on the JVM, so lookups run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** Each constant of R's class T names a resource of type T under its own name. */
    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // R constants are static, so a null receiver reads them.
                int id = f.getInt(null);
                // Both sides read like "string/name"; a mismatched id shows which constant is
                // wrong.
                assertEquals(type.getSimpleName() + "/" + f.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void valuesReadBack() throws Exception {
        for (Field f : R.string.class.getFields()) assertFalse(res.getString(f.getInt(null)).isEmpty());
        for (Field f : R.dimen.class.getFields()) assertTrue(res.getDimension(f.getInt(null)) > 0);
        for (Field f : R.drawable.class.getFields()) assertNotNull(res.getDrawable(f.getInt(null), null));
        // Colors are only required to resolve without throwing here.
        for (Field f : R.color.class.getFields()) res.getColor(f.getInt(null), null);
        assertEquals(0xffffffff, res.getColor(R.color.itg_white, null));
        // ARGB int: alpha 0x80 over black, about half transparent.
        assertEquals(0x80000000, res.getColor(R.color.itg_translucent, null));
        assertEquals(38, res.getDimensionPixelSize(R.dimen.itg_h_38));
        assertTrue(AnimationUtils.loadAnimation(context, R.anim.itg_loading_anim) instanceof RotateAnimation);
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.itg_common_dialog_style, true);
        // Values come back in array order, index 0 then 1; a default of false makes a missing
        // attribute fail.
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowIsFloating});
        assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false));
    }

    /** Every layout inflates, and every R.id is a view in one of them. */
    @Test
    public void layoutsHoldEveryId() throws Exception {
        // All roots are kept so each id can be searched across every layout.
        List<View> roots = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            roots.add(LayoutInflater.from(context).inflate(f.getInt(null), null));
        }
        for (Field f : R.id.class.getFields()) {
            boolean found = false;
            // The OR keeps the result true once any layout holds the id.
            for (View root : roots) found |= root.findViewById(f.getInt(null)) != null;
            assertTrue(f.getName(), found);
        }
    }
}
