/*
 * Finds ButterKnife's $$ViewBinder sources under src/main/java and reads each owning class's
 * source to find the layout it shows. It inflates that layout into a FrameLayout on a bare
 * FragmentActivity and binds an instance of the class to it. Failures are collected, not thrown,
 * so one run reports every class that misbinds. The test also needs more than 100 binders, so a
 * scan that finds almost nothing cannot pass.
 */
package com.telmevel.tsh.purchasemobile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.ButterKnife;

/**
 * Every class with a ButterKnife view binder (activities, fragments, views, list holders) binds
 * against the layout it shows: each bound id is there, with a view of the field's type.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Resolved against the working directory, so the test must run from the module root.
     */
    private static final Path SOURCES = Paths.get("src/main/java");
    private static final String BINDER = "$$ViewBinder.java";
    /** The layout common.base.BaseActivity sets from setLayout(). */
    private static final Pattern SET_LAYOUT =
            Pattern.compile("int setLayout\\(\\)\\s*\\{[^}]*?R\\.layout\\.(\\w+)");
    /** Else the last layout named before ButterKnife.bind: setContentView or the inflate it binds. */
    private static final Pattern BEFORE_BIND =
            Pattern.compile("(?s)R\\.layout\\.(\\w+)(?:(?!R\\.layout\\.).)*?ButterKnife\\.bind\\(");

    @Test
    public void everyBinderFindsItsViewsInTheLayoutItsClassShows() throws Exception {
        // A plain activity is only the context for inflating; the classes' own activities are
        // never started.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> binders;
        try (Stream<Path> files = Files.walk(SOURCES)) {
            // Relative paths, so cutting the suffix and swapping separators gives the class name,
            // e.g. com/x/Outer$Inner$$ViewBinder.java becomes com.x.Outer$Inner.
            binders = files.map(p -> SOURCES.relativize(p).toString())
                    .filter(p -> p.endsWith(BINDER)).sorted().collect(Collectors.toList());
        }
        List<String> failures = new ArrayList<>();
        for (String binder : binders) {
            String className = binder.substring(0, binder.length() - BINDER.length())
                    .replace(File.separatorChar, '.');
            // Everything from the first $ becomes .java, so an inner class's binder reads its
            // outer file: Outer$Inner$$ViewBinder.java gives Outer.java.
            String source = new String(Files.readAllBytes(
                    SOURCES.resolve(binder.replaceFirst("\\$.*", ".java"))), StandardCharsets.UTF_8);
            Matcher layout = SET_LAYOUT.matcher(source);
            // setLayout() wins; otherwise the last layout named before ButterKnife.bind is used. A
            // class matching neither is reported.
            if (!layout.find() && !(layout = BEFORE_BIND.matcher(source)).find()) {
                failures.add(className + ": no layout found");
                continue;
            }
            try {
                FrameLayout root = new FrameLayout(host);
                // The layout name becomes its id through reflection on R.layout; a name with no
                // field there fails into the report.
                LayoutInflater.from(host).inflate(
                        R.layout.class.getField(layout.group(1)).getInt(null), root, true);
                ButterKnife.bind(newInstanceWithoutConstructor(Class.forName(className)), root);
            } catch (Throwable e) {
                failures.add(className + " (" + layout.group(1) + "): " + messages(e));
            }
        }
        // The message lists every failing class with the layout that was tried.
        assertTrue(failures.size() + " of " + binders.size() + " classes fail:\n"
                + String.join("\n", failures), failures.isEmpty() && binders.size() > 100);
    }

    /** The target only receives fields and listeners, so none of its constructors or onCreate runs. */
    private static Object newInstanceWithoutConstructor(Class<?> cls) throws Exception {
        // The Unsafe instance is reached by reflection; allocateInstance returns an object whose
        // fields are all left at their defaults.
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
    }

    private static String messages(Throwable e) {
        StringBuilder sb = new StringBuilder();
        // Walks the cause chain, joining messages outermost first with " <- " and dropping
        // ButterKnife's "Unable to bind views" wrapper so the real cause shows.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t.getMessage() != null && !t.getMessage().startsWith("Unable to bind views")) {
                // A ClassCastException's message ends with the class loaders; the types are enough.
                sb.append(sb.length() == 0 ? "" : " <- ")
                        .append(t.getMessage().replaceFirst(" \\([^()]* module [^()]*\\)$", ""));
            }
        }
        return sb.toString();
    }
}
