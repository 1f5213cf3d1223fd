/*
 * Reads key=value arguments into a static options map that every helper reads, then runs its steps
 * in a fixed order: copy sources, explode AARs, gather macros, patch the manifest, build the
 * framework stub, and make one final aapt call. The main AARs supply both classes and aapt -S/-A
 * folders, while the test-only AARs supply classes only. Keys that are absent come back as null
 * from path(), so the optional steps test for null before they run. Every aapt package run goes
 * through run(), which throws when the exit code is not zero.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (generate-sources) as a single-file Java program: `java tools/AndroidPrep.java k=v ...`.
 *
 * 1. explodes every AAR that maven-dependency-plugin copied (aars=, testAars=) into work=,
 * 2. copies the content of each AAR's classes.jar and libs/*.jar into classes= (test-only AARs into testClasses=),
 *    which is how the AARs' classes reach the compile and test class paths,
 * 3. rewrites the AARs' res/ so Debian's Android-10 aapt (v1) accepts it (aapt2-only syntax, -v30+ folders),
 * 4. builds a tiny "android" stub package holding the framework attrs newer than framework-res.apk (android:lStar ...),
 *    with their real ids read from android-all's android.R$attr,
 * 5. runs aapt: R.java for the app package and every library package (--extra-packages), and the resource APK.
 */
public class AndroidPrep {
  /**
   * Filled by main before any other call, so a helper called earlier would find no keys; when a
   * key is repeated, its last value wins.
   */
  static Map<String, String> options = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument splits at its first '=', so a value may itself hold '='; an argument with no
    // '=' makes substring throw.
    for (String s : args) { int i = s.indexOf('='); options.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path aars = path("aars"), testAars = path("testAars"), work = path("work");
    Path classes = path("classes"), testClasses = path("testClasses");
    // Highest -vNN folder suffix kept by fixResources; for example, at 29 the values-v30 folders
    // are removed.
    int frameworkApi = Integer.parseInt(options.getOrDefault("frameworkApi", "29"));
    // work= is wiped so exploded folders of AARs that are gone do not linger; classes= is never
    // cleared here, so earlier extracted files stay.
    deleteTree(work);
    Files.createDirectories(work);
    copySources();

    Set<String> mainNames = new TreeSet<>();
    List<Path> libs = new ArrayList<>();
    // list() sorts by name, and extractClasses replaces existing files, so a class found in two
    // AARs ends up as the copy from the later name.
    for (Path aar : list(aars, ".aar")) {
      // Drops the last four characters, so core.aar becomes core.
      String name = strip(aar.getFileName().toString());
      mainNames.add(name);
      Path dir = work.resolve(name);
      unzip(aar, dir);
      extractClasses(dir, classes);
      libs.add(dir);
    }
    if (testAars != null && Files.isDirectory(testAars)) {
      for (Path aar : list(testAars, ".aar")) {
        String name = strip(aar.getFileName().toString());
        if (mainNames.contains(name)) continue;            // only the AARs that are test-scoped alone
        Path dir = work.resolve("test").resolve(name);
        unzip(aar, dir);
        extractClasses(dir, testClasses);
      }
    }

    // --- resources ---
    Map<String, String> macros = new HashMap<>();
    // Macros from all main libraries are collected before any library is rewritten, because
    // fixResources strips the macro definitions and one library may refer to a macro defined in
    // another.
    for (Path lib : libs) collectMacros(lib.resolve("res"), macros);
    List<String> extraPackages = new ArrayList<>();
    // Without mergedManifest= the patched text is discarded and the original manifest path is
    // used.
    Path manifest = mergedManifest(path("manifest"), path("mergedManifest"));
    String appPackage = manifestPackage(manifest);
    // -m puts R.java in package directories under -J, and --auto-add-overlay lets each library -S
    // folder add resources the app's res lacks.
    List<String> aaptArgs = new ArrayList<>(List.of(options.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-S", path("res").toString()));
    if (options.containsKey("assets") && Files.isDirectory(path("assets"))) { aaptArgs.add("-A"); aaptArgs.add(path("assets").toString()); }
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      if (Files.isDirectory(res)) {
        fixResources(res, macros, frameworkApi);
        aaptArgs.add("-S"); aaptArgs.add(res.toString());
      }
      // A library needs an R class only if its code uses one: AGP leaves R.txt empty otherwise.
      Path rtxt = lib.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
        // The app package already gets an R class; several AARs can share a package, so each
        // package is listed once.
        if (!pkg.equals(appPackage) && !extraPackages.contains(pkg)) extraPackages.add(pkg);
      }
      if (Files.isDirectory(lib.resolve("assets"))) { aaptArgs.add("-A"); aaptArgs.add(lib.resolve("assets").toString()); }
    }

    Path framework = path("framework");
    Path stub = buildFrameworkStub(framework, path("androidAll"), path("stubDir"));
    Path gen = path("genDir");
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = path("apk");
    Files.createDirectories(apk.getParent());
    // Both framework-res.apk and the stub are included, and the stub defines only attr ids missing
    // from the first, so no id is declared twice.
    aaptArgs.addAll(List.of("-I", framework.toString(), "-I", stub.toString(), "-J", gen.toString(), "-F", apk.toString()));
    // aapt takes extra packages joined by ':', e.g. a.b:c.d, and writes an R.java for each.
    if (!extraPackages.isEmpty()) { aaptArgs.add("--extra-packages"); aaptArgs.add(String.join(":", extraPackages)); }
    run(aaptArgs);
    System.out.printf("[android-prep] %d AARs, R for %s + %d library packages, %s in %d ms%n",
        libs.size(), appPackage, extraPackages.size(), apk, System.currentTimeMillis() - t0);
  }

  /**
   * The manifest that aapt and Robolectric read: the app's own, plus package= (rPackage=) and <uses-sdk>
   * (minSdk=, targetSdk=) when it lacks them, as a Gradle-era manifest does. Library manifests are not merged.
   */
  static Path mergedManifest(Path in, Path out) throws IOException {
    String t = read(in);
    // Only a package attribute inside the <manifest> start tag counts, because [^>]* cannot cross
    // the tag's closing '>'.
    if (!Pattern.compile("<manifest\\b[^>]*\\bpackage\\s*=").matcher(t).find()) {
      if (!options.containsKey("rPackage")) throw new IllegalStateException(in + " has no package=: pass rPackage=");
      // Inserts the attribute right after the tag name, before any existing attributes.
      t = t.replaceFirst("<manifest\\b", "<manifest package=\"" + options.get("rPackage") + "\"");
    }
    if (!t.contains("<uses-sdk")) {
      // Puts <uses-sdk> just after the first <manifest ...> start tag; the minimum defaults to 21
      // and the target to 35.
      t = t.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + options.getOrDefault("minSdk", "21")
          + "\" android:targetSdkVersion=\"" + options.getOrDefault("targetSdk", "35") + "\"/>");
    }
    if (out == null) return in;
    Files.createDirectories(out.getParent());
    Files.writeString(out, t);
    return out;
  }

  /** Copies src= into srcOut=, less the paths (relative to src=) listed in excludes= (comma-separated). */
  static void copySources() throws IOException {
    Path src = path("src"), out = path("srcOut");
    if (src == null || out == null) return;
    Set<String> excludes = new HashSet<>();
    // Splits on commas or whitespace; the empty entry that a leading separator produces is
    // skipped.
    for (String e : options.getOrDefault("excludes", "").split("[,\\s]+")) if (!e.isBlank()) excludes.add(e.trim());
    deleteTree(out);
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Backslashes become '/' so that relative paths built on Windows still match the excludes
        // entries.
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (excludes.contains(rel)) continue;
        Path dest = out.resolve(rel);
        Files.createDirectories(dest.getParent());
        Files.copy(f, dest);
      }
    }
    // The count is the number of excludes entries, not of files actually skipped, so a listed path
    // that does not exist still counts.
    System.out.printf("[android-prep] sources copied to %s, %d files left out%n", out, excludes.size());
  }

  // ---------------------------------------------------------------- AAR handling
  static void extractClasses(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs"))) jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    for (Path jar : jars) {
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          String n = e.getName();
          // Every jar carries a manifest and may carry module-info; these would only overwrite one
          // another in the shared class folder.
          if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.equals("module-info.class")) continue;
          Path out = dest.resolve(n).normalize();
          // An entry whose normalized path leaves dest, such as ../x.class, is skipped.
          if (!out.startsWith(dest)) continue;
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // ---------------------------------------------------------------- resource rewriting for aapt v1
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * The name ends at the first character that is not a letter, digit, '_' or '.'.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Scans only files whose parent folder name starts with values; a later definition of the same
   * name replaces an earlier one.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static void fixResources(Path res, Map<String, String> macros, int frameworkApi) throws IOException {
    // Folders for a newer platform than framework-res.apk (values-v31, color-v31 ...) use attrs and
    // colors (android:lStar, @android:color/system_*) that aapt cannot find: drop them.
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : dirs.collect(Collectors.toList())) {
        // The suffix must end the name or be followed by '-', so values-v31 and color-v31-night
        // match.
        Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
        // With frameworkApi 29, drawable-v30 is deleted and drawable-v29 is kept.
        if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) deleteTree(d);
      }
    }
    for (Path f : xmlFiles(res)) {
      String t = read(f), o = t;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");       // aapt2's <id>
        // Same rewrite for the paired form <id name="x"></id>.
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        t = MACRO.matcher(t).replaceAll("");                                                     // aapt2's <macro>
        // aapt v1 refuses a format on a framework attr in a declare-styleable
        t = t.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*\\bname=\"android:)", "$1$2");
        // This handles format= after the android: name; the line above handles it before the name.
        t = t.replaceAll("(<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
        // aapt v1 only takes a fraction (30%) in <item type="dimen">, not in <dimen>
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      } else {
        t = t.replace("\"@id/", "\"@+id/");     // aapt v1 wants an id declared before it is referenced
      }
      // Repeated so that a macro whose value names another macro is expanded too; an unknown name
      // keeps its text, so the loop stops after five passes.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        // quoteReplacement makes any '$' or '\' in a macro value literal instead of a group
        // reference.
        t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      }
      // Files are written only when changed, which keeps their timestamps.
      if (!t.equals(o)) Files.writeString(f, t);
    }
  }

  // ---------------------------------------------------------------- framework stub
  /** An "android" package (id 0x01) with the public attrs that android-all has and framework-res.apk lacks. */
  static Path buildFrameworkStub(Path framework, Path androidAll, Path stubDir) throws Exception {
    // Attr ids that framework-res.apk already defines, read from aapt's dump output.
    Set<Integer> known = new HashSet<>();
    Process p = new ProcessBuilder(options.getOrDefault("aapt", "aapt"), "dump", "resources", framework.toString())
        .redirectErrorStream(true).start();
    // Only ids of the form 0x0101xxxx, the android package's attr type, are collected, and they
    // are parsed as unsigned hex.
    Matcher m = Pattern.compile("spec resource 0x(0101[0-9a-f]{4}) android:attr/").matcher("");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) if (m.reset(line).find()) known.add(Integer.parseUnsignedInt(m.group(1), 16));
    }
    p.waitFor();
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int n = 0;
    // A null parent means the android.R$attr class comes from the android-all jar and not from
    // this program's class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> attr = Class.forName("android.R$attr", false, cl);
      for (Field f : attr.getFields()) {
        if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
        int id = f.getInt(null);
        // Checks the top 16 bits: 0x0101 passes, while any other type, or an id the framework
        // already knows, is skipped.
        if ((id >>> 16) != 0x0101 || known.contains(id)) continue;
        xml.append("  <attr name=\"").append(f.getName()).append("\"/>\n");
        // <public> pins each attr to its real id, so references compiled against the stub use the
        // same numbers as the device framework.
        xml.append("  <public type=\"attr\" name=\"").append(f.getName()).append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
        n++;
      }
    }
    xml.append("</resources>\n");
    deleteTree(stubDir);
    Files.createDirectories(stubDir.resolve("res/values"));
    Files.writeString(stubDir.resolve("res/values/public.xml"), xml);
    Files.writeString(stubDir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path apk = stubDir.resolve("android-stub.apk");
    // -x makes aapt assign the framework package id 0x01 instead of the application id 0x7f, so
    // the stub's ids line up with framework-res.
    run(List.of(options.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", stubDir.resolve("AndroidManifest.xml").toString(),
        "-S", stubDir.resolve("res").toString(), "-F", apk.toString()));
    System.out.printf("[android-prep] framework stub: %d attrs newer than framework-res.apk%n", n);
    return apk;
  }

  // ---------------------------------------------------------------- helpers
  static void run(List<String> cmd) throws Exception {
    // With verbose=true the full command is echoed before it runs.
    if (Boolean.parseBoolean(options.getOrDefault("verbose", "false"))) System.out.println("[android-prep] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        // the stub's attr table is longer than framework-res's: aapt warns about it on every lookup
        if (line.contains("ResTable_typeSpec entry count inconsistent") || line.contains("is beyond type entryCount")) continue;
        out.add(line);
      }
    }
    // Output is read to the end before waitFor, so aapt never stalls on a full pipe.
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(String.join(" ", cmd));
      out.forEach(System.err::println);
      // The command and its filtered output are printed before throwing, so a failed build shows
      // what aapt rejected.
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }
    if (Boolean.parseBoolean(options.getOrDefault("verbose", "false"))) out.forEach(System.out::println);
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package="..." anywhere in the text, not only on <manifest>.
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(read(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /**
   * Assumes a four-character extension such as .aar.
   */
  static String strip(String file) { return file.substring(0, file.length() - 4); }

  /**
   * Gives an absolute, normalized path, or null when the key is absent, which callers such as
   * copySources and deleteTree test for.
   */
  static Path path(String key) { return options.containsKey(key) ? Paths.get(options.get(key)).toAbsolutePath().normalize() : null; }

  static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }

  static List<Path> list(Path dir, String suffix) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      // Not recursive; the results are sorted so the processing order does not depend on the file
      // system.
      return s.filter(x -> x.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      // Walks recursively but keeps only regular files ending in .xml.
      return s.filter(x -> x.toString().endsWith(".xml") && Files.isRegularFile(x)).collect(Collectors.toList());
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path escapes dest is skipped.
        if (!out.startsWith(dest)) continue;
        // Directory entries only create folders; parents of files are also created below, because
        // not every archive lists its directories.
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (d == null || !Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order lists children before their parent, so every directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
