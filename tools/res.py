#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml): unpacks the AARs that
maven-dependency-plugin copied to target/aar/, puts their classes on the class path, compiles the
app's res/ and every AAR's res/ with Debian's aapt v1, writes the app's R and each library's R,
and writes Robolectric's test_config.properties.

Usage: python3 tools/res.py <project basedir>"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
gen = os.path.join(target, 'generated-sources', 'r')


def unzip_classes(jar, dest):
    """Unzips a classes jar; META-INF goes, except Kotlin's module files (top-level functions)."""
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                continue
            z.extract(n, dest)


def unpack(aar_dir, dest_classes):
    out = {}
    if not os.path.isdir(aar_dir):
        return out
    for f in sorted(os.listdir(aar_dir)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        d = os.path.join(target, 'aars', name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            z.extractall(d)
        libs = os.path.join(d, 'libs')
        jars = [os.path.join(d, 'classes.jar')] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))
                                                    if j.endswith('.jar')] if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.exists(jar):
                unzip_classes(jar, dest_classes)
        out[name] = d
    return out


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', dump))


def preprocess(src, dest, known, dropped):
    """Copies a res/ tree, rewriting what aapt v1 with API 29 cannot read."""
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            t = os.path.join(dest, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding='utf-8').read()
            if os.path.basename(root).startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr\s[^>]*name="android:[^"]+")[^>]*?\sformat="[^"]*"', r'\1', text)
                text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r'\1\2', text)

                def styleable(m):
                    body = m.group(2)

                    def attr(a):
                        if a.group(1) in known:
                            return a.group(0)
                        dropped.append((m.group(1), a.group(1)))
                        return ''
                    return m.group(0).replace(body, re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>', attr, body))
                text = re.sub(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', styleable,
                              text, flags=re.S)
                text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                              lambda a: a.group(0) if a.group(1) in known else '', text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(t, 'w', encoding='utf-8').write(text)


def parse_r(path):
    """Values of the app's R.java: {(type, name): value text}."""
    values, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int(\[\])? (\w+)\s*=\s*(.*?);?\s*$', line)
        if m and kind:
            values[(kind, m.group(2))] = m.group(3)
    return values


def read_arrays(path):
    """A styleable array can span several lines in R.java."""
    text = open(path, encoding='utf-8').read()
    return {m.group(1): m.group(2) for m in re.finditer(r'public static final int\[\] (\w+)\s*=\s*(\{.*?\});', text, re.S)}


def library_r(pkg, rtxt, values, arrays, dropped_by_styleable):
    by_kind, missing = {}, 0
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) < 3:
            continue
        jtype, kind, name = parts[0], parts[1], parts[2]
        if jtype == 'int[]':
            if name not in arrays:
                missing += 1
                continue
            by_kind.setdefault(kind, []).append(f'public static int[] {name} = {arrays[name]};')
            continue
        value = values.get((kind, name))
        if value is None and kind == 'styleable':
            m = re.match(r'(\w+?)_android_(\w+)$', name)
            if m and (m.group(1), m.group(2)) in dropped_by_styleable:
                value = values.get((kind, f'{m.group(1)}_{m.group(2)}'))
        if value is None:
            missing += 1
            continue
        by_kind.setdefault(kind, []).append(f'public static int {name} = {value};')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as out:
        out.write(f'package {pkg};\n\npublic final class R {{\n')
        for kind, lines in by_kind.items():
            out.write(f'  public static final class {kind} {{\n    ' + '\n    '.join(lines) + '\n  }\n')
        out.write('}\n')
    return missing


def main():
    for d in (classes, test_classes, gen, os.path.join(target, 'res'), os.path.join(target, 'aars')):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    main_aars = unpack(os.path.join(target, 'aar', 'main'), classes)
    test_dir = os.path.join(target, 'aar', 'test')
    for f in os.listdir(test_dir) if os.path.isdir(test_dir) else []:
        if f[:-4] in main_aars:
            os.remove(os.path.join(test_dir, f))
    unpack(test_dir, test_classes)

    known, dropped = framework_attrs(), []
    res_dirs = []
    app_res = os.path.join(base, 'src', 'main', 'res')
    if os.path.isdir(app_res):
        preprocess(app_res, os.path.join(target, 'res', 'app'), known, dropped)
        res_dirs.append(os.path.join(target, 'res', 'app'))
    for name, d in main_aars.items():
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            preprocess(os.path.join(d, 'res'), os.path.join(target, 'res', name), known, dropped)
            res_dirs.append(os.path.join(target, 'res', name))

    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(base, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-F', os.path.join(target, 'app.apk'), '-J', gen]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr)

    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    values, arrays = parse_r(app_r), read_arrays(app_r)
    dropped_by_styleable = set(dropped)
    missing = 0
    for name, d in main_aars.items():
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        if pkg != app_pkg:
            missing += library_r(pkg, rtxt, values, arrays, dropped_by_styleable)
    if missing:
        print(f'res.py: {missing} stale R.txt symbols left out (no such resource in this dependency set)')

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write(f'android_resource_apk={os.path.join(target, "app.apk")}\n'
                  f'android_merged_manifest={manifest}\n'
                  f'android_merged_assets={assets}\n'
                  f'android_custom_package={app_pkg}\n')


main()
