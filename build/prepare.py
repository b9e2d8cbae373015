#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (there is no Android plugin here).

- copies src/main/java to target/build-src, less the files still outside the build;
- puts each AAR's classes.jar (and libs/*.jar) on the class path, by unpacking it into
  target/classes;
- compiles the AARs' resources and src/main/res with Debian's aapt2 and links them against
  framework-res.apk into target/resources.ap_, every id pinned to the committed R.java files,
  with R.java for com.tele.messenger.lite and for the AAR packages that read an R.

Usage: prepare.py BASEDIR "FILES OUTSIDE THE BUILD"
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dorvonix.litetele'
R_PACKAGE = 'com.tele.messenger.lite'
COMMITTED_R = ['com/dorvonix/litetele/R.java', 'common/telelitew/view/R.java']
NEWEST_QUALIFIER = 29  # framework-res.apk is API 29: newer configurations can't link


def run(*cmd):
    subprocess.run(cmd, check=True)


def copy_sources(base, target, outside):
    src = os.path.join(base, 'src/main/java')
    dst = os.path.join(target, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    left_out = {os.path.normpath(p) for p in outside}
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in left_out:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def unpack_classes(aar, classes):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist()
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for jar in jars:
            path = os.path.join(classes, '.aar-' + os.path.basename(aar) + '-' + os.path.basename(jar))
            with open(path, 'wb') as f:
                f.write(z.read(jar))
            with zipfile.ZipFile(path) as j:
                # .kotlin_module files too: Kotlin finds top-level functions through them
                j.extractall(classes, [n for n in j.namelist() if not n.endswith('/')
                                       and not n.endswith(('module-info.class', 'MANIFEST.MF'))])
            os.remove(path)


def newer_than_framework(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > NEWEST_QUALIFIER
               for q in folder.split('-')[1:])


def expand_macros(res):
    """material >= 1.9 uses <macro>, which this aapt2 doesn't know: put each value in place."""
    macros = {}
    pattern = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    for root, _, files in os.walk(res):
        for name in files:
            path = os.path.join(root, name)
            if os.path.basename(root).startswith('values') and name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                if '<macro' in text:
                    macros.update(pattern.findall(text))
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(pattern.sub('', text))
    if not macros:
        return
    ref = re.compile(r'@macro/([\w.]+)')
    for root, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if '@macro/' in text:
                for _ in range(5):
                    text = ref.sub(lambda m: macros[m.group(1)], text)
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)


def compile_aar(aar, work):
    """Returns (compiled resources or None, the AAR's package if its classes read an R)."""
    name = os.path.basename(aar)[:-len('.aar')]
    flat = os.path.join(work, name + '.zip')
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        reads_r = 'R.txt' in names and z.read('R.txt').strip() != b''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')
               and not newer_than_framework(n.split('/')[1])]
        if not res:
            return None, package if reads_r else None
        if not os.path.exists(flat):
            folder = os.path.join(work, name)
            shutil.rmtree(folder, ignore_errors=True)
            z.extractall(folder, res)
            expand_macros(os.path.join(folder, 'res'))
            run('aapt2', 'compile', '--dir', os.path.join(folder, 'res'), '-o', flat)
    return flat, package if reads_r else None


def stable_ids(base, path):
    """name = id lines for every resource that the committed R.java files hold."""
    res_names = {}
    for root, _, files in os.walk(os.path.join(base, 'src/main/res')):
        for name in files:
            if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, name), encoding='utf-8') as f:
                    for real in re.findall(r'<\w+ name="([^"]+)"', f.read()):
                        res_names[real.replace('.', '_')] = real
    ids = {}
    for committed in COMMITTED_R:
        kind = None
        with open(os.path.join(base, 'src/main/java', committed), encoding='utf-8') as f:
            for line in f:
                m = re.match(r'\s*public static final class (\w+)', line)
                if m:
                    kind = m.group(1)
                    continue
                m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
                if m and kind != 'styleable':
                    ids[(kind, res_names.get(m.group(1), m.group(1)))] = int(m.group(2))
    with open(path, 'w') as f:
        for (kind, name), value in sorted(ids.items()):
            f.write(f'{APP_PACKAGE}:{kind}/{name} = 0x{value:08x}\n')


def lstar_framework(work):
    """appcompat >= 1.4 names android:attr/lStar, which framework-res.apk (API 29) lacks."""
    folder = os.path.join(work, 'lstar')
    apk = os.path.join(folder, 'lstar.apk')
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(folder, 'res/values'), exist_ok=True)
    with open(os.path.join(folder, 'res/values/attrs.xml'), 'w') as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    with open(os.path.join(folder, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(folder, 'res'), '-o', os.path.join(folder, 'res.zip'))
    run('aapt2', 'link', '-o', apk, '--manifest', os.path.join(folder, 'AndroidManifest.xml'),
        '-x', os.path.join(folder, 'res.zip'))
    return apk


def main():
    base = sys.argv[1]
    outside = sys.argv[2].split() if len(sys.argv) > 2 else []
    target = os.path.join(base, 'target')
    classes = os.path.join(target, 'classes')
    work = os.path.join(target, 'aar-res')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(work, exist_ok=True)
    copy_sources(base, target, outside)

    with open(os.path.join(target, 'aars.txt')) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]
    overlays, packages = [], []
    for aar in aars:
        unpack_classes(aar, classes)
        flat, package = compile_aar(aar, work)
        if flat:
            overlays.append(flat)
        if package and package not in packages and package not in (APP_PACKAGE, R_PACKAGE):
            packages.append(package)

    app_flat = os.path.join(target, 'app-res.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run('aapt2', 'compile', '--dir', os.path.join(base, 'src/main/res'), '-o', app_flat)
    ids = os.path.join(target, 'stable-ids.txt')
    stable_ids(base, ids)
    java = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(java, ignore_errors=True)
    os.makedirs(java)
    cmd = ['aapt2', 'link', '-o', os.path.join(target, 'resources.ap_'),
           '--manifest', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-I', lstar_framework(work),
           '--auto-add-overlay', '--no-version-vectors', '--stable-ids', ids,
           '--java', java, '--custom-package', R_PACKAGE,
           '--extra-packages', ':'.join(packages)]
    for flat in overlays + [app_flat]:
        cmd += ['-R', flat]
    run(*cmd)


if __name__ == '__main__':
    main()
