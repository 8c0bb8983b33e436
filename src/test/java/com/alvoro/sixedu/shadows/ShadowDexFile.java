package com.alvoro.sixedu.shadows;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

/**
 * The host has no dex: on a device ARouter.init finds its generated classes
 * (com.alibaba.android.arouter.routes.*, which ARouter.inject needs) by listing the APK's classes
 * through DexFile. Here a DexFile lists the classes on the JVM class path instead: its directories,
 * its jars and the jars their manifests name (surefire's booter jar names the whole test class path).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() throws IOException {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            Set<File> seen = new HashSet<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                add(new File(entry), names, seen);
            }
            classNames = names;
        }
        return classNames;
    }

    private static void add(File entry, List<String> names, Set<File> seen) throws IOException {
        if (!seen.add(entry.getAbsoluteFile())) {
            return;
        }
        if (entry.isDirectory()) {
            Path root = entry.toPath();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(f -> root.relativize(f).toString().replace(File.separatorChar, '/'))
                        .filter(name -> name.endsWith(".class")).forEach(name -> names.add(className(name)));
            }
        } else if (entry.isFile() && entry.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(entry)) {
                for (JarEntry e : Collections.list(jar.entries())) {
                    if (e.getName().endsWith(".class")) {
                        names.add(className(e.getName()));
                    }
                }
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    for (String ref : classPath.trim().split("\\s+")) {
                        try {
                            add(new File(new URL(entry.toURI().toURL(), ref).toURI()), names, seen);
                        } catch (Exception ignored) {
                            // not a local file: a dex would not hold it either
                        }
                    }
                }
            }
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
