/*
 * Checks RouteNames against its own source file. A regex finds each String field set from an
 * R.string resource, and reflection reads the field's value and the resource id, which must
 * resolve to the same text.
 */
package com.pelnevel.android.lyyd.base.route;

import com.pelnevel.android.lyyd.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouteNamesTest {

    @Test
    public void everyFieldIsItsOwnStringResourceAndADistinctRoute() throws Exception {
        // The relative path requires running with the module root as the working directory.
        String source = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/pelnevel/android/lyyd/base/route/RouteNames.java")), StandardCharsets.UTF_8);
        // Group 1 is the field name and group 2 the resource name. Without DOTALL, each match
        // stays on one line.
        Matcher field = Pattern.compile("String (\\w+) = .*?R\\.string\\.(\\w+)\\)").matcher(source);
        Set<String> routes = new HashSet<>();
        while (field.find()) {
            String route = (String) RouteNames.class.getField(field.group(1)).get(null);
            int id = R.string.class.getField(field.group(2)).getInt(null);
            assertEquals(RuntimeEnvironment.getApplication().getString(id), route);
            // For example, /main/home passes, while a third segment, a dash or a missing leading
            // slash fails.
            assertTrue(route, route.matches("/\\w+/\\w+"));
            routes.add(route);
        }
        // Duplicates collapse in the set, so 120 here and 120 public fields means no two fields
        // share a route.
        assertEquals(120, routes.size());
        assertEquals(120, RouteNames.class.getFields().length);
    }
}
