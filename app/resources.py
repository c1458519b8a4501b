"""The app's resource step: links src/main/AndroidManifest.xml, src/main/res, src/main/assets and the
libraries' res/ with Debian's aapt2 into target/res-work/resources.apk, keeping the ids that the first
commit's R sources pin, and generates the R classes that the build compiles (target/generated-sources/r):
the app's packages get the whole table, each library package the names of its own R.txt.
It also writes the Robolectric test config that points at the linked resources and the manifest.

Debian's framework-res.apk is older than the libraries' res (android:lStar, system colours of API 31+),
so a small supplement apk of package `android` holds the public framework resources of android-all that
framework-res lacks, at their real ids; it is read before framework-res.apk."""
import argparse, os, re, shutil, subprocess, sys

AAPT = "/usr/bin/aapt"
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
TABLE_PACKAGE = "com.velravia.maker.android"          # the application id (manifest package)
R_PACKAGE = "com.obtetro.velravia.marker.android"     # the code's R namespace
# The app's other packages that read the same table through an R class of their own.
OWN_PACKAGES = ["com.velravia.maker.android", "com.example.module_tencent", "com.base.module.tools.model_base",
                "com.obtetro.velravia.marker.pixelpaint", "com.obtetro.velravia.marker.module_api",
                "com.obtetro.velravia.module_imagetopixel", "com.velravia.maker.module_douyin",
                "com.velravia.module_messagepush", "com.gyf.immersionbar"]
# Compile-only or test-only AARs whose resources the app does not ship.
SKIP_AARS = {"support-compat", "monitor"}
SUPPLEMENT_TYPES = {"attr", "color", "dimen", "string", "integer", "bool", "id", "style", "drawable"}

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    out = "\n".join(l for l in (p.stdout + p.stderr).splitlines()
                    if "entryCount" not in l and l.strip())
    if p.returncode != 0:
        sys.exit("resources.py: %s failed:\n%s" % (os.path.basename(cmd[0]), out))
    return p.stdout


def supplement_apk(work, android_all):
    """The public framework resources of android-all that framework-res.apk lacks, at their ids."""
    apk = os.path.join(work, "android-supplement.apk")
    if os.path.exists(apk):
        return apk
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+?):",
                           run([AAPT, "d", "resources", FRAMEWORK_RES])))
    src = os.path.join(work, "supplement")
    shutil.rmtree(src, ignore_errors=True)
    os.makedirs(os.path.join(src, "res", "values"))
    defs, pubs = [], []
    for rtype in sorted(SUPPLEMENT_TYPES):
        listing = run(["javap", "-constants", "-cp", android_all, "android.R$" + rtype])
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", listing):
            xml_name = name.replace("_", ".") if rtype == "style" else name
            if (rtype, xml_name) in known:
                continue
            defs.append({"attr": '<attr name="%s"/>',
                         "color": '<color name="%s">#ff000000</color>',
                         "dimen": '<dimen name="%s">0dp</dimen>',
                         "string": '<string name="%s"></string>',
                         "integer": '<integer name="%s">0</integer>',
                         "bool": '<bool name="%s">false</bool>',
                         "id": '<item type="id" name="%s"/>',
                         "style": '<style name="%s"/>',
                         "drawable": '<drawable name="%s">#00000000</drawable>'}[rtype] % xml_name)
            pubs.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, xml_name, int(value) & 0xffffffff))
    with open(os.path.join(src, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(defs), "\n".join(pubs)))
    with open(os.path.join(src, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run([AAPT, "package", "-x", "-f", "-M", os.path.join(src, "AndroidManifest.xml"),
         "-S", os.path.join(src, "res"), "-F", apk])
    return apk


def expand_macros(res):
    """Debian's aapt2 predates <macro>: put each macro's value where @macro/name is used."""
    macros, files = {}, []
    for d, _, names in os.walk(res):
        for n in names:
            if n.endswith(".xml"):
                p = os.path.join(d, n)
                text = open(p, encoding="utf-8").read()
                files.append(p)
                for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[name] = value.strip()
    if not macros:
        return
    pattern = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for p in files:
        text = open(p, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        while pattern.search(new):
            new = pattern.sub(lambda m: macros[m.group(1)], new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)


def compile_res(res, flat):
    run([AAPT2, "compile", "--dir", res, "-o", flat])


def library_res(work, aar_res):
    """Each library's res/ compiled once (libraries don't change between builds)."""
    out = []
    for name in sorted(os.listdir(aar_res)):
        res = os.path.join(aar_res, name, "res")
        if name in SKIP_AARS or not os.path.isdir(res):
            continue
        flat = os.path.join(work, "flat", name + ".zip")
        if not os.path.exists(flat):
            copy = os.path.join(work, "aar", name, "res")
            shutil.rmtree(copy, ignore_errors=True)
            shutil.copytree(res, copy)
            expand_macros(copy)
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            compile_res(copy, flat)
        out.append(flat)
    return out


def pinned_ids(work):
    """The ids of the first commit's R sources, as aapt2's --stable-ids lines."""
    lines = []
    for d, _, names in os.walk(os.path.join(MAIN, "java")):
        if "R.java" not in names:
            continue
        rtype = None
        for line in open(os.path.join(d, "R.java"), encoding="utf-8"):
            m = re.search(r"class (\w+) \{", line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r"public static int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and rtype not in (None, "styleable", "R"):
                name = m.group(1).replace("_", ".") if rtype == "style" else m.group(1)
                lines.append("%s:%s/%s = 0x%08x" % (TABLE_PACKAGE, rtype, name, int(m.group(2), 0)))
    path = os.path.join(work, "stable-ids.txt")
    with open(path, "w") as f:
        f.write("\n".join(sorted(set(lines))) + "\n")
    return path


def read_symbols(path):
    """R.txt lines: 'int type name 0x..' and 'int[] styleable Name { 0x.., .. }'."""
    symbols = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return symbols


def write_r(out_dir, package, symbols, final):
    by_type = {}
    for kind, rtype, name, value in symbols:
        by_type.setdefault(rtype, []).append((kind, name, value))
    modifier = "public static final" if final else "public static"
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in by_type[rtype]:
            if kind == "int[]":
                lines.append("    %s int[] %s = %s;" % (modifier, name, value))
            else:
                lines.append("    %s int %s = %s;" % (modifier, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def library_packages(aar_res):
    for name in sorted(os.listdir(aar_res)):
        manifest = os.path.join(aar_res, name, "AndroidManifest.xml")
        rtxt = os.path.join(aar_res, name, "R.txt")
        if name in SKIP_AARS or not (os.path.exists(manifest) and os.path.exists(rtxt)):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and os.path.getsize(rtxt):
            yield m.group(1), rtxt


def generate_r(r_dir, table_txt, aar_res):
    shutil.rmtree(r_dir, ignore_errors=True)
    table = read_symbols(table_txt)
    write_r(r_dir, R_PACKAGE, table, final=True)
    for package in OWN_PACKAGES:
        write_r(r_dir, package, table, final=False)
    index = {(rtype, name): (kind, value) for kind, rtype, name, value in table}
    done = set([R_PACKAGE] + OWN_PACKAGES)
    for package, rtxt in library_packages(aar_res):
        names = set((rtype, name) for _, rtype, name, _ in read_symbols(rtxt))
        if package in done:
            continue
        done.add(package)
        write_r(r_dir, package, [(index[k][0], k[0], k[1], index[k][1]) for k in sorted(names) if k in index],
                final=False)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--android-all", required=True)
    ap.add_argument("--aar-res", required=True)
    ap.add_argument("--out", required=True)
    a = ap.parse_args()
    work = os.path.join(a.out, "res-work")
    os.makedirs(work, exist_ok=True)
    supplement = supplement_apk(work, a.android_all)
    libs = library_res(work, a.aar_res)
    app_flat = os.path.join(work, "app-res.zip")
    compile_res(os.path.join(MAIN, "res"), app_flat)
    apk = os.path.join(work, "resources.apk")
    table_txt = os.path.join(work, "R.txt")
    cmd = [AAPT2, "link", "-o", apk, "-I", supplement, "-I", FRAMEWORK_RES,
           "--manifest", os.path.join(MAIN, "AndroidManifest.xml"), "--auto-add-overlay",
           "--stable-ids", pinned_ids(work), "--output-text-symbols", table_txt,
           "--min-sdk-version", "24", "--target-sdk-version", "34", "--no-version-vectors"]
    for flat in libs + [app_flat]:
        cmd += ["-R", flat]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    run(cmd)
    generate_r(os.path.join(a.out, "generated-sources", "r"), table_txt, a.aar_res)
    config = os.path.join(a.out, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (os.path.join(MAIN, "AndroidManifest.xml"), apk, R_PACKAGE))


if __name__ == "__main__":
    main()
