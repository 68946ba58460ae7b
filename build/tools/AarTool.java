/*
 * Runs one build step for a plain-JDK Android build, chosen by the first argument: unpacking AAR
 * dependencies, linking the source trees, running protoc, or compiling resources with aapt. The
 * steps share only the regex constants and the static helpers at the end (match, replaceAll,
 * deleteTree). Each step clears its own output folder with deleteTree before writing, so a rerun
 * starts from empty. The res step reads the folder layout that unpack writes (a per-AAR
 * AndroidManifest.xml, R.txt and res/), so unpack has to run first. protoc and res start external
 * processes and throw IllegalStateException when those fail.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run with `java tools/AarTool.java ...` (JDK single-file launch: needs nothing but the JDK running Maven).
 *
 *   unpack <aar-list-file> <local-repo> <out-aar-dir> <classes-dir>
 *       aar-list-file: output of dependency:build-classpath (paths of the .aar files, path-separator separated).
 *       Each AAR's res/, AndroidManifest.xml, R.txt go to out-aar-dir/<group>.<artifact>-<version>/ ;
 *       classes.jar and libs/*.jar are extracted, merged, into classes-dir.
 *
 *   sources <repo-dir> <kept-out-list> <out-dir>
 *       Links every file of <repo>/src/main/java and <repo>/stubs/android into out-dir (same relative paths),
 *       but those that the kept-out list names (one "path reason" a line, paths relative to the repo; a path
 *       ending in / names a folder). The compilers read out-dir.
 *
 *   protoc <protoc-exe> <repo-dir> <out-dir> [<include-dir>]
 *       Compiles every .proto file under <repo>/stubs/android (the proto path; include-dir, when given, holds the
 *       well-known google/protobuf/*.proto they may import) to Java in out-dir, and the protos under
 *       stubs/android/com/obsatro/trace also to their Kotlin DSL (the first commit's telemetry builds its trace
 *       messages with it). A generated file that the first commit already holds under src/main/java (and that
 *       kept-out.txt does not leave out) is dropped: the first commit's copy, with its descriptor data, is used.
 *
 *   res <repo-dir> <target-dir> <aar-dir> <framework-res.apk>
 *       Compiles <repo>/src/main/res + src/main/AndroidManifest.xml + all AAR res with aapt (1) into
 *       target/resources.ap_, pinning ids with a public.xml generated from every committed R.java under
 *       src/main/java and stubs/android; writes the R.java of every AAR package into target/generated-sources/r
 *       and checks that the committed R.java files agree with aapt.
 */
public class AarTool {
    /**
     * Arguments are not checked. An empty argument list, or a missing positional argument, fails
     * with ArrayIndexOutOfBoundsException. Only protoc has an optional fifth argument.
     */
    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        switch (a[0]) {
            case "unpack" -> unpack(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4]));
            case "protoc" -> protoc(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), a.length > 4 ? Paths.get(a[4]) : null);
            case "sources" -> sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
            case "res" -> res(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4]));
            // An unknown command name becomes the exception message, so the timing line below is
            // printed only after a step succeeds.
            default -> throw new IllegalArgumentException(a[0]);
        }
        System.out.println("[AarTool] " + a[0] + " done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ------------------------------------------------------------------------------------------------ unpack
    static void unpack(Path listFile, Path repo, Path outDir, Path classesDir) throws IOException {
        // The trimmed list is also the cache key: it is compared character for character with the
        // stamp written at the end of the last complete run.
        String list = Files.readString(listFile).trim();
        Path stamp = outDir.resolve(".stamp");
        // Work is skipped only when the list is unchanged and classesDir still exists. One added
        // AAR, or a changed order, redoes everything.
        if (Files.exists(stamp) && Files.readString(stamp).equals(list) && Files.isDirectory(classesDir)) {
            System.out.println("[AarTool] AARs up to date");
            return;
        }
        // The stamp lives inside outDir, so this wipe removes it. A run that throws before the end
        // leaves no stamp, and the next run starts over. classesDir is only created, not cleared.
        deleteTree(outDir);
        Files.createDirectories(outDir);
        Files.createDirectories(classesDir);
        Path repoAbs = repo.toAbsolutePath().normalize();
        int n = 0;
        // Classpath entries that are not .aar files, such as plain jars, are passed over here.
        for (String p : list.split(Pattern.quote(File.pathSeparator))) {
            if (p.isBlank() || !p.endsWith(".aar")) continue;
            Path aar = Paths.get(p).toAbsolutePath().normalize();
            // Assumes the Maven layout group/artifact/version/file. For example,
            // repo/g1/g2/art/ver/art-ver.aar gives group g1.g2, and dest becomes g1.g2.art-ver.
            Path verDir = aar.getParent(), artDir = verDir.getParent();
            // An AAR outside the local repository gets the group x. Two such AARs with the same
            // artifact and version folder names therefore share one dest folder.
            String group = aar.startsWith(repoAbs)
                    ? repoAbs.relativize(artDir.getParent()).toString().replace(File.separatorChar, '.')
                    : "x";
            Path dest = outDir.resolve(group + "." + artDir.getFileName() + "-" + verDir.getFileName());
            Files.createDirectories(dest);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, classesDir); }
                    } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                        Path f = dest.resolve(name);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // n counts every AAR opened, including those with none of the wanted entries.
            n++;
        }
        Files.writeString(stamp, list);
        System.out.println("[AarTool] unpacked " + n + " AARs");
    }

    /**
     * Reads the jar as a stream straight out of the AAR zip, without writing the jar itself to
     * disk.
     */
    static void extractJar(InputStream jarStream, Path classesDir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jarStream);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Each jar's module-info.class and META-INF/MANIFEST* entries are left out. Other
            // META-INF content, such as service files, is copied.
            if (e.isDirectory() || name.endsWith("module-info.class") || name.startsWith("META-INF/MANIFEST")) continue;
            Path f = classesDir.resolve(name).normalize();
            // An entry name like ../x.class normalizes to a path outside classesDir; it is skipped
            // rather than written.
            if (!f.startsWith(classesDir)) continue;
            Files.createDirectories(f.getParent());
            // Files.copy reads only to the end of the current entry; getNextEntry then moves the
            // stream to the next one.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ------------------------------------------------------------------------------------------------ sources
    static void sources(Path repo, Path list, Path out) throws IOException {
        List<String> kept = new ArrayList<>();
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.strip();
                // Blank lines and # lines are ignored. Only the first whitespace-separated token,
                // the path, is kept, and the reason after it is dropped. For example,
                // "src/main/java/a/B.java old" keeps src/main/java/a/B.java.
                if (!l.isEmpty() && !l.startsWith("#")) kept.add(l.split("\\s+", 2)[0]);
            }
        // out is wiped first because createSymbolicLink throws FileAlreadyExistsException if a
        // link is already there.
        deleteTree(out);
        int n = 0, skipped = 0;
        // Both roots are linked into one tree with their root prefix stripped. A stubs/android
        // file with the same relative path as a src/main/java file therefore hits an existing link
        // and throws.
        for (String root : List.of("src/main/java", "stubs/android")) {
            Path dir = repo.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                // Kept-out entries are matched against repo-relative, forward-slash paths, so
                // entries carry the root prefix. "stubs/android/x/" skips everything under that
                // folder; "stubs/android/x" matches only a file of exactly that path.
                String rel = repo.relativize(f).toString().replace(File.separatorChar, '/');
                if (kept.stream().anyMatch(k -> rel.equals(k) || (k.endsWith("/") && rel.startsWith(k)))) { skipped++; continue; }
                // The destination path is relative to its own root, so both roots share one
                // package layout in out.
                Path dst = out.resolve(dir.relativize(f).toString());
                Files.createDirectories(dst.getParent());
                // Links point at absolute paths, so edits in the repo show through out-dir without
                // rerunning this step.
                Files.createSymbolicLink(dst, f.toAbsolutePath());
                n++;
            }
        }
        System.out.println("[AarTool] " + n + " source files linked, " + skipped + " kept out");
    }

    // ------------------------------------------------------------------------------------------------ protoc
    static void protoc(Path exe, Path repo, Path out, Path include) throws Exception {
        Path root = repo.resolve("stubs/android");
        // out is cleared and recreated before the early returns, so the compilers always find the
        // folder, even when it is empty.
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(root)) return;
        List<String> protos;
        try (Stream<Path> s = Files.walk(root)) {
            // Paths are relative to the proto root and sorted, so protoc gets the same argument
            // order on every run.
            protos = s.filter(f -> f.toString().endsWith(".proto")).map(f -> root.relativize(f).toString()).sorted().collect(Collectors.toList());
        }
        if (protos.isEmpty()) return;
        // The returned flag is not checked; a failure shows up when the process is started in
        // runProtoc.
        exe.toFile().setExecutable(true);
        // paths holds the executable and the proto paths. Each runProtoc call copies it and
        // appends its own output flag and files.
        List<String> paths = new ArrayList<>(List.of(exe.toString(), "--proto_path=" + root));
        if (include != null && Files.isDirectory(include)) paths.add("--proto_path=" + include);
        runProtoc(paths, "--java_out=" + out, protos);
        // relativize yields backslashes on Windows, hence the replace before the prefix test.
        List<String> trace = protos.stream().filter(f -> f.replace(File.separatorChar, '/').startsWith("com/obsatro/trace/")).collect(Collectors.toList());
        // Kotlin output goes into the same out folder as the Java classes. protoc runs a second
        // time only when trace protos exist.
        if (!trace.isEmpty()) runProtoc(paths, "--kotlin_out=" + out, trace);
        Set<String> keptOut = new HashSet<>();
        Path list = repo.resolve("kept-out.txt");
        // Each non-blank line adds its first token; the reason after it is ignored.
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) if (!l.isBlank()) keptOut.add(l.trim().split("\\s+")[0]);
        Path firstCommit = repo.resolve("src/main/java");
        List<Path> generated;
        try (Stream<Path> s = Files.walk(out)) { generated = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        int dropped = 0;
        for (Path f : generated) {
            // A generated file is looked up under src/main/java. For example, out/com/x/Y.java is
            // deleted when src/main/java/com/x/Y.java exists and no kept-out entry names that path
            // or a folder above it. The compilers then see a single copy.
            String rel = out.relativize(f).toString().replace(File.separatorChar, '/');
            String path = "src/main/java/" + rel;
            if (Files.exists(firstCommit.resolve(rel)) && keptOut.stream().noneMatch(k -> path.equals(k) || (k.endsWith("/") && path.startsWith(k)))) { Files.delete(f); dropped++; }
        }
        // dropped counts files, so one .proto that generates several classes can add more than
        // one.
        System.out.println("[AarTool] protoc: " + protos.size() + " .proto files, " + dropped + " generated files held by the first commit");
    }

    /**
     * Output and errors are merged and read fully before waitFor, so a long log cannot fill the
     * pipe and stall protoc. The log is printed only when the exit code is non-zero.
     */
    static void runProtoc(List<String> paths, String output, List<String> protos) throws Exception {
        List<String> cmd = new ArrayList<>(paths);
        cmd.add(output);
        cmd.addAll(protos);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) { System.out.println(log); throw new IllegalStateException("protoc failed"); }
    }

    // ------------------------------------------------------------------------------------------------ res
    static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    /**
     * The order of steps matters. Committed ids are read first because public.xml needs them. aapt
     * then runs on filtered AAR copies. Finally aapt's R.txt is compared with the committed ids
     * before the duplicate generated R.java files are removed.
     */
    static void res(Path repo, Path target, Path aarDir, Path framework) throws Exception {
        Path manifest = repo.resolve("src/main/AndroidManifest.xml");
        Path appRes = repo.resolve("src/main/res");
        Path genRes = target.resolve("generated-res/public");
        Path rOut = target.resolve("generated-sources/r");
        Path filtered = target.resolve("aar-res");
        deleteTree(genRes); deleteTree(rOut); deleteTree(filtered);
        Files.createDirectories(genRes.resolve("values"));
        Files.createDirectories(rOut);
        // The app package comes from the first package="..." in the manifest; match throws if
        // there is none.
        String appPkg = match(PKG, Files.readString(manifest));

        // 1. committed R.java files -> public.xml (ids pinned) ; package -> (type/name -> id)
        Map<String, Map<String, String>> committed = readCommittedR(repo.resolve("src/main/java"));
        // Both maps are keyed by package, so a stubs/android R.java replaces a src/main/java one
        // of the same package.
        committed.putAll(readCommittedR(repo.resolve("stubs/android")));
        // all is sorted by type/name, so public.xml comes out in a stable order. byId maps each id
        // back to its name to catch reuse.
        Map<String, String> all = new TreeMap<>(), byId = new HashMap<>();
        for (var e : committed.entrySet())
            for (var f : e.getValue().entrySet()) {
                // Two packages may list the same type/name only with the same id. For example,
                // string/app_name as 0x7f0a0001 in one R.java and 0x7f0a0002 in another stops the
                // build.
                String prev = all.put(f.getKey(), f.getValue());
                if (prev != null && !prev.equals(f.getValue()))
                    throw new IllegalStateException("R.java files disagree on " + f.getKey() + ": " + prev + " vs " + f.getValue());
                // The reverse check: one id may belong to only one name. 0x7f0a0001 given to both
                // string/a and string/b throws.
                String other = byId.put(f.getValue(), f.getKey());
                if (other != null && !other.equals(f.getKey()))
                    throw new IllegalStateException("id " + f.getValue() + " used by " + other + " and " + f.getKey());
            }
        // 2. AAR res, filtered for aapt 1 ; library packages
        Set<String> frameworkAttrs = frameworkAttrs(framework, target);
        List<Path> resDirs = new ArrayList<>();
        Set<String> libPkgs = new TreeSet<>();
        List<Path> aars;
        // Sorted folder names keep the order of the -S options passed to aapt stable between runs.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            Path m = aar.resolve("AndroidManifest.xml");
            // An unpacked folder without a manifest is ignored entirely, including its res.
            if (!Files.exists(m)) continue;
            String pkg = match(PKG, Files.readString(m));
            Path rtxt = aar.resolve("R.txt");
            boolean hasRes = Files.isDirectory(aar.resolve("res"));
            // A package gets an R class when it has a non-empty R.txt or a res folder. An AAR with
            // symbols in R.txt but no res/ therefore still joins --extra-packages.
            if ((Files.exists(rtxt) && Files.size(rtxt) > 0) || hasRes) libPkgs.add(pkg);
            if (hasRes) {
                Path dst = filtered.resolve(aar.getFileName()).resolve("res");
                filterRes(aar.resolve("res"), dst, frameworkAttrs);
                resDirs.add(dst);
            }
        }
        // The manifest's own package already gets its R class from aapt, so it is taken out of the
        // extra list.
        libPkgs.remove(appPkg);

        // public.xml: pin the committed ids of the resources that exist (aapt 1 refuses a public symbol
        // without a resource); the rest are reported, so that missing resources show in the build log
        List<Path> allRes = new ArrayList<>(resDirs);
        if (Files.isDirectory(appRes)) allRes.add(appRes);
        // Definitions are found by regex, not by parsing the XML. A resource written in a form the
        // patterns miss counts as undefined, and its id is not pinned.
        Set<String> defined = definedResources(allRes);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> undefined = new ArrayList<>();
        for (var e : all.entrySet()) {
            String[] tn = e.getKey().split("/");
            if (tn[0].equals("styleable")) continue;
            if (!defined.contains(e.getKey())) { undefined.add(e.getKey()); continue; }
            pub.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
               .append("\" id=\"").append(e.getValue()).append("\"/>\n");
        }
        Files.writeString(genRes.resolve("values/public.xml"), pub.append("</resources>\n"));
        // Written even when empty, so a list from an earlier run is always replaced.
        Files.write(target.resolve("undefined-resources.txt"), undefined);
        if (!undefined.isEmpty())
            System.out.println("[AarTool] WARNING " + undefined.size() + " ids of the committed R.java have no resource yet (target/undefined-resources.txt)");

        // 3. aapt
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-J", rOut.toString(),
                "--output-text-symbols", target.toString()));
        // Library packages are joined with ":" for --extra-packages, and aapt writes an R.java for
        // each one under rOut.
        if (!libPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPkgs)); }
        // genRes comes first, then the app res, then the filtered AAR copies. --auto-add-overlay
        // lets later folders add resources that earlier ones lack.
        cmd.add("-S"); cmd.add(genRes.toString());
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // The exact command is saved so a failed run can be repeated by hand.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Besides a non-zero exit code, any occurrence of ERROR in the merged output fails the
        // build.
        if (rc != 0 || out.contains("ERROR")) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed, rc=" + rc + " (command in target/aapt-command.txt)");
        }

        // 4. drop generated R for packages that have a committed R.java, after checking they agree
        Map<String, String> aaptIds = readRTxt(target.resolve("R.txt"));
        int bad = 0;
        for (var e : committed.entrySet()) {
            for (var f : e.getValue().entrySet()) {
                String got = aaptIds.get(f.getKey());
                if (got == null) continue; // listed in target/undefined-resources.txt
                // Compared ignoring case, so 0x7F0A0001 and 0x7f0a0001 agree.
                if (!got.equalsIgnoreCase(f.getValue())) { bad++; System.out.println("[AarTool] ERROR id drift " + f.getKey() + ": R.java " + f.getValue() + " aapt " + got); }
            }
            // Deleted for each committed package whether or not its ids matched; the throw below
            // still stops the build on any mismatch.
            Files.deleteIfExists(rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java"));
        }
        if (bad > 0) throw new IllegalStateException(bad + " resource ids differ from the committed R.java");
        System.out.println("[AarTool] aapt ok: " + resDirs.size() + " AAR res dirs, " + libPkgs.size() + " library R classes, "
                + all.size() + " pinned ids");
    }

    /**
     * The lazy [^>]*? keeps the name attribute inside the same tag. For example, <string
     * translatable="false" name="a"> gives string/a.
     */
    static final Pattern VALUE_RES = Pattern.compile("<(string|color|dimen|bool|integer|plurals|string-array|integer-array|array|style|attr|declare-styleable|fraction|drawable)\\s[^>]*?name\\s*=\\s*\"([^\"]+)\"");
    /**
     * Two alternatives because type and name can come in either order. <item type="id" name="x"/>
     * fills groups 1 and 2; <item name="x" type="id"/> fills groups 3 and 4.
     */
    static final Pattern ITEM_RES = Pattern.compile("<item\\s[^>]*?type\\s*=\\s*\"(\\w+)\"[^>]*?name\\s*=\\s*\"([^\"]+)\"|<item\\s[^>]*?name\\s*=\\s*\"([^\"]+)\"[^>]*?type\\s*=\\s*\"(\\w+)\"");
    /**
     * An @+id/ declares an id wherever it appears, so it is searched in every XML file, not only
     * in values.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
    static final Pattern ATTR_VALUE_NAME = Pattern.compile("<(?:enum|flag)\\s+name\\s*=\\s*\"(\\w+)\"");

    /** type/name (name as R spells it) of every resource that the given res folders define. */
    static Set<String> definedResources(List<Path> resDirs) throws IOException {
        Set<String> out = new HashSet<>();
        for (Path res : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                // The type is the folder name before its first qualifier: drawable-hdpi-v21 gives
                // drawable, and values-fr gives values.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String file = f.getFileName().toString();
                // Non-XML files such as PNGs are not read, but they still define a file resource
                // below.
                String x = file.endsWith(".xml") ? Files.readString(f) : "";
                if (dir.equals("values")) {
                    Matcher m = VALUE_RES.matcher(x);
                    while (m.find()) {
                        String t = switch (m.group(1)) { case "string-array", "integer-array" -> "array"; case "declare-styleable" -> "styleable"; default -> m.group(1); };
                        // Dots, colons and dashes become underscores, as in R field names. For
                        // example, Theme.App.Dark gives style/Theme_App_Dark.
                        out.add(t + "/" + m.group(2).replaceAll("[.:-]", "_"));
                    }
                    Matcher i = ITEM_RES.matcher(x);
                    while (i.find()) out.add((i.group(1) != null ? i.group(1) + "/" + i.group(2) : i.group(4) + "/" + i.group(3)).replaceAll("[.:-]", "_"));
                } else {
                    // The name is cut at the first dot, so ic.9.png and ic.png both give
                    // drawable/ic.
                    out.add(dir + "/" + file.replaceAll("\\..*$", ""));
                }
                Matcher id = NEW_ID.matcher(x);
                while (id.find()) out.add("id/" + id.group(1));
                // aapt 1 makes an id of each enum and flag value name of an attr
                Matcher e = ATTR_VALUE_NAME.matcher(x);
                while (e.find()) out.add("id/" + e.group(1));
            }
        }
        return out;
    }

    /** type/name -> id from every committed R.java (public final class R with nested type classes). */
    static Map<String, Map<String, String>> readCommittedR(Path javaSrc) throws IOException {
        Map<String, Map<String, String>> res = new TreeMap<>();
        if (!Files.isDirectory(javaSrc)) return res;
        // Line-based scan: a nested class header sets the current type until the next header. The
        // outer R header is passed over, so fields before any nested class are ignored.
        Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
        Pattern fld = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8}|\\d+)\\s*;");
        List<Path> files;
        try (Stream<Path> s = Files.walk(javaSrc)) { files = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path f : files) {
            String src = Files.readString(f);
            // Files named R.java that lack "final class R" are skipped.
            if (!src.contains("final class R")) continue;
            String pkg = match(Pattern.compile("package\\s+([\\w.]+)\\s*;"), src);
            Map<String, String> ids = new TreeMap<>();
            String type = null;
            for (String line : src.split("\n")) {
                Matcher c = cls.matcher(line);
                if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                // Decimal ids are rewritten as 0x%08x so both forms compare equal. For example,
                // 2131361793 becomes 0x7f0a0001, and hex such as 0x7F0A0001 is only lowered.
                Matcher m = fld.matcher(line);
                // The SDK's R classes hold the ids in decimal, the app's in hex; attrs are left to aapt, as aapt 1
                // wants them as the first type
                if (m.find() && type != null && !type.equals("styleable") && !type.equals("attr")) ids.put(type + "/" + m.group(1), m.group(2).startsWith("0x")
                        ? m.group(2).toLowerCase() : String.format("0x%08x", Long.parseLong(m.group(2))));
            }
            // A second R.java in the same package replaces the first one's map.
            res.put(pkg, ids);
        }
        return res;
    }

    /**
     * Lines of the form "int type name value" are kept. For example, "int string app_name
     * 0x7f0a0001" gives string/app_name -> 0x7f0a0001. Lines starting with "int[]", and int
     * styleable index lines, are skipped.
     */
    static Map<String, String> readRTxt(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] t = l.split(" ");
            if (t.length == 4 && t[0].equals("int") && !t[1].equals("styleable")) m.put(t[1] + "/" + t[2], t[3].toLowerCase());
        }
        return m;
    }

    /** Names of the android: attributes that the framework-res.apk given to aapt defines. */
    static Set<String> frameworkAttrs(Path framework, Path target) throws Exception {
        // Resolves aapt through the PATH. The dump is read line by line as it streams.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> s = new HashSet<>();
        // Only spec lines whose id starts with 0x0101 and whose name is android:attr/... are
        // collected.
        Pattern a = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = a.matcher(l); if (m.find()) s.add(m.group(1)); }
        }
        // The exit code is not checked. Instead, fewer than 1000 names counts as a failed dump; a
        // wrong apk path, for example, yields none.
        p.waitFor();
        if (s.size() < 1000) throw new IllegalStateException("could not read framework attrs: " + s.size());
        return s;
    }

    /**
     * The match includes the leading whitespace, so removing an attribute leaves the rest of the
     * tag intact.
     */
    static final Pattern ANDROID_ATTR_IN_XML = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ANDROID_ITEM = Pattern.compile("<item\\s+name\\s*=\\s*\"android:(\\w+)\"[^>]*>[^<]*</item>|<item\\s+name\\s*=\\s*\"android:(\\w+)\"[^>]*/>");
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name\\s*=\\s*\"android:(\\w+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\?android:attr/(\\w+)|\\?android:(\\w+)|@android:attr/(\\w+)");

    /** Copy res, dropping what aapt 1 linked against an older framework-res cannot take. */
    static void filterRes(Path src, Path dst, Set<String> fw) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Only .xml files are rewritten; every other file is copied as it is.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            // The rewrites apply to y in turn, and x is kept for the change check. A kept match is
            // put back unchanged and a removed one becomes empty. With foo missing from fw, <View
            // android:foo="1" android:id="@+id/v"/> becomes <View android:id="@+id/v"/>.
            String y = x;
            // <item name="android:newAttr">...</item> in styles/themes
            y = replaceAll(ANDROID_ITEM, y, m -> fw.contains(m.group(1) != null ? m.group(1) : m.group(2)) ? m.group() : "");
            // android:newAttr="..." on elements (layouts, color state lists, drawables)
            y = replaceAll(ANDROID_ATTR_IN_XML, y, m -> fw.contains(m.group(1)) ? m.group() : "");
            // a format on an android: attr in a declare-styleable: aapt 1 takes it for a second definition
            y = y.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
            // aapt2 shorthand <id name="x"/> -> aapt 1 form
            y = y.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
            // <attr name="android:newAttr"/> inside declare-styleable
            y = replaceAll(STYLEABLE_ANDROID_ATTR, y, m -> fw.contains(m.group(1)) ? m.group() : "");
            // A file is logged only when a rewrite changed it, but it is written either way.
            if (!y.equals(x)) System.out.println("[AarTool] filtered " + src.getParent().getFileName() + "/" + src.relativize(f));
            Files.writeString(out, y);
        }
    }

    /**
     * Callback that gives the replacement text for the current match.
     */
    interface Repl { String apply(Matcher m); }

    /**
     * Works like Matcher.replaceAll with a function. The replacement is quoted, so $ or \ in the
     * kept text is copied literally.
     */
    static String replaceAll(Pattern p, String s, Repl r) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returns group 1 of the first match anywhere in s, and throws when there is none.
     */
    static String match(Pattern p, String s) {
        Matcher m = p.matcher(s);
        if (!m.find()) throw new IllegalStateException("no match for " + p);
        return m.group(1);
    }

    /**
     * Reverse order puts deeper paths first, so each folder is empty when its turn comes.
     * Files.walk does not follow links, so the links that sources made are removed without
     * touching their targets. Failed deletes are ignored.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
