#!/usr/bin/env python3
"""Android part of the Maven build, run by maven-antrun-plugin in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied into target/aars (target/test-aars):
   classes.jar and libs/*.jar into target/classes (target/test-classes), res/ into target/aar-res.
2. Rewrites the AAR resource copies that Debian's aapt v1 (against API 29's framework-res.apk)
   can't read, and declares every @id/ they use.
3. Runs aapt once: the app's R.java, the compiled resources (resources.ap_) and R.txt; then one
   R.java per library package with the symbols of that library's R.txt and the app's values.
4. Copies the first-commit files named in build/include.txt into target/generated-sources/app.
5. Writes the test_config.properties by which Robolectric finds the manifest and resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
INCLUDE = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'build', 'include.txt')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.telvatix.elibrary.android'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
APP_ASSETS = os.path.join(ROOT, 'src/main/assets')
SOURCES = os.path.join(ROOT, 'src/main/java')


def unpack_aars(folder, classes):
    """Returns [(package, res dir or None, R.txt path or None)] for the AARs in folder, and the
    class files that they put in classes."""
    libs = []
    if not os.path.isdir(folder):
        return libs, set()
    os.makedirs(classes, exist_ok=True)
    kept = set()
    for name in sorted(os.listdir(folder)):
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(folder, name)
        work = os.path.join(TARGET, 'aar-res', name[:-4])
        # Written last: its presence says this AAR is unpacked, and it lists the class files.
        entries = os.path.join(work, '.entries-' + os.path.basename(classes))
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if not os.path.exists(entries):
                shutil.rmtree(work, ignore_errors=True)
                os.makedirs(work)
                extracted = []
                for entry in names:
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with zipfile.ZipFile(z.open(entry)) as jar:
                            for member in jar.namelist():
                                if member.endswith(('.class', '.kotlin_module')) and 'versions/' not in member:
                                    jar.extract(member, classes)
                                    extracted.append(member)
                    elif entry.startswith('res/') or entry == 'R.txt':
                        z.extract(entry, work)
                prepare_res(os.path.join(work, 'res'))
                with open(entries, 'w') as w:
                    w.write('\n'.join(extracted))
            kept.update(open(entries).read().split('\n'))
        res = os.path.join(work, 'res')
        rtxt = os.path.join(work, 'R.txt')
        libs.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                     rtxt if os.path.exists(rtxt) else None))
    return libs, kept


def drop_stale_classes(classes, kept):
    """Removes the app classes of earlier builds, so that only what the include list names
    (compiled anew each build) stands beside the AARs' classes."""
    for folder, _, files in os.walk(classes):
        for f in files:
            path = os.path.join(folder, f)
            if os.path.relpath(path, classes).replace(os.sep, '/') not in kept:
                os.remove(path)


QUALIFIED_V = re.compile(r'-v(\d+)$')


def prepare_res(res):
    """Rewrites aapt2-only syntax and API 30+ parts of one AAR's resource copy for aapt v1."""
    if not os.path.isdir(res):
        return
    macros = {}
    for folder in os.listdir(res):
        m = QUALIFIED_V.search(folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            if folder.startswith('values') and f.endswith('.xml'):
                path = os.path.join(res, folder, f)
                text = open(path, encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            if not f.endswith('.xml'):
                continue
            path = os.path.join(res, folder, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


ID_USE = re.compile(r'@\+?id/([A-Za-z0-9_]+)')


def ids_res(res_dirs):
    """A res folder that declares every @id/ the resources use: aapt v1 refuses forward ones."""
    ids = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                if f.endswith('.xml'):
                    ids.update(ID_USE.findall(open(os.path.join(res, folder, f), encoding='utf-8').read()))
    out = os.path.join(TARGET, 'ids-res')
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'ids.xml'), 'w') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            w.write('  <item type="id" name="%s"/>\n' % i)
        w.write('</resources>\n')
    return out


def run_aapt(libs):
    gen_r = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    symbols = os.path.join(TARGET, 'aapt-symbols')
    os.makedirs(symbols, exist_ok=True)
    lib_res = [res for _, res, _ in libs if res]
    res_dirs = ([APP_RES] if os.path.isdir(APP_RES) else []) + lib_res
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST]
    for res in res_dirs + [ids_res(res_dirs)]:
        cmd += ['-S', res]
    if os.path.isdir(APP_ASSETS):
        cmd += ['-A', APP_ASSETS]
    cmd += ['-I', FRAMEWORK, '-J', gen_r, '--output-text-symbols', symbols,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit('aapt failed')
    values = {}
    for line in open(os.path.join(symbols, 'R.txt')):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        values[(rtype, name)] = (kind, value)
    done = {PACKAGE}
    for package, _, rtxt in libs:
        if rtxt and package not in done:
            done.add(package)
            write_library_r(gen_r, package, rtxt, values)


def write_library_r(gen_r, package, rtxt, values):
    types = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, _ = parts
        value = values.get((rtype, name))
        if value is None and rtype == 'styleable' and name.endswith('_android_lStar'):
            value = values.get((rtype, name.replace('_android_lStar', '_lStar')))
        if value is None:
            continue
        types.setdefault(rtype, []).append((kind, name, value[1]))
    folder = os.path.join(gen_r, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as w:
        w.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, rows in sorted(types.items()):
            w.write('  public static final class %s {\n' % rtype)
            for kind, name, value in rows:
                if kind == 'int[]':
                    w.write('    public static int[] %s = %s;\n' % (name, value))
                else:
                    w.write('    public static int %s = %s;\n' % (name, value))
            w.write('  }\n')
        w.write('}\n')


def first_commit_sources():
    try:
        git = ['git', '-C', ROOT]
        first = subprocess.run(git + ['rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                               text=True, check=True).stdout.split()[-1]
        names = subprocess.run(git + ['ls-tree', '-r', '--name-only', first, 'src/main/java'],
                               capture_output=True, text=True, check=True).stdout.split()
        return {n[len('src/main/java/'):] for n in names}
    except (subprocess.CalledProcessError, IndexError, OSError):
        return set()


FIRST = first_commit_sources()


def copy_included():
    out = os.path.join(TARGET, 'generated-sources', 'app')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    count = 0
    for line in open(INCLUDE):
        path = line.split('#')[0].strip()
        if not path:
            continue
        # stubs/android/<path> are the stand-ins for unserved libraries; the rest is src/main/java
        source = os.path.join(ROOT, path) if path.startswith('stubs/') else os.path.join(SOURCES, path)
        dest = os.path.join(out, path[len('stubs/android/'):] if path.startswith('stubs/') else path)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(source, dest)
        count += path in FIRST
    print('%d of %d first-commit source files in the build' % (count, len(FIRST) or 1986))


def test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as w:
        w.write('android_merged_manifest=%s\n' % MANIFEST)
        w.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        w.write('android_custom_package=%s\n' % PACKAGE)


def main():
    classes = os.path.join(TARGET, 'classes')
    libs, kept = unpack_aars(os.path.join(TARGET, 'aars'), classes)
    drop_stale_classes(classes, kept)
    unpack_aars(os.path.join(TARGET, 'test-aars'), os.path.join(TARGET, 'test-classes'))
    run_aapt(libs)
    copy_included()
    test_config()


if __name__ == '__main__':
    main()
