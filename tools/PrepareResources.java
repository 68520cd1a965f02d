/*
 * Prepares Android resources and library classes before the tests compile. Each AAR path in
 * target/aars.txt is unpacked under target/aars, and its jars are unpacked into target/classes. If
 * the AAR's manifest names a package and the AAR has a res directory, that res is rewritten in
 * place and queued for a single aapt run together with the app's own res. That run writes R
 * sources to target/generated-sources/r and produces target/resources.apk. The last step writes
 * the properties file that points Robolectric at the manifest, that apk and the app package.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (java PrepareResources.java basedir): unpacks each
 * AAR listed in target/aars.txt, puts its classes into target/classes, rewrites its res so that
 * Debian's aapt v1 takes them, and runs aapt for R and the resource apk that Robolectric reads.
 */
public class PrepareResources {

    private static final String APP_PACKAGE = "com.ss.goals";
    /** The package that most of the app's classes read R from. */
    private static final String CODE_PACKAGE = "ss.com.goals";
    /**
     * This path is passed to aapt with -I so that android: references resolve.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The package is read from the manifest text with a regex, and only the first match counts.
     */
    private static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        // The code package always gets an R, in addition to the manifest's package; library
        // packages are appended after it, separated by ':'.
        StringBuilder extraPackages = new StringBuilder(CODE_PACKAGE);
        String aarList = Files.readString(target.resolve("aars.txt")).trim();
        // Paths are joined by the platform path separator. An empty list skips the loop instead of
        // yielding one blank path.
        for (String aar : aarList.isEmpty() ? new String[0] : aarList.split(java.io.File.pathSeparator)) {
            // Each AAR unpacks into a directory named after its file, so lib.aar goes into
            // target/aars/lib.
            String name = Path.of(aar).getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            unzip(Files.newInputStream(Path.of(aar)), dir);
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // An AAR may lack classes.jar. Jars unpacked later overwrite class files of the
                // same name.
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
            }

            Matcher m = MANIFEST_PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            String pkg = m.find() ? m.group(1) : null;
            Path res = dir.resolve("res");
            // An AAR with no package match or no res directory contributes classes only.
            if (pkg == null || !Files.isDirectory(res)) continue;
            rewrite(res);
            resDirs.add(res.toString());
            // A library whose classes read their own R gets that R written into its package too.
            if (usesOwnR(dir.resolve("classes.jar"), pkg)) {
                extraPackages.append(':').append(pkg);
            }
        }

        // -m writes R into package directories under -J. --auto-add-overlay lets later -S
        // directories add resources that earlier ones lack. -F writes the packaged resources to
        // resources.apk.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.apk").toString(),
                "--extra-packages", extraPackages.toString()));
        // The app's res is listed first so its resources take precedence over the libraries'.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build, and inheritIO shows aapt's output.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric loads this classpath resource to find the merged manifest, the resource apk
        // and the package name.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.apk") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Whether a class in the jar refers to pkg's R. */
    private static boolean usesOwnR(Path jar, String pkg) throws IOException {
        if (!Files.exists(jar)) return false;
        // For a package a.b the needle is a/b/R$, the prefix of nested classes such as R$string as
        // they appear in class constant pools.
        String needle = pkg.replace('.', '/') + "/R$";
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".class")
                        && new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1).contains(needle)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The three text rewrites that aapt v1 needs in the libraries' res. */
    private static void rewrite(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                // The parent directory's name picks the rules, so qualified directories such as
                // values-v21 count as values.
                String dir = f.getParent().getFileName().toString();
                String text = Files.readString(f);
                String out = text;
                if (dir.startsWith("values")) {
                    // For example, <id name="x"/> becomes <item type="id" name="x"/>. The format
                    // attribute is dropped from attrs that redeclare android: attributes,
                    // whichever order their attributes are written in.
                    out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                } else if (dir.startsWith("layout")) {
                    // "@id/x" becomes "@+id/x", so ids that a layout uses before any declaration
                    // are created.
                    out = out.replace("\"@id/", "\"@+id/");
                }
                if (!out.equals(text)) Files.writeString(f, out);
            }
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path out = dir.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                // Only the current entry is copied, and it overwrites any file left by an earlier
                // run or an earlier AAR.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
