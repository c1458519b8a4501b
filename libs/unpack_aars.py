"""Unpacks each AAR in <target>/aars: classes.jar and libs/*.jar into <target>/classes, and
res/, R.txt and AndroidManifest.xml into <target>/aar-res/<name>/ for the app's resource step."""
import os, shutil, sys, zipfile, io

target = sys.argv[1]
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
shutil.rmtree(res_root, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for aar in sorted(os.listdir(os.path.join(target, "aars"))):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, "aars", aar)) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for member in jar.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if (member.endswith(".class") and not member.startswith("META-INF/")) \
                                or member.endswith(".kotlin_module"):
                            jar.extract(member, classes)
            elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                if not entry.endswith("/"):
                    z.extract(entry, os.path.join(res_root, name))
